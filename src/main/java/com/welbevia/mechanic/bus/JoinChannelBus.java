/*
 * Immutable holder for one channel name string given to the constructor.
 */
package com.welbevia.mechanic.bus;

public class JoinChannelBus {

    public final String channel_name;


    public JoinChannelBus(String channel_name){
        this.channel_name = channel_name;
    }
}
