package com.welbevia.mechanic.bus;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * An MQTT message that arrived on a topic; both are set once in the constructor.
 */
public class MqttRecievedEvent {
    private final String topic;
    /**
     * The paho message as received; every subscriber shares this same object.
     */
    private final MqttMessage message;

    public MqttRecievedEvent(String topic, MqttMessage message) {
        this.topic = topic;
        this.message = message;
    }

    public String getTopic() {
        return topic;
    }

    public MqttMessage getMessage() {
        return message;
    }
}
