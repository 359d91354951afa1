/*
 * Immutable holder for one service id string, assigned once in the constructor.
 */
package com.welbevia.mechanic.bus;

public class refreshrepairshop {

    public final String service_id;


    public refreshrepairshop(String service_id) {
        this.service_id = service_id;
    }
}
