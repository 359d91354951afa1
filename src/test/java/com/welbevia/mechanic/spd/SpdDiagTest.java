/*
 * Runs remote SPD diagnosis end to end. Each test gets a fresh BackEnd, an FtpStandIn serving
 * built ECU files, a mosquitto process with one password user, and an SpdPeer joined to that
 * broker under KEY. setUp also clears the cached DatabaseAccess instance and binds SerialService;
 * tearDown stops the MQTT manager, peer, broker process, FTP and back end, in that order.
 * diagnoseRemoteCar walks through join, request, acceptance, file download, parameter read, fault
 * read and the device dropping out. refusals covers a declined request and keys that no open
 * session holds.
 */
package com.welbevia.mechanic.spd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatec.spd.SerialService;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.diag.DiagActivity;
import com.welbevia.mechanic.minidashboard.MiniDashboardActivity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.spd.activities.SpdConnectActivity;
import com.welbevia.mechanic.spd.activities.SpdDiagEcuParametersMenuActivity;
import com.welbevia.mechanic.spd.activities.SpdDiagItemActivity;
import com.welbevia.mechanic.spd.dialogs.SpdFaultView;
import com.welbevia.mechanic.spd.mqtt.MqttManager;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.BackEnd;
import com.welbevia.stubs.EcuFiles;
import com.welbevia.stubs.FtpStandIn;
import com.welbevia.stubs.SpdPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Remote SPD diagnosis from the home's diagnostics tile: the driver's SPD device (stand-in on a
 * real mosquitto broker, where the app's SPD broker address points) opens a session whose key the
 * mechanic enters; the request is accepted with the device's ECU, the ECU files come over FTP, and
 * parameters and faults are read over MQTT. Refusals: a declined request, a closed session's key, an
 * unknown key.
 */
@RunWith(RobolectricTestRunner.class)
public class SpdDiagTest {
    static final String MECHANIC = "09121234567";
    /**
     * The session key SpdPeer opens; join types it into the link field, and refusals reuses it
     * after the session is closed.
     */
    static final String KEY = "482915307";
    /**
     * The port both the mosquitto listener and the SpdPeer URL use.
     */
    static final int BROKER_PORT = 46885;

    Application app;
    BackEnd backEnd;
    FtpStandIn ftp;
    /**
     * The mosquitto child process; tearDown destroys it and waits for its exit.
     */
    Process broker;
    SpdPeer device;

    @Before
    public void setUp() throws Exception {
        Prefs.logout();
        // Nulls the static DatabaseAccess instance through reflection, so a database opened in an
        // earlier test is not reused with this test's files.
        Field menuDb = DatabaseAccess.class.getDeclaredField("instance");
        menuDb.setAccessible(true);
        menuDb.set(null, null);
        app = RuntimeEnvironment.getApplication();
        backEnd = BackEnd.start(AppHost.port());
        backEnd.addMechanic(MECHANIC, "حسن مکانیک", 1);
        Prefs.setAccessToken(backEnd.loginToken(MECHANIC));
        Prefs.setMobile(MECHANIC);
        File served = Files.createTempDirectory("ftp").toFile();
        // Builds ECU files for version 240105@7 with ECU 100, the same id the device reports
        // below.
        EcuFiles.build(served, "240105@7", 100);
        ftp = FtpStandIn.start(15478, served, "FTP_USERNAME", "FTP_PASSWORD");
        // The broker must be up before SpdPeer.start, which connects with the same user and
        // password written to the broker's password file.
        broker = startBroker("spd-7f3a", "s3cret");

        device = SpdPeer.start(backEnd, "tcp://127.0.0.1:" + BROKER_PORT, KEY, "SPD70011", "spd-7f3a", "s3cret");
        device.ecuId = 100;
        // The values under 30 and the fault under 40 are what the dialogs must later show: 850.0
        // and 92, then P0130.
        device.parameters.put(30, Arrays.asList(850f, 92));
        device.faults.put(40, new ArrayList<>(Collections.singletonList(new SpdPeer.Fault(700, 701, "P0130"))));

        // Creates SerialService through Robolectric and registers its binder for the service
        // intent, so the app's bindService gets this instance.
        SerialService spd = Robolectric.setupService(SerialService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SerialService.class),
                new ComponentName(app, SerialService.class), spd.onBind(null));
    }

    @After
    public void tearDown() throws Exception {
        // MqttManager is a per-application instance from getInstance, so it is destroyed here to
        // keep its connection from reaching into the next test.
        MqttManager.getInstance(app).destroy();
        if (device != null) device.stop();
        if (broker != null) {
            broker.destroy();
            // waitFor blocks until the process has exited, so its listener port is released before
            // the next setUp.
            broker.waitFor();
        }
        if (ftp != null) ftp.stop();
        backEnd.stop();
    }

    @Test
    public void diagnoseRemoteCar() {
        SpdConnectActivity connect = openConnectScreen();
        join(connect, KEY);
        connect.findViewById(R.id.btnSendRequest).performClick();
        // the device names its ECU; that ECU's files come over FTP
        AppHost.waitUntil(() -> connect.findViewById(R.id.rlAcceptedRequest).getVisibility() == View.VISIBLE, 30000);
        // This file sits under the app's external files directory; the test waits for it to exist
        // before pressing Start.
        File generic = new File(app.getExternalFilesDir(null), "rayanTemp/sys/RDM/56/ECU.db");
        AppHost.waitUntil(generic::exists, 10000);
        connect.findViewById(R.id.btnStart).performClick();
        Activity item = waitForStart(SpdDiagItemActivity.class);

        item.findViewById(R.id.llParameters).performClick();
        Activity params = waitForStart(SpdDiagEcuParametersMenuActivity.class);
        clickRow(params, 0);
        // The float 850f is shown as 850.0, so that exact text is waited for, up to 30 s.
        String values = AppHost.waitForDialogText("850.0", 30000);
        assertTrue(values, values.contains("92") && values.contains("دور موتور") && values.contains("دمای آب"));

        // closing the parameters escapes the running command (the dialog's dismiss listener runs
        // before the next tap, as on a device); the faults read after it
        ShadowDialog.getLatestDialog().cancel();
        // The 300 ms pause lets the cancelled dialog's listener run on the main looper before the
        // parameters activity finishes and the next tap comes.
        AppHost.settle(300);
        params.finish();
        item.findViewById(R.id.llFault).performClick();
        String faults = AppHost.waitForDialogText("P0130", 30000);
        assertTrue(faults, faults.contains("سنسور اکسیژن - مدار باز") && faults.contains("دائمی"));

        // a second read shows the ECU's fault once, not again beside the first read's
        Dialog firstRead = ShadowDialog.getLatestDialog();
        firstRead.cancel();
        AppHost.settle(300);
        item.findViewById(R.id.llFault).performClick();
        // The new dialog must be a different, showing SpdFaultView; otherwise the cancelled first
        // one would satisfy the wait.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SpdFaultView && ShadowDialog.getLatestDialog() != firstRead
                && ShadowDialog.getLatestDialog().isShowing(), 30000);
        // One row means the second read replaced the list rather than adding to the first read's
        // fault.
        assertEquals(1, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv)).getAdapter().getItemCount());

        // the device goes away: its "Offline" notice ends the session
        device.stop();
        // Stopping the device must bring up the disconnection notice within 30 s.
        AppHost.waitForDialogText("اتصال دستگاه عیب یاب قطع شده است!", 30000);
    }

    @Test
    public void refusals() {
        // the driver declines the request
        device.accepts = false;
        // With accepts false, the device refuses the request, which must show the declined notice.
        SpdConnectActivity connect = openConnectScreen();
        join(connect, KEY);
        connect.findViewById(R.id.btnSendRequest).performClick();
        AppHost.waitForDialogText("درخواست دیاگ از راه دور شما رد شد!", 30000);

        // once the device has closed its session, its key is refused, as is a key never issued
        device.stop();
        // Both the closed session's key and a key never issued must give the same wrong-code
        // notice.
        for (String key : new String[]{KEY, "111222333"}) {
            // Clearing the recorded dialogs stops the wait from matching the notice shown in the
            // previous pass.
            ShadowDialog.reset();
            ((EditText) connect.findViewById(R.id.etLink)).setText(key);
            connect.findViewById(R.id.btnSubmitLink).performClick();
            AppHost.waitForDialogText("کد وارد شده صحیح نمی باشد!", 30000);
            // After each refusal the screen must return to its scan panel.
            AppHost.waitUntil(() -> connect.findViewById(R.id.rlScan).getVisibility() == View.VISIBLE, 5000);
        }
        // With no session joined, the request panel stays hidden.
        assertEquals(View.GONE, connect.findViewById(R.id.rlSendRequest).getVisibility());
    }

    /** Home -> diagnostics tile -> DiagActivity -> remote SPD. */
    private SpdConnectActivity openConnectScreen() {
        Activity home = AppHost.follow(AppHost.launch(), 1500);
        assertTrue(AppHost.screen(home), home instanceof MiniDashboardActivity);
        // visible() returns the first llDiag reached through visible views only, skipping any
        // inside a hidden subtree; if none is found, performClick on null fails the test here.
        visible(home.getWindow().getDecorView(), R.id.llDiag).performClick();
        Activity diag = waitForStart(DiagActivity.class);
        diag.findViewById(R.id.rlRemoteSpd).performClick();
        return (SpdConnectActivity) waitForStart(SpdConnectActivity.class);
    }

    /** Enters the session key as a link and waits until the broker session is up. */
    private static void join(SpdConnectActivity connect, String key) {
        ((EditText) connect.findViewById(R.id.etLink)).setText(key);
        connect.findViewById(R.id.btnSubmitLink).performClick();
        // The request panel appears only after the key is accepted and the broker session is up;
        // the wait allows 20 s.
        AppHost.waitUntil(() -> connect.findViewById(R.id.rlSendRequest).getVisibility() == View.VISIBLE, 20000);
    }

    private static Process startBroker(String user, String password) throws Exception {
        File dir = Files.createTempDirectory("mosquitto").toFile();
        File passwords = new File(dir, "passwd");
        // mosquitto_passwd -b -c creates a new password file holding this one user; a non-zero
        // exit fails the test.
        assertEquals(0, new ProcessBuilder("/usr/bin/mosquitto_passwd", "-b", "-c", passwords.getPath(), user, password)
                .inheritIO().start().waitFor());
        File conf = new File(dir, "mosquitto.conf");
        // The listener binds loopback only and refuses anonymous clients, so every client must log
        // in as the created user; the user line names the current OS user.
        Files.write(conf.toPath(), ("listener " + BROKER_PORT + " 127.0.0.1\nallow_anonymous false\npassword_file "
                + passwords.getPath() + "\nuser " + System.getProperty("user.name") + "\n").getBytes());
        Process p = new ProcessBuilder("/usr/sbin/mosquitto", "-c", conf.getPath()).inheritIO().start();
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The broker counts as ready once a TCP connect to its port succeeds; the socket is
            // closed right away by try-with-resources.
            try (Socket ignored = new Socket("127.0.0.1", BROKER_PORT)) {
                return p;
            } catch (Exception e) {
                // Fails if the process died or 10 s passed without the port opening; otherwise it
                // retries every 50 ms.
                assertTrue("mosquitto did not start", p.isAlive() && System.currentTimeMillis() < end);
                Thread.sleep(50);
            }
        }
    }

    private static View visible(View view, int id) {
        // A non-visible view hides its whole subtree, so the search does not descend into it; null
        // means no visible match.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = visible(g.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static Activity waitForStart(Class<? extends Activity> type) {
        // nextStarted waits up to 30 s for an intent for this class, then AppHost.start creates
        // the activity.
        return AppHost.start(AppHost.nextStarted(type, 30000));
    }

    private static void clickRow(Activity activity, int row) {
        RecyclerView rv = activity.findViewById(R.id.rvItems);
        AppHost.waitUntil(() -> {
            // The list is measured and laid out at 1080 by 1920 on each poll, because it has no
            // child views until it is laid out, and items may arrive later.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv.getChildCount() > row;
        }, 5000);
        AppHost.firstClickable(rv.getChildAt(row)).performClick();
    }
}
