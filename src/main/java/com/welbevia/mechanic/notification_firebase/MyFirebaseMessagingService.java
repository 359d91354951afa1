package com.welbevia.mechanic.notification_firebase;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welbevia.mechanic.bus.serviceBus;
import com.welbevia.mechanic.notification_firebase.utils.NotificationUtils;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.splash.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the server's push messages. Every message goes to the open screens as serviceBus (they
 * read data.payload.step); while the app is in the background it is also shown as a notification
 * that opens the app. A new registration token is stored for the next log-in.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        // Only stored here; it is not sent to the server at this point.
        Prefs.setFirebaseToken(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Log.d("devlog", "push received: " + remoteMessage.getData());
        // Posted before the background check, so open screens receive every message, in the
        // foreground as well.
        EventBus.getDefault().post(new serviceBus(remoteMessage));
        // In the foreground no notification is shown.
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) return;

        String title = null, message = null;
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            message = remoteMessage.getNotification().getBody();
        }
        // A "data" JSON overrides the notification's title and message where it has them.
        // Unparsable JSON leaves both as they were.
        String data = remoteMessage.getData().get("data");
        if (data != null) {
            try {
                JSONObject json = new JSONObject(data);
                title = json.optString("title", title);
                message = json.optString("message", message);
            } catch (JSONException ignored) {
            }
        }
        // Tapping opens SplashActivity with the message, possibly null, under the extra "message".
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.putExtra("message", message);
        new NotificationUtils(getApplicationContext())
                .showNotificationMessage(title, message, String.valueOf(System.currentTimeMillis()), intent, "1");
    }
}
