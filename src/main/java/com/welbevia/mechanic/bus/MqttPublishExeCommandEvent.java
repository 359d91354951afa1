/*
 * Carries an ECU id and a command id as ints, with no setters; the constructor takes the ECU id
 * first, then the command id.
 */
package com.welbevia.mechanic.bus;

public class MqttPublishExeCommandEvent {
    private int ecuId;
    private int commandId;
    public MqttPublishExeCommandEvent(int ecuId,int commandId){
        this.ecuId = ecuId;
        this.commandId = commandId;
    }

    public int getCommandId() {
        return commandId;
    }

    public int getEcuId() {
        return ecuId;
    }
}
