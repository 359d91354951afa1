/*
 * Walks the user through Bluetooth, location and storage permissions, then scans for nearby
 * Bluetooth devices whose name contains "RD", lists them, and connects to the one tapped through
 * the Rdip library. checkBluetoothPermission is the gate: granted permissions, returns from the
 * settings screens and the Bluetooth rationale answer all call it again, and only when
 * permissions, adapter, Bluetooth and GPS all pass does it reach CheckFiles. CheckFiles prepares
 * local files, reopens the database and starts the scan. The scanState field is shared by
 * startScan, stopScan and updateScan, so a scan starts once, stops once and late results are
 * dropped. On a successful device connection the active ECU id is posted on the EventBus and the
 * activity closes, while connectEcu turns an ECU's commands into menu groups and opens
 * DiagMainMenuActivity.
 */
package com.welbevia.mechanic.rdip;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.JsonReader;
import android.util.Log;
import android.view.Menu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.permissionx.guolindev.PermissionX;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.customalertdialog.CustomAlertDialog;
import com.welbevia.mechanic.databinding.ActivityRdipConnectionBinding;
import com.welbevia.mechanic.rayanActivation.DataModels.EcuCommand;
import com.welbevia.mechanic.rayanActivation.Ftp.DownloadTask;
import com.welbevia.mechanic.rayanActivation.Utility.Util;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.CommandType;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.RequestsType;
import com.welbevia.mechanic.rayanActivation.stepOne.DiagActivityUtils.AlertShowMessage;
import com.welbevia.mechanic.rayanActivation.wzip.EcuUnZipFile;
import com.welbevia.mechanic.rayanActivation.wzip.unZipFile;
import com.welbevia.mechanic.rdip.adapters.AlertDisconnectBle;
import com.welbevia.mechanic.rdip.adapters.AlertShow2;
import com.welbevia.mechanic.rdip.adapters.BleAdapter;
import com.welbevia.mechanic.rdip.adapters.BleModel;
import com.welbevia.mechanic.rdip.adapters.DataModelGetEcu;
import com.welbevia.mechanic.rdip.adapters.RdipDevice;
import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.callbacks.InitCallback;
import com.galtatec.hardware.db.DatabaseModel.Command;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.model.GeneralObdButtonModel;
import com.galtatec.hardware.operations.ble.ConnectResponse;
import com.galtatec.hardware.operations.connectecu.ConnectEcuResponse;
import com.snatik.storage.Storage;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.reactivex.disposables.CompositeDisposable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RdipConnectionActivity extends MyActivity implements AlertDisconnectBle.OnItemSelect {

    /**
     * Shows bles and receives row taps; updateBleStatus is addressed by row position, as stored in
     * itemPosition.
     */
    BleAdapter adapter;
    private ActivityRdipConnectionBinding binding;
    File ecuConfigZipFile;
    DownloadTask downloadTask;
    DownloadTask ecuDownloadTask;
    EcuUnZipFile ecuUnZip;
    EcuUnZipFile ecuUnZipFile;
    unZipFile unZip;
    /**
     * Request code used for both the Bluetooth and the location settings screens, so returning
     * from either one runs the permission gate again in onActivityResult.
     */
    private static final int REQUEST_APP_SETTINGS = 2;
    private BluetoothAdapter.LeScanCallback leScanCallback;
    /**
     * Delay in milliseconds before an LE scan is stopped automatically: 100000 ms is 100 seconds.
     */
    private static final long LESCAN_PERIOD = 100000;
    /**
     * Created while the activity is constructed on the main thread, so the scheduled stopScan runs
     * on the main looper.
     */
    private Handler leScanStopHandler = new Handler();
    // Same instance for posting and removing, so the pending stop can be cancelled
    private final Runnable stopScanRunnable = this::stopScan;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Row of the device being connected by a tap; connect's callbacks update the status of this
     * row.
     */
    int itemPosition;
    private AlertShow2 alertShow;
    public static final int BLE_DISCONNECTED = 0x01;
    public static final int ECU_DISCONNECTED = 0x02;
    private ProgressDialog pd;
    private String rdipMacAddress;
    private CompositeDisposable disposables;
    /**
     * Which scan is running: NONE means no scan, LESCAN is a Low Energy scan, and DISCOVERY is
     * classic discovery, used when no location provider is on.
     */
    private enum ScanState {NONE, LESCAN, DISCOVERY, DISCOVERY_FINISHED}

    private ScanState scanState = ScanState.NONE;
    private static final int REQUEST_BLUETOOTH_PERMISSION = 1; // Using a specific request code for Bluetooth permissions
    private Menu menu;
    /**
     * ECU id reported by the connected device; -1 means no ECU is linked to it.
     */
    int activeEcuId = -1;
    private int currentEcuIdForDownload;
    private String rdmFolderPath;
    private String ecuConfigFolderPath;
    boolean connecting_to_ecu = false;
    /**
     * Set when the first previously connected device is seen, so the automatic reconnect in
     * updateScan is scheduled at most once.
     */
    private boolean isDeviceFound = false;
    /**
     * Devices whose addresses updateScan compares against each newly found device, to reconnect
     * without a tap.
     */
    private ArrayList<RdipDevice> connectedRdipDevices = new ArrayList<>();
    private String ecuDbPath;
    private String ecu56DbPath;
    private String nomediaFile;
    private Storage storage;
    private ArrayList<EcuCommand> ecuCommands = new ArrayList<>();
    private DatabaseAccess databaseAccess;
    /**
     * Devices shown in the list. The same instance is passed to BleAdapter, so it is cleared and
     * appended in place and the adapter is then notified.
     */
    private ArrayList<BleModel> bles = new ArrayList<>();
    private HashMap<String, List<Command>> commandsHashMap = new HashMap<>();
    private EcuFileHelper ecuFileHelper;
    private int forOperation = 0;
    /**
     * Car model taken from the "car_model" extra and passed on to DiagMainMenuActivity as
     * "carModel"; it stays null when the intent has no extras.
     */
    private String carModel;
    private String mechanicTopicId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewPump is configured before the layout is inflated, so the views created by the
        // inflation below come after the font interceptor is in place.
        setFont();
        binding = ActivityRdipConnectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rlHeader.tvTitle.setText("اتصال به دستگاه");
        binding.rlHeader.btnBack.setOnClickListener(view -> finish());
        disposables = new CompositeDisposable();
        alertShow = new AlertShow2(this);
        ecuFileHelper = new EcuFileHelper(this, getSupportFragmentManager());
        // Opened on the default database here; CheckFiles replaces it with an instance at the menu
        // database path once the files are ready.
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        // Extras are optional. Without any extras, forOperation stays 0, mechanicTopicId stays
        // empty and carModel stays null; with extras but a missing key, the strings fall back to
        // empty.
        if (getIntent() != null){
            if (getIntent().getExtras() != null){
                forOperation = getIntent().getIntExtra("forOperation", 0);
                mechanicTopicId = getIntent().getExtras().getString("mechanicTopicId", "");
                carModel = getIntent().getExtras().getString("car_model", "");
            }
        }
        setUpAdapter();
        // Without the Bluetooth feature, bluetoothAdapter stays null, and once permissions pass
        // checkBluetoothPermission shows the unsupported-device sheet instead of scanning.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            // Device does not support Bluetooth
        } else {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // Starts the chain of permission and readiness checks that ends in scanning.
        checkBluetoothPermission();
    }
    private void setFont() {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Estedad_Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }
    private void showMessageSheet(String desc) {
        AlertShowMessage alertShowMessage = AlertShowMessage.getInstance(desc);
        alertShowMessage.show(getSupportFragmentManager(), null);
    }
    /**
     * Explains why Bluetooth scanning is needed. Accepting requests BLUETOOTH_SCAN alone under
     * REQUEST_BLUETOOTH_PERMISSION, and onRequestPermissionsResult feeds that answer back into
     * checkBluetoothPermission; declining closes the activity.
     */
    private void showPermissionExplanationDialog() {
        // Build an AlertDialog to explain the need for Bluetooth permissions
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("مجوز دسترسی به بلوتوث");
        builder.setMessage("به منظور اتصال به ماژول، باید ابتدا مجوز دسترسی به بلوتوث را به برنامه بدهید");

        builder.setPositiveButton("دادن مجوز", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Request Bluetooth permission
                ActivityCompat.requestPermissions(RdipConnectionActivity.this,
                        new String[]{Manifest.permission.BLUETOOTH_SCAN},
                        REQUEST_BLUETOOTH_PERMISSION);
            }
        });
        builder.setNegativeButton("لغو", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        // Not cancelable, so the user must pick one of the two buttons, and each button leads
        // either back into the gate or out of the activity.
        builder.setCancelable(false);
        builder.show();
    }
    /**
     * Requests the permissions in-app through PermissionX rather than opening a settings page.
     * String.split drops the trailing empty entry, so five permissions are requested. Whatever the
     * user answers, the gate runs again and decides the next step from the current grants.
     */
    private void openAppSettings() {
        String permissions = "android.permission.BLUETOOTH android.permission.BLUETOOTH_ADMIN android.permission.READ_EXTERNAL_STORAGE android.permission.BLUETOOTH_SCAN android.permission.BLUETOOTH_CONNECT ";
        String[] permissionList = permissions.split(" ");
        PermissionX.init(this)
                .permissions(permissionList)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        checkBluetoothPermission();
                    } else {
                        checkBluetoothPermission();
                    }
                });
    }
    private void showAppSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("مجوز دسترسی به بلوتوث");
        builder.setMessage("به منظور اتصال به ماژول، باید ابتدا مجوز دسترسی به بلوتوث را به برنامه بدهید. برای این منظور مجوز را از بخش تنظیمات برنامه بدهید");

        builder.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });
        builder.setNegativeButton("لغو", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }
    /**
     * Central gate for the flow. The checks run in order: permissions first, then whether a
     * Bluetooth adapter exists, whether Bluetooth is on, whether GPS is on, and only then
     * CheckFiles. The Bluetooth and GPS dialogs open settings screens, and returning from them
     * leads back here.
     */
    private void checkBluetoothPermission() {
        Log.d("TAG", "checkBluetoothPermission: device version : " + Build.VERSION.SDK_INT);

        boolean isAndroid12OrLater;
        boolean fineLocationGranted;
        boolean bluetoothScanGranted;

        // API 31 (Android 12) and later add the BLUETOOTH_SCAN runtime permission; earlier
        // versions need only fine location for scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            isAndroid12OrLater = true;
        } else {
            isAndroid12OrLater = false;
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fineLocationGranted = true;
        } else {
            fineLocationGranted = false;
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
            bluetoothScanGranted = true;
        } else {
            bluetoothScanGranted = false;
        }

        // Example: on API 30 with fine location granted, the first clause passes even though
        // BLUETOOTH_SCAN reads as not granted. On API 33, both BLUETOOTH_SCAN and fine location
        // must be granted. BLUETOOTH_CONNECT is requested below but is not part of this check.
        if ((!isAndroid12OrLater && fineLocationGranted) ||(isAndroid12OrLater && bluetoothScanGranted && fineLocationGranted)){
            if (bluetoothAdapter == null) {
                showMessageSheet("تلفن همراه شما امکان اتصال به دستگاه را از طریق بلوتوث پشتیبانی نمیکند!");
            } else if (!bluetoothAdapter.isEnabled()) {
                showBluetoothEnableDialog();
            } else if (!checkGPSStatus(this)){
                showLocationEnableDialog();
            } else{
                CheckFiles();
            }
        } else {
            // Rationale dialogs take priority over a plain request. The Bluetooth one is checked
            // before the location one, so a user who declined both sees the Bluetooth explanation
            // first.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN)){
                showPermissionExplanationDialog();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)){
                showLocationPermissionExplanationDialog();
            } else {
                // The list depends on the version: three permissions on API 31 and later, only
                // fine location before it. takePermissions later chooses its denial message from
                // these contents.
                List<String> permissions = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                    permissions.add(Manifest.permission.BLUETOOTH_SCAN);
                    permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                } else {
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }
                takePermissions(permissions);
            }
        }

    }
    private void showBluetoothEnableDialog() {
        // Both settings screens use REQUEST_APP_SETTINGS, so coming back from them re-runs the
        // gate whether or not the user changed anything.
        new CustomAlertDialog(this)
                .setTitle("پیغام")
                .setMessage("برای ارتباط با دستگاه بلوتوث را فعال کنید")
                .setIcon(R.drawable.ic_info_circle)
                .setTwoButtons("فعال سازی", () -> startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), REQUEST_APP_SETTINGS), "لغو", () -> {
                    Toast.makeText(this, "ارتباط با دستگاه میسر نیست!", Toast.LENGTH_SHORT).show();
                    finish();
                })
                .show();
    }
    private void showLocationEnableDialog() {
        new CustomAlertDialog(this)
                .setTitle("پیغام")
                .setMessage("جهت اتصال به دستگاه فعال سازی لوکیشن الزامی است.")
                .setIcon(R.drawable.ic_info_circle)
                .setTwoButtons("فعال سازی", () -> startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_APP_SETTINGS), "لغو", () -> {
                    Toast.makeText(this, "ارتباط با دستگاه میسر نیست!", Toast.LENGTH_SHORT).show();
                    finish();
                })
                .show();
    }
    /**
     * Prepares the local files through EcuFileHelper. When they are ready, the database is
     * reopened at the helper's menu path before scanning begins. On a file error, any scan is
     * stopped and the activity closes.
     */
    private void CheckFiles() {
        // On API 33 and later the file check runs without asking for storage permissions; below
        // it, READ and WRITE_EXTERNAL_STORAGE are requested through Dexter first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ecuFileHelper.checkRdipFiles(new EcuFileHelper.FileManagerCallback() {
                @Override
                public void onAllFilesReady() {
                    databaseAccess = DatabaseAccess.getInstance(RdipConnectionActivity.this, ecuFileHelper.getRayanMenuPath());
                    databaseAccess.open();
                    startScan();
                }

                @Override
                public void onError(String error) {
                    // Stops any scan, tells the user that diagnosis is not possible and closes the
                    // activity.
                    stopScan();
                    Toast.makeText(RdipConnectionActivity.this, "امکان عیب یابی وجود ندارد!", Toast.LENGTH_LONG).show();
                    finish();
                }
            });
        } else {
            Dexter.withActivity(this)
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {
                                try {
                                    ecuFileHelper.checkRdipFiles(new EcuFileHelper.FileManagerCallback() {
                                        @Override
                                        public void onAllFilesReady() {
                                            databaseAccess = DatabaseAccess.getInstance(RdipConnectionActivity.this, ecuFileHelper.getRayanMenuPath());
                                            databaseAccess.open();
                                            startScan();
                                        }

                                        @Override
                                        public void onError(String error) {
                                            stopScan();
                                            Toast.makeText(RdipConnectionActivity.this, "امکان عیب یابی وجود ندارد!", Toast.LENGTH_LONG).show();
                                            finish();
                                        }
                                    });
                                } catch (Exception ignored) {
                                }
                            } else if (report.isAnyPermissionPermanentlyDenied()) {
                                // A permanently denied permission cannot be asked for again by a
                                // normal request, so this dialog offers openAppSettings or closing
                                // the activity.
                                new CustomAlertDialog(RdipConnectionActivity.this)
                                        .setTitle("پیغام")
                                        .setMessage("لطفا جهت ادامه عملیات دسترسی رسانه را به برنامه بدهید.")
                                        .setIcon(R.drawable.ic_info_circle)
                                        .setTwoButtons("فعال سازی", () -> openAppSettings(), "لغو", () -> {
                                            Toast.makeText(RdipConnectionActivity.this, "ارتباط با دستگاه میسر نیست!", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }).show();
                            } else {
                                // Denied but not permanently: only a toast and a log entry follow,
                                // and the gate is not entered again.
                                Toast.makeText(RdipConnectionActivity.this, "These permissions are denied: " + report.getDeniedPermissionResponses(), Toast.LENGTH_LONG).show();
                                Log.d("MechTest", "These permissions are denied: " + report.getDeniedPermissionResponses());
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            // The request continues at once, with no explanation dialog of its
                            // own.
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();
        }
    }
    /**
     * Shown when the system says a location rationale is due. Accepting requests fine location
     * alone through takePermissions; cancelling closes the activity.
     */
    private void showLocationPermissionExplanationDialog() {
        new CustomAlertDialog(this)
                .setTitle("مجوز دسترسی به لوکیشن")
                .setMessage("به منظور اتصال به ماژول، باید ابتدا مجوز دسترسی به لوکیشن را به برنامه بدهید")
                .setIcon(R.drawable.ic_info_circle)
                .setTwoButtons("تایید", () -> {
                    List<String> permissionsList = new ArrayList<>();
                    permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    takePermissions(permissionsList);
                }, "لغو", () -> {
                    Toast.makeText(this, "ارتباط با دستگاه میسر نیست!", Toast.LENGTH_SHORT).show();
                    finish();
                })
                .show();
    }
    /**
     * Requests the given permissions through Dexter. When all are granted, the gate runs again and
     * moves on to the adapter, Bluetooth and GPS checks.
     */
    private void takePermissions(final List<String> permissions) {
        Dexter.withActivity(this)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(final MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            Log.d("BluetoothActivity", "All Bluetooth Permissions passed");
                            checkBluetoothPermission();
                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                            String message;
                            // Example: a list holding only ACCESS_FINE_LOCATION, as built before
                            // API 31 or by the location rationale dialog, gets the location-only
                            // message. The three-permission list from API 31 and later gets the
                            // combined Bluetooth and location message.
                            if (permissions.size() == 1 && permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                message = "برای عیب یابی با دستگاه دیاگ، دسترسی به لوکیشن نیاز است!";
                            } else {
                                message = "برای عیب یابی با دستگاه دیاگ دسترسی به بلوتوث(دسترسی دستگاه های اطراف یا NearBy Devices)و لوکیشن نیاز است، لطفا دسترسی مورد نیاز را به اپلیکیشن در بخش تنظیمات بدهید.";
                            }
                            new CustomAlertDialog(RdipConnectionActivity.this)
                                    .setTitle("پیغام")
                                    .setMessage(message)
                                    .setIcon(R.drawable.ic_info_circle)
                                    .setTwoButtons("فعال سازی", () -> openAppSettings(), "لغو", () -> {
                                        Toast.makeText(RdipConnectionActivity.this, "ارتباط با دستگاه میسر نیست!", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }).show();
                        } else {
                            // Denied but not permanently: a toast and a log line, and the gate is
                            // not re-entered.
                            Toast.makeText(RdipConnectionActivity.this, "دسترسی داده نشد. امکان عیب یابی با دستگاه دیاگ امکان پذیر نیست!", Toast.LENGTH_LONG).show();
                            Log.d("MechTest", "These permissions are denied: " + report.getDeniedPermissionResponses());
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||
                cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED);
    }
    /**
     * The result code is ignored, because the gate reads the current permission, Bluetooth and GPS
     * state itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_APP_SETTINGS) {
            checkBluetoothPermission();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answering the Bluetooth rationale request re-checks everything, like the settings screens.
        if (requestCode == REQUEST_BLUETOOTH_PERMISSION) {
            checkBluetoothPermission();
        }
    }
    /**
     * Looks only at the GPS provider, while startScan also accepts the network provider. With GPS
     * off, the gate asks for location to be enabled even if network location is on.
     */
    public static boolean checkGPSStatus(Context context){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
    /**
     * Builds the device list and its tap handling, and prepares leScanCallback, which startScan
     * registers and stopScan unregisters.
     */
    private void setUpAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rcDevices.setLayoutManager(layoutManager);
        adapter = new BleAdapter(this, bles);
        adapter.setListItemListener((bleModel, position) -> {
            // An unconnected row starts a connection. A connected row opens the disconnect sheet,
            // whose choice comes back through the OnItemSelect interface this activity implements.
            if (!bleModel.isConnected()) {
                rdipMacAddress = bleModel.getAddress();
                // Scanning is stopped before connecting, and the row index is saved so that
                // connect's callbacks update this row.
                stopScan();
                itemPosition = position;
                adapter.updateBleStatus(position, "در حال اتصال");
                connect(bleModel.getAddress());
            } else {
                showBluetoothAlertSheet(bleModel.getName());
            }
        });
        binding.rcDevices.setAdapter(adapter);
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            // Device does not support Bluetooth
        } else {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // The scan callback hands each device to the UI thread, so bles and the adapter are only
        // touched there; null devices are dropped.
        leScanCallback = (device, rssi, scanRecord) -> {
            if (device != null) {
                runOnUiThread(() -> updateScan(device));
            }
        };
    }
    private void showBluetoothAlertSheet(String name) {
        AlertDisconnectBle alertDisconnectBle = AlertDisconnectBle.getInstance(name);
        alertDisconnectBle.show(getSupportFragmentManager(), null);
    }
    /**
     * Returns at once when no scan is running, so it can be called from taps, error paths and the
     * timed stop alike.
     */
    public void stopScan() {
        Log.d("MechTest", "stopppppp");
        if (scanState == ScanState.NONE) {
            return;
        }
        // When a menu is present, the start item is shown again and the stop item is hidden.
        if (menu != null) {
            menu.findItem(R.id.ble_scan).setVisible(true);
            menu.findItem(R.id.ble_scan_stop).setVisible(false);
        }
        // For an LE scan, the pending timed stop is cancelled so it cannot fire during a later
        // scan. Classic discovery is cancelled on the adapter, and the other states need no
        // action.
        switch (scanState) {
            case LESCAN -> {
                leScanStopHandler.removeCallbacks(stopScanRunnable);
                bluetoothAdapter.stopLeScan(leScanCallback);
            }
            case DISCOVERY -> bluetoothAdapter.cancelDiscovery();
        }
        // Reset last, so updateScan drops any result still queued on the UI thread.
        scanState = ScanState.NONE;
    }
    private void checkEcuConfigFiles() {
        currentEcuIdForDownload = activeEcuId;
        Storage storage = new Storage(this);
        String RDM_path = this.getExternalFilesDir(null).getPath()
                + File.separator + "rayanTemp"
                + File.separator + "sys"
                + File.separator + "RDM";
        if (!storage.isDirectoryExists(RDM_path)) {
            storage.createDirectory(RDM_path);
        }
        rdmFolderPath = RDM_path;
        String ECU_path = this.getExternalFilesDir(null).getPath()
                + File.separator + "rayanTemp"
                + File.separator + "sys"
                + File.separator + "RDM"
                + File.separator + activeEcuId;
        if (!storage.isDirectoryExists(ECU_path)) {
            storage.createDirectory(ECU_path);
        }
        ecuConfigFolderPath = ECU_path;

        ecuConfigZipFile = new File(ecuConfigFolderPath
                + File.separator + activeEcuId + ".zip");
        if (ecuConfigZipFile.exists()) {
            Log.d("EcuCheck", "1");
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    connecting_to_ecu = true;
                    ecuUnZipFile.unPackEcuZipFile(RdipConnectionActivity.this, activeEcuId);
                }
            });
            thread.start();
        } else {
            Log.d("EcuCheck", "2");
            if (new File(ecuConfigFolderPath + File.separator + "ECU.db").exists()) {
                Log.d("EcuCheck", "3");
                if (checkEcuVersion()) {
                    Log.d("EcuCheck", "4");
                    downloadEcuFile(ecuConfigFolderPath
                            + File.separator + activeEcuId + ".zip", "/sys_RDM/" + activeEcuId + ".zip");
                } else {
                    Log.d("EcuCheck", "5");
                    Log.d("EcuCheck", "connect_ecu");
                    connectEcu();
                }
            } else {
                Log.d("EcuCheck", "6");
                if (!ecuConfigZipFile.exists()) {
                    Log.d("EcuCheck", "7");
                    downloadEcuFile(ecuConfigFolderPath
                            + File.separator + activeEcuId + ".zip", "/sys_RDM/" + activeEcuId + ".zip");
                }
            }
        }
    }
    private void unZip_please() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                connecting_to_ecu = true;
                ecuUnZipFile.unPackEcuZipFile(RdipConnectionActivity.this, activeEcuId);
            }
        });
        thread.start();
    }
    private void makeVersionTxtFile2(long ecuId) {
        String directoryPath = this.getExternalFilesDir(null).getPath() + File.separator
                + "rayanTemp" + File.separator + "sys" + File.separator + "RDM" + File.separator
                + ecuId;
        File versionFile = new File(directoryPath, "Version.txt");
        String localDbVersion = Util.getLocalDbVersion(this);
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(versionFile))) {
            writer.write(localDbVersion);
        } catch (IOException e) {
            System.out.println("An error occurred while creating the version file: " + e.getMessage());
        }
    }

    /**
     * Groups the ECU's commands by request type into menu entries. Sub-commands are dropped for
     * identification, fault reading and parameter measurement but kept for the other types.
     * Example: a ReadFaultCode command named "Freeze Frame" lowercases to "freeze frame", contains
     * "freez", and joins the parameter group instead of the fault group.
     */
    private void getCommands(List<Command> commandsArrayList) {
        // Cleared so that a repeated call does not append duplicate entries.
        ecuCommands.clear();
        List<Command> identificationCommands = new ArrayList<>();
        List<Command> actuatorCommands = new ArrayList<>();
        List<Command> configCommands = new ArrayList<>();
        List<Command> resetAdaptiveCommands = new ArrayList<>();
        List<Command> readFaultCodeCommands = new ArrayList<>();
        List<Command> eraseFaultCodeCommands = new ArrayList<>();
        List<Command> parameterMeasurementCommands = new ArrayList<>();
        List<Command> unusedCommands = new ArrayList<>();
        for (Command command : commandsArrayList) {
            RequestsType requestType = CommandType.dbType2Request(command.getType());
            switch (requestType) {
                case Identification -> {
                    if (!command.isSubCommand()) identificationCommands.add(command);
                }
                case ReadFaultCode -> {
                    if (!command.isSubCommand()) {
                        if (command.getCommandNameEng().toLowerCase().contains("freez"))
                            parameterMeasurementCommands.add(command);
                        else readFaultCodeCommands.add(command);
                    }
                }
                case EraseFaultCode -> eraseFaultCodeCommands.add(command);
                case ParameterMeasurement -> {
                    if (!command.isSubCommand()) parameterMeasurementCommands.add(command);
                }
                case Actuator -> actuatorCommands.add(command);
                case Configuration -> configCommands.add(command);
                case ResetAdaptive -> resetAdaptiveCommands.add(command);
                case None, Start, Stop, Pulse, Idle -> unusedCommands.add(command);
            }
        }
        // Entries are added in this order: identification, fault reading, parameters, erase; a
        // group with no commands gets no entry.
        if (!identificationCommands.isEmpty())
            ecuCommands.add(new EcuCommand(getString(R.string.identification_title), identificationCommands, R.drawable.ic_identification, getString(R.string.identification_desc), DiagMenu.IDENTIFICATION));

        if (!readFaultCodeCommands.isEmpty())
            ecuCommands.add(new EcuCommand(getString(R.string.fault_title), readFaultCodeCommands, R.drawable.ic_faults, getString(R.string.fault_desc), DiagMenu.FAULT));

        if (!parameterMeasurementCommands.isEmpty())
            ecuCommands.add(new EcuCommand(getString(R.string.parameter_title), parameterMeasurementCommands, R.drawable.ic_params, getString(R.string.parameter_desc), DiagMenu.PARAMETER));

        if (!eraseFaultCodeCommands.isEmpty())
            ecuCommands.add(new EcuCommand(getString(R.string.erase_fault_title), eraseFaultCodeCommands, R.drawable.ic_params, getString(R.string.erase_fault_desc), DiagMenu.ERASE_FAULTS));

        showDiagMainMenuActivity();
    }
    /**
     * Hands the grouped commands to DiagMainMenuActivity as a JSON string; the TypeToken gives
     * Gson EcuCommand as the list's element type.
     */
    private void showDiagMainMenuActivity() {
        Intent intent = new Intent(this, DiagMainMenuActivity.class);
        intent.putExtra("ecuCommandsJson", new Gson().toJson(ecuCommands, new TypeToken<ArrayList<EcuCommand>>() {
        }.getType()));
        // The ECU name and type are read from databaseAccess, so this must run after it has been
        // opened, as in onCreate or CheckFiles.
        String ecuNameGetEcuDb = databaseAccess.getECUString(activeEcuId, 1L).getString();
        intent.putExtra("ecuName", ecuNameGetEcuDb);
        intent.putExtra("ecuId", activeEcuId);
        intent.putExtra("carModel", carModel);
        intent.putExtra("ecu_type", databaseAccess.getEcuType(activeEcuId));
        intent.putExtra("for_remote_diag", 0);
        startActivity(intent);
    }

    /**
     * Asks the library to connect to activeEcuId using the ECU database paths; on success the
     * returned commands go to getCommands, which opens the diagnostic menu.
     */
    void connectEcu() {
        Rdip.connectEcu()
                .context(this)
                .ecuId(activeEcuId)
                .ecuDbPath(ecuDbPath)
                .ecuDb56Path(ecu56DbPath)
                .execute(new GeneralCallback<ConnectEcuResponse>() {
                    @Override
                    public void onSuccess(ConnectEcuResponse connectEcuResponse) {
                        getCommands(connectEcuResponse.getCommands());
                    }

                    @Override
                    public void onError(RdipError rdipError) {

                    }

                    @Override
                    public void onShowMessage(int i, int i1, int i2, String s, boolean b, int i3, int i4, String s1, ArrayList<GeneralObdButtonModel> arrayList) {

                    }
                });
    }

    /**
     * Initialises the library service and, once it is bound, connects to the device at mac with
     * the local DB version and a root folder under the app's external files directory. Results
     * arrive through the callbacks below.
     */
    private void connect(String mac) {
        Rdip.init(getApplicationContext(), new InitCallback() {
            @Override
            public void onServiceConnect() {
                Rdip.bleConnect()
                        .deviceAddress(mac)
                        .localDbVersion(Util.getLocalDbVersion(RdipConnectionActivity.this))
                        .rootPath(RdipConnectionActivity.this.getExternalFilesDir(null).getPath()
                                + File.separator + "rayanTemp")
                        .execute(new GeneralCallback<ConnectResponse>() {
                            @Override
                            public void onSuccess(ConnectResponse connectResponse) {
                                // itemPosition is the row set by the last tap; the automatic
                                // reconnect from updateScan does not change it.
                                adapter.updateBleStatus(itemPosition, "متصل");
                                activeEcuId = connectResponse.getDeviceInfo().getActiveEcu();
                                // A linked ECU id is broadcast through EventBus as an Integer and
                                // the activity closes. With -1, the user is asked to link an ECU
                                // first and stays on this screen.
                                if (activeEcuId != -1){
                                    EventBus.getDefault().post(activeEcuId);
                                    finish();
                                } else {
                                    showMessageSheet("دستگاه شما به ایسیویی متصل نشده است لطفا از طریق گزینه تنظیم ایسیو، ایسیوی موردنظر را با دستگاه لینک کنید.");
                                }
                            }

                            @Override
                            public void onShowMessage(int btn, int type, int ProgressValue, String timeToWrite, boolean ReDraw, int format, int msgLen, String message, ArrayList<GeneralObdButtonModel> obdButtons) {
                                // Device prompts are shown through alertShow, and whichever button
                                // is pressed, the same reply call is sent back to the device.
                                alertShow.setConfig(btn, type, ProgressValue, timeToWrite, ReDraw, format, msgLen, message);
                                alertShow.setAlertShowCallback(new AlertShow2.AlertShowCallback() {
                                    @Override
                                    public void YES(byte responseType) {
                                        Rdip.replyRdipMessage().execute();
                                    }

                                    @Override
                                    public void NO(byte responseType) {
                                        Rdip.replyRdipMessage().execute();
                                    }

                                    @Override
                                    public void CANCEL(byte responseType) {
                                        Rdip.replyRdipMessage().execute();
                                    }

                                    @Override
                                    public void ABORT(byte responseType) {
                                        Rdip.replyRdipMessage().execute();
                                    }

                                    @Override
                                    public void MAP(byte responseType) {
                                        Rdip.replyRdipMessage().execute();
                                    }
                                });
                            }


                            // Errors are ignored once the activity is finishing. Otherwise the UI
                            // work is posted to the main thread, the row status is cleared and the
                            // error text is shown with a retry hint; exceptions in that UI work
                            // are swallowed.
                            @Override
                            public void onError(RdipError rdipError) {
                                //Connection Failed...
                                if (!isFinishing()) {
                                    RdipConnectionActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (pd != null) {
                                                    pd.cancel();
                                                }
                                                adapter.updateBleStatus(itemPosition, "");
                                                showMessageSheet(rdipError.getMessage() +" لطفا دوباره تلاش کنید.");
                                            } catch (Exception ignore) {
                                            }
                                        }
                                    });
                                }
                            }

                        });

            }

            @Override
            public void onServiceDisconnect() {

            }

        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 200);
    }

    /**
     * Adds each newly seen device whose name contains "RD" to the list. Unnamed devices and
     * results that arrive after the scan has stopped are ignored, and repeats are detected through
     * bles.contains.
     */
    private void updateScan(final BluetoothDevice device) {
        if (scanState == ScanState.NONE) {
            return;
        }
        BleModel bleModel = new BleModel(device.getName(), device.getAddress());
        if (!bles.contains((bleModel)) && device.getName() != null && device.getName().contains("RD")) {
            bles.add(bleModel);
            adapter.notifyDataSetChanged();
            // The first device that matches a stored connected address is marked, and after 3000
            // ms the scan is stopped and connect is called; isDeviceFound keeps later matches from
            // scheduling another connect.
            if (!isDeviceFound) {
                for (int i = 0; i < connectedRdipDevices.size(); i++) {
                    if (connectedRdipDevices.get(i).getDeviceAddress().equals(bleModel.getAddress())) {
                        // The new row's index is looked up by address rather than assumed to be
                        // the last row.
                        int index = findModelIndexByAddress(bles, bleModel.getAddress());
                        adapter.updateBleStatus(index, "در حال اتصال...");
                        isDeviceFound = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rdipMacAddress = device.getAddress();
                                stopScan();
                                connect(device.getAddress());
                            }
                        }, 3000);
                        break;
                    }
                }
            }
            if (bles.size() == 0) {
                startScan();
            }
        }
    }

    /**
     * Linear search that returns the first row with that address, or -1. Example: with rows for
     * addresses A and B, looking up B gives 1.
     */
    public int findModelIndexByAddress(ArrayList<BleModel> bles, String address) {
        for (int i = 0; i < bles.size(); i++) {
            if (bles.get(i).getAddress().equals(address)) {
                return i;
            }
        }
        return -1; // Indicates that the address was not found in the list
    }

    /**
     * Runs one scan at a time. Without fine location it resets the state and asks for the
     * permission. Otherwise it picks LE scanning when a location provider is on and classic
     * discovery when none is, clearing the list first.
     */
    private void startScan() {
        Log.d("MechTest", "start scan ----------------");
        if (scanState != ScanState.NONE) {
            return;
        }
        // Set early and undone below when the permission is missing, so a later call is not
        // blocked by the guard.
        scanState = ScanState.LESCAN;
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            scanState = ScanState.NONE;
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.location_permission_title);
            builder.setMessage(R.string.location_permission_message);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) ->
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0));
            builder.setCancelable(false);
            builder.show();
            return;
        }
        LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        boolean locationIsEnabled = false;
        // Each provider query has its own try block, so a failure reading GPS still lets the
        // network provider count; the two results are OR'ed.
        try {
            locationIsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ignored) {
        }
        try {
            locationIsEnabled |= locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ignored) {
        }
        if (!locationIsEnabled) {
            scanState = ScanState.DISCOVERY;
        }
        bles.clear();
        if (scanState == ScanState.LESCAN) {
            Log.d("MechTest", "stop 323232");
            // LE scans end on their own after LESCAN_PERIOD through stopScanRunnable; classic
            // discovery gets no timed stop here.
            leScanStopHandler.postDelayed(stopScanRunnable, LESCAN_PERIOD);
            // startLeScan runs on a background thread via AsyncTask.execute, and passing null as
            // the UUID filter reports every advertising device.
            AsyncTask.execute(() -> bluetoothAdapter.startLeScan(null, leScanCallback));
        } else {
            bluetoothAdapter.startDiscovery();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public int getTimeStamp() {
        long utc = System.currentTimeMillis() / 1000;
        final java.sql.Timestamp time = new java.sql.Timestamp(utc);
        return (int) time.getTime();
    }

    private void resetOnDisconnection(int type) {
        String message = "";
        if (type == BLE_DISCONNECTED) {
            message = "اتصال بلوتوث قطع شد! لطفا اتصال راچک کنید!";
        } else if (type == ECU_DISCONNECTED) {
            message = "اتصال ECU قطع شد! لطفا اتصال راچک کنید!";
        }
        new android.app.AlertDialog.Builder(this)
                .setTitle("خطا!")
                .setMessage(message)
                .setPositiveButton("بسیار خب!", null)
                .show();
    }

    /**
     * Parses jsonData into DataModelGetEcu with Gson. On malformed JSON the stack trace is printed
     * and the freshly constructed instance is returned instead of throwing.
     */
    public DataModelGetEcu parseGetEcuResponse(String jsonData) {
        Gson gson = new Gson();
        JsonReader reader = new JsonReader(new StringReader(jsonData));
        reader.setLenient(true);
        DataModelGetEcu dataClass = new DataModelGetEcu();
        try {
            dataClass = gson.fromJson(jsonData, DataModelGetEcu.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return dataClass;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void downloadEcuFile(String targetFilePath, String remoteFilePath) {

    }

    private void checkEcuZipFile() {
        Log.e("sdvdsv","aaaa10");
        currentEcuIdForDownload = 56;
        String RDM_path = this.getExternalFilesDir(null).getPath()
                + File.separator + "rayanTemp"
                + File.separator + "sys"
                + File.separator + "RDM";
        rdmFolderPath = RDM_path;
        if (!storage.isDirectoryExists(RDM_path)) {
            storage.createDirectory(rdmFolderPath);
        }
        String ECU_path = this.getExternalFilesDir(null).getPath()
                + File.separator + "rayanTemp"
                + File.separator + "sys"
                + File.separator + "RDM"
                + File.separator + 56;
        ecuConfigFolderPath = ECU_path;
        if (!storage.isDirectoryExists(ECU_path)) {
            storage.createDirectory(ecuConfigFolderPath);
        }

        ecuConfigZipFile = new File(ecuConfigFolderPath
                + File.separator + 56 + ".zip");
        if (ecuConfigZipFile.exists()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.e("sdvdsv","aaaa4");
                    connecting_to_ecu = false;
                    ecuUnZip.unPackEcuZipFile(RdipConnectionActivity.this, 56L);
                }
            });
            thread.start();
        } else {
            if (new File(ecuConfigFolderPath + File.separator + "ECU.db").exists()) {
                if (checkEcuVersion()) {
                    downloadEcuZipFile();
                } else {
                    Log.d("EcuCheck", "startScan 1");
                    startScan();
                }
            } else {
                if (!ecuConfigZipFile.exists()) {
                    downloadEcuZipFile();
                }
            }
        }
    }

    private void downloadEcuZipFile() {

    }

    private boolean checkEcuVersion() {
        boolean cond = false;
        File file = new File(ecuConfigFolderPath, "Version.txt");
        if (file.exists()) {
            cond = !Util.getEcuVersion(ecuConfigFolderPath).equals(Util.getLocalDbVersion(this));
        }
        return cond;
    }

    private void startUnZipEcuFile() {
        connecting_to_ecu = false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ecuUnZip.unPackEcuZipFile(RdipConnectionActivity.this, 56L);
            }
        });
        thread.start();
    }

    private void makeVersionTxtFile() {
        File file = new File(ecuConfigFolderPath, "Version.txt");
        String sampleString = Util.getLocalDbVersion(this);
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
            writer.write(sampleString);
            System.out.println("Version file created successfully at: " + file.getAbsolutePath());
        } catch (IOException e) {
            System.out.println("An error occurred while creating the version file: " + e.getMessage());
        }
    }

    @Override
    public void onDisconnect() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the subscriptions held by disposables when the activity is destroyed.
        disposables.dispose();
    }

}
