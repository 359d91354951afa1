/*
 * Immutable pair of message and reason strings, assigned in constructor argument order.
 */
package com.welbevia.mechanic.bus;

public class ONOFFBUS {

    public final String message;
    public final String reason;


    public ONOFFBUS(String message, String reason) {
        this.message = message;
        this.reason = reason;
    }
}
