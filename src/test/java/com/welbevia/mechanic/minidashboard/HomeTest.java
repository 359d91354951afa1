/*
 * Launches the app along its launcher path for a mechanic of a given service type and checks the
 * home: which section shows, how many footer banners the pager holds, and what the header and
 * notification clicks start. Each test sets remote-config entries on the local backend before
 * logging in, so the home reads them while it loads. setUp gives every test a new default EventBus
 * and a logged-out Prefs.
 */
package com.welbevia.mechanic.minidashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.BackEnd;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * From the launcher: the home with its status and the remote config's banners, in its ICAP and
 * Saipa variants.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String MOBILE = "09121234567";
    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        // a fresh process: no home of an earlier test is left on the EventBus to answer this one's
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        backEnd = BackEnd.start(AppHost.port());
        Prefs.logout();
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    /**
     * Adds the mechanic with the given service type, stores its token and mobile, then follows the
     * launch for 1500 ms and asserts that the home was reached.
     */
    private Activity home(int serviceType) {
        backEnd.addMechanic(MOBILE, "رضا", serviceType);
        Prefs.setAccessToken(backEnd.loginToken(MOBILE));
        Prefs.setMobile(MOBILE);
        Activity home = AppHost.follow(AppHost.launch(), 1500);
        assertTrue(AppHost.screen(home), home instanceof MiniDashboardActivity);
        return home;
    }

    private static ViewPager bannersOnceShown(Activity home, int count) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        // Waits up to 5 s for the banner frame and the sv view to show and for the pager adapter
        // to hold exactly count pages.
        AppHost.waitUntil(() -> home.findViewById(R.id.flBanners).getVisibility() == View.VISIBLE
                && pager.getAdapter() != null && pager.getAdapter().getCount() == count
                && home.findViewById(R.id.sv).getVisibility() == View.VISIBLE, 5000);
        return pager;
    }

    @Test
    public void theHomeShowsTheConfiguredBannersAndTheHeaderOpensItsLink() {
        backEnd.setRemoteConfig("mechanic_dashboard_header_image", "https://cdn.example/header.jpg", "https://news.example/offer");
        // The footer value joins two images with "@", and the pager for type 1 expects 2 pages;
        // the Saipa entry holds one image.
        backEnd.setRemoteConfig("mechanic_dashboard_footer_image", "https://cdn.example/a.jpg@https://cdn.example/b.jpg", "");
        backEnd.setRemoteConfig("mechanic_saipa_dashboard_footer_image", "https://cdn.example/saipa.jpg", "");
        // Service type 1 gets the viewicap section, not viewSaipa.
        Activity home = home(1);

        bannersOnceShown(home, 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewicap).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.viewSaipa).getVisibility());
        // a mobile mechanic is offered the repair-shop tile
        assertEquals(View.VISIBLE, home.findViewById(R.id.vRepairShop).getVisibility());

        home.findViewById(R.id.imgHeaderBanner).performClick();
        // The header click opens the header entry's second value with ACTION_VIEW.
        Intent view = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://news.example/offer", view.getDataString());
    }

    @Test
    public void aSaipaMechanicGetsTheSaipaHomeAndBanners() {
        backEnd.setRemoteConfig("mechanic_dashboard_footer_image", "https://cdn.example/a.jpg@https://cdn.example/b.jpg", "");
        backEnd.setRemoteConfig("mechanic_saipa_dashboard_footer_image", "https://cdn.example/saipa.jpg", "");
        backEnd.addMechanic(MOBILE, "رضا", 2);
        // The saipa category is set before home(2) logs in and launches, so the home loads with
        // it; home(2) then adds the mechanic again with the same type.
        backEnd.setCategory(MOBILE, "saipa");
        Activity home = home(2);

        bannersOnceShown(home, 1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewSaipa).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.viewicap).getVisibility());
        home.findViewById(R.id.viewSaipa).findViewById(R.id.llNotifications).performClick();
        Intent alerts = AppHost.nextStarted();
        assertEquals("com.welbevia.mechanic.academy.AlertActivity", alerts.getComponent().getClassName());
        assertEquals("a2", alerts.getStringExtra("Type"));
    }
}
