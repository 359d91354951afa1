/*
 * Immutable holder for a single body message string set at construction.
 */
package com.welbevia.mechanic.bus;

public class RefreshRegisterMap {

    public final String body_message;


    public RefreshRegisterMap(String body_message) {
        this.body_message = body_message;
    }
}
