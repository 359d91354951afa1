/*
 * Immutable wrapper for one Firebase Cloud Messaging RemoteMessage passed at construction.
 */
package com.welbevia.mechanic.bus;

import com.google.firebase.messaging.RemoteMessage;

public class serviceBus {

    public final RemoteMessage msg;

    public serviceBus(RemoteMessage msg){

        this.msg = msg;
    }
}
