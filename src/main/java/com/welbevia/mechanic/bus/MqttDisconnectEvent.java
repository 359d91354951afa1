/*
 * Marker type with no fields; its explicit no-argument constructor does nothing.
 */
package com.welbevia.mechanic.bus;

public class MqttDisconnectEvent {

    public MqttDisconnectEvent(){
    }
}
