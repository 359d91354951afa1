/*
 * Immutable holder for a single message string given to the constructor.
 */
package com.welbevia.mechanic.bus;

public class SuccessfulConnectedBus {

    public final String message;


    public SuccessfulConnectedBus(String message) {
        this.message = message;
    }
}
