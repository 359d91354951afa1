package com.welbevia.mechanic.remote;

import static com.welbevia.stubs.AppHost.firstClickable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welbevia.mechanic.MainActivity2;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.service.LocationService;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.minidashboard.MiniDashboardActivity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rdip.DiagEcuParametersMenuActivity;
import com.welbevia.mechanic.rdip.DiagMainMenuActivity;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.DriverPeer;
import com.welbevia.stubs.EcuFiles;
import com.welbevia.stubs.FtpStandIn;
import com.welbevia.stubs.LiveBackEnd;
import com.welbevia.stubs.ServicesTab;
import com.welbevia.stubs.RemoteDiagApi;
import com.welbevia.stubs.rdip.RdipDevice;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * During an accepted service the mechanic asks the driver (in the service's chat) for a remote
 * diagnosis, picks the car's ECU, and reads its parameters from the driver's dongle through the
 * broker (mosquitto; the driver's app and dongle are DriverPeer and the RDIP device stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteDiagTest {

    private static final String MOBILE = "09121234567";
    private static final String ME = "m121234567";
    private static final String CLIENT = "09350000001";
    private static final String DRIVER = "c350000001";
    private static final String ROOM = ME + "-" + DRIVER;
    private static final String SERIAL = "rd00004321";
    private static final String VERSION = "240105@7";
    /** The app's broker tcp://203.0.113.10:41883 keeps its port on the welbevia.server host. */
    private static final int MQTT_PORT = 41883;

    private LiveBackEnd live;
    private ServiceController<LocationService> service;
    private FtpStandIn ftp;
    private DriverPeer.Broker broker;
    private DriverPeer driver;
    private int serviceId;
    /** The home, its tabs and the diag screens of this test; they stay on the shared EventBus after it unless taken off. */
    private final List<Object> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Prefs.logout();
        Field menuDb = DatabaseAccess.class.getDeclaredField("instance");
        menuDb.setAccessible(true);
        menuDb.set(null, null);
        live = LiveBackEnd.start(AppHost.port());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.USE_EXACT_ALARM);
        File served = Files.createTempDirectory("ftp").toFile();
        EcuFiles.build(served, VERSION, 100, 543);
        ftp = startFtp(served);
        live.backEnd().addMechanic(MOBILE, "علی رضایی", 1);
        String[] login = live.logIn(MOBILE);
        Prefs.setMobile(MOBILE);
        Prefs.setAccessToken(login[0]);
        Prefs.setNodetoken(login[2]);
        Prefs.setchatpassword(login[3]);
        Prefs.setUserID(login[4]);
        Prefs.setMqttUserName(ME);

        broker = new DriverPeer.Broker(MQTT_PORT);
        broker.allow(DRIVER, "driver-pass");
        // the broker takes the one-time passwords the back end hands out
        RemoteDiagApi remoteDiag = RemoteDiagApi.of(live.backEnd());
        remoteDiag.onCredentials(broker::allow);
        RdipDevice device = new RdipDevice("AA:BB:CC:DD:EE:03", new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12});
        device.soldEcus.add(100);
        device.soldEcus.add(543);
        device.faultCommands.add(40);
        device.faults.add(new RdipDevice.Fault(700, 701, "P0130"));
        Map<Integer, Object> params = new LinkedHashMap<>();
        params.put(1, 850f);
        params.put(2, "92");
        device.parameters.put(30, params);
        driver = new DriverPeer(remoteDiag, "tcp://127.0.0.1:" + MQTT_PORT, CLIENT, SERIAL, "driver-pass", device);
    }

    @After
    public void tearDown() throws Exception {
        for (Object o : screens) {
            if (EventBus.getDefault().isRegistered(o)) EventBus.getDefault().unregister(o);
        }
        if (service != null) service.destroy();
        if (driver != null) driver.close();
        if (broker != null) broker.close();
        if (ftp != null) ftp.stop();
        live.stop();
    }

    /** The app's FTP port is fixed; another test run on this machine may hold it for a while. */
    private static FtpStandIn startFtp(File served) throws Exception {
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                return FtpStandIn.start(15478, served, "FTP_USERNAME", "FTP_PASSWORD");
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(500);
            }
        }
    }

    @Test
    public void remoteDiagOfAnAcceptedServiceReadsTheDriversDongleThroughTheBroker() {
        View tab = acceptedService();
        askTheDriver(tab);
        live.chat().say(ROOM, DRIVER, command("dsRes"));

        // the car's ECUs show; choosing one gets the OTP, connects to the broker and opens the menu in remote mode
        clickRow(tab.findViewById(R.id.rcEcus), 0);
        Activity menu = waitForStart(DiagMainMenuActivity.class);
        assertEquals(1, menu.getIntent().getIntExtra("forRemoteDiag", 0));

        // a parameter command goes to the dongle in the car and its values come back
        menu.findViewById(R.id.llParameters).performClick();
        Activity params = waitForStart(DiagEcuParametersMenuActivity.class);
        clickRow(params.getWindow().getDecorView(), 0);
        String values = AppHost.waitForDialogText("850", 30000);
        assertTrue(values, values.contains("92"));
        assertTrue(driver.received.toString(), driver.received.stream()
                .anyMatch(t -> t.equals(DRIVER + "/" + SERIAL + "/" + ME + "/na/ds/dexe")));

        // back to the menu: the faults of the car come through the broker too
        ShadowDialog.getLatestDialog().dismiss();
        params.finish();
        EventBus.getDefault().unregister(params); // as its onDestroy does once it closes
        int sent = driver.received.size();
        menu.findViewById(R.id.llFault).performClick();
        Activity faults = waitForStart(DiagEcuParametersMenuActivity.class);
        clickRow(faults.getWindow().getDecorView(), 0);
        String shown = AppHost.waitForDialogText("P0130", 30000);
        assertTrue(shown, shown.contains("سنسور اکسیژن - مدار باز"));
        assertTrue(driver.received.toString(), driver.received.subList(sent, driver.received.size()).stream()
                .anyMatch(t -> t.equals(DRIVER + "/" + SERIAL + "/" + ME + "/na/ds/dexe")));

        // the general-OBD ECU: its connect goes to the driver's dongle, whose answer opens its menu,
        // and one of its commands runs there
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        for (Activity a : new Activity[]{faults, menu}) {
            a.finish();
            EventBus.getDefault().unregister(a);
        }
        sent = driver.received.size();
        clickRow(tab.findViewById(R.id.rcEcus), 1);
        Activity obd = waitForStart(DiagMainMenuActivity.class);
        assertEquals(543, obd.getIntent().getIntExtra("ecuId", 0));
        assertTrue(driver.received.toString(), driver.received.subList(sent, driver.received.size())
                .contains(DRIVER + "/" + SERIAL + "/" + ME + "/na/ds/dexe"));
        obd.findViewById(R.id.llParameters).performClick();
        Activity obdParams = waitForStart(DiagEcuParametersMenuActivity.class);
        clickRow(obdParams.getWindow().getDecorView(), 0);
        values = AppHost.waitForDialogText("850", 30000);
        assertTrue(values, values.contains("92"));

        // arrived, the amount settled, the driver pays while the general-OBD parameters screen is open: the diag screens go home
        tab.findViewById(R.id.btn_arrive_to_driver).performClick();
        AppHost.waitUntil(() -> live.backEnd().serviceStatus(serviceId) == 4 && tab.findViewById(R.id.btn_accept_pay_value).isShown(), 10000);
        tab.findViewById(R.id.btn_accept_pay_value).performClick();
        AppHost.waitUntil(() -> live.backEnd().serviceStatus(serviceId) == 5, 10000);
        live.backEnd().payService(serviceId, 5);
        Intent[] home = new Intent[1];
        AppHost.waitUntil(() -> (home[0] = AppHost.nextStarted()) != null && home[0].getComponent() != null
                && home[0].getComponent().getClassName().equals(MainActivity2.class.getName()), 30000);
        assertTrue(obd.isFinishing() && obdParams.isFinishing());
    }

    /** The remote diag button asks the driver in the chat (dsReq) and waits. */
    private void askTheDriver(View tab) {
        AppHost.waitUntil(() -> tab.findViewById(R.id.fab_chat).getVisibility() == View.VISIBLE
                && tab.findViewById(R.id.llRemoteDiag).getVisibility() == View.VISIBLE, 15000);
        tab.findViewById(R.id.llRemoteDiag).performClick();
        AppHost.waitUntil(() -> live.chat().messages(ROOM).stream().anyMatch(m -> m.startsWith(ME + ": ") && m.contains("dsReq")), 30000);
    }

    /** An automatic command as the apps write them in the room. */
    private static String command(String cmd) {
        try {
            return new JSONObject().put("auto", true).put("message", cmd).put("isvisible", false)
                    .put("cmd", cmd).put("id", System.currentTimeMillis()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * From the launch path to the Services tab, online (running the location service the home starts,
     * as the system would), a bid on a request of a driver with a dongle that the driver takes.
     */
    private View acceptedService() {
        Activity home = AppHost.follow(AppHost.launch(), 1500);
        assertTrue(AppHost.screen(home), home instanceof MiniDashboardActivity);
        AppHost.settle(300);
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.Services);
        AppHost.settle(1000);
        Fragment fragment = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
        screens.add(home);
        screens.addAll(((FragmentActivity) home).getSupportFragmentManager().getFragments());
        View tab = fragment.requireView();

        service = ServicesTab.goOnline(tab, live);

        int id = serviceId = live.backEnd().addServiceRequest(CLIENT, "رضا", "پژو", "206", "12@ب@345@67", 35.70, 51.40, "چراغ چک روشن است", 1);
        live.backEnd().setClientDevice(id, 2, SERIAL, "100@543", 0);
        // the list reloads after a bid: the driver accepts once the card shows the bid as sent
        ServicesTab.bid(fragment, tab, "پژو", "300,000", "0");

        live.backEnd().acceptBid(id, MOBILE);
        AppHost.waitUntil(() -> tab.findViewById(R.id.rlInService).getVisibility() == View.VISIBLE, 20000);
        return tab;
    }

    private Activity waitForStart(Class<? extends Activity> type) {
        Activity started = AppHost.start(AppHost.nextStarted(type, 30000));
        screens.add(started);
        return started;
    }

    private void clickRow(View root, int row) {
        firstClickable(AppHost.laidOutList(root, row + 1).getChildAt(row)).performClick();
    }
}
