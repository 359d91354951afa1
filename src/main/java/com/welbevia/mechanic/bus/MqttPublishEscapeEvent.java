/*
 * Wraps a byte array, storing and returning the same reference without copying it.
 */
package com.welbevia.mechanic.bus;

public class MqttPublishEscapeEvent {
    byte[] data;
    public MqttPublishEscapeEvent(byte[] data){
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
