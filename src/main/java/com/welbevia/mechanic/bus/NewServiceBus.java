/*
 * Immutable holder for one channel name string, set in the constructor.
 */
package com.welbevia.mechanic.bus;

public class NewServiceBus {

    public final String channel_name;


    public NewServiceBus(String channel_name){
        this.channel_name = channel_name;
    }
}
