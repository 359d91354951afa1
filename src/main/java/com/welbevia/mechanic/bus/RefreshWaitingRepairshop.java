/*
 * Immutable holder for one body message string passed to the constructor.
 */
package com.welbevia.mechanic.bus;

public class RefreshWaitingRepairshop {

    public final String body_message;


    public RefreshWaitingRepairshop(String body_message) {
        this.body_message = body_message;
    }

}
