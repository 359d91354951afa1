/*
 * Immutable holder for one service id string, set once at construction.
 */
package com.welbevia.mechanic.bus;

public class AcceptServiceBus {

    public final String service_id;


    public AcceptServiceBus(String service_id){
        this.service_id = service_id;
    }
}
