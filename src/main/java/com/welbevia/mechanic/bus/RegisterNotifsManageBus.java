/*
 * Immutable pair of type and body strings, set in constructor argument order.
 */
package com.welbevia.mechanic.bus;

public class RegisterNotifsManageBus {

    public final String type;
    public final String body;


    public RegisterNotifsManageBus(String type , String body) {
        this.type = type;
        this.body = body;
    }
}
