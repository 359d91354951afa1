/*
 * Immutable holder for one message string, fixed at construction.
 */
package com.welbevia.mechanic.bus;

public class ShutdownServices {

    public final String message;


    public ShutdownServices(String message) {
        this.message = message;
    }
}
