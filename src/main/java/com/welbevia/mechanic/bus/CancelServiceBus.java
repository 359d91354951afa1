package com.welbevia.mechanic.bus;

/**
 * Bus for cancellation of registered services
 */


public class CancelServiceBus {

    /**
     * The id is stored unchecked, so a null or empty id reaches subscribers as is.
     */
    public final String service_id;

    public CancelServiceBus(String service_id) {
        this.service_id = service_id;
    }
}
