/*
 * Immutable holder for one service id string, assigned once in the constructor.
 */
package com.welbevia.mechanic.bus;

public class CancelAcceptedServiceByMechanic {

    public final String service_id;

    public CancelAcceptedServiceByMechanic(String service_id) {
        this.service_id = service_id;
    }
}
