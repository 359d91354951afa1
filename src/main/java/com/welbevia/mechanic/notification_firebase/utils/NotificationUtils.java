/*
 * Builds and posts system notifications from a title, message, timestamp and target intent, and
 * can show a downloaded image as a big picture. The public showNotificationMessage turns the
 * intent into a PendingIntent and builds a sound Uri from a bundled raw resource. It takes the
 * big-picture path only when the image URL passes a pattern check and the download gives a
 * non-null bitmap; otherwise it takes the inbox-style small path. On Android O and above both
 * paths create the same channel id before posting, the small one under notification id 0 and the
 * big one under id 101, so a new notification replaces the last one of the same kind. Static
 * helpers check whether the app's process is in the foreground, parse "yyyy-MM-dd HH:mm:ss"
 * timestamps and clear the tray.
 */
package com.welbevia.mechanic.notification_firebase.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import com.mapbox.mapboxsdk.Mapbox;
import com.welbevia.mechanic.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationUtils {

    private static String TAG = "NotificationUtils";

    /**
     * Context for system services, resources and the PendingIntent, held for the object's whole
     * lifetime.
     */
    private Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Passes a null image URL, which TextUtils.isEmpty treats as empty, so a non-empty message
     * always takes the small inbox-style path.
     */
    public void showNotificationMessage(final String title, final String message, final String timeStamp, Intent intent, String message_type) {
        showNotificationMessage(title, message, timeStamp, intent, null,  message_type);
    }

    /**
     * Returns silently on an empty message. A non-empty imageUrl that fails the URL check posts
     * a plain text notification instead.
     */
    public void showNotificationMessage(final String title, final String message, final String timeStamp, Intent
            intent, String imageUrl,  String message_type) {
        Log.d("mojtaba", "showNotificationMessage2");

        if (TextUtils.isEmpty(message))
            return;
        Log.d("mojtaba", "!TextUtils.isEmpty(message)");


        final int icon = R.drawable.__1;

        // CLEAR_TOP with SINGLE_TOP makes a tap reuse a running instance of the target activity,
        // clearing the activities above it and delivering the intent to it, instead of stacking a
        // new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 means every notification here shares one PendingIntent slot; the update
        // flag makes extras from a later intent replace earlier ones.
        final PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Log.d("mojtaba", "notif1");
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
        Log.d("mojtaba", "notif2");

        final Uri alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + Mapbox.getApplicationContext().getPackageName() + "/" + R.raw.juntos);

        if (!TextUtils.isEmpty(imageUrl)) {
            Log.d("mojtaba", "notif3");
            // A URL must be longer than 4 characters and match WEB_URL; for example "img" falls to
            // the small path without any network call.
            if (imageUrl != null && imageUrl.length() > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {
                Log.d("mojtaba", "notif4");
                // The download runs on the calling thread; a null bitmap from a network failure or
                // undecodable data falls back to the small notification.
                Bitmap bitmap = getBitmapFromURL(imageUrl);
                if (bitmap != null) {
                    showBigNotification(bitmap, mBuilder, icon, title, message, timeStamp, resultPendingIntent, alarmSound);
                    Log.d("mojtaba", "notif5");

                } else {
                    showSmallNotification(mBuilder, icon, title, message, timeStamp, resultPendingIntent, alarmSound,  message_type);
                    Log.d("mojtaba", "notif6");

                }
            } else {
                showSmallNotification(mBuilder, icon, title, message, timeStamp, resultPendingIntent, alarmSound,  message_type);
            }
        } else {
            showSmallNotification(mBuilder, icon, title, message, timeStamp, resultPendingIntent, alarmSound,  message_type);
            Log.d("mojtaba", "notif7");

        }
    }

    /**
     * Posts an inbox-style notification whose one line is the message, with one action that fires
     * the same PendingIntent as a tap on the notification.
     */
    private void showSmallNotification(NotificationCompat.Builder builder, int icon, String
            title, String message, String timeStamp, PendingIntent resultPendingIntent, Uri alarmSound,  String message_type) {

        final NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Log.d("mojtaba", "notif8");
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(message);

        // Creating a channel whose id already exists only updates its name and description, so
        // repeating this on every post keeps any settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final int importance = NotificationManager.IMPORTANCE_MAX;

            NotificationChannel mChannel = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This id must match setChannelId in both builders, because on Android O and above
                // a notification that names a channel that does not exist is not shown.
                mChannel = new NotificationChannel("rayan_notification", "rayan_channel", importance);
                mChannel.setDescription("description");
            }

            mChannel.setName("rayan_channel");
            mNotificationManager.createNotificationChannel(mChannel);
            Log.d("mojtaba", "notif9");

        }

        builder
                .setSmallIcon(R.drawable.__1)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setStyle(inboxStyle)
                .setContentIntent(resultPendingIntent)
                .setPriority(NotificationManager.IMPORTANCE_MAX)
                .setOnlyAlertOnce(true)
                .addAction(R.drawable.__1, "ورود", resultPendingIntent)
                .setChannelId("rayan_notification")
                .setColor(Color.parseColor("#3F5996"));

        Log.d("mojtaba", "notif10");


        // In a vibration pattern the first value is the delay before vibrating and the second is
        // how long to vibrate: wait 5000 ms, then vibrate for 1000 ms.
        long[] v = {5000, 1000};
        builder.setVibrate(v);
        Log.d("mojtaba", "notif11");


        // The fixed id 0 makes each small notification replace the previous one instead of
        // stacking up.
        mNotificationManager.notify(0, builder.build());

        Log.d("mojtaba", "notif12");

    }


    /**
     * Posts the big-picture notification under id 101, apart from the small notification's id 0,
     * so one kind does not replace the other.
     */
    private void showBigNotification(Bitmap bitmap, NotificationCompat.Builder mBuilder, int icon, String title, String message, String timeStamp, PendingIntent resultPendingIntent, Uri alarmSound) {
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        // Html.fromHtml strips the markup so the summary shows plain text, while the content text
        // below keeps the raw message.
        bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
        bigPictureStyle.bigPicture(bitmap);
        Notification notification;


        // The later setWhen call decides the time shown: a timestamp that parses gives that
        // instant, and one that fails to parse gives 0.
        notification = mBuilder.setSmallIcon(icon).setTicker(title).setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(resultPendingIntent)
                .setSound(alarmSound)
                .setStyle(bigPictureStyle)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationManager.IMPORTANCE_MAX)

                .setWhen(getTimeMilliSec(timeStamp))
                .setSmallIcon(R.drawable.__1)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), icon))
                .setContentText(message)
                .setChannelId("rayan_notification")
                .build();

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("rayan_notification", "rayan_channel", NotificationManager.IMPORTANCE_MAX);
            mChannel.setDescription("description");
            notificationManager.createNotificationChannel(mChannel);
        }
        notificationManager.notify(101, notification);
    }

    /**
     * Opens a connection to the URL and decodes the response body into a bitmap; an IOException
     * returns null, and BitmapFactory itself returns null when the bytes are not an image.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Plays the bundled sound once as a ringtone outside any notification; any exception is only
     * printed.
     */
    public void playNotificationSound() {
        try {
            Uri alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + Mapbox.getApplicationContext().getPackageName() + "/" + R.raw.juntos);
            Ringtone r = RingtoneManager.getRingtone(mContext, alarmSound);
            r.play();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false as soon as any process of foreground importance lists this app's package in
     * pkgList, and true otherwise, including when no process matches.
     */
    public static boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }

        return isInBackground;
    }

    // Clears notification tray messages
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancelAll();
    }

    /**
     * Parses the timestamp in the default time zone into epoch milliseconds; text that does not
     * match the pattern prints the error and returns 0.
     */
    public static long getTimeMilliSec(String timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(timeStamp);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads just one entry, the most recent task, and returns the package of its top activity.
     */
    public static String isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
        ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
        return componentInfo.getPackageName();
    }

    /**
     * Does the same as clearNotifications, but with the stored context.
     */
    public void cancelall(){
        NotificationManager notificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancelAll();
    }
}
