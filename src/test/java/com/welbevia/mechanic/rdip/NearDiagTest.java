/*
 * Robolectric tests of near diagnosis through the RDIP device, opened from DiagActivity. setUp
 * resets the menu database singleton, starts the BackEnd, and builds ECU files for VERSION and ECU
 * 100 into a temporary folder served by FtpStandIn on port 15478. It then sets up an RdipDevice
 * with identification data, parameters and one fault, installs it as SerialService's transport,
 * binds the service, and enables Bluetooth, GPS and their permissions. openMainMenu chains the
 * diagnostics screen, the connection screen, a simulated BLE scan result and a row tap, then waits
 * for DiagMainMenuActivity, from which the tests open identification, parameters and faults and
 * read dialog text. Other tests change the device's version, its sold ECUs or the served files,
 * then check the refusal shown and that no main menu starts. Every activity started through start
 * is recorded so that tearDown can take it off the EventBus.
 */
package com.welbevia.mechanic.rdip;

import static com.welbevia.stubs.AppHost.findRecycler;
import static com.welbevia.stubs.AppHost.firstClickable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatec.hardware.EcuDb;
import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.model.GeneralObdButtonModel;
import com.galtatec.hardware.rayan.ConnectionMode;
import com.galtatec.hardware.service.SerialService;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.diag.DiagActivity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.BackEnd;
import com.welbevia.stubs.EcuFiles;
import com.welbevia.stubs.FtpStandIn;
import com.welbevia.stubs.rdip.RdipDevice;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Near diagnosis from the home's diagnostics screen with the RDIP device (stand-in at the
 * Bluetooth transport) and the ECU files from the diag FTP server (stand-in), and the gates on the
 * way: the forced firmware/DB update, the device's firmware check and its refusal of an ECU not
 * sold on it. Faults are read and erased from the fault menu.
 */
@RunWith(RobolectricTestRunner.class)
public class NearDiagTest {
    /**
     * The same address is given to the RdipDevice and to the device reported by the scan in
     * tapDevice.
     */
    static final String ADDRESS = "AA:BB:CC:DD:EE:01";
    /**
     * The served files and the device's dbVersion get the same value, so the firmware check passes
     * unless a test changes one of the two.
     */
    static final String VERSION = "240105@7";

    BackEnd backEnd;
    FtpStandIn ftp;
    File served;
    RdipDevice device;
    Application app;
    /** Screens started here; they stay on the shared EventBus after the test unless taken off. */
    final List<Activity> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Prefs.logout();
        // the menu database's singleton keeps the first test's files folder
        Field menuDb = DatabaseAccess.class.getDeclaredField("instance");
        menuDb.setAccessible(true);
        menuDb.set(null, null);
        app = RuntimeEnvironment.getApplication();
        backEnd = BackEnd.start(AppHost.port());
        // A new folder for each test; refusals rebuilds the files in this same folder to serve a
        // newer version.
        served = Files.createTempDirectory("ftp").toFile();
        EcuFiles.build(served, VERSION, 100);
        // The app is expected to download from this port with these credentials before the scan
        // starts.
        ftp = FtpStandIn.start(15478, served, "FTP_USERNAME", "FTP_PASSWORD");

        device = new RdipDevice(ADDRESS, new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12});
        device.dbVersion = VERSION;
        // ECU 100 is the active ECU and is listed as sold, which the ECU check on connect
        // requires; ecuNotSoldOnDeviceIsRefused clears that list.
        device.activeEcu = 100;
        device.soldEcus.add(100);
        // Command 40 reads faults and 50 erases them; the single fault P0130 is what the fault
        // dialog is expected to show.
        device.faultCommands.add(40);
        device.eraseCommands.add(50);
        device.faults.add(new RdipDevice.Fault(700, 701, "P0130"));
        // LinkedHashMap keeps the insertion order of the entries; group 30 holds the parameter
        // values and group 20 the identification values that the dialogs show.
        Map<Integer, Object> params = new LinkedHashMap<>();
        params.put(1, 850f);
        params.put(2, "92");
        device.parameters.put(30, params);
        Map<Integer, Object> ident = new LinkedHashMap<>();
        ident.put(1, "SW-2.14");
        ident.put(2, "Siemens");
        device.parameters.put(20, ident);
        // The transport is set before the service is created, so the service talks to this device
        // object.
        SerialService.setTransport(device);
        SerialService service = Robolectric.setupService(SerialService.class);
        // Binding to SerialService hands back this service's binder instead of creating a new one.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SerialService.class), service.onBind(null));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        // With Bluetooth and GPS both enabled and the permissions granted, the connection screen
        // can go straight to scanning.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        for (Activity a : started) {
            // The check first skips activities that are not registered on the default bus.
            if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
        }
        // The servers are stopped after the activities are unregistered.
        ftp.stop();
        backEnd.stop();
    }

    @Test
    public void diagnoseNearCar() {
        Activity menu = openMainMenu();
        String screen = AppHost.screen(menu);
        // The main menu's text is expected to name the ECU that the served files describe for ECU
        // 100.
        assertTrue(screen, screen.contains("زیمنس SIM2K"));

        menu.findViewById(R.id.llIdentification).performClick();
        // The identification, parameter and fault menus all open as DiagEcuParametersMenuActivity;
        // only the data behind them differs.
        Activity ident = waitForStart(DiagEcuParametersMenuActivity.class);
        clickRow(ident, 0);
        // waitForDialogText waits up to 30 seconds for a dialog containing the first text; the
        // returned text is then checked for the second.
        assertTrue(AppHost.waitForDialogText("SW-2.14", 30000).contains("Siemens"));

        menu.findViewById(R.id.llParameters).performClick();
        Activity params = waitForStart(DiagEcuParametersMenuActivity.class);
        clickRow(params, 0);
        String values = AppHost.waitForDialogText("850", 30000);
        assertTrue(values, values.contains("دور موتور") && values.contains("92"));

    }

    @Test
    public void faultsReadAndErased() {
        Activity menu = openMainMenu();
        menu.findViewById(R.id.llFault).performClick();
        Activity faults = waitForStart(DiagEcuParametersMenuActivity.class);
        clickRow(faults, 0);
        // The fault dialog is expected to show the code, its description and its state.
        String shown = AppHost.waitForDialogText("P0130", 30000);
        assertTrue(shown, shown.contains("سنسور اکسیژن - مدار باز") && shown.contains("دائمی"));

        // erase from the fault view; the loading closes once the device confirms
        Dialog faultView = ShadowDialog.getLatestDialog();
        faultView.findViewById(R.id.llEraseFaults).performClick();
        // The erase tap opens a second dialog on top of the fault view, which is why the latest
        // dialog must differ from it.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading != faultView && loading.isShowing());
        AppHost.waitUntil(() -> !loading.isShowing(), 20000);

        // read again: the device has no faults left
        faultView.findViewById(R.id.btnBack).performClick();
        // Reading again reopens the same fault dialog, so the wait checks that it is the latest
        // dialog, that it is showing, and that P0130 is gone.
        clickRow(faults, 0);
        AppHost.waitUntil(() -> {
            if (ShadowDialog.getLatestDialog() != faultView || !faultView.isShowing()) return false;
            StringBuilder sb = new StringBuilder();
            texts(faultView.getWindow().getDecorView(), sb);
            return sb.toString().contains("خواندن خطاها") && !sb.toString().contains("P0130");
        }, 20000);
        // the AI button works on this read's faults: there are none
        faultView.findViewById(R.id.llAllFaultAiAssistant).performClick();
        // The expected toast text begins with a space.
        assertEquals(" خطایی ثبت نشده است!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ecuNotSoldOnDeviceIsRefused() {
        // With no sold ECUs, connecting to ECU 100 must end in the licence error, not in the main
        // menu.
        device.soldEcus.clear();
        Activity diag = start(new Intent(app, DiagActivity.class));
        tapDevice(openConnectionScreen(diag));
        TextView error = diag.findViewById(R.id.txterror);
        // Up to 30 seconds are allowed for the download, the scan and the connection to reach the
        // error panel.
        AppHost.waitUntil(() -> diag.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE, 30000);
        assertEquals("لایسنس ایسیو انتخابی در این دستگاه خریداری نشده است!", error.getText().toString());
        assertTrue(noStart(DiagMainMenuActivity.class));
    }

    @Test
    public void refusals() throws Exception {
        // a device whose firmware differs from the downloaded files is refused on connect
        device.dbVersion = "240104@7";
        Activity diag2 = start(new Intent(app, DiagActivity.class));
        RdipConnectionActivity connection = openConnectionScreen(diag2);
        tapDevice(connection);
        // The refusal appears as text inside a fragment of the connection screen, not as a dialog.
        waitForFragmentText(connection, "لطفا دوباره تلاش کنید");
        assertTrue(noStart(DiagMainMenuActivity.class));

        // the server's files newer than the downloaded ones: diagnosis waits for the update; "later" ends it
        EcuFiles.build(served, "240110@7", 100);
        RdipConnectionActivity outdated = openConnectionScreen(start(new Intent(app, DiagActivity.class)));
        String body = waitForFragmentText(outdated, "بروز رسانی کنید");
        assertTrue(body, body.contains("برای عیب یابی باید دستگاه خود را بروز رسانی کنید"));
        // The "later" button is tapped in each dialog fragment of the screen.
        for (Fragment f : outdated.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) f.getView().findViewById(R.id.btn_later).performClick();
        }
        AppHost.settle(200);
        assertTrue(outdated.isFinishing());
        // With no LE scan callbacks registered, the screen has ended without scanning.
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void autoDetectionAwayFromTheDeviceAndAVariableLookupWithoutAnEcuDatabaseReportAnError() {
        List<RdipError> errors = new ArrayList<>();
        // Only errors are recorded; successes and messages are ignored.
        GeneralCallback<Object> callback = new GeneralCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onShowMessage(int buttonType, int captionType, int progressValue, String text, boolean reDraw, int messageFormat, int messageLen, String message, ArrayList<GeneralObdButtonModel> btn_list) {
            }

            @Override
            public void onError(RdipError error) {
                errors.add(error);
            }
        };
        // Auto-detection gets empty database paths and remote mode; its error is the first
        // expected.
        Rdip.startAutoDetect().context(app).ecuId(100).ecuDbPath("").ecuDb56Path("")
                .connectionMode(ConnectionMode.REMOTE).execute((GeneralCallback) callback);
        // The ECU database is cleared, so the variable lookup has nothing to search.
        EcuDb.getInstance().setEcuDb(null);
        Rdip.getVariableInfo().context(app).variableStringsEng(List.of("RPM")).execute((GeneralCallback) callback);

        // Both calls must report one error each; the second error is the one from the variable
        // lookup.
        AppHost.waitUntil(() -> errors.size() == 2, 5000);
        assertEquals(ErrorEnum.EXE_ERROR, errors.get(1).getErrorType());
    }

    /** From the diagnostics screen: the files come over FTP, the scan finds the device, its ECU opens. */
    private Activity openMainMenu() {
        // The files are downloaded over FTP and the device is scanned and tapped; the main menu is
        // awaited for up to 30 seconds.
        Activity diag = start(new Intent(app, DiagActivity.class));
        tapDevice(openConnectionScreen(diag));
        return waitForStart(DiagMainMenuActivity.class);
    }

    private Activity start(Intent intent) {
        Activity activity = AppHost.start(intent);
        // Recording the activity here is what lets tearDown unregister it.
        started.add(activity);
        return activity;
    }

    private RdipConnectionActivity openConnectionScreen(Activity diag) {
        diag.findViewById(R.id.rlNearIcapModule).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(RdipConnectionActivity.class.getName(), next.getComponent().getClassName());
        // The connection screen comes only from the intent the near-module tap started; its class
        // is checked first.
        return (RdipConnectionActivity) start(next);
    }

    /** Waits for the scan (after the files are ready), reports the device and taps its row. */
    private void tapDevice(RdipConnectionActivity connection) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The scan starts only after the files are ready, so this waits up to 30 seconds for an LE
        // scan callback to register.
        AppHost.waitUntil(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty(), 30000);
        BluetoothDevice found = adapter.getRemoteDevice(ADDRESS);
        shadowOf(found).setName("RDIP-1001");
        // Each registered callback gets the device with RSSI -40 and an empty scan record.
        for (BluetoothAdapter.LeScanCallback cb : shadowOf(adapter).getLeScanCallbacks()) cb.onLeScan(found, -40, new byte[0]);
        clickRow(connection, 0);
    }

    private static void clickRow(Activity activity, int row) {
        RecyclerView rv = findRecycler(activity.getWindow().getDecorView());
        AppHost.waitUntil(() -> {
            // Measuring and laying out inside the wait is repeated each time, because rows arrive
            // asynchronously and only a fresh layout creates their views.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv.getChildCount() > row;
        }, 5000);
        View item = rv.getChildAt(row);
        // The first clickable view inside the row is tapped, not the row itself.
        View clickable = firstClickable(item);
        clickable.performClick();
    }

    private Activity waitForStart(Class<? extends Activity> type) {
        // The screen's intent is awaited for up to 30 seconds and started through start, so it is
        // recorded.
        return start(AppHost.nextStarted(type, 30000));
    }

    private static boolean noStart(Class<? extends Activity> type) {
        Intent next;
        // The queue of started intents is drained until a match is found; intents read here are
        // consumed.
        while ((next = AppHost.nextStarted()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) return false;
        }
        return true;
    }

    /** The texts of the activity's dialog fragments once one shows the given text. */
    private static String waitForFragmentText(FragmentActivity activity, String wanted) {
        // The one-slot array lets the lambda hand the last collected text back to the caller.
        String[] text = {""};
        AppHost.waitUntil(() -> {
            StringBuilder sb = new StringBuilder();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Fragments without a view are skipped.
                if (f.getView() != null) texts(f.getView(), sb);
            }
            text[0] = sb.toString();
            return text[0].contains(wanted);
        }, 30000);
        return text[0];
    }

    private static void texts(View view, StringBuilder out) {
        // Depth-first, each TextView's text is appended and followed by a newline; views that are
        // neither are ignored.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }
}
