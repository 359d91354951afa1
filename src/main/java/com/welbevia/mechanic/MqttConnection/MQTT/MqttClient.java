/*
 * Wraps a service-backed MQTT client behind a small set of calls that report their outcomes
 * through Paho action listeners. A caller sets the extended callback first, then calls connect,
 * and only then subscribes or publishes. connect installs the callback and stores the options and
 * listener that reconnect later reuses. Every MqttException from the wrapped client is caught and
 * printed here, so callers learn of failures only through their listeners or the callback, and the
 * overloads without a listener give no signal at all.
 */
package com.welbevia.mechanic.MqttConnection.MQTT;

import android.content.Context;
import android.util.Log;

import com.welbevia.mechanic.MqttConnection.MQTT.service.MqttAndroidClient;
import com.galtatec.hardware.rayan.Util.Convert;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttClient {

    private MqttAndroidClient mqttAndroidClient;
    /**
     * Built by connect and reused unchanged by reconnect; it stays null until connect has run.
     */
    MqttConnectOptions options;

    private String serverURI;
    private String clientID;
    private boolean isConnected;

    private Context context;

    IMqttActionListener conActionListener;


    public MqttCallbackExtended getMqttCallbackExtended() {
        return mqttCallbackExtended;
    }

    public void setMqttCallbackExtended(MqttCallbackExtended mqttCallbackExtended) {
        this.mqttCallbackExtended = mqttCallbackExtended;
    }

    /**
     * Handed to the wrapped client only inside connect, so a callback set after connect is not
     * installed until the next connect call.
     */
    private MqttCallbackExtended mqttCallbackExtended;
    public static final int QOS_At_MOST_ONCE = 0;
    public static final int QOS_At_LEAST_ONCE = 1;
    public static final int QOS_EXACTLY_ONCE = 2;

    public boolean isConnected() {
        return mqttAndroidClient.isConnected();
    }

    public MqttClient(Context context, String serverURI, String clientID) {
        this.context = context;
        this.serverURI = serverURI;
        this.clientID = clientID;

        mqttAndroidClient = new MqttAndroidClient(context, serverURI, clientID);

    }


    public void connect(String username, String password, String willTopic, IMqttActionListener conActionListener){

        try {
            mqttAndroidClient.setCallback(mqttCallbackExtended);
            this.conActionListener = conActionListener;
            options = new MqttConnectOptions();
            options.setUserName(username);
            options.setPassword(password.toCharArray());
            // With automatic reconnect off, a lost connection stays down until the caller invokes
            // reconnect.
            options.setAutomaticReconnect(false);
            // A persistent session: the broker keeps this client ID's subscriptions and pending
            // QoS 1 and 2 messages between connections.
            options.setCleanSession(false);
            options.setKeepAliveInterval(600);
            options.setConnectionTimeout(120);

            // Returns at once; success or failure is reported later to conActionListener, with no
            // user context object.
            mqttAndroidClient.connect(options, null, conActionListener);

        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void subscribe(String topicName, int qos, IMqttActionListener subActionListener) {
        try {
            mqttAndroidClient.subscribe(topicName, qos, null, subActionListener);
        } catch (MqttException e) {
            e.printStackTrace();
        }

    }

    public void unsubscribe(String topicName, IMqttActionListener unSubActionListener) {
        try {

            mqttAndroidClient.unsubscribe(topicName, null, unSubActionListener);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void publish(String topicName, byte[] data, int qos, boolean retained, IMqttActionListener pubActionListener) {

        MqttMessage message = new MqttMessage();
        message.setPayload(data);
        message.setQos(qos);
        message.setRetained(retained);

        try {
            mqttAndroidClient.publish(topicName, message, null, pubActionListener);
            // Logs the payload as hex only when the publish call itself did not throw; this says
            // nothing about delivery.
            Log.d("MechTest", "MQTT publish packet -> "+Convert.byteArrayToHex(data));
        } catch (MqttException e) {
            Log.d("MechTest", "publish mqttClient : " + e.getMessage());
            e.printStackTrace();
        }

    }

    public void publish(String topicName, byte[] data, int qos, boolean retained) {
        MqttMessage message = new MqttMessage();
        message.setPayload(data);
        message.setQos(qos);
        message.setRetained(retained);

        try {
            mqttAndroidClient.publish(topicName, message);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void disconnect(IMqttActionListener disActionListener){

        try {
            mqttAndroidClient.disconnect(null, disActionListener);
        } catch (MqttException e) {
            e.printStackTrace();
        }

    }

    public void disconnect(){

        try {
            mqttAndroidClient.disconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }

    }

    /**
     * Repeats the last connect with the same options and listener; before any connect call both
     * are null and this does nothing.
     */
    public void reconnect(){
        if (options!=null){
            if (conActionListener!=null){
                try {
                    mqttAndroidClient.connect(options,null,conActionListener);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }
    }




}
