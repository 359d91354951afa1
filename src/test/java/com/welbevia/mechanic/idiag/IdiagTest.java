/*
 * Drives a remote diagnostics session end to end. setUp starts the backend, a file server with ECU
 * files for VERSION, a broker and a driver peer whose device answers parameter reads; tearDown
 * stops the service and closes them. Robolectric never runs started services by itself:
 * runServices hands each intent the app sent to IdiagForegroundService to one instance the test
 * builds, and waitUntil calls it before every check, so the service only moves on while the test
 * waits.
 */
package com.welbevia.mechanic.idiag;

import static com.welbevia.stubs.AppHost.findRecycler;
import static com.welbevia.stubs.AppHost.firstClickable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.diag.DiagActivity;
import com.welbevia.mechanic.idiag.fragments.AlertShowEndIdiagFragment;
import com.welbevia.mechanic.idiag.service.IdiagForegroundService;
import com.welbevia.mechanic.minidashboard.MiniDashboardActivity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rdip.DiagEcuParametersMenuActivity;
import com.welbevia.mechanic.rdip.DiagMainMenuActivity;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.BackEnd;
import com.welbevia.stubs.DriverPeer;
import com.welbevia.stubs.EcuFiles;
import com.welbevia.stubs.FtpStandIn;
import com.welbevia.stubs.RemoteDiagApi;
import com.welbevia.stubs.rdip.RdipDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An iDiag session a driver asks for by code, from the home's diagnostics screen: the mechanic
 * enters the code, the driver accepts, the mechanic picks an ECU, reads its parameters from the
 * driver's dongle through the broker (mosquitto; the driver's app and dongle are DriverPeer and the
 * RDIP device stand-in) and ends the session; and the server's refusal of a code.
 */
@RunWith(RobolectricTestRunner.class)
public class IdiagTest {
    /**
     * MOBILE and CLIENT give the broker user names "m" and "c" followed by the number without its
     * first two digits, e.g. "m121112233".
     */
    static final String MOBILE = "09121112233";
    static final String CLIENT = "09351234567";
    static final String SERIAL = "rd00004321";
    static final String VERSION = "240105@7";
    /** The app's broker tcp://203.0.113.10:41883 keeps its port on the welbevia.server host. */
    static final int MQTT_PORT = 41883;

    Application app;
    BackEnd backEnd;
    RemoteDiagApi remoteDiag;
    FtpStandIn ftp;
    DriverPeer.Broker broker;
    DriverPeer driver;
    /**
     * Built lazily by runServices on the first intent for it; it stays null if the app never
     * starts the service, which the refusal test checks.
     */
    IdiagForegroundService service;
    /**
     * Incremented before each onStartCommand so every delivery, including the stop in tearDown,
     * gets its own start id.
     */
    int startId;

    @Before
    public void setUp() throws Exception {
        Prefs.logout();
        // Clears DatabaseAccess's static instance field so no object created by an earlier test in
        // this JVM is kept for this one.
        Field menuDb = DatabaseAccess.class.getDeclaredField("instance");
        menuDb.setAccessible(true);
        menuDb.set(null, null);
        app = RuntimeEnvironment.getApplication();
        backEnd = BackEnd.start(AppHost.port());
        remoteDiag = RemoteDiagApi.of(backEnd);
        backEnd.addMechanic(MOBILE, "رضا", 1);
        String token = backEnd.loginToken(MOBILE);
        Prefs.setAccessToken(token);
        Prefs.setMobile(MOBILE);
        // The service's broker user name; the broker below allows this same name with the access
        // token as its password.
        Prefs.setMqttUserName("m" + MOBILE.substring(2));

        File served = Files.createTempDirectory("ftp").toFile();
        // ECU files for VERSION and ECU 100, the ECU that both the code request and the device
        // name, go where the file server serves them.
        EcuFiles.build(served, VERSION, 100);
        ftp = FtpStandIn.start(15478, served, "FTP_USERNAME", "FTP_PASSWORD");

        broker = new DriverPeer.Broker(MQTT_PORT);
        // the service logs in with its access token as the password
        broker.allow("m" + MOBILE.substring(2), token);
        broker.allow("c" + CLIENT.substring(2), "driver-pass");
        RdipDevice device = new RdipDevice("AA:BB:CC:DD:EE:02", new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12});
        // The device sells ECU 100 and, under key 30, holds 850 and "92", the two values the
        // session test later expects in a dialog.
        device.soldEcus.add(100);
        Map<Integer, Object> params = new LinkedHashMap<>();
        params.put(1, 850f);
        params.put(2, "92");
        device.parameters.put(30, params);
        driver = new DriverPeer(remoteDiag, "tcp://127.0.0.1:" + MQTT_PORT, CLIENT, SERIAL, "driver-pass", device);
    }

    @After
    public void tearDown() throws Exception {
        // Only a service the test built is stopped, by delivering ACTION_STOP the same way
        // runServices delivers intents.
        if (service != null) service.onStartCommand(new Intent(app, IdiagForegroundService.class)
                .setAction(IdiagForegroundService.ACTION_STOP), 0, ++startId);
        // The null checks let tearDown run after a setUp that failed partway.
        if (driver != null) driver.close();
        if (broker != null) broker.close();
        if (ftp != null) ftp.stop();
        backEnd.stop();
    }

    @Test
    public void sessionByCodeReadsParametersThroughTheBrokerAndEnds() {
        // The driver's side asks the server for a code tied to its serial, car and ECU 100.
        String code = remoteDiag.driverCode(CLIENT, "علی", SERIAL, "پژو", "206", "100");
        IdiagActivity idiag = openIdiagFromHome();
        requestByCode(idiag, code);
        // Waits until the server links the code to a positive session id, then reads that id.
        waitUntil(() -> remoteDiag.sessionOfCode(code) > 0);
        int session = remoteDiag.sessionOfCode(code);
        waitUntil(() -> "در انتظار تایید رانند\u0647".contentEquals(((TextView) idiag.findViewById(R.id.tvStatue)).getText()));

        // the mechanic's service is on the broker; the driver accepts and the screen follows
        waitUntil(() -> driver.mechanic() != null);
        driver.accept(session);
        waitUntil(() -> "فعال".contentEquals(((TextView) idiag.findViewById(R.id.tvStatue)).getText()));

        // pick the car's ECU: the driver answers the ECU select, the menu opens in remote mode
        idiag.findViewById(R.id.btnRemoteDiag).performClick();
        // Row 0 of the ECU sheet's list is picked once the sheet has a view.
        clickRow(waitForSheet(idiag), 0);
        Activity menu = waitForStart(DiagMainMenuActivity.class);
        // getIntExtra falls back to 0, so this fails if the menu was opened without the remote
        // flag.
        assertEquals(1, menu.getIntent().getIntExtra("forRemoteDiag", 0));

        // a parameter command goes to the dongle in the car and its values come back
        menu.findViewById(R.id.llParameters).performClick();
        Activity params = waitForStart(DiagEcuParametersMenuActivity.class);
        clickRow(params.getWindow().getDecorView(), 0);
        // Waits up to 30 s for a dialog showing 850, the device's key 1 value; the same text must
        // also hold the key 2 value.
        String values = AppHost.waitForDialogText("850", 30000);
        assertTrue(values, values.contains("92"));
        // driver.received records what reached the driver; an entry ending in /ds/d shows the
        // parameter command went through the broker.
        assertTrue(driver.received.toString(), driver.received.stream().anyMatch(t -> t.endsWith("/ds/d")));

        // the mechanic ends the session; the driver is told
        idiag.findViewById(R.id.btnEnd).performClick();
        View confirm = waitForFragmentView(idiag, AlertShowEndIdiagFragment.class).findViewById(R.id.btnConfirm);
        confirm.performClick();
        // The end counts only when the server status reads 4 and the driver has received an entry
        // ending in /ds/end.
        waitUntil(() -> remoteDiag.status(session) == 4 && driver.received.stream().anyMatch(t -> t.endsWith("/ds/end")));
        waitUntil(() -> idiag.findViewById(R.id.llEnterCode).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCodeTheServerRefusesStartsNoSession() {
        String code = remoteDiag.driverCode(CLIENT, "علی", SERIAL, "پژو", "206", "100");
        remoteDiag.driverRefuseCode(code);
        IdiagActivity idiag = openIdiagFromHome();
        requestByCode(idiag, code);
        // No waitUntil runs here, so services are run by hand after the settle; service still null
        // shows the app sent no intent to IdiagForegroundService.
        AppHost.settle(1500);
        runServices();
        assertEquals(0, remoteDiag.sessionOfCode(code));
        assertEquals(View.VISIBLE, idiag.findViewById(R.id.llEnterCode).getVisibility());
        assertEquals(View.GONE, idiag.findViewById(R.id.llSessionInfo).getVisibility());
        assertTrue(service == null);

        // an unknown code likewise
        requestByCode(idiag, "123456789");
        AppHost.settle(1500);
        runServices();
        assertTrue(service == null);
        assertEquals(View.VISIBLE, idiag.findViewById(R.id.llEnterCode).getVisibility());
    }

    private IdiagActivity openIdiagFromHome() {
        // Follows the launch path to the home, then clicks the diagnostics tile inside the
        // viewicap section and the remote module in DiagActivity.
        Activity home = AppHost.follow(AppHost.launch(), 1500);
        assertTrue(AppHost.screen(home), home instanceof MiniDashboardActivity);
        home.findViewById(R.id.viewicap).findViewById(R.id.llDiag).performClick();
        Activity diag = waitForStart(DiagActivity.class);
        diag.findViewById(R.id.rlRemoteIcapModule).performClick();
        IdiagActivity idiag = (IdiagActivity) waitForStart(IdiagActivity.class);
        waitUntil(() -> idiag.findViewById(R.id.llEnterCode).getVisibility() == View.VISIBLE);
        return idiag;
    }

    private void requestByCode(IdiagActivity idiag, String code) {
        ((TextView) idiag.findViewById(R.id.etCode)).setText(code);
        idiag.findViewById(R.id.btnRequestCode).performClick();
    }

    /** Delivers the intents the app sent to IdiagForegroundService to one running instance. */
    private void runServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Intents for other services are taken off and dropped; each one for
            // IdiagForegroundService reaches the same instance.
            if (!intent.getComponent().getClassName().equals(IdiagForegroundService.class.getName())) continue;
            if (service == null) service = Robolectric.buildService(IdiagForegroundService.class).create().get();
            service.onStartCommand(intent, 0, ++startId);
        }
    }

    private void waitUntil(java.util.function.BooleanSupplier condition) {
        AppHost.waitUntil(() -> {
            runServices();
            return condition.getAsBoolean();
        }, 30000);
    }

    /**
     * Each poll takes AppHost's next started intent and keeps it only if its component names the
     * wanted class; an intent without a component never matches.
     */
    private Activity waitForStart(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = AppHost.nextStarted()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        return AppHost.start(next[0]);
    }

    private View waitForSheet(FragmentActivity activity) {
        View[] sheet = new View[1];
        waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.welbevia.mechanic.idiag.fragments.SelectEcuBottomSheet && f.getView() != null) {
                    sheet[0] = f.getView();
                    return true;
                }
            }
            return false;
        });
        return sheet[0];
    }

    private View waitForFragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        View[] view = new View[1];
        waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    view[0] = f.getView();
                    return true;
                }
            }
            return false;
        });
        return view[0];
    }

    private void clickRow(View root, int row) {
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil(() -> {
            rv[0] = findRecycler(root);
            if (rv[0] == null) return false;
            // A RecyclerView adds its row views only during layout, so each poll measures and lays
            // it out at a fixed 1080 by 1920 before counting its children.
            rv[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv[0].layout(0, 0, 1080, 1920);
            return rv[0].getChildCount() > row;
        });
        firstClickable(rv[0].getChildAt(row)).performClick();
    }
}
