/*
 * Exercises the mobile mechanic's Services tab against a LiveBackEnd started per test. It covers
 * going online, request cards, bids and blocking, an accepted service through arrival, amount
 * change, payment and cancellation, and also token refresh, voice notes and near-diagnosis over an
 * RDIP device. mechanic() logs in and fills Prefs, servicesTab() opens the tab from the launch
 * path, and bidOn() then accepted() reach the in-service state most tests start from. Each step is
 * checked by the status read back from live.backEnd(). tearDown destroys the dashboard and stops
 * whatever the test started.
 */
package com.welbevia.mechanic.services;

import static com.welbevia.stubs.AppHost.laidOutList;
import static com.welbevia.stubs.AppHost.firstClickable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.galtatec.hardware.service.SerialService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.skyfishjy.library.RippleBackground;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.service.LocationService;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.minidashboard.MiniDashboardActivity;
import com.welbevia.mechanic.minidashboard.fragments.ServicesFragment;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rdip.AlertDialogGeneralObdFragment;
import com.welbevia.mechanic.rdip.DiagMainMenuActivity;
import com.welbevia.mechanic.rdip.RdipConnectionActivity;
import com.welbevia.mechanic.request.accepted.BottomSheetChangePayValue;
import com.welbevia.mechanic.request.accepted.drawer.BottomSheetCancelService;
import com.welbevia.mechanic.request.accepted.drawer.BottomSheetCarDefects;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.EcuFiles;
import com.welbevia.stubs.FtpStandIn;
import com.welbevia.stubs.LiveBackEnd;
import com.welbevia.stubs.ServicesTab;
import com.welbevia.stubs.rdip.RdipDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** Going online, requests, bids and blocking; an accepted service: arrive, amount, paid, cancel; their gates. */
@RunWith(RobolectricTestRunner.class)
public class MobileServiceTest {

    private static final String MOBILE = "09121234567";
    private LiveBackEnd live;
    /**
     * Set only when a test goes online, so tearDown destroys it only then.
     */
    private ServiceController<LocationService> service;
    private ServicesFragment fragment;
    private Activity home;
    /**
     * Started only by the near-diagnosis test, hence the null check in tearDown.
     */
    private FtpStandIn ftp;

    @Before
    public void setUp() throws Exception {
        // Logs out before the back end starts, so no session from an earlier test carries over.
        Prefs.logout();
        live = LiveBackEnd.start(AppHost.port());
        Application app = RuntimeEnvironment.getApplication();
        // Location and notification permissions are granted before any screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        // the home goes away as with the app's process, so its fragments leave the (static) EventBus
        // and do not take the next test's events
        if (home != null) {
            // The lifecycle calls run in the platform's order: pause, stop, destroy.
            Instrumentation i = InstrumentationRegistry.getInstrumentation();
            i.callActivityOnPause(home);
            i.callActivityOnStop(home);
            i.callActivityOnDestroy(home);
        }
        if (service != null) service.destroy();
        if (ftp != null) ftp.stop();
        live.stop();
    }

    /**
     * Registers the mechanic with the service type and copies the login answer into Prefs: entry 0
     * as access token, 2 as node token, 3 as chat password and 4 as user id; entry 1, the refresh
     * token, is stored only by the tests that need it.
     */
    private void mechanic(int serviceType) {
        live.backEnd().addMechanic(MOBILE, "علی رضایی", serviceType);
        String[] login = live.logIn(MOBILE);
        Prefs.setMobile(MOBILE);
        Prefs.setAccessToken(login[0]);
        Prefs.setNodetoken(login[2]);
        Prefs.setchatpassword(login[3]);
        Prefs.setUserID(login[4]);
    }

    /** From the launch path to the home, then its Services tab. */
    private View servicesTab() {
        home = AppHost.follow(AppHost.launch(), 1500);
        // The assertion's message describes the screen the launch path ended on.
        assertTrue(AppHost.screen(home), home instanceof MiniDashboardActivity);
        AppHost.settle(300);
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.Services);
        // the tab shows the mechanic's status once it has come back (an answer after going online would turn it off)
        AppHost.waitUntil(() -> tab() != null && tab().getView() != null
                && tab().requireView().findViewById(R.id.progressIndicator).getVisibility() == View.GONE, 10000);
        fragment = tab();
        return fragment.requireView();
    }

    private ServicesFragment tab() {
        // The fragment in layoutFragment is the current tab; any other tab gives null, which the
        // wait in servicesTab treats as not ready.
        Fragment tab = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
        return tab instanceof ServicesFragment ? (ServicesFragment) tab : null;
    }

    /** Turns on; the system would run the location service the home starts, so the test runs it. */
    private void goOnline(View tab) {
        // ServicesTab.goOnline returns the controller of the location service it ran, kept for
        // tearDown.
        service = ServicesTab.goOnline(tab, live);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rlWaiting).getVisibility());
    }

    private static String dialogText() {
        // Only the latest dialog is read, and its absence fails the test.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        StringBuilder out = new StringBuilder();
        texts(d.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Depth-first over the view tree, adding each TextView's text with a newline after it, so the
     * result lists texts in layout order and ends with a newline.
     */
    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void onlineMechanicSeesRequestsBidsAndBlocks() {
        // Type 1 is the mechanic type that goes online here; type 2 is refused in
        // onlyMobileMechanicsGoOnline.
        mechanic(1);
        View tab = servicesTab();
        goOnline(tab);

        live.backEnd().addServiceRequest("09350000001", "رضا", "پژو", "206", "12@ب@345@67", 35.70, 51.40, "ترمز صدا می دهد", 1);
        // Each request's card is awaited before the next is added, so the two arrive as separate
        // updates.
        AppHost.waitUntil(() -> ServicesTab.card(tab, "پژو") != null, 10000);
        live.backEnd().addServiceRequest("09350000002", "مینا", "پراید", "131", "22@د@111@10", 35.71, 51.41, "روغن ریزی", 1);
        AppHost.waitUntil(() -> ServicesTab.card(tab, "پراید") != null, 10000);
        // With requests shown, the waiting panel switches to its has-service variant.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rlWaitingHaveService).getVisibility());

        // a bid on the first request, then it shows as submitted
        ServicesTab.bid(fragment, tab, "پژو", "300,000", "50,000");

        // the second is blocked: it leaves the carousel and does not come back with the next request
        ServicesTab.card(tab, "پراید").findViewById(R.id.btn_cancel_request).performClick();
        AppHost.settle(1000);
        // The blocked card is gone within a second of the tap.
        assertNull(ServicesTab.card(tab, "پراید"));
        live.backEnd().addServiceRequest("09350000003", "سارا", "سمند", "LX", "33@ج@222@20", 35.72, 51.42, "باتری", 1);
        AppHost.waitUntil(() -> ServicesTab.card(tab, "سمند") != null, 10000);
        // The third request reloads the carousel; the blocked card stays away while the card with
        // the bid is still there.
        assertNull(ServicesTab.card(tab, "پراید"));
        assertNotNull(ServicesTab.card(tab, "پژو"));
    }

    @Test
    public void onlyMobileMechanicsGoOnline() {
        mechanic(2);
        View tab = servicesTab();
        // A type-2 mechanic taps turn-on: a dialog says the mechanic is registered as fixed, no
        // service starts and the off panel stays shown.
        tab.findViewById(R.id.btnTurnOn).performClick();
        AppHost.settle(300);
        assertTrue(dialogText(), dialogText().contains("شما به عنوان مکانیک ثابت ثبت نام کرده اید"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rlOff).getVisibility());
    }

    /** Online with one request from a driver, on which the mechanic bids that amount ("توافقی" for negotiable). */
    private int bidOn(View tab, String amount) {
        goOnline(tab);
        int id = live.backEnd().addServiceRequest("09350000001", "رضا", "پژو", "206", "12@ب@345@67", 35.70, 51.40, "ترمز صدا می دهد", 1);
        // after a bid the tab reloads its requests; the driver's answer must not come before that reply
        ServicesTab.bid(fragment, tab, "پژو", amount, "0");
        // The request id is returned so the test can steer that service through the back end.
        return id;
    }

    /** The driver takes the bid: the tab shows the service in hand, with its details loaded. */
    private void accepted(View tab, int id) {
        live.backEnd().acceptBid(id, MOBILE);
        // All three must hold: the in-service panel, its arrive button and a non-empty amount,
        // which shows the details reply has come.
        AppHost.waitUntil(() -> tab.findViewById(R.id.rlInService).getVisibility() == View.VISIBLE
                && tab.findViewById(R.id.btn_arrive_to_driver).getVisibility() == View.VISIBLE
                && !amount(tab).isEmpty(), 10000);
    }

    private static String amount(View tab) {
        return ((TextView) tab.findViewById(R.id.tv_bid_value)).getText().toString();
    }

    @Test
    public void acceptedServiceArrivesChangesTheAmountAndIsPaid() {
        mechanic(1);
        View tab = servicesTab();
        int id = bidOn(tab, "300,000");
        accepted(tab, id);
        assertEquals("300,000", amount(tab));

        tab.findViewById(R.id.btn_arrive_to_driver).performClick();
        // After arrival the back end holds status 4 and the tab offers the change-amount button.
        AppHost.waitUntil(() -> live.backEnd().serviceStatus(id) == 4
                && tab.findViewById(R.id.btn_change_pay_value).isShown(), 10000);

        tab.findViewById(R.id.btn_change_pay_value).performClick();
        BottomSheetChangePayValue change = ServicesTab.sheet(fragment, BottomSheetChangePayValue.class);
        EditText newValue = change.requireView().findViewById(R.id.et_new_value);
        // a lone decimal point reads as no amount, which cannot be sent
        newValue.setText(".");
        assertFalse(change.requireView().findViewById(R.id.btn_submit).isClickable());
        // an amount past float's exact range keeps its last digit
        newValue.setText("45,000,001");
        // 45,000,001 is above 2^24, and floats at this size step by 4, so a float would turn it
        // into 45,000,000; the tab must show it unchanged.
        change.requireView().findViewById(R.id.btn_submit).performClick();
        AppHost.waitUntil(() -> amount(tab).equals("45,000,001"), 10000);

        tab.findViewById(R.id.btn_accept_pay_value).performClick();
        // Accepting the amount moves the service to status 5 and shows the waiting-for-payment
        // button.
        AppHost.waitUntil(() -> live.backEnd().serviceStatus(id) == 5
                && tab.findViewById(R.id.btn_waiting_for_pay).isShown(), 10000);

        // The driver's payment is made through the back end; the tab returns to its off panel
        // within up to 30 s, with a success toast, and the service ends at status 6.
        live.backEnd().payService(id, 5);
        AppHost.waitUntil(() -> tab.findViewById(R.id.rlOff).getVisibility() == View.VISIBLE, 30000);
        assertEquals("پرداخت با موفقیت انجام شد", ShadowToast.getTextOfLatestToast());
        assertEquals(6, live.backEnd().serviceStatus(id));
    }

    @Test
    public void arrivalAfterTheAccessTokenRanOutIsSentOnce() {
        mechanic(1);
        // A refresh token from a second login is stored so the app can renew the access token.
        Prefs.setRefreshToken(live.logIn(MOBILE)[1]);
        View tab = servicesTab();
        int id = bidOn(tab, "300,000");
        accepted(tab, id);
        // an hour on, the access token has run out: refused, refreshed, and the arrival sent again
        live.backEnd().advanceTime(61 * 60 * 1000L);
        tab.findViewById(R.id.btn_arrive_to_driver).performClick();
        AppHost.waitUntil(() -> tab.findViewById(R.id.btn_change_pay_value).isShown(), 10000);
        // The arrival took effect despite the expired token: the status is 4.
        assertEquals(4, live.backEnd().serviceStatus(id));
    }

    @Test
    public void aNodeTokenTheServerDoesNotKnowIsRefusedAfterOneRefresh() {
        mechanic(1);
        Prefs.setRefreshToken(live.logIn(MOBILE)[1]);
        View tab = servicesTab();
        goOnline(tab);
        // The current access token is kept to detect a refresh by its change.
        String first = Prefs.getAccessToken();
        Prefs.setNodetoken("unknown-node-token");
        // a new request: the offers are refused; the access token is refreshed once, and the retry's refusal is an error
        live.backEnd().addServiceRequest("09350000001", "رضا", "پژو", "206", "12@ب@345@67", 35.70, 51.40, "ترمز صدا می دهد", 1);
        AppHost.waitUntil(() -> !Prefs.getAccessToken().equals(first), 10000);
        String refreshed = Prefs.getAccessToken();
        // After two more seconds the token must be unchanged: a second refresh would have replaced
        // it again.
        AppHost.settle(2000);
        assertEquals(refreshed, Prefs.getAccessToken());
    }

    @Test
    public void mechanicCancelsTheServiceInHand() {
        mechanic(1);
        View tab = servicesTab();
        int id = bidOn(tab, "300,000");
        accepted(tab, id);

        tab.findViewById(R.id.btn_cancel_service).performClick();
        BottomSheetCancelService cancel = ServicesTab.sheet(fragment, BottomSheetCancelService.class);
        cancel.requireView().findViewById(R.id.btn_submit).performClick();
        // The back end marks the cancelled service -2 and the tab leaves its in-service panel.
        AppHost.waitUntil(() -> live.backEnd().serviceStatus(id) == -2
                && tab.findViewById(R.id.rlInService).getVisibility() != View.VISIBLE, 10000);
        // The socket server must also have announced the cancellation for this id.
        AppHost.waitUntil(() -> live.socketIo().cancelAnnounced(id), 10000);
    }

    @Test
    public void theDefectsVoiceNotePlaysAndStops() {
        mechanic(1);
        View tab = servicesTab();
        goOnline(tab);
        int id = live.backEnd().addServiceRequest("09350000001", "رضا", "پژو", "206", "12@ب@345@67", 35.70, 51.40, "ترمز صدا می دهد", 1);
        live.backEnd().setDefectVoice(id, "v1.m4a");
        List<MediaPlayer> players = new ArrayList<>();
        // The listener collects every player made from here on, so the newest one belongs to the
        // card or sheet just tapped.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        // on the request's card the clip is prepared after the tap, then plays to its end
        AppHost.waitUntil(() -> ServicesTab.card(tab, "پژو") != null, 10000);
        View card = ServicesTab.card(tab, "پژو");
        card.findViewById(R.id.rlMoreDetails).performClick();
        // The clip's media info is registered before the play tap: 4000 ms long with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://app.example/api/driver/android/v1/uploads/client-files/voices/v1.m4a"),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        card.findViewById(R.id.btnPlayReverse).performClick();
        MediaPlayer onCard = players.get(players.size() - 1);
        // Right after the tap the player is still preparing; after a short settle it has played to
        // the end and the ripple animation has stopped.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(onCard).getState());
        AppHost.settle(100);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(onCard).getState());
        assertFalse(((RippleBackground) card.findViewById(R.id.contentPlay)).isRippleAnimationRunning());
        // Cleared so the check below counts only players made after the bid.
        players.clear();

        ServicesTab.bid(fragment, tab, "پژو", "300,000", "0");
        accepted(tab, id);
        // a sheet closed before its details come is left alone when they come
        tab.findViewById(R.id.btn_show_defects).performClick();
        // Pending transactions are run so the sheet is attached and can be found and closed at
        // once.
        fragment.getChildFragmentManager().executePendingTransactions();
        fragment.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof BottomSheetCarDefects)
                .findFirst().get().requireView().findViewById(R.id.btn_close).performClick();
        fragment.getChildFragmentManager().executePendingTransactions();
        AppHost.settle(1000);
        // No player was made for the closed sheet.
        assertTrue(players.isEmpty());

        tab.findViewById(R.id.btn_show_defects).performClick();
        View sheet = ServicesTab.sheet(fragment, BottomSheetCarDefects.class).requireView();
        // The sheet makes its player only once the details come, so the test waits for it.
        AppHost.waitUntil(() -> !players.isEmpty(), 10000);
        MediaPlayer player = players.get(players.size() - 1);
        AppHost.voiceNotePlaysAndStops(sheet, player, "https://files.example/api/driver/android/v1/uploads/client-files/voices/v1.m4a");
    }

    @Test
    public void aNegotiableAmountCannotBeFinished() {
        mechanic(1);
        View tab = servicesTab();
        int id = bidOn(tab, "توافقی");
        accepted(tab, id);
        // A negotiable bid shows as that text, not as a number.
        assertEquals("توافقی", amount(tab));
        tab.findViewById(R.id.btn_arrive_to_driver).performClick();
        AppHost.waitUntil(() -> live.backEnd().serviceStatus(id) == 4
                && tab.findViewById(R.id.btn_accept_pay_value).isShown(), 10000);

        tab.findViewById(R.id.btn_accept_pay_value).performClick();
        AppHost.settle(1500);
        // Accepting a negotiable amount is refused with a toast asking to edit it, and the status
        // stays 4.
        assertEquals("مبلغ قابل پرداخت را ویرایش نمایید!", ShadowToast.getTextOfLatestToast());
        assertEquals(4, live.backEnd().serviceStatus(id));
    }

    @Test
    public void nearGeneralObdOnTheServiceInHandListsTheCarsEcusAndOpensThePickedOne() throws Exception {
        // the mechanic's RDIP device, linked to the general-OBD ECU, and the ECU files on the diag FTP server
        Field menuDb = DatabaseAccess.class.getDeclaredField("instance");
        menuDb.setAccessible(true);
        menuDb.set(null, null);
        File served = Files.createTempDirectory("ftp").toFile();
        // ECU files for version 240105@7 and ECU 543 are built in a temp folder and served by FTP
        // on port 15478; the device below carries the same version and ECU.
        EcuFiles.build(served, "240105@7", 543);
        ftp = FtpStandIn.start(15478, served, "FTP_USERNAME", "FTP_PASSWORD");
        RdipDevice device = new RdipDevice("AA:BB:CC:DD:EE:01", new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12});
        device.dbVersion = "240105@7";
        device.activeEcu = 543;
        // The device counts ECU 543 as sold and active and lists two general-OBD ECUs by name.
        device.soldEcus.add(543);
        device.generalObdEcus.add("Engine EMS");
        device.generalObdEcus.add("ABS");
        SerialService.setTransport(device);
        // no link to the device yet, whatever an earlier test in this JVM left
        SerialService.connected = false;
        Application app = RuntimeEnvironment.getApplication();
        // Binding to SerialService yields the binder of a service Robolectric creates, so the
        // app's bind reaches a working instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SerialService.class),
                Robolectric.setupService(SerialService.class).onBind(null));
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        // Bluetooth permissions, the Bluetooth feature, an enabled adapter and an enabled GPS
        // provider are all set before the connection screen opens.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        mechanic(1);
        View tab = servicesTab();
        int id = bidOn(tab, "300,000");
        live.backEnd().setClientDevice(id, 1, "rd00004321", "", 0);
        accepted(tab, id);
        tab.findViewById(R.id.btn_arrive_to_driver).performClick();
        // After arrival the near-diagnosis entry appears.
        AppHost.waitUntil(() -> tab.findViewById(R.id.llNearDiag).isShown(), 10000);

        // not connected yet: the connection screen finds the device, connects it and closes
        tab.findViewById(R.id.llNearDiag).performClick();
        Activity connection = AppHost.start(AppHost.nextStarted(RdipConnectionActivity.class, 10000));
        // The test waits until the screen registers an LE scan callback; the device, named and
        // reported at -40 dBm, is then fed to every callback.
        AppHost.waitUntil(() -> !shadowOf(bluetooth).getLeScanCallbacks().isEmpty(), 30000);
        BluetoothDevice found = bluetooth.getRemoteDevice(device.address);
        shadowOf(found).setName("RDIP-1001");
        for (BluetoothAdapter.LeScanCallback cb : shadowOf(bluetooth).getLeScanCallbacks()) cb.onLeScan(found, -40, new byte[0]);
        // The only row of the found-device list is tapped, and the screen is expected to finish
        // once connected.
        firstClickable(laidOutList(connection.getWindow().getDecorView(), 1).getChildAt(0)).performClick();
        AppHost.waitUntil(connection::isFinishing, 30000);

        // near diag lists the device's ECU
        RecyclerView nearEcus = tab.findViewById(R.id.rcNearEcu);
        tab.findViewById(R.id.llNearDiag).performClick();
        AppHost.waitUntil(nearEcus::isShown, 30000);
        // The single ECU row is tapped.
        firstClickable(laidOutList(nearEcus, 1).getChildAt(0)).performClick();

        // general OBD: the device lists the car's two ECUs (titles without message ids show numbered);
        // the one picked connects and its menu opens
        AppHost.waitUntil(() -> fragment.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AlertDialogGeneralObdFragment), 30000);
        RecyclerView obdEcus = laidOutList(ServicesTab.sheet(fragment, AlertDialogGeneralObdFragment.class).requireView(), 2);
        StringBuilder shown = new StringBuilder();
        texts(obdEcus, shown);
        // The two titles are numbered 1 and 2, each ending with the newline texts() adds.
        assertEquals("ایسیو(ECU) شماره 1\nایسیو(ECU) شماره 2\n", shown.toString());
        // Picking the second entry must open the diag menu for ECU 543 and leave the device
        // connected to it.
        firstClickable(obdEcus.getChildAt(1)).performClick();
        Intent menu = AppHost.nextStarted(DiagMainMenuActivity.class, 30000);
        assertEquals(543, menu.getIntExtra("ecuId", 0));
        assertEquals(Integer.valueOf(543), device.connectedEcu);
    }
}
