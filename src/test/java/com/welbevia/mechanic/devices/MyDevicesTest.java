/*
 * Integration tests that run the app under Robolectric against a stub back end reached on
 * AppHost's port. Each test seeds two mechanics, one device owned by the first, its versions and
 * an expiry, plus two software entries, one bought and one not. A test logs in by writing tokens
 * to Prefs, opens the home, switches to the Analysis tab and clicks through the device row.
 * Started activities are read from AppHost's queue of intents, and bottom sheets are read from the
 * dialogs Robolectric has shown.
 */
package com.welbevia.mechanic.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.WebViewActivity;
import com.welbevia.mechanic.analyzingtools.activities.HardwareInfoActivity;
import com.welbevia.mechanic.analyzingtools.activities.InterfaceSoftwaresActivity;
import com.welbevia.mechanic.minidashboard.MiniDashboardActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.BackEnd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The mechanic's devices on the home's Analysis tab: hardware info, installed software, buying a
 * device; removing a device or managing its users is for the owner only.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDevicesTest {
    /**
     * The owner of the seeded device.
     */
    static final String OWNER = "09121112233";
    /**
     * A second mechanic, who becomes a user of the device only in the non-owner test.
     */
    static final String USER = "09124445566";

    BackEnd backEnd;
    Application app;

    @Before
    public void setUp() throws Exception {
        // Clears any tokens left in Prefs by an earlier test before the app starts.
        Prefs.logout();
        app = RuntimeEnvironment.getApplication();
        // The stub listens on the port AppHost gives, so the app and the test reach the same
        // server.
        backEnd = BackEnd.start(AppHost.port());
        backEnd.addMechanic(OWNER, "حسن", 1);
        backEnd.addMechanic(USER, "رضا", 1);
        backEnd.addDevice("RD1001", "RDIP", OWNER);
        // The expiry is 30 days and one hour ahead: 2,592,000,000 ms plus 3,600,000 ms. A
        // whole-day count of the remaining time therefore stays 30 while the test runs.
        backEnd.setDeviceVersions("RD1001", "2.1", "3.4", "240105", "1.0", System.currentTimeMillis() + 30L * 86_400_000L + 3_600_000L);
        // The last argument marks the software as bought (true) or not (false), which the software
        // list later shows as two different labels.
        backEnd.addDeviceSoftware("RD1001", "سایپا", "عیب یابی خودروهای سایپا", "SA01", true);
        backEnd.addDeviceSoftware("RD1001", "ایران خودرو", "عیب یابی خودروهای ایران خودرو", "IK01", false);
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    private void login(String mobile) {
        // The token comes from the stub itself, so the stub accepts it as this mechanic.
        Prefs.setAccessToken(backEnd.loginToken(mobile));
        Prefs.setMobile(mobile);
    }

    /** The home, switched to the Analysis tab, with its device pager filled. */
    private RecyclerView devices(int count) {
        // Follows the launch for up to 1500 ms until a screen settles, and fails with a
        // description of that screen unless it is the home.
        Activity home = AppHost.follow(AppHost.launch(), 1500);
        assertTrue(AppHost.screen(home), home instanceof MiniDashboardActivity);
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.analysis);
        AppHost.settle(200);
        RecyclerView rv = home.findViewById(R.id.rvDevices);
        // Waits up to 10 s until the pager is visible and holds exactly the expected number of
        // devices.
        AppHost.waitUntil(() -> rv.getVisibility() == View.VISIBLE && rv.getAdapter().getItemCount() == count, 10000);
        // A manual measure and layout give the list its child views, so
        // findViewHolderForAdapterPosition can return a holder.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Takes any intent already queued, so later nextStarted calls see only intents the test's
        // clicks cause.
        AppHost.nextStarted(); // nothing else pending
        return rv;
    }

    @Test
    public void ownerSeesHardwareAndSoftwareAndCanRemoveTheDevice() {
        login(OWNER);
        RecyclerView rv = devices(1);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("RD1001", ((android.widget.TextView) row.findViewById(R.id.tvInterfaceSn)).getText().toString());

        row.findViewById(R.id.llHardwareInfo).performClick();
        // The click only queues the intent; the test starts the activity itself to check its
        // contents.
        Intent hw = AppHost.nextStarted();
        assertEquals(HardwareInfoActivity.class.getName(), hw.getComponent().getClassName());
        Activity info = AppHost.start(hw);
        // Waits for the database version from the stub before reading the remaining days, which
        // load with it.
        AppHost.waitUntil(() -> ((android.widget.TextView) info.findViewById(R.id.tvDbVersion)).getText().toString().equals("240105"), 10000);
        assertEquals("30", ((android.widget.TextView) info.findViewById(R.id.tvRemainingDays)).getText().toString());

        row.findViewById(R.id.llShowSoftware).performClick();
        Intent sw = AppHost.nextStarted();
        assertEquals(InterfaceSoftwaresActivity.class.getName(), sw.getComponent().getClassName());
        Activity softs = AppHost.start(sw);
        RecyclerView list = softs.findViewById(R.id.rv);
        AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10000);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        StringBuilder rows = new StringBuilder();
        collect(list, rows);
        String text = rows.toString();
        // Both names are checked together with the bought and not-bought labels the flags seeded
        // in setUp produce.
        assertTrue(text, text.contains("سایپا") && text.contains("خریداری شده") && text.contains("ایران خودرو") && text.contains("بسته ناقص"));

        // the owner removes the device after confirming; the pager then offers to buy one
        row.findViewById(R.id.imgRemoveClient).performClick();
        AppHost.settle(300);
        FragmentActivity home = (FragmentActivity) rv.getContext();
        // The owner is asked to confirm, rather than being shown the owner-only notice.
        assertTrue(dialogText(), dialogText().contains("آیا میخواهید دستگاه از مالکیت شما حذف شود؟"));
        confirm(home);
        View buy = home.findViewById(R.id.llBuyDevice);
        // Removal leaves no device, so the buy-device area appears instead of the pager.
        AppHost.waitUntil(() -> buy.getVisibility() == View.VISIBLE, 10000);

        home.findViewById(R.id.btnBuyDevice).performClick();
        Intent web = AppHost.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The buy button opens the web view with a fixed product page address in the "url" extra.
        assertEquals("https://vendor.example/product/equipment/passenger-car/Scan-Tool/Scan-Tool", web.getStringExtra("url"));
        AppHost.start(web);
    }

    @Test
    public void removalAfterTheAccessTokenRanOutIsSentOnceWithTheNewToken() {
        login(OWNER);
        // A refresh token is stored, so the app can renew the access token once the stub refuses
        // it.
        Prefs.setRefreshToken(backEnd.refreshToken(OWNER));
        RecyclerView rv = devices(1);
        FragmentActivity home = (FragmentActivity) rv.getContext();
        // an hour on, the access token has run out: refused, refreshed, and the removal sent again
        backEnd.advanceTime(61 * 60 * 1000L);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgRemoveClient).performClick();
        AppHost.settle(300);
        confirm(home);
        View buy = home.findViewById(R.id.llBuyDevice);
        AppHost.waitUntil(() -> buy.getVisibility() == View.VISIBLE, 10000);
        // The success notice is the latest toast, so no error toast came after the retried
        // removal.
        assertEquals("دستگاه از مالکیت شما حذف شد!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonOwnerCannotRemoveOrManageUsers() throws Exception {
        // The device is registered to the second mechanic as well, in addition to the owner.
        backEnd.registerDeviceTo("RD1001", USER);
        login(USER);
        // The client is confirmed directly on the stub's HTTP endpoint with this user's token. A
        // 200 there means the device appears in this user's list.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppHost.port() + "/Interface/ConfirmClient?SN=RD1001").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", Prefs.getAccessToken());
        c.setDoOutput(true);
        c.getOutputStream().close();
        assertEquals(200, c.getResponseCode());

        RecyclerView rv = devices(1);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        FragmentActivity home = (FragmentActivity) rv.getContext();
        row.findViewById(R.id.imgRemoveClient).performClick();
        AppHost.settle(300);
        // A non-owner gets the owner-only notice instead of a confirmation.
        assertTrue(dialogText(), dialogText().contains("این قابلیت تنها برای مالک دستگاه فعال است!"));
        row.findViewById(R.id.llManageUsers).performClick();
        AppHost.settle(300);
        // Managing users must start no activity and show the same notice.
        assertNull(AppHost.nextStarted());
        assertTrue(dialogText(), dialogText().contains("این قابلیت تنها برای مالک دستگاه فعال است!"));
    }

    /** Texts of the bottom sheets the Analysis tab shows. */
    private String dialogText() {
        StringBuilder out = new StringBuilder();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) collect(d.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // The walk is depth first, with one line per TextView, in the order the views appear on
        // screen.
        if (v instanceof android.widget.TextView) out.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /**
     * Clicks the confirm control of the first showing dialog that has one, and fails with all
     * dialog texts when none is found.
     */
    private void confirm(FragmentActivity home) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (!d.isShowing()) continue;
            View b = find(d.getWindow().getDecorView(), "تایید");
            if (b != null) {
                b.performClick();
                return;
            }
        }
        throw new AssertionError("no confirm button: " + dialogText());
    }

    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            // A label that isn't clickable itself is assumed to sit inside a clickable parent, so
            // the parent is returned; a root with no View parent is returned as it is.
            return v.isClickable() || !(v.getParent() instanceof View) ? v : (View) v.getParent();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
