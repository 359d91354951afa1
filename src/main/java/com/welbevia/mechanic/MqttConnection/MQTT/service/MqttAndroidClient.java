/*
 * Wraps a paho async client so that everything it reports back to the app arrives through one
 * Handler on the main looper. Each paho callback is posted as a lambda that reads the current
 * callback field only when it runs, so a callback set later still receives events that were
 * already queued. Each publish wraps its message in a DeliveryToken and passes it as paho's user
 * context; deliveryToken recovers it for deliveryComplete, and onMainThread hands it to the
 * publish listener. The newest QoS 0 token is kept in queuedQos0 so that disconnect can wait for
 * it first, and connectionLost clears it.
 */
package com.welbevia.mechanic.MqttConnection.MQTT.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The app's MQTT client: one paho MqttAsyncClient (in-memory persistence) for a server URI and
 * client ID. As with an Android MQTT client, every action listener and MqttCallback method is
 * called on the main thread, a finished disconnect is followed by connectionLost(null), an
 * exception thrown from messageArrived is swallowed, and the token given to deliveryComplete
 * still holds the published message.
 */
public class MqttAndroidClient {

    /** How long a disconnect waits for a queued QoS 0 publish to be written. */
    private static final long QOS0_SEND_TIMEOUT = 5000;

    private final MqttAsyncClient client;
    /**
     * The Handler is bound to the main looper, not to the creating thread, so posts land on the
     * main thread even when this client is built on a worker thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written from the caller's thread and read inside each posted lambda; while it is null,
     * events are dropped without notice.
     */
    private volatile MqttCallback callback;
    /**
     * paho's token for the newest QoS 0 publish. paho's quiesce on disconnect waits for QoS 1 and 2
     * publishes but not for a QoS 0 one still queued, which it drops; disconnect waits for it.
     */
    private volatile IMqttDeliveryToken queuedQos0;

    /**
     * The context is accepted for the callers' sake; nothing here needs it.
     */
    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        try {
            // In-memory persistence means in-flight QoS 1 and 2 state lasts only as long as this
            // process.
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            // Rethrown unchecked so that the final client field is either assigned or the
            // constructor does not return.
            throw new IllegalArgumentException(e);
        }
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(final boolean reconnect, final String serverURI) {
                // Forwarded only when the app's callback is an MqttCallbackExtended; a plain
                // MqttCallback never hears of connections completing.
                mainHandler.post(() -> {
                    MqttCallback c = callback;
                    if (c instanceof MqttCallbackExtended) {
                        ((MqttCallbackExtended) c).connectComplete(reconnect, serverURI);
                    }
                });
            }

            @Override
            public void connectionLost(Throwable cause) {
                // a QoS 0 publish queued on the lost connection is dropped and its token never completes
                queuedQos0 = null;
                // Posted, not called directly, so it keeps its place in order behind message and
                // delivery events already queued on the main thread.
                notifyConnectionLost(cause);
            }

            @Override
            public void messageArrived(final String topic, final MqttMessage message) {
                mainHandler.post(() -> {
                    MqttCallback c = callback;
                    if (c != null) {
                        try {
                            // Catching inside the Runnable stops a failing handler from
                            // propagating out of the Handler onto the main looper.
                            c.messageArrived(topic, message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                // Resolved on paho's thread before posting, so the DeliveryToken already points at
                // the completed paho token when the app reads it.
                final IMqttDeliveryToken delivered = deliveryToken(token);
                mainHandler.post(() -> {
                    MqttCallback c = callback;
                    if (c != null) c.deliveryComplete(delivered);
                });
            }
        });
    }

    public void setCallback(MqttCallback callback) {
        this.callback = callback;
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback)
            throws MqttException {
        // A null token is passed, so the connect listener gets paho's own token.
        return client.connect(options, userContext, onMainThread(callback, null));
    }

    public IMqttToken subscribe(String topic, int qos) throws MqttException {
        // No listener is passed here, so nothing is posted; completion is seen only through the
        // returned token.
        return client.subscribe(topic, qos);
    }

    public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener callback)
            throws MqttException {
        return client.subscribe(topic, qos, userContext, onMainThread(callback, null));
    }

    public IMqttToken unsubscribe(String topic, Object userContext, IMqttActionListener callback)
            throws MqttException {
        return client.unsubscribe(topic, userContext, onMainThread(callback, null));
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message) throws MqttException {
        return publish(topic, message, null, null);
    }

    /**
     * The paho token carries a DeliveryToken as its user context, so deliveryComplete and the
     * listener can hand callers a token that keeps the message and their own user context.
     */
    public IMqttDeliveryToken publish(String topic, MqttMessage message, Object userContext,
                                      IMqttActionListener callback) throws MqttException {
        // The wrapper must exist before the call because it travels as paho's user context; its
        // inner token is filled from publish's return value, and filled again by deliveryToken on
        // delivery.
        DeliveryToken token = new DeliveryToken(message, userContext);
        token.token = client.publish(topic, message, token, onMainThread(callback, token));
        // Only the newest QoS 0 token is kept: after publishing a then b at QoS 0, disconnect
        // waits only on b's token.
        if (message.getQos() == 0) queuedQos0 = token.token;
        return token;
    }

    public IMqttToken disconnect() throws MqttException {
        return disconnect(null, null);
    }

    /**
     * Closes the paho client; a closed client's pending automatic reconnect fails and is not
     * rescheduled.
     */
    public void close() throws MqttException {
        client.close();
    }

    /**
     * Whether the disconnect succeeds or fails, the listener is told and then the callback's
     * connectionLost(null) follows.
     */
    public IMqttToken disconnect(Object userContext, final IMqttActionListener callback) throws MqttException {
        // Read once into a local so that connectionLost clearing the field on another thread
        // cannot change it between the check and the wait.
        IMqttDeliveryToken queued = queuedQos0;
        // With no connection nothing can be sent, so there is no wait; otherwise the calling
        // thread blocks for up to 5000 ms.
        if (queued != null && client.isConnected()) {
            try {
                queued.waitForCompletion(QOS0_SEND_TIMEOUT);
            } catch (MqttException ignored) {
                // not sent in time: the disconnect goes ahead, as paho's quiesce would after its timeout
            }
        }
        // The caller's listener is not wrapped by onMainThread here because both posts are made
        // from the same paho thread in this order, so the listener runs before
        // connectionLost(null).
        return client.disconnect(userContext, new IMqttActionListener() {
            @Override
            public void onSuccess(final IMqttToken asyncActionToken) {
                if (callback != null) mainHandler.post(() -> callback.onSuccess(asyncActionToken));
                notifyConnectionLost(null);
            }

            @Override
            public void onFailure(final IMqttToken asyncActionToken, final Throwable exception) {
                if (callback != null) mainHandler.post(() -> callback.onFailure(asyncActionToken, exception));
                notifyConnectionLost(null);
            }
        });
    }

    /**
     * Shared by paho's connectionLost and by both disconnect outcomes, so the app sees a single
     * path for losing the connection.
     */
    private void notifyConnectionLost(final Throwable cause) {
        mainHandler.post(() -> {
            MqttCallback c = callback;
            if (c != null) c.connectionLost(cause);
        });
    }

    /**
     * Wraps a listener so it runs on the main thread, given the DeliveryToken in place of paho's
     * token when there is one.
     */
    private IMqttActionListener onMainThread(final IMqttActionListener listener, final IMqttToken token) {
        // A null listener stays null, so paho gets no listener and nothing is posted.
        if (listener == null) return null;
        return new IMqttActionListener() {
            @Override
            public void onSuccess(final IMqttToken asyncActionToken) {
                // token is non-null only for publish, where it is the DeliveryToken.
                final IMqttToken t = token != null ? token : asyncActionToken;
                mainHandler.post(() -> listener.onSuccess(t));
            }

            @Override
            public void onFailure(final IMqttToken asyncActionToken, final Throwable exception) {
                final IMqttToken t = token != null ? token : asyncActionToken;
                mainHandler.post(() -> listener.onFailure(t, exception));
            }
        };
    }

    /**
     * A token whose user context is not a DeliveryToken is returned as paho's own.
     */
    private static IMqttDeliveryToken deliveryToken(IMqttDeliveryToken token) {
        if (token.getUserContext() instanceof DeliveryToken) {
            DeliveryToken delivered = (DeliveryToken) token.getUserContext();
            delivered.token = token;
            return delivered;
        }
        return token;
    }

    /**
     * A paho delivery token that keeps its message after the broker's acknowledgement (paho
     * clears it) and reports the caller's user context; everything else is paho's token.
     */
    private static class DeliveryToken implements IMqttDeliveryToken {
        /**
         * Held from publish time, so getMessage still returns the payload after paho clears its
         * own copy on acknowledgement.
         */
        private final MqttMessage message;
        private Object userContext;
        /**
         * Written by publish on the caller's thread and by deliveryToken on paho's thread; every
         * delegating method below forwards to whichever paho token was stored last.
         */
        volatile IMqttDeliveryToken token;

        DeliveryToken(MqttMessage message, Object userContext) {
            this.message = message;
            this.userContext = userContext;
        }

        @Override
        public MqttMessage getMessage() {
            return message;
        }

        @Override
        public Object getUserContext() {
            return userContext;
        }

        @Override
        public void setUserContext(Object userContext) {
            // Changes only this wrapper's context; paho's token keeps the DeliveryToken as its
            // context, which deliveryToken depends on.
            this.userContext = userContext;
        }

        @Override
        public void waitForCompletion() throws MqttException {
            token.waitForCompletion();
        }

        @Override
        public void waitForCompletion(long timeout) throws MqttException {
            token.waitForCompletion(timeout);
        }

        @Override
        public boolean isComplete() {
            return token.isComplete();
        }

        @Override
        public MqttException getException() {
            return token.getException();
        }

        @Override
        public void setActionCallback(IMqttActionListener listener) {
            token.setActionCallback(listener);
        }

        @Override
        public IMqttActionListener getActionCallback() {
            return token.getActionCallback();
        }

        @Override
        public IMqttAsyncClient getClient() {
            return token.getClient();
        }

        @Override
        public String[] getTopics() {
            return token.getTopics();
        }

        @Override
        public int getMessageId() {
            return token.getMessageId();
        }

        @Override
        public int[] getGrantedQos() {
            return token.getGrantedQos();
        }

        @Override
        public boolean getSessionPresent() {
            return token.getSessionPresent();
        }

        @Override
        public MqttWireMessage getResponse() {
            return token.getResponse();
        }
    }
}
