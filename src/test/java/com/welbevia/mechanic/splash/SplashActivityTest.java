package com.welbevia.mechanic.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.welbevia.mechanic.login.LoginActivity;
import com.welbevia.mechanic.minidashboard.MiniDashboardActivity;
import com.welbevia.mechanic.remote_config.database_remote;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.register.RegisterActivity;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.BackEnd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String MOBILE = "09121234567";
    private BackEnd backEnd;

    @Before
    public void startServer() throws Exception {
        // Each test starts with a fresh backend and a logged-out app; loggedIn then adds the
        // mechanic and token where a test needs them.
        backEnd = BackEnd.start(AppHost.port());
        Prefs.logout();
    }

    @After
    public void stopServer() {
        backEnd.stop();
    }

    /**
     * serviceType decides the route: with 3 the splash goes home with state "Both", with 0 it
     * resumes registration.
     */
    private void loggedIn(int serviceType) {
        backEnd.addMechanic(MOBILE, "Reza", serviceType);
        Prefs.setMobile(MOBILE);
        Prefs.setAccessToken(backEnd.loginToken(MOBILE));
    }

    @Test
    public void withoutATokenTheLoginShowsAndLoadsTheRemoteConfig() {
        backEnd.setRemoteConfig("mechanic_support_text", "پشتیبانی", "");
        Activity shown = AppHost.follow(AppHost.launch(), 1500);
        assertTrue(shown instanceof LoginActivity);
        // the legacy remote_config call, signed with the secret the start registered for
        AppHost.waitUntil(() -> "پشتیبانی".equals(new database_remote(shown).listposts_single("mechanic_support_text").getValue()), 5000);
    }

    @Test
    public void aFinishedSignUpGoesHome() {
        loggedIn(3);
        Activity shown = AppHost.follow(AppHost.launch(), 3000);
        assertTrue(shown instanceof MiniDashboardActivity);
        assertEquals("Both", Prefs.getMechanicState());
    }

    @Test
    public void anUnfinishedSignUpGoesOnAtItsStep() {
        loggedIn(0);
        backEnd.setRegisterStep(MOBILE, 4);
        Activity shown = AppHost.follow(AppHost.launch(), 3000);
        assertTrue(shown instanceof RegisterActivity);
        assertEquals(4, shown.getIntent().getIntExtra("step", 0));
    }

    @Test
    public void withTheServerDownItOffersARetryThatGoesOn() throws Exception {
        loggedIn(3);
        // With the backend down before launch, the splash shows its retry button instead of moving
        // on.
        backEnd.stop();
        SplashActivity splash = (SplashActivity) AppHost.launch();
        View retry = splash.findViewById(com.welbevia.mechanic.R.id.btn_reconnect);
        AppHost.waitUntil(() -> retry.getVisibility() == View.VISIBLE, 10000);
        // startAgain returns a new instance; the field is reassigned so stopServer stops the
        // running one.
        backEnd = backEnd.startAgain(AppHost.port());
        retry.performClick();
        assertTrue(AppHost.follow(splash, 3000) instanceof MiniDashboardActivity);
    }
}
