/*
 * Declares a store for messages that arrived for a client handle: each is stored with its topic,
 * listed per handle, discarded by ID or cleared per handle, until the store is closed.
 */
package com.welbevia.mechanic.MqttConnection.MQTT.service;

import java.util.Iterator;

import org.eclipse.paho.client.mqttv3.MqttMessage;

interface MessageStore {
    String storeArrived(String s, String s1, MqttMessage mqttMessage);

    Iterator<StoredMessage> getAllArrivedMessages(String clientHandle);

    void clearArrivedMessages(String clientHandle);

    boolean discardArrived(String clientHandle, String id);

    void close();

    interface StoredMessage {

        String getClientHandle();

        String getTopic();

        MqttMessage getMessage();

        String getMessageId();
    }
}
