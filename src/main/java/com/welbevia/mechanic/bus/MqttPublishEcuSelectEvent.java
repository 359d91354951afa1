/*
 * Immutable holder of one integer ECU id, read only through getEcuId.
 */
package com.welbevia.mechanic.bus;

public class MqttPublishEcuSelectEvent {
    private final int ecuId;

    public MqttPublishEcuSelectEvent(int ecuId){
        this.ecuId = ecuId;
    }

    public int getEcuId() {
        return ecuId;
    }
}
