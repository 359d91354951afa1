/*
 * Immutable holder for one channel name string, fixed at construction.
 */
package com.welbevia.mechanic.bus;

public class LeaveChannelBus {

    public final String channel_name;


    public LeaveChannelBus(String channel_name){
        this.channel_name = channel_name;
    }
}
