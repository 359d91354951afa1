/*
 * Runs vehicle ECU diagnosis through the Rdip SDK in one of two modes: locally in NEAR mode when
 * forRemoteDiag is 0, or remotely over MQTT when it is 1. In remote mode, command packets go to
 * topics under the driver's id and replies arrive on the mechanic's wildcard subscription.
 * Start-up makes sure the base files exist under rayanTemp, downloading and unpacking Base.zip if
 * any are missing, and then builds one radio button per ECU id. In remote mode it also fetches a
 * one-time MQTT password and connects. After connecting, it checks, downloads or unpacks the
 * chosen ECU's config folder before connectEcu turns the SDK's command list into tabs. Tab item
 * clicks run SDK calls or publish packets, and results show in ParameterView2 and AlertShow2.
 * Chat, service and payment events arrive over EventBus, and the dsLog/dsEnd JSON commands this
 * class builds are posted back as SendMessage events.
 */
package com.welbevia.mechanic.rdip;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.welbevia.mechanic.MainActivity2;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.service.LocationService;
import com.welbevia.mechanic.MqttConnection.MQTT.MqttClient;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.ServiceStartEvent;
import com.welbevia.mechanic.bus.paidservicebus;
import com.welbevia.mechanic.chat.ChatActivity;
import com.welbevia.mechanic.chat.eventbus.NewMessage;
import com.welbevia.mechanic.chat.eventbus.SendMessage;
import com.welbevia.mechanic.chat.eventbus.StartChat;
import com.welbevia.mechanic.chat.eventbus.SubscribeChatEvent;
import com.welbevia.mechanic.rayanActivation.DataModels.DeviceInfoModel;
import com.welbevia.mechanic.rayanActivation.DataModels.EcuCommand;
import com.welbevia.mechanic.rayanActivation.Dialogs.LoadingDialog;
import com.welbevia.mechanic.rayanActivation.Ftp.DownloadTask;
import com.welbevia.mechanic.rayanActivation.Ftp.OnDownloadListener;
import com.welbevia.mechanic.rayanActivation.MainFragments.Commands.HeaderEntity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.Util.Convert;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.CommandType;
import com.welbevia.mechanic.rayanActivation.stepOne.DiagActivityUtils.AlertShowMessage;
import com.welbevia.mechanic.rayanActivation.stepOne.DiagActivityUtils.DiagItemsFragment;
import com.welbevia.mechanic.rayanActivation.wzip.EcuUnZipFile;
import com.welbevia.mechanic.rayanActivation.wzip.EcuWZipCallback;
import com.welbevia.mechanic.rayanActivation.wzip.WZipCallback;
import com.welbevia.mechanic.rayanActivation.wzip.unZipFile;
import com.welbevia.mechanic.rdip.adapters.AlertShow2;
import com.welbevia.mechanic.rdip.adapters.ParameterView2;
import com.welbevia.mechanic.rdip.adapters.ViewPagerAdapter2;
import com.welbevia.mechanic.utils.ApiAccess;
import com.welbevia.mechanic.utils.Util;
import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.callbacks.RemoteDataCallback;
import com.galtatec.hardware.db.DatabaseModel.Command;
import com.galtatec.hardware.error.Error;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.model.GeneralObdButtonModel;
import com.galtatec.hardware.operations.ble.ConnectResponse;
import com.galtatec.hardware.operations.connectecu.ConnectEcuResponse;
import com.galtatec.hardware.operations.fault.AllFaultsResponse;
import com.galtatec.hardware.operations.fault.EraseFaultResponse;
import com.galtatec.hardware.operations.fault.FaultResponse;
import com.galtatec.hardware.operations.variable.VariableResponse;
import com.galtatec.hardware.rayan.ConnectionMode;
import com.snatik.storage.Storage;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the item-click listener for the command fragments, the selection listener for both
 * exit sheets, and the unzip callback for both the base archive and the per-ECU archives. The
 * overrides further down are the entry points those collaborators call, often from a worker
 * thread.
 */
public class DiagRdipActivity extends MyActivity implements
        DiagItemsFragment.OnItemClickListener,
        AlertShowEcuConnectDisconnectFragment.OnItemSelect,
        AlertShowRemoteDiagFragment.OnItemSelect,
        EcuWZipCallback,
        WZipCallback {


    /**
     * Created only in connectToMqttServer, so it stays null in local mode and in remote mode until
     * a password has been fetched. Every remote publish path dereferences it.
     */
    MqttClient mqttClient;
    /**
     * Set true in onResume and false in onPause and onStop, so it tracks whether the screen is in
     * the foreground.
     */
    boolean isActivityResumed = true;
    /**
     * Set true when the chat screen is opened from the floating button and reset in onResume.
     * While it is true, onMessageEvent(NewMessage) ignores every incoming chat message, so the
     * chat screen handles them instead.
     */
    boolean chat_ac_isopen = false;
    /**
     * Static and replaced with a fresh instance each time onCreate receives extras. Any holder of
     * the old reference keeps the previous model.
     */
    public static DeviceInfoModel deviceInfoModel;
    /**
     * These three listeners are assigned in connectToMqttServer and then handed to every publish,
     * subscribe and unsubscribe call, so they only log or react after a connection attempt has
     * been made.
     */
    IMqttActionListener publishActionListener;
    IMqttActionListener subscribeActionListener;
    IMqttActionListener unSubscribeActionListener;
    /**
     * Request code passed to startActivityForResult when the app-details settings screen is opened
     * after a permanent storage-permission denial.
     */
    private static final int REQUEST_APP_SETTINGS = 2;
    FloatingActionButton fab_chat;
    TextView newmsgcount;
    /**
     * These four paths are the base files that onCreate checks together. If any one is missing,
     * the whole Base.zip is downloaded and unpacked again.
     */
    File sysFolder;
    File rayanMenuDb;
    File binFile;
    File versionFile;
    /**
     * Reused for the base archive and for every per-ECU archive. Each download builds a new task
     * because an AsyncTask instance can execute only once.
     */
    private DownloadTask downloadTask;
    /**
     * Points at rayanTemp/Base.zip. It is set only while a base download is being prepared, and
     * the file is deleted after a successful unpack or before a retry.
     */
    private File downloadedBaseFile;
    /**
     * Unpacks Base.zip into rayanTempPath and reports onStarted, onUnzipCompleted or onError back
     * to this activity.
     */
    unZipFile unZip;
    private RelativeLayout layoutLoading;
    private TextView tvStep;
    private ImageView imgTire;
    /**
     * Root of all downloaded data: <app external files dir>/rayanTemp. The base files sit directly
     * inside it, and per-ECU folders sit under sys/RDM/<ecuId>.
     */
    private String rayanTempPath;
    private String path;
    private TextView tvEcuName;
    private ImageView btnBack;
    DatabaseAccess databaseAccess;
    RadioGroup radioEcu;
    private ViewPagerAdapter2 adapter;
    private TabLayout tabLayout;
    private ViewPager pager;
    ParameterView2 parameterView;
    /**
     * One entry per command tab. In local mode it is filled once from the intent's JSON. In remote
     * mode getCommands clears and refills it after every ECU connection.
     */
    private ArrayList<EcuCommand> ecuCommands = new ArrayList<>();
    private String ecuCommandsJson = "";
    /**
     * Parsed from the "@"-separated ecuIds extra. The first id is used for the initial tabs in
     * local mode and for the first config check in remote mode.
     */
    private ArrayList<Integer> ecuIds = new ArrayList<>();
    private String ecuName = "";
    private AlertShow2 alertShow;
    String TAG = "DiagRdipActivity";
    /**
     * Remembered from the last remote item click. The id is passed to the SDK when decoding remote
     * replies, and the name is used in dsLog chat entries.
     */
    private int publishedCommandId;
    private String publishedCommandName;
    /**
     * 1 selects remote MQTT diagnosis; any other value, with a default of 0, selects local SDK
     * calls. Nearly every branch in this class switches on it.
     */
    private int forRemoteDiag = 0;
    private LoadingDialog loadingDialog;
    private long publishedCommandType;
    private LoadingDialog mWaitDialog;
    /**
     * Starts true, becomes false on each item click, and becomes true again when the parameter
     * view is backed out of. Remote variable updates are drawn only while it is false, so packets
     * arriving after an escape do not reopen the view.
     */
    private boolean isParameterViewCancelled = true;
    private boolean isDiagItemClicked = false;
    boolean shouldShowMessageSheet = false;
    /**
     * Set from the last item click. Remote replies carry neither the title nor the command type,
     * so the "d" message handler reuses these to label and configure the parameter view.
     */
    private String title;
    private long commandType;
    /**
     * First segment of every topic this activity publishes to. It comes from the driverMqttId
     * extra and stays fixed for the screen's life.
     */
    private String driverMqttId;
    private String clientMobileNo;
    private ImageView btnFinishDirectDiag;
    /**
     * Sent unchanged to the finish_diag_service request when a direct diagnosis is ended.
     */
    private String serviceId;
    private String serviceType;
    /**
     * Only meaningful in remote mode. When true, the screen waits for the location service and
     * chat before connecting, reconnects automatically on loss, and ends the service through the
     * server.
     */
    private boolean isDirectDiag;
    /**
     * pd covers per-ECU unpacking, pdReconnect covers automatic MQTT reconnection, and pdUnzip
     * covers unpacking the base archive.
     */
    ProgressDialog pd;
    ProgressDialog pdReconnect;
    ProgressDialog pdUnzip;

    /**
     * Maps each tab label to its command list. getCommands puts entries here and never clears the
     * map, so a label from an earlier ECU stays until overwritten.
     */
    private HashMap<String, List<Command>> commandsHashMap = new HashMap<>();
    /**
     * Set when the other side sends a dsEnd chat command. connectionLost then neither echoes its
     * own dsEnd nor finishes, and the dsEnd dialog's button finishes instead.
     */
    private boolean forceDisconnect = false;
    /**
     * Starts from the deviceSerial extra and is overwritten by the fourth segment of every
     * arriving MQTT topic. Topics built later use whatever value arrived last.
     */
    private String driverCategory = "";
    /**
     * Starts true, so exe commands published before the first data reply are retained by the
     * broker. The first "d" message sets it false for all later exe publishes.
     */
    private boolean retained = true;
    /**
     * Set by disconnectMqtt. connectionLost uses it to choose between the ended-by-mechanic and
     * ended-automatically texts for the dsEnd chat message.
     */
    private boolean disconnectByMechanic;
    Storage storage;
    /**
     * Per-ECU paths filled by checkEcuConfigFiles. ecuDbPath is also read by connectEcu,
     * checkEcuVersion and the remote data decoder, so it must be set before any of them run.
     */
    File ecuConfigZipFile;
    EcuUnZipFile ecuUnZipFile;
    private String ecuDbPath;
    private String nomediaFile;
    private String rdmFolderPath;

    /**
     * True between a successful MQTT connect and a lost connection. onItemClick checks it before
     * publishing a command.
     */
    private boolean isMqttConnect = false;
    /**
     * Set once the diagnosis service has ended, by the server call or by a payment event. After
     * that, connectionLost stops reconnecting and runs the end-of-session path.
     */
    private boolean diagServiceFinished = false;

    private SharedPreferences setting;

    /**
     * Reads the launch extras and chooses the mode. It prepares the base files, then either waits
     * for the location service, fetches an MQTT password, or builds tabs straight from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the font interceptor before setContentView inflates the layout, so inflated
        // text views get the default font.
        setFont();
        setContentView(R.layout.activity_diag_rdip);
        setting = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Binds every view field. It must run before the extras block below touches newmsgcount,
        // fab_chat, layoutLoading and the other views.
        init();

        // Opened here and kept for the activity's life. addEcuButtons and onItemClick read ECU
        // names and types from it.
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        loadingDialog = new LoadingDialog(this);

        pd = new ProgressDialog(this);

        pdReconnect = new ProgressDialog(this);
        pdReconnect.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pdReconnect.setMessage("در حال اتصال از راه دور عیب یابی");
        pdReconnect.setCancelable(true);

        pdUnzip = new ProgressDialog(DiagRdipActivity.this);
        pdUnzip.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pdUnzip.setMessage("در حال آماده سازی فایل دانلود شده");
        pdUnzip.setCancelable(false);

        // App-specific external storage directory. All base and ECU files are built under this
        // path.
        path = getExternalFilesDir(null).getPath();
        rayanTempPath = path + File.separator + "rayanTemp";
        sysFolder = new File(rayanTempPath + File.separator + "sys");
        rayanMenuDb = new File(rayanTempPath + File.separator + "RayanMenuDB.db");
        binFile = new File(rayanTempPath + File.separator + "RDIP.bin");
        versionFile = new File(rayanTempPath + File.separator + "Version.txt");

        // Everything except the click listeners below depends on extras. Without extras no mode is
        // chosen and no tabs or buttons are built.
        if (getIntent().getExtras() != null) {
            // Example: "12@34" splits into ["12", "34"] and gives ecuIds [12, 34]. A non-numeric
            // piece makes Integer.parseInt throw NumberFormatException, which nothing here
            // catches. An empty string adds no ids.
            String ecu_ids = getIntent().getExtras().getString("ecuIds", "");
            Log.d(TAG, "onCreate: DiagRdipActivity : ecuIdString " + ecu_ids);
            if (!ecu_ids.equals("")) {
                String[] ecuIdArr = ecu_ids.split("@");
                for (int i = 0; i < ecuIdArr.length; i++) {
                    ecuIds.add(Integer.parseInt(ecuIdArr[i]));
                }
            }
            try {
                // The unread badge appears only when the count extra is something other than "0".
                // Any exception in this block is ignored, so a bad value just leaves the badge
                // hidden.
                if (!getIntent().getExtras().getString("new_msg_count", "0").equals("0")) {
                    newmsgcount.setVisibility(View.VISIBLE);
                    newmsgcount.setText(getIntent().getExtras().getString("new_msg_count", "0"));
                }
            } catch (Exception ignored) {
            }
            forRemoteDiag = getIntent().getExtras().getInt("forRemoteDiag", 0);
            driverMqttId = getIntent().getExtras().getString("driverMqttId", "");
            driverCategory = getIntent().getExtras().getString("deviceSerial", "");
            Log.d(TAG, "onCreate: driverCategory -> " + driverCategory);
            clientMobileNo = getIntent().getExtras().getString("client_mobile_number", "");
            serviceId = getIntent().getExtras().getString("serviceId", "");
            serviceType = getIntent().getExtras().getString("serviceType", "");

            // A new static model is created each time extras are present, replacing any left from
            // an earlier instance.
            deviceInfoModel = new DeviceInfoModel();

            // The parameter view and its back handlers must exist before any command result can
            // arrive, because every result callback draws into it.
            setUpParameterView();

            // All four base files must exist to skip the download. When any is missing,
            // addEcuButtons runs later from onUnzipCompleted instead of here.
            if (sysFolder.exists() &&
                    rayanMenuDb.exists() &&
                    binFile.exists() &&
                    versionFile.exists()) {
                Log.d(TAG, "handle_commandes_from_chat files are exist");
                addEcuButtons();
            } else {
                Log.d(TAG, "handle_commandes_from_chat downlaodBaseFile");
                downloadBaseZipFile();
            }

            if (forRemoteDiag == 1) {
                fab_chat.setVisibility(View.VISIBLE);

                // Direct diagnosis shows a full-screen spinning overlay and the finish button. No
                // MQTT connection is opened here; getMqttOtp runs later, when a SubscribeChatEvent
                // reports a subscription.
                isDirectDiag = getIntent().getBooleanExtra("direct_diag", false);
                if (isDirectDiag) {
                    // One full turn about the image centre every 1200 ms, repeated indefinitely
                    // while layoutLoading is visible.
                    RotateAnimation rotate = new RotateAnimation(0, 360,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(1200);
                    rotate.setRepeatCount(Animation.INFINITE);
                    imgTire.startAnimation(rotate);

                    layoutLoading.setVisibility(View.VISIBLE);
                    btnFinishDirectDiag.setVisibility(View.VISIBLE);

                    startLocationService();
                } else {
                    layoutLoading.setVisibility(View.GONE);
                    btnFinishDirectDiag.setVisibility(View.GONE);
                    // Non-direct remote diagnosis asks the server for an MQTT password straight
                    // away. connectToMqttServer follows through checkPermission.
                    new getMqttOtp().execute();
                }

            } else {
                layoutLoading.setVisibility(View.GONE);

                // Local mode needs a non-empty ecuCommandsJson holding a list of EcuCommand
                // objects, plus at least one ECU id, because the first id is read below to build
                // the tabs.
                ecuCommandsJson = getIntent().getExtras().getString("ecuCommandsJson", "");
                ecuCommands.addAll(new Gson().fromJson(ecuCommandsJson, new TypeToken<ArrayList<EcuCommand>>() {
                }.getType()));

                setUpAdapter(ecuIds.get(0));
            }
        }

        // Back goes through a confirmation sheet in both modes. The sheet's callbacks
        // (onDisconnect / onFinishDiagService) do the actual teardown.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (forRemoteDiag == 1) {
                    showRemoteDiagAlert();
                } else {
                    showEcuConnectAlert(false);
                }
            }
        });

        // Hides the badge and sets chat_ac_isopen before opening ChatActivity. This keeps
        // onMessageEvent(NewMessage) from reacting to messages until onResume clears the flag.
        fab_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newmsgcount.setVisibility(View.GONE);
                chat_ac_isopen = true;
                startActivity(new Intent(DiagRdipActivity.this, ChatActivity.class));
            }
        });

        // Only acts in remote mode. It reuses the same exit sheet as the back button, whose finish
        // callback ends a direct service through the server.
        btnFinishDirectDiag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (forRemoteDiag == 1) {
                    showRemoteDiagAlert();
                }
            }
        });
    }

    /**
     * Prepares rayanTemp and its .nomedia file, then downloads Base.zip when online. A successful
     * download is unpacked on a worker thread. On API 33 and later this happens at once; on older
     * versions it waits for storage permissions through Dexter. Each retry calls this method
     * again, which builds a new DownloadTask, because an executed AsyncTask cannot run twice.
     */
    private void downloadBaseZipFile() {
        String saveTo = getExternalFilesDir(null).getPath() + File.separator + "rayanTemp" + File.separator + "Base.zip";
        downloadTask = new DownloadTask(this, saveTo, "Base.zip", new OnDownloadListener() {
            @Override
            public void onDownloadProgress(int progress) {
            }

            @Override
            public void onDownloadSuccess() {
                // Unpacking happens off the main thread, and its progress comes back through
                // onStarted, onUnzipCompleted and onError.
                startUnZipFile();
            }

            @Override
            public void onDownloadError() {
                new AlertDialog.Builder(DiagRdipActivity.this)
                        .setTitle("خطا در دریافت فایل")
                        .setMessage("لطفا اتصال اینترنت خود را چک کنید و مجددا تلاش کنید")
                        .setPositiveButton("تلاش مجدد", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A partial Base.zip is removed before retrying so the new
                                // download starts from an empty file.
                                if (downloadedBaseFile != null && downloadedBaseFile.exists()) {
                                    downloadedBaseFile.delete();
                                }
                                dialog.dismiss();
                                downloadBaseZipFile();
                            }
                        })
                        .setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(DiagRdipActivity.this, "امکان عیب یابی میسر نیست", Toast.LENGTH_LONG).show();
                                // Without the base files no ECU buttons can be built, so
                                // cancelling closes the screen.
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        });

        // Assigned before either branch. The permission callback on older API levels uses this
        // same instance.
        storage = new Storage(this);
        // On API 33 and later the legacy read and write storage permissions are not requested, and
        // the app-specific directory is used directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                Log.d("MechTest", "1" + "-;-" + "1");

                // An empty .nomedia file in the folder stops media scanners from indexing the
                // downloaded files.
                nomediaFile = (rayanTempPath + File.separator + ".nomedia");
                downloadedBaseFile = new File(rayanTempPath + File.separator + "Base.zip");
                // The unpacker is built before the download starts, so onDownloadSuccess can use
                // it. It unpacks Base.zip into rayanTempPath and reports back to this activity.
                unZip = new unZipFile(downloadedBaseFile.getPath(), rayanTempPath, this);

                if (!storage.isDirectoryExists(rayanTempPath)) {
                    storage.createDirectory(rayanTempPath);
                }
                if (!storage.isFileExist(nomediaFile)) {
                    storage.createFile(nomediaFile, "");
                }
                // The download starts only with a live connection. Otherwise a non-cancelable
                // dialog offers a full retry of this method. Cancel only dismisses and shows a
                // toast, leaving the screen without ECU buttons.
                if (Util.isInternetConnected(DiagRdipActivity.this)) {
                    downloadTask.execute();
                } else {
                    new AlertDialog.Builder(DiagRdipActivity.this)
                            .setTitle("خطا")
                            .setMessage("لطفا اتصال اینترنت خود را بررسی نمایید و دوباره تلاش کنید")
                            .setPositiveButton("تلاش مجدد", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    downloadBaseZipFile();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Toast.makeText(DiagRdipActivity.this, "امکان ادامه عملیات وجود ندارد", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            } catch (Exception e) {
                Log.i("MechTest", e.toString());
                Log.d("MechTest", e.toString());
            }

        } else {
            // On API levels below 33, both legacy storage permissions must be granted before the
            // folder is prepared and the download starts.
            Dexter.withActivity(this)
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            // With every permission granted, the same folder, .nomedia and
                            // download steps run as in the newer-API branch.
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {

                                try {
                                    Log.d("MechTest", "1" + "-;-" + "1");
                                    nomediaFile = (rayanTempPath + File.separator + ".nomedia");
                                    downloadedBaseFile = new File(rayanTempPath + File.separator + "Base.zip");

                                    unZip = new unZipFile(downloadedBaseFile.getPath(), rayanTempPath, DiagRdipActivity.this);
                                    if (!storage.isDirectoryExists(rayanTempPath)) {
                                        storage.createDirectory(rayanTempPath);
                                    }

                                    if (!storage.isFileExist(nomediaFile)) {
                                        storage.createFile(nomediaFile, "");
                                    }

                                    new File(rayanTempPath + File.separator + "sys");
                                    Log.d("MechTest", 4 + "-;-" + 4);
                                    if (Util.isInternetConnected(DiagRdipActivity.this)) {
                                        downloadTask.execute();
                                    } else {
                                        new AlertDialog.Builder(DiagRdipActivity.this)
                                                .setTitle("خطا در دریافت فایل")
                                                .setMessage("لطفا اتصال اینترنت خود را بررسی نمایید و دوباره تلاش کنید")
                                                .setPositiveButton("تلاش مجدد", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        downloadBaseZipFile();
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        Toast.makeText(DiagRdipActivity.this, "امکان ادامه عملیات وجود ندارد", Toast.LENGTH_SHORT).show();
                                                    }
                                                })
                                                .setCancelable(false)
                                                .show();
                                    }
                                } catch (Exception e) {

                                    Log.i("MechTest", e.toString());
                                    Log.d("MechTest", e.toString());
                                }

                            } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                // permission is denied permanently, navigate user to app settings
                                AlertDialog.Builder builder = new AlertDialog.Builder(DiagRdipActivity.this);
                                builder.setMessage("لطفا جهت ادامه عملیات دسترسی رسانه را به برنامه بدهید.")
                                        .setCancelable(false)
                                        .setPositiveButton("فعال سازی دسترسی", new DialogInterface.OnClickListener() {
                                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                                openAppSettings();
                                            }
                                        });
                                builder.setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Toast.makeText(DiagRdipActivity.this, "دسترسی داده نشد.", Toast.LENGTH_SHORT).show();
                                        dialogInterface.cancel();

                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                Toast.makeText(DiagRdipActivity.this, "These permissions are denied: " + multiplePermissionsReport.getDeniedPermissionResponses(), Toast.LENGTH_LONG).show();
                                Log.d("MechTest", "These permissions are denied: " + multiplePermissionsReport.getDeniedPermissionResponses());
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            // Continuing the request lets the system permission dialog appear
                            // without showing a custom rationale first.
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();
        }
    }

    // navigating user to app settings
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_APP_SETTINGS);
    }

    /**
     * unPackBaseZipFile blocks while it works, so it runs on a plain background thread. The UI
     * callbacks it triggers switch back with runOnUiThread.
     */
    private void startUnZipFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                unZip.unPackBaseZipFile();
            }
        }).start();
    }

    /**
     * Starts LocationService when no foreground instance is running, using startForegroundService
     * on API 26 and later. When it is already running in the foreground, chat starts at once
     * instead of waiting for ServiceStartEvent.
     */
    private void startLocationService() {
        tvStep.setText("در حال آماده سازی بستر ارتباط با راننده مورد نظر");
        if (!isLocationServiceRunning()) {
            Intent serviceIntent = new Intent(this, LocationService.class);
            serviceIntent.setAction("startLocationService");
            Log.d("DiagFlow", "location service start 2");
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        } else {
            Log.d(TAG, "DiagRdipActivity mechanicMobile : " + Prefs.getMobile());
            Log.d(TAG, "DiagRdipActivity clientMobile : " + clientMobileNo);

            // Chat ids drop the first two characters of each stored number and add a role prefix.
            // For example, a mechanic number "09123" gives "m123". Both numbers must be at least
            // two characters long, or substring throws.
            EventBus.getDefault().post(new StartChat("m" + Prefs.getMobile().substring(2), Prefs.getchatpassword(), "c" + clientMobileNo.substring(2)));
        }
    }

    /**
     * Returns true only when a LocationService entry is found and marked foreground. A
     * background-only instance counts as not running and leads to another start call.
     */
    private boolean isLocationServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (LocationService.class.getName().equals(service.service.getClassName())) {
                    if (service.foreground) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * super is not called, so back never closes the screen directly. The confirmation sheet's
     * callbacks decide whether to disconnect or finish.
     */
    @Override
    public void onBackPressed() {
        if (forRemoteDiag == 1) {
            showRemoteDiagAlert();
        } else {
            showEcuConnectAlert(false);
        }
    }

    /**
     * Clears earlier buttons first, so calling this again after an unpack does not duplicate them.
     * Each button's tag holds its ECU id, which onClickListener reads back. The label is the ECU
     * string for language 1 from the local database, and the first button starts checked.
     */
    private void addEcuButtons() {
        radioEcu.removeAllViews();
        ViewCompat.setLayoutDirection(radioEcu, ViewCompat.LAYOUT_DIRECTION_RTL);

        if (ecuIds.size() > 0) {
            for (int i = 0; i < ecuIds.size(); i++) {
                RadioButton rb = (RadioButton) getLayoutInflater().inflate(R.layout.adapter_ecu, radioEcu, false);
                if (i == 0) {
                    rb.setChecked(true);
                }
                rb.setId(ViewCompat.generateViewId());
                rb.setTag(ecuIds.get(i));
                rb.setText(databaseAccess.getECUString(ecuIds.get(i), 1).getString());
                rb.setOnClickListener(onClickListener);
                radioEcu.addView(rb);
            }
        }
    }

    /**
     * The shared "56" database sits beside the ECU folders; the SDK opens it with the ECU's own.
     */
    private String ecu56DbPath() {
        return getExternalFilesDir(null).getPath() + File.separator + "rayanTemp" + File.separator + "sys" + File.separator + "RDM" + File.separator + "56";
    }

    /**
     * Decides how to get the ECU ready and records ecuDbPath. If an archive is already present, it
     * is unpacked. Otherwise, an existing ECU.db is used when its version stamp matches and
     * downloaded again when it does not, and a missing ECU.db is downloaded. For ecuId 12 the
     * files are .../sys/RDM/12/12.zip and .../sys/RDM/12/ECU.db.
     */
    private void checkEcuConfigFiles(int ecuId) {

        storage = new Storage(this);

        rdmFolderPath = getExternalFilesDir(null).getPath() + File.separator + "rayanTemp" + File.separator + "sys" + File.separator + "RDM";
        if (!storage.isDirectoryExists(rdmFolderPath)) {
            storage.createDirectory(rdmFolderPath);
        }

        ecuDbPath = getExternalFilesDir(null).getPath() + File.separator + "rayanTemp" + File.separator + "sys" + File.separator + "RDM" + File.separator + ecuId;
        if (!storage.isDirectoryExists(ecuDbPath)) {
            storage.createDirectory(ecuDbPath);
        }

        ecuConfigZipFile = new File(ecuDbPath + File.separator + ecuId + ".zip");

        Log.d(TAG, "getConfigFiles@ecuConfigFolderPath : " + ecuDbPath);
        Log.d(TAG, "getConfigFiles@ecuConfigZipFile : " + ecuConfigZipFile.getPath());
        Log.d(TAG, "getConfigFiles@rdmFolderPath : " + rdmFolderPath);

        // Built on every call, before any branch, because the download path later unpacks through
        // this same instance in unZip.
        ecuUnZipFile = new EcuUnZipFile(ecuConfigZipFile.getPath(), ecuDbPath, this);

        // An archive left in the folder means an earlier download was not unpacked, because
        // successful and failed unpacks both delete it. So it is unpacked now instead of
        // downloaded again.
        if (ecuConfigZipFile.exists()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ecuUnZipFile.unPackEcuZipFile(DiagRdipActivity.this, ecuId);
                }
            }).start();
        } else {
            File file = new File(ecuDbPath + File.separator + "ECU.db");
            if (file.exists()) {
                // A version mismatch downloads the archive again, and after unpacking the flow
                // reaches connectEcu through onUnzipEcuFileCompleted.
                if (checkEcuVersion()) {
                    //download new version of ecu
                    downloadEcuFile(ecuDbPath + File.separator + ecuId + ".zip",
                        "/sys_RDM/" + ecuId + ".zip",
                            ecuId);
                } else {
                    connectEcu(ecuId);
                }
            } else if (!ecuConfigZipFile.exists()) {
                downloadEcuFile(ecuDbPath + File.separator + ecuId + ".zip",
                        "/sys_RDM/" + ecuId + ".zip",
                        ecuId);
            }
        }
    }

    /**
     * Downloads one ECU archive from the remote path to saveTo and unpacks it on success. An error
     * hides the loading overlay and shows a dialog, with no automatic retry.
     */
    private void downloadEcuFile(String saveTo, String filePath, int ecuId) {

        downloadTask = new DownloadTask(this,
                saveTo,
                filePath,
                new OnDownloadListener() {
                    @Override
                    public void onDownloadProgress(int progress) {
                    }

                    @Override
                    public void onDownloadSuccess() {
                        unZip(ecuId);
                    }

                    @Override
                    public void onDownloadError() {
                        layoutLoading.setVisibility(View.GONE);
                        new AlertDialog.Builder(DiagRdipActivity.this)
                                .setIcon(getDrawable(R.drawable.ic_warning))
                                .setTitle("خطا")
                                .setMessage("خطا در دریافت فایل")
                                .show();
                    }
                });
        downloadTask.execute();

    }

    /**
     * Unpacking blocks, so it runs on a background thread. Completion or failure comes back
     * through onUnzipEcuFileCompleted or onUnZipEcuFileError.
     */
    private void unZip(int ecuId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ecuUnZipFile.unPackEcuZipFile(DiagRdipActivity.this, ecuId);
            }
        }).start();

    }

    /**
     * Reads the Version.txt written by makeVersionTxtFile after each unpack. A folder without that
     * file returns false, so its ECU.db is used as it is.
     */
    private boolean checkEcuVersion() {
        File ecuVersionFile = new File(ecuDbPath, "Version.txt");
        if (ecuVersionFile.exists()) {
            //if ecu version equals to app version return false
            return !com.welbevia.mechanic.rayanActivation.Utility.Util.getEcuVersion(ecuDbPath)
                    .equals(com.welbevia.mechanic.rayanActivation.Utility.Util.getLocalDbVersion(this));
        }
        return false;
    }

    /**
     * Connects to the ECU in REMOTE mode when forRemoteDiag is 1, otherwise in NEAR mode, using
     * the db unpacked under ecuDbPath. On success the command tabs are rebuilt. Errors close the
     * loading dialog and show the message.
     */
    private void connectEcu(int ecuId) {
        Log.d(TAG, "connectEcu: ecuId -> " + ecuId);
        Log.d(TAG, "connectEcu: ecuConfigFolderPath -> " + ecuDbPath);
        // The full-screen overlay is hidden before the SDK call. Progress after this is shown only
        // through loadingDialog, which both callbacks dismiss.
        layoutLoading.setVisibility(View.GONE);
        Rdip.connectEcu()
                .context(getApplicationContext())
                .ecuId(ecuId)
                .ecuDbPath(ecuDbPath)
                .ecuDb56Path(ecu56DbPath())
                .connectionMode(
                        forRemoteDiag == 1 ?
                                ConnectionMode.REMOTE : ConnectionMode.NEAR)
                .execute(new GeneralCallback<ConnectEcuResponse>() {
                    @Override
                    public void onSuccess(ConnectEcuResponse response) {
                        loadingDialog.dismiss();
                        // The SDK returns the ECU's command list, which is regrouped into tabs by
                        // type.
                        getCommands(response.getCommands(), ecuId);
                    }

                    @Override
                    public void onShowMessage(int messageCode, int reqID, int tableID, String faultCode, boolean escAccess, int repeatableAccess, int pendingAccess, String addInfo, ArrayList<GeneralObdButtonModel> btn_list) {

                    }

                    @Override
                    public void onError(RdipError errorResponse) {
                        loadingDialog.dismiss();
                        if (!isFinishing()) {
                            showMessageSheet(errorResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Sorts the SDK commands into groups by type in two passes. The first pass places every
     * command; the second adds commands that have sub-commands to a parallel list for the same
     * group. Read-fault and erase-fault both go to the fault group. Only the identification, fault
     * and parameter groups become tabs, in that order, and only when non-empty. Then the pager is
     * rebuilt for ecuId.
     */
    private void getCommands(List<Command> commands, int ecuId) {
        // Cleared first so that switching ECU replaces the old tabs instead of adding to them.
        ecuCommands.clear();

        List<Command> SimpleCommands = new ArrayList<>();
        List<Command> SimpleSubCommands = new ArrayList<>();
        List<Command> IdentificationCommands = new ArrayList<>();
        List<Command> IdentificationSubCommands = new ArrayList<>();
        List<Command> FaultCommands = new ArrayList<>();
        List<Command> FaultSubCommands = new ArrayList<>();
        List<Command> ParameterCommands = new ArrayList<>();
        List<Command> ParameterSubCommands = new ArrayList<>();
        List<Command> ActuatorCommands = new ArrayList<>();
        List<Command> ActuatorSubCommands = new ArrayList<>();
        List<Command> ConfigurationCommands = new ArrayList<>();
        List<Command> ConfigurationSubCommands = new ArrayList<>();
        List<Command> ResetAdaptiveCommands = new ArrayList<>();
        List<Command> ResetAdaptiveSubCommands = new ArrayList<>();

        for (Command command : commands) {
            // dbType2Request maps the database type to a request kind. Kinds not listed fall to
            // default and are dropped from every group.
            switch (CommandType.dbType2Request(command.getType())) {
                case None:
                case Idle:
                case Start:
                case Stop:
                case Pulse:
                    SimpleCommands.add(command);
                    break;
                case Identification:
                    IdentificationCommands.add(command);
                    break;
                case ReadFaultCode:
                    FaultCommands.add(command);
                    break;
                case ParameterMeasurement:
                    ParameterCommands.add(command);
                    break;
                case Actuator:
                    ActuatorCommands.add(command);
                    break;
                case Configuration:
                    ConfigurationCommands.add(command);
                    break;
                case ResetAdaptive:
                    ResetAdaptiveCommands.add(command);
                    break;
                case EraseFaultCode:
                    FaultCommands.add(command);
                    break;
                default:
                    break;
            }
        }
        // Second pass: a command appears here only when hasSubCommand is true, and it also stays
        // in its main group from the first pass.
        for (Command command : commands){
            if(command.hasSubCommand()){
                switch (CommandType.dbType2Request(command.getType())) {
                    case None:
                    case Idle:
                    case Start:
                    case Stop:
                    case Pulse:
                        SimpleSubCommands.add(command);
                        break;
                    case Identification:
                        IdentificationSubCommands.add(command);
                        break;
                    case ReadFaultCode:
                        FaultSubCommands.add(command);
                        break;
                    case ParameterMeasurement:
                        ParameterSubCommands.add(command);
                        break;
                    case Actuator:
                        ActuatorSubCommands.add(command);
                        break;
                    case Configuration:
                        ConfigurationSubCommands.add(command);
                        break;
                    case ResetAdaptive:
                        ResetAdaptiveSubCommands.add(command);
                        break;
                    case EraseFaultCode:
                        FaultSubCommands.add(command);
                        break;
                    default:
                        break;
                }

            }
        }

        List<HeaderEntity> commandHeaders = new ArrayList<>();

        HeaderEntity identificationCommandsHeader = new HeaderEntity();
        identificationCommandsHeader.setCommand("شناسایی", IdentificationCommands,IdentificationSubCommands);
        HeaderEntity faultCommandsHeader = new HeaderEntity();
        faultCommandsHeader.setCommand("خطاها", FaultCommands,FaultSubCommands);
        HeaderEntity parameterCommandsHeader = new HeaderEntity();
        parameterCommandsHeader.setCommand("پارامترها", ParameterCommands,ParameterSubCommands);
        HeaderEntity actuatorCommandsHeader = new HeaderEntity();
        actuatorCommandsHeader.setCommand("عملگرها", ActuatorCommands,ActuatorSubCommands);
        HeaderEntity configurationCommandsHeader = new HeaderEntity();
        configurationCommandsHeader.setCommand("پیکربندی", ConfigurationCommands,ConfigurationSubCommands);
        HeaderEntity resetAdaptiveCommandsHeader = new HeaderEntity();
        resetAdaptiveCommandsHeader.setCommand("ریست تطبیقی", ResetAdaptiveCommands,ResetAdaptiveSubCommands);
        HeaderEntity simpleCommandsHeader = new HeaderEntity();
        simpleCommandsHeader.setCommand("هیچ یک", SimpleCommands,SimpleSubCommands);

        // Each non-empty group adds a header, a map entry under its label, and an EcuCommand with
        // an icon, a description and a DiagMenu value. The EcuCommand is what setUpAdapter turns
        // into a tab.
        if (!identificationCommandsHeader.isEmpty()) {
            commandHeaders.add(identificationCommandsHeader);
            commandsHashMap.put("شناسایی", IdentificationCommands);
            ecuCommands.add(new EcuCommand("شناسایی", IdentificationCommands, R.drawable.ic_identification, getString(R.string.identification_desc), DiagMenu.IDENTIFICATION));
        }
        if (!faultCommandsHeader.isEmpty()) {
            commandHeaders.add(faultCommandsHeader);
            commandsHashMap.put("خطاها", FaultCommands);
            ecuCommands.add(new EcuCommand("خطاها", FaultCommands, R.drawable.ic_faults, getString(R.string.fault_desc), DiagMenu.FAULT));
        }
        if (!parameterCommandsHeader.isEmpty()) {
            commandHeaders.add(parameterCommandsHeader);
            commandsHashMap.put("پارامترها", ParameterCommands);
            ecuCommands.add(new EcuCommand("پارامترها", ParameterCommands, R.drawable.ic_params, getString(R.string.parameter_desc), DiagMenu.PARAMETER));
        }
        actuatorCommandsHeader.isEmpty();
        configurationCommandsHeader.isEmpty();
        resetAdaptiveCommandsHeader.isEmpty();
        simpleCommandsHeader.isEmpty();

        setUpAdapter(ecuId);
    }

    /**
     * This dialog appears when mechanic wants to
     * disconnect from ecu or destroy activity and is going to back to main activity.
     **/
    private void showEcuConnectAlert(boolean disconnect) {
        // Both back paths pass false, so the sheet always opens in its non-disconnect form here.
        AlertShowEcuConnectDisconnectFragment
                .getInstance(ecuName, disconnect)
                .show(getSupportFragmentManager(), null);
    }

    /**
     * The sheet reports the user's choice back through this activity's OnItemSelect overrides.
     */
    private void showRemoteDiagAlert() {
        AlertShowRemoteDiagFragment.getInstance("آیا قصد خروج از عیب یابی را دارید؟").show(getSupportFragmentManager(), null);
    }

    /**
     * Sets a global ViewPump with a Calligraphy interceptor whose default font is Estedad Regular
     * and whose font attribute is R.attr.fontPath.
     */
    private void setFont() {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Estedad_Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    /**
     * Binds views and creates the shared alert. It must run after setContentView, or every
     * findViewById returns null. btnFinishDirectDiag is bound to the btnFinishRemoteDiag view.
     */
    void init() {
        fab_chat = findViewById(R.id.fab_chat);
        newmsgcount = findViewById(R.id.newmsgcount);

        tvEcuName = findViewById(R.id.tvEcuName);
        btnBack = findViewById(R.id.btnBack);
        btnFinishDirectDiag = findViewById(R.id.btnFinishRemoteDiag);
        pager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tab);
        radioEcu = findViewById(R.id.radioEcu);
        layoutLoading = findViewById(R.id.layoutLoading);
        tvStep = findViewById(R.id.tvStep);
        imgTire = findViewById(R.id.imgTire);

        alertShow = new AlertShow2(DiagRdipActivity.this);

    }

    /**
     * Both the hardware back key and the view's own back event close the parameter view and mark
     * it cancelled, then send an escape. Locally the escape is an SDK call; remotely it is a
     * retained, exactly-once publish on the escape topic, which needs an MQTT client to exist. The
     * key handler acts only on ACTION_UP so one press escapes once, and it returns true for every
     * key.
     */
    private void setUpParameterView() {
        parameterView = new ParameterView2(this);
        parameterView.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                parameterView.cancel();
                isParameterViewCancelled = true;
                if (forRemoteDiag == 0) {
                    Rdip.escape().execute();
                } else {
                    mqttClient.publish(escapeTopic(), Rdip.remoteHwCommand().remoteEscapePacket(), MqttClient.QOS_EXACTLY_ONCE, true, publishActionListener);
                }
            }
            return true;
        });
        parameterView.setOnBackEvent(new ParameterView2.OnBackEvent() {
            @Override
            public void onBack() {
                parameterView.cancel();
                isParameterViewCancelled = true;
                if (forRemoteDiag == 0) {
                    Rdip.escape().execute();
                } else {
                    mqttClient.publish(escapeTopic(), Rdip.remoteHwCommand().remoteEscapePacket(), MqttClient.QOS_EXACTLY_ONCE, true, publishActionListener);
                }
            }
        });
    }

    /**
     * Builds a new adapter each call, with one DiagItemsFragment per ecuCommands entry. The
     * fragment receives its command list as JSON, and the TypeToken keeps the List<Command>
     * element type for Gson.
     */
    private void setUpAdapter(int ecuId) {
        adapter = new ViewPagerAdapter2(getSupportFragmentManager());
        Gson gson = new Gson();
        for (int i = 0; i < ecuCommands.size(); i++) {
            String commandJson = gson.toJson(ecuCommands.get(i).getCommands(), new TypeToken<List<Command>>() {
            }.getType());
            Log.d("DiagFlow", "commandJson: " + commandJson + " " + ecuCommands.get(i).getRootCommandName() + " " + ecuId);
            adapter.addFragment(DiagItemsFragment.getInstance(commandJson, ecuId), ecuCommands.get(i).getRootCommandName());
        }

        // Every page change tells the shown fragment it became visible, through showFragment.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("Eagle", "@dev onPageSelected");

                showFragment(adapter, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(pager);
        // Each tab gets a TextView in the CustomTabText style in place of the default label,
        // keeping the text the pager supplied.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView tv = new TextView(this);
                tv.setText(tab.getText());
                tv.setTextAppearance(this, R.style.CustomTabText);
                tab.setCustomView(tv);
            }
        }
        // setAdapter does not fire onPageSelected for the first page, so page 0 is notified by
        // hand after 200 ms. This assumes at least one tab exists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showFragment(adapter, 0);
            }
        }, 200);
    }

    /**
     * instantiateItem returns the fragment the adapter already holds for that position. Every
     * fragment must implement FragmentInterface, or the cast throws.
     */
    private void showFragment(ViewPagerAdapter2 adapter, int position) {
        ViewPagerAdapter2.FragmentInterface item = (ViewPagerAdapter2.FragmentInterface) adapter.instantiateItem(pager, position);
        if (item != null) {
            item.fragmentBecameVisible();
        }
    }

    /**
     * Only remote mode reacts to ECU buttons. The tag set in addEcuButtons gives the ECU id whose
     * config is checked, and connectEcu's callbacks later dismiss the loading dialog.
     */
    private View.OnClickListener onClickListener = view -> {
        if (forRemoteDiag == 1) {
            loadingDialog.showLoading();
            int ecuId = (int) view.getTag();
            Log.d(TAG, "ecuId : " + ecuId);
            Log.d(TAG, "checkEcu0");
            checkEcuConfigFiles(ecuId);
        }
    };

    /**
     * Stores the title and command type for later remote replies, and clears the cancelled flag so
     * results are drawn. Local mode calls the SDK directly. Remote mode publishes an exe packet
     * when connected; otherwise it offers to fetch a new MQTT password. publishedCommandName joins
     * the title with the ECU type name in language 1.
     */
    @Override
    public void onItemClick(long commandId, long commandType, String title, int ecuId) {
        Log.d("DiagFlow", "onItemClick");
        Log.d("DiagFlow", "commandId" + commandId);
        Log.d("DiagFlow", "commandType" + commandType);
        Log.d("DiagFlow", "name" + title);
        loadingDialog.showLoading();
        this.title = title;
        this.commandType = commandType;

        isParameterViewCancelled = false;
        if (forRemoteDiag == 0) {//non remote diag
            sendCommands(commandId, commandType, title, ecuId);
        } else {//remote diag
            if (isMqttConnect) {
                publishedCommandId = (int) commandId;
                int ecuType = databaseAccess.getEcuType(ecuId);

                publishedCommandName = title + " " + databaseAccess.getECUTypeString(ecuType, 1).getString();

                isDiagItemClicked = true;
                // The packet carries the ECU id, the command id and 0. Whether the broker retains
                // it depends on the retained flag, which is true only until the first data reply.
                mqttClient.publish(exeCommandTopic(), Rdip.remoteHwCommand().remoteExePacket(ecuId, publishedCommandId, 0), MqttClient.QOS_EXACTLY_ONCE, retained, publishActionListener);
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                                    alertDialogBuilder.setMessage("اتصال جهت عیب یابی از راه دور برقرار نیست لطفا اتصال را برقرار نمایید")
                                            .setCancelable(false)
                                            .setPositiveButton("برقراری اتصال", new DialogInterface.OnClickListener() {
                                                public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                                    dialog.dismiss();
                                                    new getMqttOtp().execute();
                                                }
                                            });
                                    alertDialogBuilder.setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();

                                        }
                                    });
                                    alertDialogBuilder.create().show();
            }
        }
    }

    /**
     * Routes by the database command type. Identification and parameter measurement share one
     * path, and other type values make no SDK call.
     */
    private void sendCommands(long commandId, long commandType, String title, int ecuId) {
        switch ((int) commandType) {
            case 3://Identification
            case 6://ParameterMeasurement
                Log.d("DiagFlow", "Identification ParameterMeasurement");
                getCarParameters((int) commandId, (int) commandType, title, ecuId);
                break;
            case 4://ReadFaultCode
                getCarFaults((int) commandId, (int) commandType, title, ecuId);
                break;
            case 5://EraseFaultCode
                Log.d("DiagFlow", "EraseFaultCode");
                eraseFaultCode((int) commandId, ecuId);
                break;
        }
    }

    /**
     * Runs a read in non-quiet mode with language 1. onSuccess can be called again with new
     * values: the dialog is opened only when not already showing, and setParameter refreshes its
     * rows each time. A fault-mode response shows fault codes instead, with frozen-frame rows
     * requesting details by index.
     */
    private void getCarParameters(int commandId, int commandType, String title, int ecuId) {
        Rdip.getCarParameters()
                .ecuId(ecuId)
                .commandId(commandId)
                .quiteMode(false)
                .language(1)
                .execute(new GeneralCallback<VariableResponse>() {
                    @Override
                    public void onSuccess(VariableResponse response) {
                        loadingDialog.dismiss();
                        parameterView.showView(title);
                        if (response.isFaultMode()) {
                            parameterView.showDialog(commandType, response.getFaultResponse().getFaultCodes());
                            if (response.getFaultResponse().isHasFreeze()) {
                                parameterView.setFreezFaults(response.getFaultResponse().isHasFreeze(), response.getFaultResponse().getFaultCodes(), response.getFaultResponse().getItems());
                                parameterView.setFaultItemsCallback(new ParameterView2.FaultItemsCallback() {
                                    @Override
                                    public void event(int row) {
                                        Rdip.showFaultDetails()
                                                .index(row)
                                                .execute();
                                    }
                                });
                            } else {
                                parameterView.setFaults(response.getFaultResponse().getItems());
                            }
                        } else {
                            if (!parameterView.isShowing()) {
                                parameterView.showDialog(commandType, response.getVariables(), response.getEcuStrings());
                            }
                            parameterView.setParameter(response.getItems());
                        }
                    }

                    @Override
                    public void onShowMessage(int messageCode, int reqID, int tableID, String faultCode, boolean escAccess, int repeatableAccess, int pendingAccess, String addInfo, ArrayList<GeneralObdButtonModel> btn_list) {
                        loadingDialog.dismiss();
                        // Any open alert is closed first unless messageCode is 5, in which case
                        // the current alert is left as it is before being reconfigured.
                        if (alertShow != null && messageCode != 5) {
                            alertShow.cancel();
                        }

                        alertShow.setConfig(messageCode, reqID, tableID, faultCode, escAccess, repeatableAccess, pendingAccess, addInfo);
                        // All five buttons send the same reply call. They differ only in the
                        // response-type byte the alert passes in.
                        alertShow.setAlertShowCallback(new AlertShow2.AlertShowCallback() {
                            @Override
                            public void YES(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }

                            @Override
                            public void NO(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }

                            @Override
                            public void CANCEL(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }

                            @Override
                            public void ABORT(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }

                            @Override
                            public void MAP(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }
                        });
                    }

                    @Override
                    public void onError(RdipError errorResponse) {
                        alertShow.cancel();
                        loadingDialog.dismiss();
                        new AlertDialog.Builder(DiagRdipActivity.this)
                                .setTitle("پیغام")
                                .setMessage(errorResponse.getMessage())
                                .setPositiveButton("متوجه شدم", null)
                                .show();
                        // A BLE connection error also closes the parameter view and finishes the
                        // activity 2000 ms later.
                        if (errorResponse.getErrorType() == ErrorEnum.BLE_CONNECT_ERROR) {
                            if (parameterView != null && parameterView.isShowing()) {
                                parameterView.cancel();
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 2000);
                        }
                    }
                });
    }

    /**
     * Reads fault codes once. Frozen-frame responses get a row callback that asks the SDK for that
     * row's details; others list the fault items directly.
     */
    private void getCarFaults(int commandId, int commandType, String title, int ecuId) {
        Rdip.getCarFaults()
                .ecuId(ecuId)
                .commandId(commandId)
                .execute(new GeneralCallback<FaultResponse>() {
                    @Override
                    public void onSuccess(FaultResponse response) {
                        parameterView.showView(title);
                        parameterView.showDialog(commandType, response.getFaultCodes());
                        loadingDialog.dismiss();
                        if (response.isHasFreeze()) {
                            parameterView.setFreezFaults(response.isHasFreeze(), response.getFaultCodes(), response.getItems());
                            parameterView.setFaultItemsCallback(new ParameterView2.FaultItemsCallback() {
                                @Override
                                public void event(int row) {
                                    Rdip.showFaultDetails()
                                            .index(row)
                                            .execute();
                                }
                            });
                        } else {
                            parameterView.setFaults(response.getItems());
                        }
                    }

                    @Override
                    public void onShowMessage(int messageCode, int reqID, int tableID, String faultCode, boolean escAccess, int repeatableAccess, int pendingAccess, String addInfo, ArrayList<GeneralObdButtonModel> btn_list) {
                        loadingDialog.dismiss();
                        if (alertShow != null && messageCode != 5) {
                            alertShow.cancel();
                        }

                        alertShow.setConfig(messageCode, reqID, tableID, faultCode, escAccess, repeatableAccess, pendingAccess, addInfo);
                        alertShow.setAlertShowCallback(new AlertShow2.AlertShowCallback() {
                            @Override
                            public void YES(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }

                            @Override
                            public void NO(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }

                            @Override
                            public void CANCEL(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }

                            @Override
                            public void ABORT(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }

                            @Override
                            public void MAP(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }
                        });
                    }

                    @Override
                    public void onError(RdipError errorResponse) {
                        // Only a BLE connection error closes the parameter view. No message is
                        // shown here and the activity stays open.
                        alertShow.cancel();
                        loadingDialog.dismiss();
                        if (errorResponse.getErrorType() == ErrorEnum.BLE_CONNECT_ERROR) {
                            if (parameterView != null && parameterView.isShowing()) {
                                parameterView.cancel();
                            }

                        }
                    }
                });
    }

    /**
     * Erasing only dismisses the loading dialog on success or error. Device prompts during the
     * erase go through the same alert and reply handling as the reads.
     */
    private void eraseFaultCode(int commandId, int ecuId) {
        Rdip.eraseCarFaults()
                .ecuId(ecuId)
                .commandId(commandId)
                .execute(new GeneralCallback<EraseFaultResponse>() {
                    @Override
                    public void onSuccess(EraseFaultResponse response) {
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onShowMessage(int messageCode, int reqID, int tableID, String faultCode, boolean escAccess, int repeatableAccess, int pendingAccess, String addInfo, ArrayList<GeneralObdButtonModel> btn_list) {
                        loadingDialog.dismiss();

                        if (alertShow != null && messageCode != 5) {
                            alertShow.cancel();
                        }

                        alertShow.setConfig(messageCode, reqID, tableID, faultCode, escAccess, repeatableAccess, pendingAccess, addInfo);
                        alertShow.setAlertShowCallback(new AlertShow2.AlertShowCallback() {
                            @Override
                            public void YES(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }

                            @Override
                            public void NO(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }

                            @Override
                            public void CANCEL(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }

                            @Override
                            public void ABORT(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }

                            @Override
                            public void MAP(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }
                        });
                    }

                    @Override
                    public void onError(RdipError errorResponse) {
                        loadingDialog.dismiss();
                    }
                });
    }

    private void showMessageSheet(String addInfo) {
        AlertShowMessage.getInstance(addInfo).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onConnect() {

    }

    /**
     * Remote mode publishes a retained ECU-disconnect packet and keeps the screen open. Local mode
     * disconnects the ECU, then BLE, and finishes only when both report disconnected. A BLE or ECU
     * connection error finishes at once, and any other error shows a message sheet.
     */
    @Override
    public void onDisconnect() {
        if (forRemoteDiag == 1) {
            mqttClient.publish(ecuDisconnectTopic(), Rdip.remoteHwCommand().remoteEcuDisconnectPacket(), MqttClient.QOS_EXACTLY_ONCE, true, publishActionListener);
        } else {
            Rdip.disconnectEcu()
                    .execute(new GeneralCallback<ConnectEcuResponse>() {
                        @Override
                        public void onSuccess(ConnectEcuResponse response) {
                            if (!response.isConnected()) {
                                bleDisconnect();
                            }
                        }

                        @Override
                        public void onShowMessage(int messageCode, int reqID, int tableID, String faultCode, boolean escAccess, int repeatableAccess, int pendingAccess, String addInfo, ArrayList<GeneralObdButtonModel> btn_list) {

                        }

                        @Override
                        public void onError(RdipError errorResponse) {
                            if (errorResponse.getErrorType() == ErrorEnum.BLE_CONNECT_ERROR
                                    || errorResponse.getErrorType() == ErrorEnum.ECU_CONNECT_ERROR) {
                                finish();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishing()) {
                                            showMessageSheet(errorResponse.getMessage());
                                        }
                                    }
                                }, 5000);
                            } else {
                                if (!isFinishing()) {
                                    showMessageSheet(errorResponse.getMessage());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Finishes only when the SDK confirms the BLE link is down. Errors leave the screen open.
     */
    private void bleDisconnect() {
        Rdip.bleDisconnect()
                .execute(new GeneralCallback<ConnectResponse>() {
                    @Override
                    public void onSuccess(ConnectResponse response) {
                        if (response.isDisconnected()) {
                            finish();
                        }
                    }

                    @Override
                    public void onShowMessage(int messageCode, int reqID, int tableID, String faultCode, boolean escAccess, int repeatableAccess, int pendingAccess, String addInfo, ArrayList<GeneralObdButtonModel> btn_list) {

                    }

                    @Override
                    public void onError(RdipError errorResponse) {

                    }
                });
    }

    /**
     * A direct diagnosis is ended on the server first, and the server reply handles disconnecting
     * and navigation. Otherwise the MQTT client is disconnected and the screen closes.
     */
    @Override
    public void onFinishDiagService() {
        if (isDirectDiag) {
            new finishDiagService().execute();
        } else {
            disconnectMqtt();
            finish();
        }
    }

    /**
     * disconnectByMechanic is set only when a client exists, so connectionLost can tell a
     * mechanic-initiated end from a dropped connection.
     */
    private void disconnectMqtt() {
        if (mqttClient != null) {
            mqttClient.disconnect();
            disconnectByMechanic = true;
        }
    }

    /**
     * Posts a visible automatic chat command with cmd dsEnd and the given text. A JSONException is
     * turned into a RuntimeException, so a failure here is not silent.
     */
    private void dsEnd(String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("auto", true);
            json.put("message", message);
            json.put("cmd", "dsEnd");
            json.put("isvisible", true);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        EventBus.getDefault().post(new SendMessage(json.toString()));
    }

    /**
     * Called from the unpack thread, so UI work switches to the main thread. The bad archive is
     * deleted so the next checkEcuConfigFiles downloads it again instead of unpacking the same
     * file.
     */
    @Override
    public void onUnZipEcuFileError(Throwable throwable, int ecuId) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pd.cancel();
                String ecuFolder = getExternalFilesDir(null).getPath() + File.separator + "rayanTemp" + File.separator + "sys" + File.separator + "RDM" + File.separator + ecuId;
                File ecuFile = new File(ecuFolder + File.separator + ecuId + ".zip");
                if (ecuFile.exists()) {
                    ecuFile.delete();
                }

                new AlertDialog.Builder(DiagRdipActivity.this)
                        .setIcon(getDrawable(R.drawable.ic_warning))
                        .setTitle("خطا")
                        .setMessage("خطا در آماده سازی فایل ایسیو لطفا مجددا آنرا دریافت کنید.")
                        .show();
                Log.d(TAG, "fdfasfasf -> " + throwable.getMessage());
            }
        });
    }

    /**
     * Called from the unpack thread. The cancellable=false spinner blocks input until completion
     * or error cancels it.
     */
    @Override
    public void onStartUnZipEcuFile() {
        Log.d(TAG, "@dev configActivity onStartEcuZip");

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onStartEcuUnzip: ConfigActivity");
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setMessage("در حال آماده سازی فایل ایسیو ...");
                pd.setCancelable(false);
                pd.show();
            }
        });
    }

    /**
     * Writes the version stamp first, off the UI thread, so checkEcuVersion returns false next
     * time. The archive is then deleted so later checks take the ECU.db path. connectEcu runs 1000
     * ms after the dialog is cancelled, with ecuId narrowed back to int.
     */
    @Override
    public void onUnzipEcuFileCompleted(final long ecuId) {
        makeVersionTxtFile(ecuId);
        Log.d(TAG, "onUnZipCompleted: ConfigActivity");
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                pd.cancel();
                String ecuFolder = getExternalFilesDir(null).getPath() + File.separator + "rayanTemp" + File.separator + "sys" + File.separator + "RDM" + File.separator + ecuId;
                File ecuFile = new File(ecuFolder + File.separator + ecuId + ".zip");
                if (ecuFile.exists()) {
                    Log.d(TAG, "@dev onecuUnzip callback in ConfigActivity delete file");
                    ecuFile.delete();
                }

                Log.d("MechTest", "3" + "-;-" + "3");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectEcu((int) ecuId);
                    }
                }, 1000);

            }
        });
    }

    /**
     * Overwrites ecuFolder/Version.txt with the app's local database version. An IOException is
     * only printed, leaving the folder without a stamp.
     */
    private void makeVersionTxtFile(long ecuId) {
        String ecuFolder = getExternalFilesDir(null).getPath() + File.separator + "rayanTemp" + File.separator + "sys" + File.separator + "RDM" + File.separator + ecuId;
        File versionTxt = new File(ecuFolder, "Version.txt");
        String content = com.welbevia.mechanic.rayanActivation.Utility.Util.getLocalDbVersion(this);
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(versionTxt))) {
            writer.write(content);
        } catch (IOException e) {
            System.out.println("An error occurred while creating the version file: " + e.getMessage());
        }
    }

    /**
     * Above API 33, USE_EXACT_ALARM is requested before connecting. A non-permanent denial asks
     * again with the same listener, and a permanent denial only shows a toast and never connects.
     * On lower versions it connects straight away with whatever password was fetched, including an
     * empty one.
     */
    private void checkPermission(String password) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(DiagRdipActivity.this)
                    .withPermission(Manifest.permission.USE_EXACT_ALARM)
                    .withListener(new PermissionListener() {

                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            connectToMqttServer(password);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            Toast.makeText(getApplicationContext(), " دسترسی برای ارتباط از راه دور دسترسی لازم است", Toast.LENGTH_SHORT).show();
                            Log.d(TAG, "onPermissionDenied response -> " + response.isPermanentlyDenied());
                            if (!response.isPermanentlyDenied()) {
                                Dexter.withContext(getApplicationContext())
                                        .withPermission(Manifest.permission.USE_EXACT_ALARM)
                                        .withListener(this)
                                        .onSameThread()
                                        .check();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    })

                    .withErrorListener(
                            error -> {
                                Toast.makeText(getApplicationContext(), "Error occurred! " + "", Toast.LENGTH_SHORT).show();
                            }
                    )
                    .onSameThread()
                    .check();
        } else {
            connectToMqttServer(password);
        }
    }

    /**
     * Builds the three action listeners, creates the client with the MQTT username as both client
     * id and username, and installs the connection callback. It then connects using the one-time
     * password and the will topic. Incoming "d" messages are decoded against the current ecuDbPath
     * and publishedCommandId.
     */
    private void connectToMqttServer(String password) {
        //Publish callback;
        publishActionListener = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                Log.d(TAG, "MQTT publishSuccesfully: ");
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                Log.d(TAG, "MQTT publish onFailure exeption: " + throwable);
                Log.d(TAG, "onFailure publish: ");
                if (throwable != null) {
                    // The reconnect dialog appears only for this exact failure message. Its
                    // positive button fetches a new password when a network is up; otherwise it
                    // shows the same dialog again with a network hint.
                    if (throwable.getMessage().equals("Client is not connected")) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DiagRdipActivity.this);

                        alertDialogBuilder.setMessage("اتصال جهت عیب یابی از راه دور برقرار نیست لطفا اتصال را برقرار نمایید")
                                .setCancelable(false)
                                .setPositiveButton("برقراری اتصال", new DialogInterface.OnClickListener() {
                                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                        if (isNetworkConnected()) {
                                            new getMqttOtp().execute();
                                        } else {
                                            alertDialogBuilder.setMessage("لطفا اتصال اینترنت را بررسی نمایید و مجددا دکمه برقراری اتصال را فشار دهید.");
                                            alertDialogBuilder.show();
                                        }
                                    }
                                });

                        alertDialogBuilder.setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                            }
                        });
                        alertDialogBuilder.create().show();
                    }
                    Log.d(TAG, "MQTT Publish Failure. + eception : " + throwable.getMessage());
                }
            }
        };
        //subscribe callback;
        subscribeActionListener = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                Log.d(TAG, "MQTT Subscribe Success.");
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                if (throwable != null) {
                    Log.d(TAG, "MQTT Subscribe Failure.  + eception : " + throwable.toString());
                }
            }
        };
        //Unsubscribe callback;
        unSubscribeActionListener = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                Log.d(TAG, "MQTT Unsubscribe Success.");
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                Log.d(TAG, "MQTT Unsubscribe Failure.");
            }
        };
        String clientId = Prefs.getMqttUsername();
        String username = Prefs.getMqttUsername();
        Log.d(TAG, "@dev->MQTT Connection Username : " + username);
        Log.d(TAG, "@dev->MQTT Connection Password : ***");
        Log.d(TAG, "@dev->MQTT Connection clientId : " + clientId);
        mqttClient = new MqttClient(this, com.welbevia.mechanic.UrlList.server("tcp://203.0.113.45:41883"), clientId);
        // connectComplete, connectionLost and messageArrived all touch views and dialogs directly,
        // so they depend on the client wrapper delivering them on a thread that may touch the UI.
        mqttClient.setMqttCallbackExtended(new MqttCallbackExtended() {
            // Runs on every successful connect, including reconnects. Direct diagnosis checks the
            // first ECU's config at once; otherwise a confirmation dialog does so when dismissed.
            // Both paths need at least one ECU id.
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                Log.d(TAG, "MQTT connectComplete");

                isMqttConnect = true;
                pdReconnect.cancel();
                loadingDialog.dismiss();

                if (!isFinishing()) {
                    if (isDirectDiag) {
                        tvStep.setText("در حال بررسی فایل های مورد نیاز");
                        if (ecuIds.size() > 0) {
                            Log.d(TAG, "checkEcu3");
                            checkEcuConfigFiles(ecuIds.get(0));
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DiagRdipActivity.this);
                        builder.setMessage("ارتباط جهت عیب یابی از راه دور برقرار شد شما اکنون میتوانید به عیب یابی خودرو از راه دور بپردازید")
                                .setCancelable(false)
                                .setPositiveButton("متوجه شدم", new DialogInterface.OnClickListener() {
                                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                        dialog.dismiss();

                                        if (ecuIds.size() > 0) {
                                            Log.d(TAG, "checkEcu1");
                                            checkEcuConfigFiles(ecuIds.get(0));
                                        }
                                    }
                                });
                        builder.create().show();
                    }
                }
                // Subscribing again on every connect, including reconnects, puts the mechanic's
                // wildcard subscription back in place each time.
                mqttClient.subscribe(subscribeToTopic(), MqttClient.QOS_EXACTLY_ONCE, subscribeActionListener);

                if (reconnect) {
                    Log.d(TAG, "MQTT connection reconnect");
                }
            }

            // While a direct diagnosis is active and the service has not ended, it reconnects with
            // a progress dialog. Otherwise it announces the end in chat and closes the screen,
            // unless forceDisconnect says the other side ended the session, in which case the
            // dsEnd dialog handles closing.
            @Override
            public void connectionLost(Throwable cause) {
                Log.d(TAG, "MQTT connectionLost");
                loadingDialog.dismiss();
                layoutLoading.setVisibility(View.GONE);
                isMqttConnect = false;

                if (isDirectDiag && !isFinishing() && !diagServiceFinished) {
                    if (pdReconnect.isShowing()) {
                        pdReconnect.cancel();
                    }

                    pdReconnect.show();
                    mqttClient.reconnect();
                } else {
                    loadingDialog.dismiss();

                    if (!forceDisconnect) {
                        if (disconnectByMechanic) {
                            dsEnd(getString(R.string.connection_end_by_mechanic));
                        } else {
                            dsEnd(getString(R.string.connection_end_automatically));
                        }
                    }

                    if (!isFinishing()) {
                        Toast.makeText(DiagRdipActivity.this, "دسترسی شما جهت عیب یابی از راه دور قطع شد", Toast.LENGTH_SHORT).show();
                        if (!forceDisconnect) {
                            finish();
                        }
                    }
                }

                if (cause != null) {
                    Log.d(TAG, "MQTT connectionLost excepton : " + cause.getMessage());
                }
            }

            // Routes on the last topic segment and takes driverCategory from the fourth, so topics
            // need at least four segments. For example, "m1/a/b/cat/d" gives driverCategory "cat"
            // and runs the "d" case.
            @Override
            public void messageArrived(String topic, MqttMessage message) {
                Log.d(TAG, "MQTT mechanicMessageArrived : " + Convert.byteArrayToHex(message.getPayload()));
                Log.d(TAG, "MQTT messageArrived : " + topic);

                String[] topicArr = topic.split("/");
                String openTopic = topicArr[topicArr.length - 1];
                driverCategory = topicArr[3];
                Log.d(TAG, "MQTT messageArrived driverCategory -> " + driverCategory);

                loadingDialog.dismiss();

                switch (openTopic) {
                    // The first data reply turns off retained exe publishes. The SDK decodes the
                    // payload with the ECU and shared databases and calls back with variables,
                    // faults, a message or an error.
                    case "d":
                        retained = false;
                        Rdip.showRemoteDataForMechanic()
                                .context(DiagRdipActivity.this)
                                .ecuDbPath(ecuDbPath)
                                .ecuDb56Path(ecu56DbPath())
                                .remoteData(message.getPayload())
                                .publishedCommandId(publishedCommandId)
                                .showRemoteData(new RemoteDataCallback() {
                                    @Override
                                    public void onShowVariables(VariableResponse variableResponse) {
                                        Log.d(TAG, "MQTT onShowVariables: isParameterViewCancelled : " + isParameterViewCancelled);
                                        if (alertShow != null) {
                                            alertShow.cancel();
                                        }

                                        // Only the first update of a session posts a dsLog chat
                                        // entry and opens the dialog. Later updates just refresh
                                        // rows. After an escape the flag stops drawing entirely.
                                        if (!isParameterViewCancelled) {
                                            parameterView.showView(title);
                                            if (!parameterView.isShowing()) {
                                                JSONObject json = new JSONObject();
                                                try {
                                                    json.put("auto", true);
                                                    json.put("message", getString(R.string.ds_log_txt, publishedCommandName));
                                                    json.put("cmd", "dsLog");
                                                    json.put("isvisible", true);
                                                } catch (JSONException e) {
                                                    throw new RuntimeException(e);
                                                }
                                                EventBus.getDefault().post(new SendMessage(json.toString()));

                                                parameterView.showDialog(commandType, variableResponse.getVariables(), variableResponse.getEcuStrings());
                                            }
                                            parameterView.setParameter(variableResponse.getItems());
                                        }
                                    }

                                    @Override
                                    public void onShowFaults(AllFaultsResponse faultResponse) {
                                        Log.d(TAG, "onShowFaultsfdf");
                                        // A non-empty fault list is logged to chat and shown, and
                                        // frozen-frame rows request details by publishing a
                                        // non-retained packet. An empty list shows a fixed
                                        // no-fault message in the shared alert instead.
                                        if (faultResponse.getItems().size() > 0) {
                                            JSONObject json = new JSONObject();
                                            try {
                                                json.put("auto", true);
                                                json.put("message", getString(R.string.ds_log_txt, publishedCommandName));
                                                json.put("cmd", "dsLog");
                                                json.put("isvisible", true);
                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }
                                            EventBus.getDefault().post(new SendMessage(json.toString()));

                                            if (alertShow != null) {
                                                alertShow.cancel();
                                            }
                                            parameterView.showView(title);
                                            parameterView.showDialog(commandType, faultResponse.getFaultCodes());
                                            if (faultResponse.isHasFreeze()) {
                                                parameterView.setFreezFaults(faultResponse.isHasFreeze(), faultResponse.getFaultCodes(), faultResponse.getItems());
                                                parameterView.setFaultItemsCallback(new ParameterView2.FaultItemsCallback() {
                                                    @Override
                                                    public void event(int row) {
                                                        mqttClient.publish(exeCommandTopic(), Rdip.remoteHwCommand().remoteShowFaultDetails(row), MqttClient.QOS_EXACTLY_ONCE, false, publishActionListener);
                                                    }
                                                });
                                            } else {
                                                parameterView.setFaults(faultResponse.getItems());
                                            }
                                        } else {
                                            alertShow.setConfig(0, 0, 0, "", false, 0, 0, "خطایی یافت نشد!");
                                            alertShow.show();
                                        }
                                    }

                                    @Override
                                    public void onShowMessage(int messageCode, int reqID, int tableID, String faultCode, boolean escAccess, int repeatableAccess, int pendingAccess, String addInfo) {
                                        if (alertShow != null) {
                                            if (alertShow.isShowing()) {
                                                alertShow.cancel();
                                            }
                                        }

                                        // The payload must be at least seven bytes for the check
                                        // below. Message code 5 is also left out of the chat log.
                                        alertShow.setConfig(messageCode, reqID, tableID, faultCode, escAccess, repeatableAccess, pendingAccess, addInfo);
                                        // no chat log when payload byte 6 is 0x2d
                                        if (message.getPayload()[6] != 0x2d && messageCode != 5) {
                                            JSONObject json = new JSONObject();
                                            try {
                                                json.put("auto", true);
                                                json.put("message", alertShow.getMessage(addInfo));
                                                json.put("cmd", "dsLog");
                                                json.put("isvisible", true);

                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }
                                            EventBus.getDefault().post(new SendMessage(json.toString()));
                                        }

                                        // Every button publishes a non-retained reply on the
                                        // response topic. The SDK builds it from the pressed
                                        // button's response-type byte.
                                        alertShow.setAlertShowCallback(new AlertShow2.AlertShowCallback() {
                                            @Override
                                            public void YES(byte responseType) {
                                                mqttClient.publish(
                                                        responseShowMessageTopic(),
                                                        Rdip.replyRdipMessage()
                                                                .responseType(responseType)
                                                                .responseRemotelyShowMessage(),
                                                        MqttClient.QOS_EXACTLY_ONCE,
                                                        false,
                                                        publishActionListener);
                                            }

                                            @Override
                                            public void NO(byte responseType) {
                                                mqttClient.publish(
                                                        responseShowMessageTopic(),
                                                        Rdip.replyRdipMessage()
                                                                .responseType(responseType)
                                                                .responseRemotelyShowMessage(),
                                                        MqttClient.QOS_EXACTLY_ONCE,
                                                        false,
                                                        publishActionListener);
                                            }

                                            @Override
                                            public void CANCEL(byte responseType) {
                                                mqttClient.publish(
                                                        responseShowMessageTopic(),
                                                        Rdip.replyRdipMessage()
                                                                .responseType(responseType)
                                                                .responseRemotelyShowMessage(),
                                                        MqttClient.QOS_EXACTLY_ONCE,
                                                        false,
                                                        publishActionListener);
                                            }

                                            @Override
                                            public void ABORT(byte responseType) {
                                                mqttClient.publish(
                                                        responseShowMessageTopic(),
                                                        Rdip.replyRdipMessage()
                                                                .responseType(responseType)
                                                                .responseRemotelyShowMessage(),
                                                        MqttClient.QOS_EXACTLY_ONCE,
                                                        false,
                                                        publishActionListener);
                                            }

                                            @Override
                                            public void MAP(byte responseType) {
                                                mqttClient.publish(
                                                        responseShowMessageTopic(),
                                                        Rdip.replyRdipMessage()
                                                                .responseType(responseType)
                                                                .responseRemotelyShowMessage(),
                                                        MqttClient.QOS_EXACTLY_ONCE,
                                                        false,
                                                        publishActionListener);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(RdipError error) {
                                        Log.d(TAG, "onError...");
                                        if (alertShow != null) {
                                            alertShow.cancel();
                                        }
                                        if (!isFinishing()) {
                                            showMessageSheet(error.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onPublishCommand(int commandId) {
                                    }
                                });
                        break;
                    // A "dis" topic is only logged. It does not change any state or close the
                    // screen.
                    case "dis":
                        Log.d(TAG, "MQTT messageArrived disconnect mqtt");
                        break;
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }
        });


        // Success sets the same flags as connectComplete. Failure offers a retry that reconnects
        // with the same credentials without fetching a new password, or a cancel that closes the
        // screen.
        mqttClient.connect(username, password, setWillTopic(), new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                Log.d(TAG, "MQTT->connection success");
                loadingDialog.dismiss();
                layoutLoading.setVisibility(View.GONE);
                isMqttConnect = true;
                pdReconnect.cancel();

            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                loadingDialog.dismiss();
                layoutLoading.setVisibility(View.GONE);
                pdReconnect.cancel();
                isMqttConnect = false;

                if (!isFinishing()) {
                    new AlertDialog.Builder(DiagRdipActivity.this)
                            .setTitle("پیغام")
                            .setMessage("ارتباط جهت عیب یابی از راه برقرار نشد لطفا اتصال اینترنت خود را چک کنید و مجددا تلاش کنید")
                            .setPositiveButton("تلاش مجدد", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    loadingDialog.showLoading();
                                    mqttClient.reconnect();
                                }
                            })
                            .setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (parameterView != null) {
                                        parameterView.cancel();
                                    }
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    finish();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }

                Log.d(TAG, "MQTT->connection failed : " + exception.getMessage());
            }
        });

        Log.d(TAG, "connectToMqttServer: topicId -> ");
    }

    /**
     * Publish topics all share the form <driverMqttId>/<driverCategory>/<mqtt
     * username>/na/ds/<suffix>. For example, ids "d1", "c" and "m1" give "d1/c/m1/na/ds/dexe"
     * here. Because messageArrived rewrites driverCategory, each call uses the latest category.
     */
    public String exeCommandTopic() {
        String topic = driverMqttId + "/" + driverCategory + "/" + Prefs.getMqttUsername() + "/na/ds/dexe";
        Log.d(TAG, "MQTT mechanicPublishTopic : " + topic);
        return topic;
    }

    /**
     * Same pattern with suffix desc, used by both escape paths in the parameter view.
     */
    public String escapeTopic() {
        String topic = driverMqttId + "/" + driverCategory + "/" + Prefs.getMqttUsername() + "/na/ds/desc";
        Log.d(TAG, "MQTT mechanicPublishTopic : " + topic);
        return topic;
    }

    /**
     * Same pattern with suffix dres, used for button replies to remotely shown messages.
     */
    public String responseShowMessageTopic() {
        String topic = driverMqttId + "/" + driverCategory + "/" + Prefs.getMqttUsername() + "/na/ds/dres";
        Log.d(TAG, "MQTT mechanicPublishTopic : " + topic);
        return topic;
    }

    /**
     * Same pattern with suffix decudis, published retained from onDisconnect in remote mode.
     */
    public String ecuDisconnectTopic() {
        String topic = driverMqttId + "/" + driverCategory + "/" + Prefs.getMqttUsername() + "/na/ds/decudis";
        Log.d(TAG, "MQTT mechanicPublishTopic : " + topic);
        return topic;
    }

    /**
     * The multi-level wildcard "/#" subscribes to every topic under the mechanic's username, which
     * is why messageArrived must route by the last segment.
     */
    private String subscribeToTopic() {
        String topic = Prefs.getMqttUsername() + "/#";
        Log.d(TAG, "MQTT mechanicSubcribeTopic : " + topic);
        return topic;
    }

    /**
     * Passed to connect as the will topic, so the broker publishes there if this client's
     * connection ends without a clean disconnect.
     */
    public String setWillTopic() {
        String topic = driverMqttId + "/" + driverCategory + "/" + Prefs.getMqttUsername() + "/na/ds/dis";
        Log.d(TAG, "MQTT mechanicsetWillTopic : " + topic);
        return topic;
    }

    /**
     * Checks network types 0 and 1, the platform's mobile and Wi-Fi types, and returns true if
     * either is connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED ||
                cm.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED;
    }

    @Override
    protected void onStart() {
        // onStart can run many times, and EventBus rejects a second registration of the same
        // subscriber, hence the guard.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        Log.d("DiagFlow", "location service destroyed");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //For Chat ----------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewMessage message) {
        // Own messages and messages arriving while the chat screen is open are ignored. JSON with
        // auto true is a command. Anything else, including text that is not JSON or lacks the auto
        // key, counts as a visible user message and updates the badge.
        Log.d(TAG, "NewMessage received");
        if (!message.i_sent && !chat_ac_isopen)
            try {
                JSONObject json = new JSONObject(message.message.getMessage());
                if (json.getBoolean("auto")) {
                    //command
                    handle_commandes_from_chat(message);
                } else {
                    //user's text message
                    have_new_visible_message(message);
                }
            } catch (JSONException ex) {
                //no matter what happen show as a user message !
                have_new_visible_message(message);
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceStartEvent event) {
        // Once the location service reports it has started, direct diagnosis starts chat with the
        // same derived ids as startLocationService.
        if (event.isStarted())
            if (isDirectDiag)
                EventBus.getDefault().post(new StartChat("m" + Prefs.getMobile().substring(2), Prefs.getchatpassword(), "c" + clientMobileNo.substring(2)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubscribeChatEvent event) {
        // A successful chat subscription starts the password fetch, which leads to the MQTT
        // connection. This is how direct diagnosis opens its session.
        Log.d(TAG, "onMessageEvent: event.subscribe : " + event.isSubscribed);
        if (!isFinishing()) {
            if (event.isSubscribed) {
                new getMqttOtp().execute();
            }
        }
    }

    /**
     * Updates the badge for visible commands, then acts on the cmd value. dsReq and dsLog are
     * ignored. dsEnd closes a non-direct session. dsRes hides the overlay if it is showing and
     * otherwise the loading dialog. A missing isvisible key throws to the caller, while errors
     * inside the switch are swallowed.
     */
    void handle_commandes_from_chat(NewMessage message) throws JSONException {
        JSONObject json = new JSONObject(message.message.getMessage());
        if (json.getBoolean("isvisible")) {
            have_new_visible_message(message);//check unseen message count
        }

        try {
            switch (json.getString("cmd")) {
                case "dsReq":
                    break;
                case "dsLog":
                    break;
                case "dsEnd":
                    if (isDirectDiag) {
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(DiagRdipActivity.this);
                    builder.setTitle("پیغام");
                    builder.setCancelable(false);
                    builder.setMessage(json.getString("message"));
                    // The flag is set before disconnecting, so a connectionLost from this
                    // disconnect neither sends dsEnd back nor finishes. The dialog's button closes
                    // the screen instead.
                    forceDisconnect = true;

                    disconnectMqtt();
                    builder.setPositiveButton("متوجه شدم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                            dialog.cancel();
                            if (parameterView != null && parameterView.isShowing()) {
                                parameterView.cancel();
                            }

                            finish();
                        }
                    });
                    builder.show();
                    break;
                case "dsRes":
                    if (!isFinishing()) {
                        if (layoutLoading.getVisibility() == View.VISIBLE) {
                            layoutLoading.setVisibility(View.GONE);
                        } else {
                            loadingDialog.dismiss();
                        }
                    }
                    break;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * A positive unseen count shows the count, bounces the badge and the chat button for 700 ms,
     * and vibrates for 130 ms at amplitude 1, the lowest allowed value, on API 26 and later. A
     * count of zero or less hides the badge.
     */
    void have_new_visible_message(NewMessage message) {
        if (message.unseen_count > 0) {
            newmsgcount.setVisibility(View.VISIBLE);
            newmsgcount.setText(String.valueOf(message.unseen_count));
            //animation
            YoYo.with(Techniques.Bounce).duration(700).repeat(0).playOn(newmsgcount);
            YoYo.with(Techniques.Bounce).duration(700).repeat(0).playOn(fab_chat);

            Vibrator vibrator;
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(130, 1));
            } else {
                vibrator.vibrate(130);
            }
        } else {
            newmsgcount.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a hidden automatic dsReq chat command with access "force" and posts it for the chat
     * layer to send. JSON errors are only logged.
     */
    private void dsReq() {
        JSONObject json = new JSONObject();
        try {
            json.put("auto", true);
            json.put("message", "");
            json.put("isvisible", false);
            json.put("cmd", "dsReq");
            json.put("access", "force");
            EventBus.getDefault().post(new SendMessage(json.toString()));
        } catch (JSONException e) {
            Log.d(TAG, "startRemoteDiag e : " + e.getMessage());
        }
    }

    @Override
    public void onZipCompleted(File file, String destinationPath) {

    }

    @Override
    public void onZipEcuFileCompleted(File file, String destinationPath) {

    }

    /**
     * Called from the base unpack thread, so showing the non-cancelable dialog is posted to the UI
     * thread.
     */
    @Override
    public void onStarted() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pdUnzip.show();
            }
        });
    }

    /**
     * After the base archive is unpacked, Base.zip is deleted and the ECU buttons are built from
     * the new database. downloadedBaseFile was set while the download was prepared, so it is
     * non-null here.
     */
    @Override
    public void onUnzipCompleted() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("sdvdsv", "aaaa6");
                pdUnzip.cancel();

                if (downloadedBaseFile.exists()) {
                    downloadedBaseFile.delete();
                }

                addEcuButtons();
            }
        });
    }

    /**
     * A base unpack failure offers a retry that deletes Base.zip and downloads it again, or a
     * cancel that closes the screen.
     */
    @Override
    public void onError(Throwable e) {
        new AlertDialog.Builder(DiagRdipActivity.this)
                .setTitle("خطا در آماده سازی فایل")
                .setMessage("لطفا محددا تلاش کنید")
                .setPositiveButton("تلاش مجدد", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (downloadedBaseFile != null && downloadedBaseFile.exists()) {
                            downloadedBaseFile.delete();
                        }
                        dialog.dismiss();
                        downloadBaseZipFile();
                    }
                })
                .setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Toast.makeText(DiagRdipActivity.this, "امکان عیب یابی میسر نیست", Toast.LENGTH_LONG).show();
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Coming back from ChatActivity clears chat_ac_isopen, so chat messages are handled here
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        isActivityResumed = true;
        chat_ac_isopen = false;
    }

    @Override
    public void onStop() {
        isActivityResumed = false;
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityResumed = false;
    }

    /**
     * service_id holds a JSON string carrying service_type. Types "4" and "5" end the diagnosis:
     * they stop reconnects, close the parameter view, clear the blocked-service keys and
     * disconnect MQTT. Any other type only shows a toast. Both paths open MainActivity2 and
     * finish, and a parse error is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(paidservicebus event) {
        Log.e("DiagFlow", "paid service Diag" + event.service_id);
        try {
            String st = new JSONObject(event.service_id).getString("service_type");
            if (st.equals("4") || st.equals("5")) {
                diagServiceFinished = true;
                Toast.makeText(this, "راننده سرویس عیب یابی را به اتمام رساند", Toast.LENGTH_LONG).show();
                if (parameterView != null) {
                    parameterView.cancel();
                }
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(DiagRdipActivity.this);
                SharedPreferences.Editor editor = sp.edit();
                // Keys are built as "blocked_service_id" + i + 1. For example, a count of 2
                // removes "blocked_service_id01" and "blocked_service_id11" before the count key
                // itself.
                int tedadserviceid = sp.getInt("tedad_service_id", 0);
                for (int i = 0; i < tedadserviceid; i++)
                    editor.remove("blocked_service_id" + i + "" + 1);
                editor.remove("tedad_service_id");
                editor.apply();
                disconnectMqtt();
                Intent intent = new Intent(DiagRdipActivity.this, MainActivity2.class);
                Log.d("DiagFlow", "main starting 8");
                startActivity(intent);
            } else {
                Toast.makeText(this, "پرداخت با موفقیت انجام شد", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(DiagRdipActivity.this, MainActivity2.class);
                Log.d("DiagFlow", "main starting 8");
                startActivity(intent);
                // go to the main activity
            }
            finish();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Fetches a one-time MQTT password with a POST carrying command get_mqtt_otp. Each use is a
     * new instance, because an AsyncTask runs only once. The loading dialog is skipped when the
     * full-screen overlay is already showing.
     */
    private final class getMqttOtp extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            if (layoutLoading.getVisibility() == View.GONE) {
                loadingDialog.showLoading();
            }
            tvStep.setText("در حال آماده سازی ارتباط از راه دور با ایسیوی خودرو جهت عیب یابی");
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            if (!isFinishing()) {
                Log.d("DiagFlow", "doInBackground");
                ApiAccess apiAccess = new ApiAccess(DiagRdipActivity.this);
                String url_get_mqtt_otp = getResources().getString(R.string.base_url);
                HashMap<String, String> postData = new HashMap<>();
                postData.put("command", "get_mqtt_otp");
                JSONObject jj = null;
                String password = "";

                try {
                    jj = apiAccess.makeHttpRequest(url_get_mqtt_otp, "POST", postData);
                    Log.e("get_mqtt_otp", String.valueOf(jj));
                    // The password is read only when both success and status equal 1. Otherwise,
                    // or on any exception, an empty string goes to checkPermission, which still
                    // attempts the connection.
                    if (jj.getInt("success") == 1) {
                        if (jj.getInt("status") == 1) {
                            password = jj.getString("password");
                        }
                    }
                } catch (Exception ex) {
                    Log.e(TAG, String.valueOf(ex));
                }
                return password;
            }
            // Returns null when the activity is finishing, and onPostExecute still passes that
            // null on to checkPermission.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            checkPermission(result);
        }
    }

    /**
     * Asks the server to finish the direct diagnosis with the stored service id and type, then
     * cleans up locally on success.
     */
    private final class finishDiagService extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.showLoading();
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            if (getApplicationContext() != null) {
                JSONObject jj = new JSONObject();
                ApiAccess apiAccess = new ApiAccess(getApplicationContext());
                String url_finish_diag_service = getResources().getString(R.string.base_url);
                HashMap<String, String> postData = new HashMap<>();
                postData.put("command", "finish_diag_service");
                postData.put("service_id", serviceId);
                postData.put("service_type", serviceType);
                try {
                    // jj starts as an empty object, so an exception returns an object without
                    // "success", which onPostExecute ignores. A null response from makeHttpRequest
                    // is returned as null.
                    jj = apiAccess.makeHttpRequest(url_finish_diag_service, "POST", postData);
                    Log.e("finish_diag_service", String.valueOf(jj));
                } catch (Exception ex) {
                    Log.e(TAG, String.valueOf(ex));
                }
                return jj;
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            loadingDialog.dismiss();
            if (!isFinishing()) {
                if (result != null) {
                    try {
                        // Only success 1 with status 1 ends the session: it marks the service
                        // finished, clears the blocked-service keys, disconnects MQTT, opens
                        // MainActivity2 and posts a hidden dsEnd chat command. A missing status
                        // key throws JSONException, which is caught below.
                        if (result.has("success")) {
                            if (result.getInt("success") == 1) {
                                if (result.getInt("status") == 1) {
                                    diagServiceFinished = true;
                                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(DiagRdipActivity.this);
                                    SharedPreferences.Editor editor = sp.edit();
                                    int tedadserviceid = sp.getInt("tedad_service_id", 0);
                                    for (int i = 0; i < tedadserviceid; i++)
                                        editor.remove("blocked_service_id" + i + "" + 1);
                                    editor.remove("tedad_service_id");
                                    editor.apply();
                                    disconnectMqtt();
                                    Toast.makeText(DiagRdipActivity.this, "سرویس به اتمام رسید", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(DiagRdipActivity.this, MainActivity2.class);
                                    Log.d("DiagFlow", "main starting 8");
                                    startActivity(intent);

                                    JSONObject json = new JSONObject();
                                    try {
                                        json.put("auto", true);
                                        json.put("message", "");
                                        json.put("cmd", "dsEnd");
                                        json.put("isvisible", false);
                                        EventBus.getDefault().post(new SendMessage(json.toString()));
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
