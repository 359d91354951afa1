/*
 * Wraps one MqttAndroidClient in a process-wide singleton. It connects with a clean session and
 * automatic reconnect, forwards connection, message and error events to a single MqttListener, and
 * publishes or subscribes only while connected. Three flags hold the state. isConnecting stops
 * overlapping connects, isConnected gates publish and subscribe, and isDisconnectingManually tells
 * connectionLost whether the drop was requested. An unexpected drop starts a 25-second main-thread
 * timer. If connectComplete does not cancel it first, the client is abandoned and onError(null) is
 * reported. A will message must be set before connect to take effect.
 */
package com.welbevia.mechanic.spd.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welbevia.mechanic.MqttConnection.MQTT.service.MqttAndroidClient;
import com.welbevia.mechanic.rayanActivation.Util.Convert;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttManager {

    private static final String TAG = "MqttManager";

    public interface MqttListener {
        void onConnected();
        void onDisconnected();
        void onMessageReceived(String topic, byte[] payload);
        void onError(MqttException exception);
    }

    private static MqttManager instance;

    /**
     * The application context is kept, so the singleton does not hold on to an activity.
     */
    private final Context appContext;
    private MqttAndroidClient mqttClient;
    private MqttListener listener;

    private String willTopic;
    private byte[] willPayload;
    private int willQos;
    private boolean willRetained;
    private boolean isConnecting = false;
    private boolean isConnected = false;

    private MqttManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Only the context from the first call is used. Later contexts are ignored.
     */
    public static synchronized MqttManager getInstance(Context context) {
        if (instance == null) {
            instance = new MqttManager(context);
        }
        return instance;
    }
    /**
     * Tears down the current client and listener, then always creates a fresh instance. Callers
     * still holding the old reference keep an object with no client.
     */
    public static synchronized void resetInstance(Context context) {
        if (instance != null) {
            instance.destroyInternal();
            instance = null;
        }
        instance = new MqttManager(context);
    }

    private void destroyInternal() {
        try {
            listener = null;
            if (mqttClient != null) {
                // Marked as manual so that if this disconnect fires connectionLost, it neither
                // starts the timer nor notifies.
                isDisconnectingManually = true;
                if (mqttClient.isConnected()) mqttClient.disconnect();
                mqttClient = null;
            }
            isConnecting = false;
            isConnected = false;
            isDisconnectingManually = false;

            Log.d(TAG, "MqttManager destroyed");
        } catch (Exception e) {
            Log.e(TAG, "Error destroying MqttManager", e);
        }
    }

    /**
     * Disconnects, resets all state, then clears the singleton only if it is still this object.
     */
    public void destroy() {
        disconnect();
        destroyInternal();
        synchronized (MqttManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public void setListener(MqttListener listener) {
        this.listener = listener;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public synchronized void connect(String serverUri, String clientId, String username, String password) {
        isDisconnectingManually = false;
        Log.d(TAG, "Connecting serverUri: " + serverUri + " clientId: " + clientId + " username: " + username);
        // An existing client is dropped only when no connect is pending.
        if (mqttClient != null && !isConnecting) {
            try {
                if (mqttClient.isConnected()) mqttClient.disconnect();
            } catch (Exception ignored) {}
            mqttClient = null;
        }

        // A second call while connecting keeps the pending client and returns without making
        // another.
        if (isConnecting) {
            return;
        }

        isConnecting = true;

        mqttClient = new MqttAndroidClient(appContext, serverUri, clientId);

        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        // After each automatic reconnection, connectComplete runs again with reconnect set to
        // true.
        options.setAutomaticReconnect(true);

        // The 35-second keep-alive and timeout are set only when a will is configured. Otherwise
        // the library defaults apply.
        if (willTopic != null && willPayload != null) {
            options.setWill(willTopic, willPayload, willQos, willRetained);
            options.setKeepAliveInterval(35);
            options.setConnectionTimeout(35);
        }

        if (username != null) options.setUserName(username);
        if (password != null) options.setPassword(password.toCharArray());

        mqttClient.setCallback(new MqttCallbackExtended() {

            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // Runs for the first connect and for each automatic reconnect, and stops any
                // pending abandon timer.
                isConnecting = false;
                isConnected = true;
                cancelReconnectTimeout();

                Log.d(TAG, "Connected to " + serverURI + " username: " + username);

                if (listener != null) listener.onConnected();
            }

            @Override
            public void connectionLost(Throwable cause) {
                isConnecting = false;
                isConnected = false;

                Log.e(TAG, "Connection lost", cause);

                // An unexpected drop with a listener starts the timer and reports the drop. A
                // manual drop just clears the flag, so the next loss counts as unexpected. With no
                // listener, no timer starts.
                if (listener != null && !isDisconnectingManually) {
                    startReconnectTimeout();
                    listener.onDisconnected();
                } else {
                    isDisconnectingManually = false;
                }
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                if (listener != null) {
                    // The payload is logged as hex before it is handed to the listener.
                    Log.d(TAG, "onMessageReceived -> topic: " + topic + "payload: " + Convert.byteArrayToHex(message.getPayload()));
                    listener.onMessageReceived(topic, message.getPayload());
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                Log.d(TAG, "deliveryComplete");
            }
        });

        try {
            mqttClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.d(TAG, "MQTT connect success");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.d(TAG, "exception: " + exception.getMessage());
                    isConnecting = false;
                    // onError receives null here and from the timeout, so listeners must accept a
                    // null exception.
                    if (listener != null) listener.onError(null);
                }
            });
        } catch (MqttException e) {
            isConnecting = false;
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    public void subscribe(String topic, int qos) {
        try {
            // Calls made before connectComplete or after a drop are only logged, not queued.
            if (mqttClient != null && isConnected) {
                mqttClient.subscribe(topic, qos);
                Log.d(TAG, "subscribed -> topic: " + topic + " qos: " + qos);
            } else {
                Log.d(TAG, "subscribe error");
            }
        } catch (MqttException e) {
            if (listener != null) listener.onError(e);
        }
    }

    public void publish(String topic, byte[] payload, int qos, boolean retained) {
        try {
            Log.e(TAG, "publish: mqttClient -> " + mqttClient);
            Log.e(TAG, "publish: isConnected -> " + isConnected);
            if (mqttClient != null && isConnected ) {
                MqttMessage message = new MqttMessage(payload);
                message.setQos(qos);
                message.setRetained(false);
                mqttClient.publish(topic, message);
            }
        } catch (MqttException e) {
            if (listener != null) listener.onError(e);
        }
    }

    public void disconnect() {
        try {
            if (mqttClient != null) {
                // isConnected turns false at once, so publish and subscribe stop even before the
                // client reports the drop.
                isDisconnectingManually = true;
                isConnected = false;

                if (mqttClient.isConnected()) mqttClient.disconnect();
                mqttClient = null;
            }
        } catch (MqttException e) {
            if (listener != null) listener.onError(e);
        }
    }

    /**
     * The will is only stored here and is used at the next connect.
     */
    public synchronized void setWillMessage(String topic, byte[] payload, int qos, boolean retained) {
        this.willTopic = topic;
        this.willPayload = payload;
        this.willQos = qos;
        this.willRetained = retained;
    }

    private boolean isReconnectTimerRunning = false;
    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private Runnable reconnectTimeoutRunnable;
    private boolean isDisconnectingManually = false;

    private void startReconnectTimeout() {
        // Only one timer runs at a time. Repeated losses during the wait do not extend it.
        if (isReconnectTimerRunning) return;
        isReconnectTimerRunning = true;

        reconnectTimeoutRunnable = () -> {
            // After 25 000 ms, this acts only if the client is still not connected and was not
            // stopped manually. The callback is removed before disconnect so teardown cannot reach
            // connectionLost. The client is then closed and dropped, and a later connect call
            // builds a new one.
            if (mqttClient != null && !isConnected && !isDisconnectingManually) {
                Log.w(TAG, "Reconnect timeout reached — abandoning old MQTT client");
                mqttClient.setCallback(null);
                try {
                    mqttClient.disconnect();
                } catch (Exception ignored) {}
                try {
                    mqttClient.close();
                } catch (Exception ignored) {}
                mqttClient = null;
                isDisconnectingManually = false;

                if (listener != null) {
                    listener.onError(null);
                }
            }
            // The flags are reset whether or not the client was abandoned, so a later loss can
            // start a new timer.
            isReconnectTimerRunning = false;
            reconnectTimeoutRunnable = null;
        };

        timeoutHandler.postDelayed(reconnectTimeoutRunnable, 25_000);
    }

    private void cancelReconnectTimeout() {
        // Also safe to call when no timer is pending, as on a normal first connect.
        if (reconnectTimeoutRunnable != null) {
            timeoutHandler.removeCallbacks(reconnectTimeoutRunnable);
            reconnectTimeoutRunnable = null;
        }
        isReconnectTimerRunning = false;
        Log.d(TAG, "Reconnect timeout timer cancelled");
    }
}
