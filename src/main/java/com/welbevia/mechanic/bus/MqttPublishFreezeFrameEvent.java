/*
 * Holds an integer index passed at construction and read through getIndex, with no setter.
 */
package com.welbevia.mechanic.bus;

public class MqttPublishFreezeFrameEvent {
    int index;

    public MqttPublishFreezeFrameEvent(int index){
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
