/*
 * Single-byte server request type codes: read is 0, write is 1, and read log count is 2.
 */
package com.welbevia.mechanic.rayanActivation.DataModels;

public class RequestTypeServer {
    public static final byte READ = 0x00;
    public static final byte WRITE = 0x01;
    public static final byte READ_LOG_COUNT = 0x02;
}
