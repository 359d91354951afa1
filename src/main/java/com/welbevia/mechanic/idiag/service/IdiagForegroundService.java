/*
 * Keeps one MQTT session between the mechanic app and a driver alive inside a foreground service,
 * outside any screen's lifecycle. onStartCommand takes session data from intents into static
 * fields, which are kept so a sticky restart can reconnect. connectMqtt builds the publish and
 * subscribe topics from those fields and sets a listener on the shared MqttManager. The listener
 * updates the notification, counts failed attempts and schedules retries, and relays incoming
 * messages and status changes over EventBus. EventBus subscribers here turn UI requests into
 * publishes on the mechanic-to-client topic, and doStop tears everything down.
 */
package com.welbevia.mechanic.idiag.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.MqttPublishEcuDisconnectEvent;
import com.welbevia.mechanic.bus.MqttPublishEcuSelectEvent;
import com.welbevia.mechanic.bus.MqttPublishEscapeEvent;
import com.welbevia.mechanic.bus.MqttPublishExeCommandEvent;
import com.welbevia.mechanic.bus.MqttPublishShowMessageEvent;
import com.welbevia.mechanic.bus.MqttRecievedEvent;
import com.welbevia.mechanic.bus.MqttStatusEvent;
import com.welbevia.mechanic.idiag.IdiagActivity;
import com.welbevia.mechanic.idiag.bus.IdiagMqttStatusEvent;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.spd.mqtt.MqttManager;
import com.galtatec.hardware.Rdip;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Foreground Service that keeps the IDiag MQTT connection alive in the
 * background and survives Activity lifecycle events (e.g. when the IDiag
 * screen is no longer visible).
 */
public class IdiagForegroundService extends Service {

    private static final String TAG = "IdiagForegroundService";

    // ── Intent actions ────────────────────────────────────────────────────
    public static final String ACTION_START = "action_idiag_start";
    /**
     * Actions read by onStartCommand; an intent with no action is handled as ACTION_START, and the
     * three publish actions are matched there by literal strings rather than constants.
     */
    public static final String ACTION_STOP = "action_idiag_stop";

    /**
     * Updates the notification with the session status passed in the intent.
     */
    public static final String ACTION_UPDATE_STATUS = "action_idiag_update_status";

    /**
     * User-triggered manual retry — resets reconnect attempts and reconnects now.
     */
    public static final String ACTION_RETRY_MQTT = "action_retry_mqtt";

    // ── Intent extras ─────────────────────────────────────────────────────
    public static final String EXTRA_SESSION_ID = "session_id";
    /**
     * onStartCommand reads only the session id, status, driver MQTT id, category and client mobile
     * extras; the two topic extras are not read in this class, since connectMqtt rebuilds both
     * topics itself.
     */
    public static final String EXTRA_SESSION_STATUS = "session_status";
    public static final String EXTRA_DRIVER_MQTT_ID = "driver_mqtt_id";
    public static final String EXTRA_DRIVER_CATEGORY = "driver_category";
    public static final String EXTRA_CLIENT_MOBILE = "client_mobile";
    public static final String EXTRA_MECHANIC_TO_CLIENT_TOPIC = "m2c_topic";
    public static final String EXTRA_CLIENT_TO_MECHANIC_TOPIC = "c2m_topic";

    // ── Notification constants ─────────────────────────────────────────────
    private static final int NOTIFICATION_ID = 9001;
    /**
     * Used by the channel created in onCreate and by both notification builders; together with
     * NOTIFICATION_ID this means every update replaces the single foreground notification.
     */
    public static final String CHANNEL_ID = "idiag_channel";

    // ── MQTT status-check constants ────────────────────────────────────────
    private static final long MQTT_STATUS_CHECK_INTERVAL_MS = 30_000L; // 30 s
    /**
     * With 3, errors 1 and 2 each schedule a retry after 2 s and the third gives up; the count
     * returns to 0 on a successful connect, a manual retry, a fresh start or doStop.
     */
    private static final int MAX_MQTT_RECONNECT_ATTEMPTS = 3; // stop after this many failures

    // ── State ──────────────────────────────────────────────────────────────
    private static int sSessionId;
    /**
     * Session data is static so it outlives a service instance in the same process: a sticky
     * restart with a null intent reconnects from it, and the static getters expose it. doStop does
     * not clear it, so the getters return the last session's values until the next ACTION_START.
     * If the process was killed these are null again and the restart path stops the service.
     */
    private static String sMechanicToClientTopic;
    private static String sClientToMechanicTopic;
    private static int sSessionStatus;
    private static String sDriverMqttId;
    private static String sDriverCategory;
    private static String sClientMobile;
    /**
     * Fetched again on every connectMqtt and set to null by doStop; every publish path checks it
     * for null before use.
     */
    private MqttManager mqttManager;
    private boolean isRetained;
    /**
     * Written only by the listener callbacks and doStop; read by the status loop and by
     * ACTION_START when deciding whether to reconnect.
     */
    private boolean isConnected = false;
    private int mqttReconnectAttempts = 0; // total failed attempts since last success
    /**
     * Chooses between CONNECTED and RECONNECTED in onConnected; a manual retry sets it false, so a
     * successful manual retry is reported as RECONNECTED.
     */
    private boolean isInitialConnect = true;

    /**
     * Both handlers use the main looper, so the status loop, the delayed retries and the toasts
     * all run on the main thread.
     */
    private final Handler mqttStatusCheckHandler = new Handler(Looper.getMainLooper());
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so removeCallbacks can cancel a pending retry before another is posted
     * and when the service stops.
     */
    private final Runnable mqttRetryRunnable = () -> connectMqtt();
    private final Runnable mqttStatusCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 30 s after each start and reschedules itself only while connected. Example:
            // connected at t=0, checks post CONNECTED at 30 s and 60 s; a drop at 45 s makes
            // onDisconnected remove the pending run, and the loop stays off until onConnected
            // starts it again.
            Log.d(TAG, "MQTT status check: isConnected=" + isConnected
                    + " attempts=" + mqttReconnectAttempts + " topic=" + sMechanicToClientTopic);

            EventBus.getDefault().post(
                    new IdiagMqttStatusEvent(isConnected
                            ? IdiagMqttStatusEvent.Type.CONNECTED
                            : IdiagMqttStatusEvent.Type.DISCONNECTED));

            if (isConnected)
                mqttStatusCheckHandler.postDelayed(this, MQTT_STATUS_CHECK_INTERVAL_MS);
        }
    };

    // ── Service lifecycle ──────────────────────────────────────────────────
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any onStartCommand, so the channel exists before startForeground posts the
        // notification.
        createNotificationChannel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is how the system restarts a START_STICKY service; the session is resumed
        // from the static fields as a fresh initial connect.
        if (intent == null) {
            // START_STICKY restart → reconnect with persisted session data
            if (sDriverMqttId != null && sDriverCategory != null) {
                startForeground(NOTIFICATION_ID, buildNotification(sSessionStatus));
                registerEventBus();
                mqttReconnectAttempts = 0;
                isInitialConnect = true;
                connectMqtt();
            } else {
                stopSelf();
            }
            return START_STICKY;
        }

        // A missing action is treated as a start.
        String action = intent.getAction() != null
                ? intent.getAction()
                : ACTION_START;

        switch (action) {
            case ACTION_START:
                // Missing extras give 0 for both the session id and the status.
                int newSessionId = intent.getIntExtra(EXTRA_SESSION_ID, 0);
                int incomingStatus = intent.getIntExtra(EXTRA_SESSION_STATUS, 0);
                sSessionStatus = incomingStatus;
                sDriverMqttId = intent.getStringExtra(EXTRA_DRIVER_MQTT_ID);
                sDriverCategory = intent.getStringExtra(EXTRA_DRIVER_CATEGORY);
                sClientMobile = intent.getStringExtra(EXTRA_CLIENT_MOBILE);

                startForeground(NOTIFICATION_ID, buildNotification(sSessionStatus));
                registerEventBus();
                updateNotification(sSessionStatus);

                // A new connection is made only when disconnected or when the session changed.
                // Example: a repeat ACTION_START for session 7 while connected keeps the link;
                // session 8 resets the attempts and reconnects, so the mechback payload and the
                // will message carry 8.
                if (!isConnected || sSessionId != newSessionId) {
                    sSessionId = newSessionId;
                    mqttReconnectAttempts = 0;
                    isInitialConnect = true;
                    connectMqtt();
                } else {
                    sSessionId = newSessionId;
                }
                break;

            case ACTION_STOP:
                doStop();
                // START_NOT_STICKY keeps the system from bringing the service back after an
                // explicit stop.
                return START_NOT_STICKY;

            case ACTION_UPDATE_STATUS:
                // Keeps the current status when the intent carries no status extra.
                sSessionStatus = intent.getIntExtra(EXTRA_SESSION_STATUS, sSessionStatus);
                updateNotification(sSessionStatus);
                break;

            case ACTION_RETRY_MQTT:
                // User explicitly pressed Retry — reset counter and reconnect now
                Log.d(TAG, "ACTION_RETRY_MQTT: user requested manual reconnect — resetting attempts");
                // Setting isInitialConnect false here makes a successful manual retry report
                // RECONNECTED and refresh the notification.
                mqttReconnectAttempts = 0;
                isInitialConnect = false;
                connectMqtt();
                break;
            // These three actions only publish on the current topics; they change neither status
            // nor connection state.
            case "action_publish_cancel":
                publishCancel();
                break;
            case "action_publish_end":
                publishEnd();
                break;
            case "action_publish_accept":
                publishAccept();
                break;
        }

        // Actions that match no case also end here and keep the service sticky.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null; // unbound service
    }

    @Override
    public void onDestroy() {
        // Cancels a pending retry so connectMqtt cannot run against a destroyed service.
        handler.removeCallbacks(mqttRetryRunnable);
        unregisterEventBus();
        super.onDestroy();
    }

    // ── MQTT connection ────────────────────────────────────────────────────
    private void connectMqtt() {
        // Topics cannot be built without both driver values, so no connection is attempted.
        if (sDriverMqttId == null || sDriverCategory == null) {
            Log.e(TAG, "connectMqtt: driver info not initialised");
            return;
        }

        // Drops the first two characters of the stored mobile and adds "m". Example: mobile
        // "98123", driver id "D1", category "C" gives publish base "D1/C/m123/na/ds" and subscribe
        // base "m123/na/D1/C/ds".
        String mobile = "m" + Prefs.getMobile().substring(2);
        // Publish topic : driver_mqtt_id/driver_category/m<mobile>/na/ds
        sMechanicToClientTopic = sDriverMqttId + "/" + sDriverCategory + "/" + mobile + "/na/ds";
        // Subscribe topic: m<mobile>/na/driver_mqtt_id/driver_category/ds
        sClientToMechanicTopic = mobile + "/na/" + sDriverMqttId + "/" + sDriverCategory + "/ds";

        Log.d(TAG, "MQTT publish topic base: " + sMechanicToClientTopic);
        Log.d(TAG, "MQTT subscribe topic base: " + sClientToMechanicTopic);

        // The manager is reset and fetched again on each call, and the listener and will message
        // are set before connect, so every attempt uses the current session's topics and id.
        MqttManager.resetInstance(this);
        mqttManager = MqttManager.getInstance(this);

        mqttManager.setListener(new MqttManager.MqttListener() {
            @Override
            public void onConnected() {
                Log.d(TAG, "MQTT onConnected — isInitialConnect=" + isInitialConnect
                        + " prevAttempts=" + mqttReconnectAttempts);
                // A success clears the failure count, so a later outage again gets the full three
                // attempts.
                isConnected = true;
                mqttReconnectAttempts = 0; // reset on successful connect

                // Restart status check loop
                stopMqttStatusCheck();

                // Subscribe to all driver → mechanic topics
                mqttManager.subscribe(sClientToMechanicTopic, 1);
                // The base topic and its "/#" subtree are subscribed at QoS 1, so commands arrive
                // on topics such as base/accept, and extractCommand reads their last segment.
                mqttManager.subscribe(sClientToMechanicTopic + "/#", 1);

                // Publish mechback on every connection, including the first one
                try {
                    // Example: session 7 gives the payload {"session_id":7} on base/mechback.
                    String payload = "{\"session_id\":" + sSessionId + "}";
                    mqttManager.publish(
                            sMechanicToClientTopic + "/mechback",
                            payload.getBytes(),
                            1,
                            false);
                } catch (Exception e) {
                    Log.e(TAG, "onConnected: failed to publish mechback", e);
                }

                // The first success of a start posts CONNECTED; any later success posts
                // RECONNECTED and puts the status label back in place of the retry text.
                if (!isInitialConnect) {
                    Log.d(TAG, "MQTT reconnected — publishing mechback to " + sMechanicToClientTopic + "/mechback");
                    EventBus.getDefault().post(
                            new IdiagMqttStatusEvent(IdiagMqttStatusEvent.Type.RECONNECTED));
                    updateNotification(sSessionStatus);
                } else {
                    EventBus.getDefault().post(
                            new IdiagMqttStatusEvent(IdiagMqttStatusEvent.Type.CONNECTED));
                }
                // Cleared after the first success, so later automatic reconnects report
                // RECONNECTED.
                isInitialConnect = false;

                postMqttStatus("connection_success", "");
                // Started last; its first check comes 30 s after connecting.
                startMqttStatusCheck();
            }

            @Override
            public void onDisconnected() {
                Log.w(TAG, "MQTT onDisconnected — Paho will auto-retry (25s window)");
                // A drop does not count toward mqttReconnectAttempts and schedules no retry of its
                // own; only onError drives the counted retries.
                isConnected = false;
                stopMqttStatusCheck();

                updateNotificationText("در حال اتصال مجدد...");

                // Signal UI: reconnecting (attempt 0 = just started)
                EventBus.getDefault().post(
                        new IdiagMqttStatusEvent(IdiagMqttStatusEvent.Type.RECONNECTING, 0));

                postMqttStatus("connection_lost", "");
            }

            @Override
            public void onMessageReceived(String topic, byte[] payload) {
                Log.d(TAG, "MQTT onMessageReceived topic=" + topic);
                // Example: a message on ".../ds/cancel" gives "cancel", sets status 6, stops the
                // service and closes the diagnostic screens; a message on the base topic itself
                // gives "ds" and matches no case.
                switch (extractCommand(topic)) {
                    case "accept":
                        sSessionStatus = 2;
                        updateNotification(sSessionStatus);
                        showToast(sSessionStatus, statusLabelWithDriver(sSessionStatus));
                        break;
                    case "cancel":
                        sSessionStatus = 6;
                        doStop();
                        showToast(sSessionStatus, statusLabelWithDriver(sSessionStatus));
                        MyActivity.finishDiagActivities();
                        MyActivity.finishIDiagActivities();
                        break;
                    case "end":
                        sSessionStatus = 4;
                        doStop();
                        showToast(sSessionStatus, statusLabelWithDriver(sSessionStatus));
                        MyActivity.finishDiagActivities();
                        MyActivity.finishIDiagActivities();
                        break;
                    case "drvback":
                        Log.d(TAG, "onMessageReceived: drvback — driver reconnected to MQTT, restoring notification");
                        updateNotification(sSessionStatus);
                        break;
                    case "drvlost":
                        Log.w(TAG, "onMessageReceived: drvlost — driver disconnected from MQTT, updating notification");
                        updateNotificationText("راننده در حال اتصال مجدد...");
                        break;
                }
                // Every message, including those handled above, is also forwarded twice: as an
                // IdiagMqttStatusEvent and as an MqttRecievedEvent wrapping the payload in a Paho
                // MqttMessage.
                EventBus.getDefault().post(
                        new IdiagMqttStatusEvent(
                                IdiagMqttStatusEvent.Type.MESSAGE_RECEIVED,
                                topic,
                                payload));
                MqttMessage message = new MqttMessage(payload);
                EventBus.getDefault().post(new MqttRecievedEvent(topic, message));
            }

            @Override
            public void onError(MqttException exception) {
                isConnected = false;
                // Counted before the check, so with a maximum of 3 the third consecutive error
                // takes the give-up branch.
                mqttReconnectAttempts++;

                Log.e(TAG, "MQTT onError — attempt " + mqttReconnectAttempts
                        + "/" + MAX_MQTT_RECONNECT_ATTEMPTS, exception);

                if (mqttReconnectAttempts < MAX_MQTT_RECONNECT_ATTEMPTS) {
                    // ── Reconnecting ──────────────────────────────────────
                    String retryText = "تلاش اتصال مجدد " + mqttReconnectAttempts
                            + "/" + MAX_MQTT_RECONNECT_ATTEMPTS + "...";

                    Log.w(TAG, "MQTT retry " + mqttReconnectAttempts
                            + "/" + MAX_MQTT_RECONNECT_ATTEMPTS);
                    updateNotificationText(retryText);

                    // Signal UI: reconnecting + attempt number
                    EventBus.getDefault().post(
                            new IdiagMqttStatusEvent(
                                    IdiagMqttStatusEvent.Type.RECONNECTING,
                                    mqttReconnectAttempts));

                    // Removing first leaves at most one pending retry, even if errors arrive
                    // faster than the 2 s delay.
                    handler.removeCallbacks(mqttRetryRunnable);
                    handler.postDelayed(mqttRetryRunnable, 2000);

                } else {

                    // No retry is scheduled from here; only ACTION_RETRY_MQTT or a new start
                    // resets the count and connects again.
                    Log.e(TAG, "MQTT max retries (" + MAX_MQTT_RECONNECT_ATTEMPTS
                            + ") reached — giving up");
                    updateNotificationText("اتصال MQTT ناموفق — لطفاً اینترنت را بررسی کنید");

                    EventBus.getDefault().post(
                            new IdiagMqttStatusEvent(
                                    IdiagMqttStatusEvent.Type.MAX_RETRIES_EXCEEDED));
                    postMqttStatus("connection_failed",
                            exception != null && exception.getMessage() != null
                                    ? exception.getMessage()
                                    : "");
                }
            }
        });

        // The last-will travels in the MQTT CONNECT request, so it is set before connect, on
        // base/mechlost with the current session id.
        String willTopic = sMechanicToClientTopic + "/mechlost";

        Log.d(TAG, "connectMqtt: setting LWT topic=" + willTopic);
        String willPayload = "{\"session_id\":" + sSessionId + "}";
        mqttManager.setWillMessage(willTopic, willPayload.getBytes(), 1, false);

        // Requires the stored access token to contain "Bearer "; the text after that prefix is
        // passed, and without it indexing [1] throws.
        mqttManager.connect(com.welbevia.mechanic.UrlList.server("tcp://203.0.113.10:41883"), Prefs.getMqttUsername(), Prefs.getMqttUsername(),
                Prefs.getAccessToken().split("Bearer ")[1]);

    }

    private void showToast(int status, String s) {
        // A status-2 toast is skipped while IdiagActivity is visible; other statuses always toast,
        // posted through the main-looper handler whatever thread delivers the callback.
        if (IdiagActivity.isVisible && status == 2) {
            return;
        }
        handler.post(() -> Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPublishExeCommand(MqttPublishExeCommandEvent event) {
        if (mqttManager == null || sMechanicToClientTopic == null) return;
        try {
            // The packet built for the event's ECU and command ids is sent as base64 in JSON with
            // the session id and command id, at QoS 2.
            byte[] rdipPacket = Rdip.remoteHwCommand()
                    .remoteExePacket(event.getEcuId(), event.getCommandId(), 0);
            String topic = sMechanicToClientTopic + "/d";
            Log.d(TAG, "onPublishExeCommand: ecuId=" + event.getEcuId()
                    + " commandId=" + event.getCommandId()
                    + " retained=" + isRetained
                    + " topic=" + topic);
            mqttManager.publish(topic, wrapWithSessionId(rdipPacket, event.getCommandId()), 2, isRetained);
            // Cleared after each publish, so a retain flag applies to one command only.
            isRetained = false;
        } catch (Exception e) {
            Log.e(TAG, "onPublishExeCommand error", e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPublishEcuDisconnect(MqttPublishEcuDisconnectEvent event) {
        if (mqttManager == null || sMechanicToClientTopic == null) return;
        try {
            // A disconnect packet built by Rdip, wrapped with the session id and sent on the "/d"
            // data topic.
            byte[] rdipPacket = Rdip.remoteHwCommand().remoteEcuDisconnectPacket();
            Log.d(TAG, "onPublishEcuDisconnect: topic=" + sMechanicToClientTopic + "/d");
            mqttManager.publish(sMechanicToClientTopic + "/d", wrapWithSessionId(rdipPacket), 2, false);
        } catch (Exception e) {
            Log.e(TAG, "onPublishEcuDisconnect error", e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPublishShowMessage(MqttPublishShowMessageEvent event) {
        if (mqttManager == null || sMechanicToClientTopic == null) return;
        try {
            Log.d(TAG, "onPublishShowMessage: topic=" + sMechanicToClientTopic
                    + "/d dataLen=" + (event.getData() != null ? event.getData().length : 0));
            // The event bytes are sent unchanged inside the session-id wrapper on the "/d" topic.
            mqttManager.publish(sMechanicToClientTopic + "/d", wrapWithSessionId(event.getData()), 2, false);
        } catch (Exception e) {
            Log.e(TAG, "onPublishShowMessage error", e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPublishEcuSelect(MqttPublishEcuSelectEvent event) {
        if (mqttManager == null || sMechanicToClientTopic == null) return;
        try {
            // Sent retained at QoS 2, so the broker keeps the latest selection for anyone who
            // subscribes to the topic later.
            String json = "{\"ecu_id\":" + event.getEcuId() + ",\"session_id\":\"" + sSessionId + "\"}";
            String topic = sMechanicToClientTopic + "/ecusel";
            Log.d(TAG, "onPublishEcuSelect: ecuId=" + event.getEcuId() + " topic=" + topic);
            mqttManager.publish(topic, json.getBytes(), 2, true);
        } catch (Exception e) {
            Log.e(TAG, "onPublishEcuSelect error", e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPublishEscape(MqttPublishEscapeEvent event) {
        if (mqttManager == null || sMechanicToClientTopic == null) return;
        try {
            Log.e(TAG, "[IDiag] onPublishEscape : ");
            // Uses the same "/d" path and wrapping as onPublishShowMessage.
            mqttManager.publish(sMechanicToClientTopic + "/d", wrapWithSessionId(event.getData()), 2, false);
        } catch (Exception e) {
            Log.e(TAG, "onPublishEscape error", e);
        }
    }

    // ── Helpers ────────────────────────────────────────────────────────────

    /**
     * Wraps raw bytes in {@code {"session_id": N, "data": "<base64>"}} before publishing.
     */
    private byte[] wrapWithSessionId(byte[] rawData) {
        // NO_WRAP keeps the base64 on one line inside the JSON string. Example: bytes 01 02 with
        // session 7 give {"session_id":7,"data":"AQI="}.
        String b64 = Base64.encodeToString(rawData, Base64.NO_WRAP);
        String json = "{\"session_id\":" + sSessionId + ",\"data\":\"" + b64 + "\"}";
        return json.getBytes();
    }

    /**
     * Same as the overload above, with command_id placed between session_id and data.
     */
    private byte[] wrapWithSessionId(byte[] rawData, int commandId) {
        String b64 = Base64.encodeToString(rawData, Base64.NO_WRAP);
        String json = "{\"session_id\":" + sSessionId
                + ",\"command_id\":" + commandId
                + ",\"data\":\"" + b64 + "\"}";
        return json.getBytes();
    }

    /**
     * Invoked through the "action_publish_cancel" intent; QoS 0 and not retained.
     */
    public void publishCancel() {
        if (mqttManager == null || sMechanicToClientTopic == null) return;
        try {
            String json = "{\"session_id\":" + sSessionId + "}";
            mqttManager.publish(sMechanicToClientTopic + "/cancel", json.getBytes(), 0, false);
        } catch (Exception e) {
            Log.e(TAG, "publishCancel error", e);
        }
    }

    public void publishEnd() {
        if (mqttManager == null || sMechanicToClientTopic == null) return;
        try {
            String json = "{\"session_id\":" + sSessionId + "}";
            mqttManager.publish(sMechanicToClientTopic + "/end", json.getBytes(), 0, false);
        } catch (Exception e) {
            Log.e(TAG, "publishEnd error", e);
        }
    }

    /**
     * Unlike cancel and end, accept goes out at QoS 2 and retained, so the broker keeps it on the
     * topic.
     */
    public void publishAccept() {
        if (mqttManager == null || sMechanicToClientTopic == null) return;
        try {
            String json = "{\"session_id\":" + sSessionId + "}";
            mqttManager.publish(sMechanicToClientTopic + "/accept", json.getBytes(), 2, true);
        } catch (Exception e) {
            Log.e(TAG, "publishEnd error", e);
        }
    }

    public static int getSessionId() {
        return sSessionId;
    }

    public static String getDriverMqttId() {
        return sDriverMqttId;
    }

    public static String getDriverCategory() {
        return sDriverCategory;
    }

    public static String getClientMobile() {
        return sClientMobile;
    }

    /**
     * Returns the last path segment. Example: "a/b/accept" gives "accept"; because String.split
     * drops trailing empty strings, "a/b/" gives "b".
     */
    private static String extractCommand(String topic) {
        if (topic == null || topic.isEmpty()) return "";
        String[] parts = topic.split("/");
        return parts[parts.length - 1];
    }

    /**
     * The status loop and any pending retry are cancelled before disconnecting, so neither fires
     * afterwards and starts a new connection. The flags are reset so a later ACTION_START begins
     * as an initial connect, and stopForeground(true) removes the notification.
     */
    private void doStop() {
        Log.d(TAG, "doStop: stopping service and MQTT");
        stopMqttStatusCheck();
        handler.removeCallbacks(mqttRetryRunnable);
        if (mqttManager != null) {
            mqttManager.disconnect();
            mqttManager = null;
        }
        isConnected = false;
        mqttReconnectAttempts = 0;
        isInitialConnect = true;
        unregisterEventBus();
        stopForeground(true);
        stopSelf();
    }

    // ── MQTT status check loop (every 30 s) ───────────────────────────────
    private void startMqttStatusCheck() {
        // Removing first guarantees only one pending check, however often onConnected runs.
        stopMqttStatusCheck();
        Log.d(TAG, "startMqttStatusCheck: every 30s");
        mqttStatusCheckHandler.postDelayed(mqttStatusCheckRunnable, MQTT_STATUS_CHECK_INTERVAL_MS);
    }

    private void stopMqttStatusCheck() {
        mqttStatusCheckHandler.removeCallbacks(mqttStatusCheckRunnable);
    }

    // ── EventBus ──────────────────────────────────────────────────────────
    private void registerEventBus() {
        // EventBus throws when an already registered object registers again; ACTION_START and the
        // restart path can both call this on the same instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    // ── Status posting (non-blocking) ─────────────────────────────────────
    private void postMqttStatus(String status, String message) {
        // The detail message is empty except for connection_failed, where it carries the exception
        // text when there is one.
        MqttStatusEvent event = new MqttStatusEvent();
        event.setStatus(status);
        event.setString(message);
        EventBus.getDefault().post(event);
    }

    // ── Notification ──────────────────────────────────────────────────────
    private Notification buildNotification(int sessionStatus) {
        // SINGLE_TOP reuses an IdiagActivity already on top; FLAG_IMMUTABLE is required for
        // PendingIntents from Android 12 on, and request code 0 with FLAG_UPDATE_CURRENT means
        // this and updateNotificationText share one PendingIntent.
        Intent openApp = new Intent(this, IdiagActivity.class);
        openApp.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, openApp,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("عیب یابی از راه دور")
                .setContentText(statusLabel(sessionStatus))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
    }

    private void updateNotification(int sessionStatus) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Reposting under the same id replaces the foreground notification in place, including any
        // text set by updateNotificationText.
        if (nm != null) nm.notify(NOTIFICATION_ID, buildNotification(sessionStatus));
    }

    /**
     * Replaces the notification text with a custom status string (e.g. reconnecting
     * progress).
     */
    private void updateNotificationText(String text) {
        // Same title, icon and tap target as buildNotification, with free text instead of a status
        // label; the next updateNotification call replaces it, as happens on drvback and on a
        // reconnect.
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        Intent openApp = new Intent(this, IdiagActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pi = PendingIntent.getActivity(this, 0, openApp,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("عیب یابی از راه دور")
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(pi)
                .setOngoing(true)
                .build();
        nm.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Status 1 has no case and falls to the default text, which is the same as the notification
     * title.
     */
    private String statusLabel(int status) {
        switch (status) {
            case 0:
                return "در انتظار تایید راننده";
            case 2:
                return "جلسه فعال – آماده عیب یابی";
            case 3:
                return "هر دو طرف متصل شدند";
            case 4:
                return "جلسه به پایان رسید";
            case 5:
                return "جلسه رد شد";
            case 6:
                return "جلسه لغو شد";
            default:
                return "عیب یابی از راه دور";
        }
    }

    /**
     * Used only for toasts; it differs from statusLabel only in the texts for statuses 4, 5 and 6.
     */
    private String statusLabelWithDriver(int status) {
        switch (status) {
            case 0:
                return  "در انتظار تایید راننده";
            case 2:
                return  "جلسه فعال – آماده عیب یابی";
            case 3:
                return  "هر دو طرف متصل شدند";
            case 4:
                return  "جلسه توسط راننده به پایان رسید";
            case 5:
                return  "جلسه توسط راننده رد شد";
            case 6:
                return  "جلسه توسط راننده لغو شد";
            default:
                return "عیب یابی از راه دور";
        }
    }

    private void createNotificationChannel() {
        // Notification channels exist only from Android 8; creating a channel that already exists
        // has no effect, so this is safe to repeat on every onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "عیب یابی از راه دور",
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("نگه داشتن اتصال عیب یابی از راه دور در پس زمینه");
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) nm.createNotificationChannel(channel);
        }
    }
}
