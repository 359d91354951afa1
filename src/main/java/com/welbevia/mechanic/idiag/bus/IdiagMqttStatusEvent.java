/*
 * Carries one MQTT status change or received message. Each constructor fills only the fields its
 * case needs and leaves the rest null or zero: an attempt count for (type, attempt), or a topic
 * and payload for the three-argument form.
 */
package com.welbevia.mechanic.idiag.bus;

/**
 * Event for MQTT iDiag status/messages
 */
public class IdiagMqttStatusEvent {
    public enum Type { CONNECTED, DISCONNECTED, ERROR, MESSAGE_RECEIVED, RECONNECTING, MAX_RETRIES_EXCEEDED, RECONNECTED }

    private final Type type;
    private String topic;
    private byte[] payload;
    private int attempt;

    public IdiagMqttStatusEvent(Type type) {
        this.type = type;
    }

    public IdiagMqttStatusEvent(Type type, int attempt) {
        this.type = type;
        this.attempt = attempt;
    }

    public IdiagMqttStatusEvent(Type type, String topic, byte[] payload) {
        this.type = type;
        this.topic = topic;
        this.payload = payload;
    }

    public Type getType() {
        return type;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getPayload() {
        return payload;
    }

    public int getAttempt() {
        return attempt;
    }
}
