/*
 * The four kinds of request that a Request object can carry.
 */
package com.welbevia.mechanic.rayanActivation.DataModels;

public enum RequestENUM {
    CONNECT,
    DISCONNECT,
    ALLOW,
    COMMAND;
}
