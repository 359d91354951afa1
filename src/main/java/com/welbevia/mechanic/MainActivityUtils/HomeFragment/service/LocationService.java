/*
 * Runs as a foreground Android service that streams the device's position to a Socket.IO server
 * and relays server and chat events to the rest of the app through EventBus. An intent with action
 * "startLocationService" starts fused location updates, opens the socket with the stored node
 * token and registers handlers for new, cancelled, accepted and paid services; an intent with
 * "stopLocationService" shuts it down. Each accepted location fix goes through publishLocation,
 * which picks the socket event by whether channel_name currently holds a joined room. A
 * Rocket.Chat connection opens only on a StartChat event and then drives room subscription,
 * history loading and message sending, with currentChannelSessionId marking whether a chat session
 * is live.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.service;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.gson.Gson;
import com.welbevia.mechanic.MainActivity2;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.service.jsons.datamodelSocketCancelServiceByMechanic;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.service.jsons.datamodelSocketJoin;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.service.jsons.datamodelSocketNewMessage;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.UrlList;
import com.welbevia.mechanic.bus.AcceptServiceBus;
import com.welbevia.mechanic.bus.CancelAcceptedServiceByMechanic;
import com.welbevia.mechanic.bus.CancelServiceBus;
import com.welbevia.mechanic.bus.ChatChannelLogoutEvent;
import com.welbevia.mechanic.bus.ChatConnectivityEvent;
import com.welbevia.mechanic.bus.JoinChannelBus;
import com.welbevia.mechanic.bus.LeaveChannelBus;
import com.welbevia.mechanic.bus.LocationDTO;
import com.welbevia.mechanic.bus.LocationUpdateEvent;
import com.welbevia.mechanic.bus.NewServiceBus;
import com.welbevia.mechanic.bus.OffServices;
import com.welbevia.mechanic.bus.ServiceStartEvent;
import com.welbevia.mechanic.bus.SuccessfulConnectedBus;
import com.welbevia.mechanic.bus.paidservicebus;
import com.welbevia.mechanic.chat.eventbus.ActivityCreatedEvent;
import com.welbevia.mechanic.chat.eventbus.ListofMessageHistory;
import com.welbevia.mechanic.chat.eventbus.MessageAckEvent;
import com.welbevia.mechanic.chat.eventbus.NewMessage;
import com.welbevia.mechanic.chat.eventbus.SendMessage;
import com.welbevia.mechanic.chat.eventbus.SendMessagesHistory;
import com.welbevia.mechanic.chat.eventbus.StartChat;
import com.welbevia.mechanic.chat.eventbus.SubscribeChatEvent;
import com.welbevia.mechanic.chat.eventbus.chat_ac_destroyed;
import com.welbevia.mechanic.notification_firebase.utils.NotificationUtils;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.splash.SplashActivity;
import com.rocketchat.common.data.model.ErrorObject;
import com.rocketchat.common.listener.ConnectListener;
import com.rocketchat.common.listener.SimpleListener;
import com.rocketchat.common.listener.SubscribeListener;
import com.rocketchat.common.network.ReconnectionStrategy;
import com.rocketchat.core.RocketChatAPI;
import com.rocketchat.core.callback.GetSubscriptionListener;
import com.rocketchat.core.callback.HistoryListener;
import com.rocketchat.core.callback.LoginListener;
import com.rocketchat.core.callback.MessageListener;
import com.rocketchat.core.factory.ChatRoomFactory;
import com.rocketchat.core.model.RocketChatMessage;
import com.rocketchat.core.model.SubscriptionObject;
import com.rocketchat.core.model.TokenObject;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscription;

/**
 * Started rather than bound: onBind returns null, so other components reach this service only
 * through start intents and the EventBus events it subscribes to.
 */
public class LocationService extends Service {

    // location updates interval - 3sec
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 3000;

    /**
     * Created in initData from the application context; onDestroy and stopLocationService rely on
     * it being non-null when they remove locationCallback.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private String currentSubscriptionId;
    /**
     * Holds the Rocket.Chat session ID while a chat connection is up and null otherwise; StartChat
     * uses null to decide whether init_chat must open a new connection.
     */
    private String currentChannelSessionId;
    private Subscription previousSubscription;
    /**
     * Latest fix from locationCallback; publishLocation reads this field rather than taking a
     * parameter, so it must be set before that call.
     */
    private Location currentLocation;
    private LocationSettingsRequest locationSettingsRequest;
    private LocationRequest locationRequest;
    private SharedPreferences setting;
    /**
     * Replaced on each "startLocationService" intent; the emit calls in the event handlers
     * dereference it directly, so they expect a start intent to have arrived first.
     */
    Socket mSocket ;
    String lastmsgId = "";
    /**
     * Login name for Rocket.Chat; the default is overwritten by each StartChat event before
     * init_chat logs in with it.
     */
    String Username = "demo_user";
    String Password = "PASSWORD_PLACEHOLDER";
    /**
     * Static, so a StartChat event changes it for every instance of this class, not only the
     * running one.
     */
    public static String DriverUsername = "demo_driver";
    /**
     * Computed once from the field defaults at construction; StartChat rebuilds it as Username +
     * "-" + DriverUsername, which is the name init_chat and startChat look for.
     */
    String ChatRoom_name = DriverUsername+"-"+Username;
    /**
     * Count of incoming visible text messages since the chat history was last requested or a chat
     * was started; it is sent with every NewMessage event.
     */
    int unseen_count = 0;
    /**
     * The complete subscription list returned after login, kept so startChat can build room
     * objects from it.
     */
    List<SubscriptionObject> Clientrooms;
    /**
     * Null until startChat runs; SendMessagesHistory and SendMessage return early while it is
     * null.
     */
    RocketChatAPI.ChatRoom Client_Room;
    List<RocketChatMessage> HistoryMessageslist;
    /**
     * Set true once chat history is delivered and false when a chat_ac_destroyed event arrives.
     */
    boolean we_are_in_chatactivity=false;
    /**
     * Last fix that was actually published; it serves both as the reference point for the movement
     * filter and as the target for the bearing sent in location_info.
     */
    private Location previous_location;
    /**
     * Socket room joined through JoinChannelBus; a value of at least 10 characters makes
     * publishLocation send to that room, and it is reset to empty on leave or cancellation.
     */
    String channel_name="";
    /**
     * Wall-clock time of the latest socket connect error, used to space out the disconnect
     * notification.
     */
    long lastnotiftime = 0;
    RocketChatAPI chatApi;
    private boolean chatIsCreated = false;
    /**
     * Reset to zero when the chat connects; no other change to it appears in this class.
     */
    private int onConnectErrorCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before register so that the location request and preferences exist before any
        // subscribed handler can be called.
        initData();
        // Registers every @Subscribe method of this service; onDestroy unregisters it to balance
        // this call.
        EventBus.getDefault().register(this);
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        if (intent != null) {
            String action = intent.getAction();
            // A null action or any other string is ignored, and the method still returns
            // START_STICKY.
            if (action!=null && action.equals("startLocationService")) {
                // Location updates and the foreground notification start before the socket is
                // built, so the service is in the foreground even if the socket URL fails to
                // parse.
                startLocationUpdates();
                try {
                    IO.Options options = new IO.Options();
                    // A timeout of zero means OkHttp never times out connecting, reading or
                    // writing on the socket's transport.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(0, TimeUnit.MILLISECONDS)
                            .readTimeout(0, TimeUnit.MILLISECONDS)
                            .writeTimeout(0, TimeUnit.MILLISECONDS)
                            .build();
                    options.callFactory = okHttpClient;
                    // The server receives the stored node token as a "token" query parameter on
                    // the connection URL.
                    String token = "token=" + Prefs.getNodetoken();
                    options.query = token;
                    String url = UrlList.server("https://mechanic-socket.example/");
                    // On a repeated start intent the old socket first loses all its listeners with
                    // off(), so its disconnect cannot fire socketDisconnect, and only then is it
                    // disconnected before being replaced.
                    if (mSocket != null) {
                        mSocket.off();
                        mSocket.disconnect();
                    }
                    mSocket = IO.socket(url, options);
                    Log.d("devlog", "onStartCommand locatoin service token= " + Prefs.getNodetoken());
                    // Connect errors share socketDisconnect, which both notifies the user and may
                    // log out of chat and stop this service.
                    mSocket.on(Socket.EVENT_CONNECT, onConnect);
                    mSocket.on(Socket.EVENT_CONNECT_ERROR, socketDisconnect);
                    mSocket.on("newService", newService);
                    mSocket.on("cancelService", cancelService);
                    mSocket.on("acceptService", acceptService);
                    mSocket.on("payedService", paidService);
                    mSocket.connect();
                    // Tells subscribers the service has started as soon as connect is requested,
                    // before the connection has actually succeeded.
                    EventBus.getDefault().post(new ServiceStartEvent(true));
                } catch (URISyntaxException e) {
                    Log.e("LocationService", String.valueOf(e));
                }
            } else if (action!=null && action.equals("stopLocationService")) {
                Log.d("devlog", "action.equals(Constants.ACTION_STOP_LOCATION_SERVICE)");
                if (mSocket != null)
                    mSocket.disconnect();
                // Removes the foreground notification before stopSelf, which leads on to
                // onDestroy.
                stopForeground(true);
                stopSelf();
            }
        }
        // START_STICKY asks Android to recreate the service after it is killed; a recreated
        // service gets a null intent, which the check above skips without doing anything.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.d("devlog", "location service destroyed");
        EventBus.getDefault().unregister(this);
        // Clearing the session ID means a later StartChat on a new instance will call init_chat
        // again.
        currentChannelSessionId = null;
        // Stops the fused provider from calling locationCallback after the service is gone.
        mFusedLocationClient.removeLocationUpdates(locationCallback);
        if (mSocket != null) {
            mSocket.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Receives fused location results on the looper passed in startLocationUpdates and decides
     * which fixes go to the server.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {

            super.onLocationResult(locationResult);
            // location is received
            currentLocation = locationResult.getLastLocation();
            if (currentLocation != null) {
                // This DTO goes to local subscribers for every fix, including fixes that the
                // movement filter below keeps from the server.
                LocationDTO locationDTO = new LocationDTO();
                locationDTO.latitude = currentLocation.getLatitude();
                locationDTO.longitude = currentLocation.getLongitude();
                locationDTO.speed = currentLocation.getSpeed();
                locationDTO.bearing = currentLocation.getBearing();
                if (previous_location != null) {
                    Log.e("sdkvmvwrr", String.valueOf(locationResult) + ":" + String.valueOf(currentLocation)+":"+currentLocation.getLatitude()+":"+getDistanceTwoPoint(currentLocation, previous_location));
                    // A fix is published only if it is more than 2 whole metres from the last
                    // published one and its accuracy radius is under 10 metres; for example, a
                    // move of 2.9 m truncates to 2 and is skipped, while 3.4 m with 8 m accuracy
                    // becomes 3 and is sent.
                    if (getDistanceTwoPoint(currentLocation, previous_location) > 2 && currentLocation.getAccuracy() < 10) {
                        publishLocation();
                        // Updated only when published, so small steps add up against the same
                        // reference point until together they pass 2 metres.
                        previous_location=currentLocation;
                    }
                } else {
                    // The first fix is sent without any accuracy check; previous_location is still
                    // null during this call, so publishLocation takes its bearing "0" branch.
                    publishLocation();
                    previous_location = currentLocation;
                    Log.e("sdkvmvwrr", locationResult + ":" + String.valueOf(currentLocation) + ":" + currentLocation.getLatitude());
                }
                EventBus.getDefault().post(new LocationUpdateEvent(locationDTO));
            }
        }
    };


    /**
     * Sends currentLocation to the socket server using one of three forms, chosen by whether a
     * room is joined and whether an earlier published fix exists.
     */
    private void publishLocation() {
        if (currentLocation != null) {
            Log.d("devlog", "publishLocation");
            Log.d("devlog", "currentLocation.getLatitude(): " + String.valueOf(currentLocation.getLatitude()));
            Log.d("devlog", "currentLocation.getLongitude(): " + String.valueOf(currentLocation.getLongitude()));
            LocationDTO locationDTO = new LocationDTO();
            locationDTO.latitude = currentLocation.getLatitude();
            locationDTO.longitude = currentLocation.getLongitude();
            locationDTO.speed = currentLocation.getSpeed();
            locationDTO.bearing = currentLocation.getBearing();
            Log.d("devlog", "channel_name: "+channel_name);
            if (channel_name != null && channel_name.length() >= 10){
                Log.d("devlog", "channel_name.length() >= 10");
                datamodelSocketNewMessage datajoin = new datamodelSocketNewMessage();
                datajoin.setRoomName(channel_name);
                Log.d("devlog", "currentLocation.getBearing(): " + String.valueOf(currentLocation.getBearing()));
                datajoin.setUserName(Prefs.getUserID());
                datajoin.setMessageContent(currentLocation.getLatitude() + "@" + currentLocation.getLongitude() + "@" + currentLocation.getBearing());
                Gson gson = new Gson();
                String data = gson.toJson(datajoin);
                mSocket.emit("accepted_mechanic_location", data);
            } else if (currentLocation != null && previous_location != null ){
                // bearingTo returns degrees east of true north from currentLocation toward
                // previous_location, in the range -180 to 180.
                double bearing_to = currentLocation.bearingTo(previous_location);
                Log.d("Prefs.getUserID()",Prefs.getUserID());
                Log.d("devlog", "currentLocation.getBearing(): " + String.valueOf(currentLocation.getBearing()) + "  String.valueOf(bearing_to): " + String.valueOf(bearing_to));
                mSocket.emit("location_info",Prefs.getUserID(),currentLocation.getLatitude(),currentLocation.getLongitude(),currentLocation.getBearing(),String.valueOf(bearing_to));
            } else {
                Log.d("devlog", "currentLocation!=null && previous_location!=null   else");
                Log.d("devlog", "currentLocation.getBearing(): " + String.valueOf(currentLocation.getBearing()) + "  String.valueOf(bearing_to): " + String.valueOf(0));
                // Used when nothing has been published before, as on the first fix, so the
                // relative bearing is sent as "0".
                mSocket.emit("location_info",Prefs.getUserID(),currentLocation.getLatitude(),currentLocation.getLongitude(),currentLocation.getBearing(),"0");
            }


        }
    }

    private void startLocationUpdates() {
        // Updates are skipped only when both fine and coarse permission are missing; in that case
        // the foreground notification below is never posted either.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Looper.myLooper() is the looper of the calling thread; onStartCommand runs on the main
        // thread, so locationCallback is delivered there.
        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());

        // Called after requesting updates, so the service becomes a foreground service only once
        // location tracking has actually been requested.
        prepareForegroundNotification();
    }

    private void prepareForegroundNotification() {

        // Notification channels exist from Android 8.0 on; on older versions the builder's channel
        // ID is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    "location_notification_turkmenpeyk_driver",
                    "Location Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            // Creating a channel that already exists has no effect, so repeated start intents can
            // safely run this again.
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }

        // build the notification
        Intent serviceIntent = new Intent(LocationService.this, SplashActivity.class);
        // Tapping the notification opens SplashActivity; FLAG_IMMUTABLE keeps the wrapped intent
        // from being altered by the receiver.
        PendingIntent contentIntent = PendingIntent.getActivity(this, Constants.SERVICE_LOCATION_REQUEST_CODE, serviceIntent, PendingIntent.FLAG_IMMUTABLE);

        // The channel ID passed here must match the one created above for the notification to
        // appear on Android 8.0 and later.
        Notification notification = new NotificationCompat
                .Builder(this, "location_notification_turkmenpeyk_driver")
                .setContentTitle("\u062f\u0631\u06cc\u0627\u0641\u062a \u0633\u0631\u0648\u06cc\u0633")
                .setContentText("\u062f\u0631\u06cc\u0627\u0641\u062a \u0633\u0631\u0648\u06cc\u0633 ICAP \u0631\u0648\u0634\u0646 \u0627\u0633\u062a")
                .setOngoing(true)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.__1)
                .setContentIntent(contentIntent)
                .build();

        // Promotes the service to the foreground, which keeps it alive in the background while it
        // tracks location.
        startForeground(Constants.LOCATION_SERVICE_ID, notification);

    }


    /**
     * Stops tracking, then sends this service a "stopLocationService" intent so that
     * onStartCommand performs the socket disconnect, stopForeground and stopSelf in one place.
     */
    private void stopLocationService() {
        Log.d("devlog", "stopLocationService() called");

        mFusedLocationClient.removeLocationUpdates(locationCallback);
        Log.d("devlog", "mSocket!=null: " + String.valueOf(mSocket != null));
        Intent intent = new Intent(LocationService.this, LocationService.class);
        intent.setAction("stopLocationService");
        startService(intent);
        Log.d("devlog", "stopLocationService() ended");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Joins a socket room for a service: it sends "subscribe" with the room and user ID, records
     * the room in channel_name, and publishes the current position at once so the room gets a
     * location without waiting for movement.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JoinChannelBus event) {
        datamodelSocketJoin datajoin = new datamodelSocketJoin();
        datajoin.setRoomName(event.channel_name);
        Log.d("event.channel_name", "JoinChannelBus: "+event.channel_name);
        Log.d("Prefs.getUserID()",Prefs.getUserID());
        datajoin.setUserName(Prefs.getUserID());
        channel_name = event.channel_name;
        Gson gson = new Gson();
        String data = gson.toJson(datajoin);
        // channel_name is assigned before publishLocation, so this first send already goes to the
        // room as accepted_mechanic_location.
        mSocket.emit("subscribe", data);
        publishLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LeaveChannelBus event) {
        datamodelSocketJoin datajoin = new datamodelSocketJoin();
        datajoin.setRoomName(event.channel_name);
        Log.d("event.channel_name", "LeaveChannelBus: "+event.channel_name);
        Log.d("Prefs.getUserID()",Prefs.getUserID());
        datajoin.setUserName(Prefs.getUserID());
        Gson gson = new Gson();
        String data = gson.toJson(datajoin);
        mSocket.emit("unsubscribe", data);
        channel_name="";
    }

    /**
     * Tells the server that this user cancels the service with the ID carried by the event, sent
     * as JSON through "cancelServiceByMechanic".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CancelAcceptedServiceByMechanic event) {
        datamodelSocketCancelServiceByMechanic dataCancel = new datamodelSocketCancelServiceByMechanic();
        dataCancel.setUser_id(Prefs.getUserID());
        Log.d("Prefs.getUserID()",Prefs.getUserID());
        dataCancel.setService_id(event.service_id);
        Gson gson = new Gson();
        String data = gson.toJson(dataCancel);
        Log.d("devlog", "CancelAcceptedServiceByMechanic");
        mSocket.emit("cancelServiceByMechanic", data);
    }


    /**
     * Prepares high-accuracy location requests every 3 seconds and the default shared preferences
     * that the socket handlers read from and write to.
     */
    private void initData() {
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks the provider to hold back the first fix until a precise one is available instead of
        // sending an early coarse one.
        locationRequest.setWaitForAccurateLocation(true);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
        setting = PreferenceManager.getDefaultSharedPreferences(this);
    }



    /**
     * Returns the straight-line distance in metres between the two fixes, cut down to a whole
     * number.
     */
    private int getDistanceTwoPoint(Location my_latlong, Location frnd_latlong) {
        // Fresh Location objects carry only latitude and longitude, so altitude and the other
        // fields of the inputs do not affect the distance.
        Location my_ltln = new Location("One");
        my_ltln.setLatitude(my_latlong.getLatitude());
        my_ltln.setLongitude(my_latlong.getLongitude());
        Location friend_location = new Location("Two");
        friend_location.setLatitude(frnd_latlong.getLatitude());
        friend_location.setLongitude(frnd_latlong.getLongitude());
        float distance = my_ltln.distanceTo(friend_location);
        Log.e("changed_accuracy_distance:", String.valueOf(distance));
        return (int) distance;
    }

    /**
     * On each successful socket connect it announces the user with "turnon", notifies the UI, and
     * sends the last saved position before any new fix has come in.
     */
    private final Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            datamodelSocketJoin datajoin = new datamodelSocketJoin();
            Log.d("Prefs.getUserID()",Prefs.getUserID());
            datajoin.setUserName(Prefs.getUserID());
            Gson gson = new Gson();
            String data = gson.toJson(datajoin);
            Log.d("devlog", "Emitter.Listener onConnect");
            mSocket.emit("turnon", data);
            EventBus.getDefault().post(new SuccessfulConnectedBus("connected"));
            getLastLocation();

        }
    };
    /**
     * Handles socket connect errors: it shows at most one disconnect notification per 10-second
     * quiet gap and, if a chat session logs out, shuts the whole service down.
     */
    private final Emitter.Listener socketDisconnect = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            // The error argument is logged only when it is an Exception; other payloads are
            // ignored.
            if (args.length > 0 && args[0] instanceof Exception) {
                Exception exception = (Exception) args[0];
                Log.e("Socket Error", exception.getMessage());
            }

            long DiffTimeMax = System.currentTimeMillis() - lastnotiftime;
            // lastnotiftime is refreshed on every error, so errors at 0 s, 5 s and 12 s show only
            // the first notification, because each later error comes less than 10 s after the one
            // before; a new one appears only after a gap longer than 10 s.
            if (DiffTimeMax > 1000 * 10) {
                NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
                // Clears all earlier notifications so that only the latest disconnect notice is
                // shown.
                notificationUtils.cancelall();
                Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                notificationUtils.showNotificationMessage("اتصال قطع شد!", " لطفا از وضعیت اتصال به شبکه اطمینان حاصل کنید.", "" + System.currentTimeMillis(), intent, "1");
            }
            lastnotiftime = System.currentTimeMillis();

            // With no chat API created, a connect error only notifies; the service keeps running
            // and the socket keeps its own reconnection.
            if (chatApi!=null){
                chatApi.logout(new SimpleListener() {
                    @Override
                    public void callback(Boolean status, ErrorObject error) {
                        Log.d("TAG", "RocketChat socket disconnect logout status : " + status);
                        // Only a successful logout leads to the OffServices("invalid_token") event
                        // and a stop of the service; a failed logout leaves everything running.
                        if (status) {
                            currentChannelSessionId = null;
                            chatApi.disconnect();
                            EventBus.getDefault().post(new OffServices("invalid_token"));
                            stopLocationService();
                        }
                    }
                });
            }
        }
    };
    /**
     * Handles "newService": it joins the service IDs from current_services with "@" and either
     * forwards them to the visible UI or raises a notification when the app is in the background.
     */
    private final Emitter.Listener newService = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                JSONObject newservice = new JSONObject(args[0].toString());
                Log.e("devlog", "newservice" + newservice);
                StringBuilder serviceswithcommastr = new StringBuilder();
                // A payload without a current_services array throws JSONException, which is logged
                // in the catch below, and nothing is posted.
                JSONArray reasons_list = newservice.getJSONArray("current_services");
                for (int i = 0; i < reasons_list.length(); i++) {
                    int service_id = reasons_list.getJSONObject(i).getInt("service_id");
                    // The first ID is written bare and each later one gets an "@" in front, so IDs
                    // 12 and 40 give "12@40"; an empty array gives an empty string.
                    if (i == 0)
                        serviceswithcommastr.append(service_id);
                    else
                        serviceswithcommastr.append("@" + service_id);
                }
                // serviceswithcommastr = service ids joined with "@"
                if (!NotificationUtils.isAppIsInBackground(getApplicationContext()))
                {
                    EventBus.getDefault().post(new NewServiceBus(String.valueOf(serviceswithcommastr)));
                } else {
                    // Reads the stored send time in epoch seconds, defaulting to -1; the
                    // notification is shown only if 50 seconds have passed since then, and with
                    // the default the threshold is 49, which any current epoch second exceeds.
                    int last_notif_time = Integer.parseInt(setting.getString("notification_send_time", "-1"));
                    int new_notif_time = last_notif_time + 50;
                    if (new_notif_time < System.currentTimeMillis() / 1000) {
                        Log.d("devlog", "notification_send");
                        Intent resultIntent = new Intent(getApplicationContext(), SplashActivity.class);
                        resultIntent.putExtra("message", "سرویس جدید!");
                        resultIntent.putExtra("lesson_session", "در انتظار تایید سرویس");
                        long refid = System.currentTimeMillis();
                        showNotificationMessage(getApplicationContext(), "" + refid, resultIntent);
                        // Saves the pending service IDs with step, done and source markers so that
                        // the app can pick them up after opening from the notification.
                        SharedPreferences.Editor ed = setting.edit();
                        ed.putString("notification_step", "1");
                        ed.putString("notification_service_ids", String.valueOf(serviceswithcommastr));
                        ed.putString("notification_done", "1");
                        ed.putString("notification_from", "bg");
                        ed.apply();
                    }

                }
            } catch (JSONException e) {
                Log.e("sldjnvds", String.valueOf(e));
                e.printStackTrace();
            }
        }
    };
    /**
     * Handles "cancelService": it clears the joined room, ends any chat session, and forwards the
     * raw payload as a CancelServiceBus event.
     */
    private final Emitter.Listener cancelService = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                // Cleared first so that any later location fix goes out as location_info, even if
                // parsing the payload fails further down.
                channel_name = "";
                Log.d("TAG", "RocketChat cancelService");
                try {
                    if (chatApi!=null){
                        chatApi.logout(new SimpleListener() {
                            @Override
                            public void callback(Boolean status, ErrorObject error) {
                                Log.d("TAG", "RocketChat logout status : " + status);
                                if (status) {
                                    currentChannelSessionId = null;
                                    chatApi.disconnect();
                                }
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
                JSONObject canceService = new JSONObject(args[0].toString());
                Log.e("cancelService", String.valueOf(canceService));
                EventBus.getDefault().post(new CancelServiceBus(String.valueOf(canceService)));
            } catch (JSONException e) {
                Log.e("sldjnvds", String.valueOf(e));
                e.printStackTrace();
            }
        }
    };
    /**
     * Handles "payedService": it ends any chat session and forwards the payload text as a
     * paidservicebus event; unlike cancelService, it leaves channel_name unchanged.
     */
    private final Emitter.Listener paidService = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d("TAG", "RocketChat paidService");
            try {
                if (chatApi!=null){
                    chatApi.logout(new SimpleListener() {
                        @Override
                        public void callback(Boolean status, ErrorObject error) {
                            Log.d("TAG", "RocketChat paid service logout status : " + status);
                            if (status) {
                                currentChannelSessionId = null;
                                chatApi.disconnect();
                            }
                        }
                    });
                }
            } catch (Exception ignored) {
            }
            // Kept in its own try block, so a failed logout never keeps the payment event from
            // being parsed and posted.
            try {
                Log.d("devlog", "Emitter paidService1");
                JSONObject paidService = new JSONObject(args[0].toString());
                Log.e("devlog", String.valueOf(paidService));
                EventBus.getDefault().post(new paidservicebus(String.valueOf(paidService)));
            } catch (JSONException e) {
                Log.e("sldjnvds", String.valueOf(e));
                e.printStackTrace();
            }
        }
    };
    /**
     * Handles "acceptService" by passing the payload's JSON text on to subscribers as an
     * AcceptServiceBus event, with no other state change.
     */
    private final Emitter.Listener acceptService = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            try {
                JSONObject acceptservice = new JSONObject(args[0].toString());
                Log.e("acceptService", String.valueOf(acceptservice));
                EventBus.getDefault().post(new AcceptServiceBus(String.valueOf(acceptservice)));
            } catch (JSONException e) {
                Log.e("sldjnvds", String.valueOf(e));
                e.printStackTrace();
            }
        }
    };




    /**
     * Shows the new-service notification with a fixed title and text, using the given timestamp as
     * its reference and flags that open the target activity in a fresh task.
     */
    private void showNotificationMessage(Context context, String timeStamp, Intent intent) {
        Log.d("devlog", "showNotificationMessage");
        NotificationUtils notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage("سرویس جدید!", "در انتظار تایید سرویس", timeStamp, intent, "1");
    }
    /**
     * Returns the class name of the top activity in the most recent running task.
     */
    public String getCurrentClass() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);
        String currentClass = info.topActivity.getClassName();
        return currentClass;
    }


    private void getLastLocation() {

            String latlong = setting.getString("mechanic_last_location", "-1");
            Log.e("sdkvmvwrr", latlong);

            if (!latlong.equals("-1")) {
                LocationDTO locationDTO = new LocationDTO();
                locationDTO.latitude = Double.parseDouble(latlong.split("@")[0]);
                locationDTO.longitude = Double.parseDouble(latlong.split("@")[1]);
                locationDTO.speed = 0;
                Log.e("sdkvmvwrr", "delayed");
                Log.d("devlog", "Emitter.Listener getLastLocation");
                Log.d("Prefs.getUserID()", Prefs.getUserID());
                // Unlike publishLocation, this location_info emit carries only the user ID,
                // latitude and longitude, with no bearing fields.
                mSocket.emit("location_info", Prefs.getUserID(), locationDTO.latitude, locationDTO.longitude);
                EventBus.getDefault().post(new LocationUpdateEvent(locationDTO));
            }
        }




    /**
     * Opens a Rocket.Chat connection, then logs in, fetches subscriptions and calls startChat when
     * a room named ChatRoom_name exists; each step starts from the callback of the step before.
     */
    void init_chat() {


    try {
        // The chat server URL comes from the chat_url string resource, passed through
        // UrlList.server.
        chatApi = new RocketChatAPI(UrlList.server(getResources().getString(R.string.chat_url)));

        chatApi.setReconnectionStrategy(new ReconnectionStrategy(1000, 5000));

        // Set as soon as the API object exists, before the connection succeeds; onActivityCreated
        // is what clears it again.
        chatIsCreated = true;
        chatApi.connect(new ConnectListener() {
            @Override
            public void onConnect(String sessionID) {
                // Storing the session ID here is what stops a later StartChat from calling
                // init_chat again while this connection is open.
                currentChannelSessionId = sessionID;
                onConnectErrorCount = 0;
                Log.d("TAG", "RocketChat onConnect sessionID: " + sessionID);
                Log.d("login", "RocketChat Username: " + Username);
                EventBus.getDefault().post(new ChatConnectivityEvent(true));

        // Username and Password are read at connect time, so they hold the values from the
        // StartChat event that triggered this connection.
        chatApi.login(Username, Password,
                        new LoginListener() {
                            @Override
                            public void onLogin(TokenObject profile, ErrorObject error) {
                                if (error == null) {
                                    chatApi.getSubscriptions(new GetSubscriptionListener() {
                                        @Override
                                        public void onGetSubscriptions(List<SubscriptionObject> rooms, ErrorObject error) {
                                            if (error == null) {
                                                for (int i = 0; i < rooms.size(); i++) {
                                                    Log.d("TAG", "RocketChat Room name is " + rooms.get(i).getRoomName());
                                                    // Only an exact name match starts the chat; the
                                                    // whole list is kept so startChat can build room
                                                    // objects, and the return stops the loop at the
                                                    // first match.
                                                    if (rooms.get(i).getRoomName().equals(ChatRoom_name)) {
                                                        Log.d("TAG", "RocketChat rooms.get(i).getRoomName().equals(ChatRoom_name)");
                                                        Clientrooms = rooms;
                                                        startChat();
                                                        return;
                                                    }
                                                }
                                                // When no room matches, the chat stays connected and
                                                // logged in but Client_Room stays null, so history
                                                // and send requests are ignored.
                                                Log.d("devlog", "chatroom not found!");
                                            } else
                                                Log.d("TAG", "RocketChat Got error " + error.getMessage());
                                        }
                                    });
                                } else {
                                    Log.d("TAG", "RocketChat error in Login : " + error.getMessage());
                                }
                            }
                        });
            }

            @Override
            public void onDisconnect(boolean closedByServer) {
                Log.d("TAG", "RocketChat onDisconnect closedByServer: " + closedByServer);
                EventBus.getDefault().post(new ChatConnectivityEvent(false));
            }

            @Override
            public void onConnectError(Exception websocketException) {
                Log.d("TAG", "RocketChat onConnectError websocketException: " + websocketException.toString());
                EventBus.getDefault().post(new ChatConnectivityEvent(false));
            }
        });
    } catch (Exception e) {
        Log.d("TAG", "RocketChat init_chat exception : " + e.getMessage());
        // Errors during setup are logged and rethrown unchecked, so they reach whichever EventBus
        // handler called init_chat.
        throw new RuntimeException(e);
    }


}

    /**
     * Builds the chat room object for ChatRoom_name from the saved subscriptions and subscribes to
     * its live messages, sending each one and the unread count to the UI.
     */
    void startChat() {
        // here you get the room you are actually interested in by its name
        ChatRoomFactory factory = chatApi.getChatRoomFactory();
        Log.d("RocketChat our ChatRoom_name", ChatRoom_name);
        // Assumes ChatRoom_name is present in Clientrooms, which init_chat checked just before
        // calling this method.
        Client_Room = factory
                .createChatRooms(Clientrooms)
                .getChatRoomByName(ChatRoom_name);
        Log.d("TAG", "RocketChat onMessage subscribe flag: " + Client_Room.isSubscriptionObject());

        Client_Room.subscribeRoomMessageEvent(new SubscribeListener() {
            @Override
            public void onSubscribe(Boolean isSubscribed, String subId) {
                Log.d("TAG", "RocketChat onMessage onSubscribe: " + isSubscribed);
                Log.d("TAG", "RocketChat onMessage subId : " + subId);
                EventBus.getDefault().post(new SubscribeChatEvent(isSubscribed));
            }
        }, new MessageListener.SubscriptionListener() {
            @Override
            public void onMessage(String roomId, final RocketChatMessage message) {
                Log.d("TAG", "RocketChat onMessage getMessage: " + message.getMessage());
                Log.d("TAG", "RocketChat onMessage messageId : " + message.getMessageId());
                Log.d("TAG", "RocketChat onMessage senderId : " + message.getSender().getUserName());
                Log.d("TAG", "RocketChat onMessage time stamp : " + message.getMsgTimestamp().getTime());
                // Only TEXT messages from other users are counted, and only when their body is
                // JSON with isvisible true; a body that is not JSON is logged and does not change
                // the count.
                if (!message.getSender().getUserName().equals(Username) && message.getMsgType() == RocketChatMessage.Type.TEXT) {
                    try {
                        JSONObject jsonObject = new JSONObject(message.getMessage());
                        boolean isvisible = jsonObject.getBoolean("isvisible");
                        if (isvisible == true) {
                            ++unseen_count;
                        }
                    } catch (JSONException e) {
                        Log.d("TAG", "RocketChat onMessage exception : " + e.getMessage());
                    }
                }
                // Every incoming message is posted, including the user's own, with a flag that is
                // true when the sender is Username.
                EventBus.getDefault().post(new NewMessage(message, unseen_count, Username.equals(message.getSender().getUserName())));
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendMessagesHistory event) {
        unseen_count =0;
        Date maxEndDate = new Date();
        // The end of the history window is set one minute past the current time.
        maxEndDate.setTime(System.currentTimeMillis() + 60000);
        Date minStartDate = new Date();
        Log.d("TAG", "RocketChat SendMessagesHistory");
        Log.d("TAG", "RocketChat SendMessagesHistory : " + event.count);
        Log.d("TAG", "RocketChat SendMessagesHistory date time : " + new Date().getTime());
        if (Client_Room == null) return;
        Client_Room.getChatHistory(event.count, maxEndDate, null, new HistoryListener() {
            @Override
            public void onLoadHistory(List<RocketChatMessage> list, int unreadNotLoaded, ErrorObject error) {
                // On an error or a null list nothing is posted, so we_are_in_chatactivity and
                // unseen_count keep their earlier values.
                if (error != null || list == null) return;
                Log.d("TAG", "RocketChat list.size(): " + list.size());
                for (int i = 0; i < list.size(); i++) {
                    Log.d("TAG", "RocketChat onLoadHistory message " + i + " : " + list.get(i).getMessage());
                }
                if (list.size() > 0)
                    Log.d("TAG", "RocketChat last message : " + list.get(0).getMessage());
                we_are_in_chatactivity = true;
                unseen_count = 0;
                EventBus.getDefault().post(new ListofMessageHistory(list, Username));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StartChat event) {
        Log.d("TAG", "RocketChat onMessageEvent StartChat");
        unseen_count = 0;
        Username = event.Username;
        Password = event.Password;
        Log.d("TAG", "RocketChat onMessageEvent Username : " + Username);
        DriverUsername = event.DriverUsername;
        Log.d("TAG", "RocketChat onMessageEvent DriverUsername : " + event.DriverUsername);
        // For Username "a" and DriverUsername "b" the room name becomes "a-b".
        ChatRoom_name = Username + "-" + DriverUsername;
        Log.d("TAG", "RocketChat StartChat : " + ChatRoom_name);
        Log.d("TAG", "RocketChat onMessage currentChannelSessionId : " + currentChannelSessionId);
        if (currentChannelSessionId == null) init_chat();
        else {
            // With a session already open it only reports a subscribed chat; it does not log in
            // again or look the room up again, so Client_Room keeps the room found earlier.
            EventBus.getDefault().post(new SubscribeChatEvent(true));
        }

    }

    /**
     * Without a threadMode, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onActivityCreated(ActivityCreatedEvent event) {

        Log.d("TAG", "onActivityCreated: ");
        chatIsCreated = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendMessage event) {
        Log.d("TAG", "RocketChat SendMessage:  " + event.message);
        // Messages are dropped without any notice until startChat has set a room.
        if (Client_Room == null) return;
        Client_Room.sendMessage(event.message, new MessageListener.MessageAckListener() {
            @Override
            public void onMessageAck(RocketChatMessage message, ErrorObject error) {
                if (error == null) {
                    Log.d("TAG", "RocketChat onMessageAck: error is null");
                    EventBus.getDefault().post(new MessageAckEvent(event.message, message.getMessageId(), message.getMsgTimestamp()));

                } else {
                    Log.d("TAG", "RocketChat onMessageAck error : " + error.getMessage());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(chat_ac_destroyed event) {
        we_are_in_chatactivity = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatChannelLogoutEvent event) {
        Log.d("TAG", "RocketChat onMessageEvent event cancel service : " + event.isLogout);
        if (chatApi!=null){
            chatApi.logout(new SimpleListener() {
                @Override
                public void callback(Boolean status, ErrorObject error) {
                    Log.d("TAG", "RocketChat logout cancelByMechanic : " + status);
                    if (status) {
                        currentChannelSessionId = null;
                        chatApi.disconnect();
                    }
                }
            });
        }
    }

}
