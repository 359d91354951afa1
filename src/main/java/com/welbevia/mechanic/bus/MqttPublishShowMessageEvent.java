/*
 * Wraps a byte array, and getData returns the same stored reference rather than a copy.
 */
package com.welbevia.mechanic.bus;

public class MqttPublishShowMessageEvent {
    byte[] data;
    public MqttPublishShowMessageEvent(byte[] data){
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
