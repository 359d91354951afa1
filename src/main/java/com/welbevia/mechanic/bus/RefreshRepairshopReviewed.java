/*
 * Immutable holder for one body message string, fixed when constructed.
 */
package com.welbevia.mechanic.bus;

public class RefreshRepairshopReviewed {

    public final String body_message;


    public RefreshRepairshopReviewed(String body_message) {
        this.body_message = body_message;
    }
}
