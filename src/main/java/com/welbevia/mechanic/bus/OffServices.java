/*
 * Immutable holder for one message string given at construction.
 */
package com.welbevia.mechanic.bus;

public class OffServices {

    public final String message;


    public OffServices(String message) {
        this.message = message;
    }
}
