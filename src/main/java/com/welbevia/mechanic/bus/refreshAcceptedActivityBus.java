/*
 * Immutable holder for one body message string passed at construction.
 */
package com.welbevia.mechanic.bus;

public class refreshAcceptedActivityBus {

    public final String body_message;


    public refreshAcceptedActivityBus(String body_message) {
        this.body_message = body_message;
    }
}
