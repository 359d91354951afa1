/*
 * Immutable holder for one date string supplied at construction.
 */
package com.welbevia.mechanic.bus;

public class GoToDateBus {

    public final String date;
    public GoToDateBus(String date){
        this.date = date;
    }
}
