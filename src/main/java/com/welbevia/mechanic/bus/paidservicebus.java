/*
 * Immutable holder for one service id string set at construction.
 */
package com.welbevia.mechanic.bus;

public class paidservicebus {
    public final String service_id;
    public paidservicebus(String service_id){
        this.service_id = service_id;
    }
}
