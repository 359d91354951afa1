/*
 * Marker type without fields, whose no-argument constructor has an empty body.
 */
package com.welbevia.mechanic.bus;

public class MqttPublishEcuDisconnectEvent {

    public MqttPublishEcuDisconnectEvent(){}

}
