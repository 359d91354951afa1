/*
 * Immutable pair whose constructor takes body_message first and type second, the reverse of the
 * field order.
 */
package com.welbevia.mechanic.bus;

public class refreshRequestActivityBus {

    public final String type;
    public final String body_message;


    public refreshRequestActivityBus(String body_message , String type) {
        this.type = type;
        this.body_message = body_message;
    }
}
