/*
 * Six ECU connection states as enum constants, in connect, disconnect, start, stop, then error
 * order.
 */
package com.welbevia.mechanic.bus;

public enum EcuConnectionResult {
    REQUEST_TO_CONNECT,
    REQUEST_TO_DISCONNECT,
    START_CONNECTION,
    STOP_CONNECTION,
    ERROR_CONNECTION,
    ERROR_COMMAND
}
