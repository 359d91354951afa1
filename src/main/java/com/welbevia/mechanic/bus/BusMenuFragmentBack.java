/*
 * Immutable holder for one message string, fixed when the object is built.
 */
package com.welbevia.mechanic.bus;

public class BusMenuFragmentBack {

    public final String message;


    public BusMenuFragmentBack(String message) {
        this.message = message;
    }
}
