/*
 * Robolectric tests of where the splash screen sends the user, run against the in-memory back end.
 * Before each test a fresh back end starts on the port that AppHost reads from the setting, and
 * the stored login is cleared; after the test the server stops. A test seeds accounts, remote
 * config or an update offer. It then launches the app and follows each activity the app starts
 * until none comes within a quiet period, and checks the screen it ends on.
 */
package com.welbevia.mechanic.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welbevia.mechanic.BuildConfig;
import com.welbevia.mechanic.R;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String MOBILE = "09121234567";
    private BackEnd backEnd;

    @Before
    public void startServer() throws Exception {
        // The cleared login leaves no access token, so a test that never calls loggedIn reaches
        // LoginActivity.
        backEnd = BackEnd.start(AppHost.port());
        Prefs.logout();
    }

    @After
    public void stopServer() {
        backEnd.stop();
    }

    /**
     * Seeds a mechanic whose sign-up is finished and stores that mobile and a fresh access token,
     * so the splash finds a session the server accepts. serviceType follows the back end's codes:
     * 1 mobile, 2 repair shop, 3 both.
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
        // Service type 3 ends up as the mechanic state "Both" that the next assertion reads.
        assertTrue(shown instanceof MiniDashboardActivity);
        assertEquals("Both", Prefs.getMechanicState());
    }

    @Test
    public void anUnfinishedSignUpGoesOnAtItsStep() {
        loggedIn(0);
        // The step is set after loggedIn, so the account exists but stays unfinished at step 4.
        // getIntExtra falls back to 0, which would fail the check if the extra were missing.
        backEnd.setRegisterStep(MOBILE, 4);
        Activity shown = AppHost.follow(AppHost.launch(), 3000);
        assertTrue(shown instanceof RegisterActivity);
        assertEquals(4, shown.getIntent().getIntExtra("step", 0));
    }

    @Test
    public void aNewerVersionIsOfferedThroughBackAndARotationAndLaterGoesHome() {
        loggedIn(3);
        // One version above the build offers an update, and force false lets the offer have a
        // "later" button.
        backEnd.setAppUpdate(BuildConfig.VERSION_CODE + 1, false, "نسخه جدید@-@-");
        Application app = RuntimeEnvironment.getApplication();
        // The activity is built here rather than through AppHost.launch so that the test keeps the
        // controller and can call recreate.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        updateShown(splash.get());
        // Back leaves the offer up: only its buttons answer it
        ShadowDialog.getLatestDialog().onBackPressed();
        AppHost.settle(200);
        updateShown(splash.get());

        // turned: the splash runs again and offers it anew, once
        splash.recreate();
        DialogFragment again = updateShown(splash.get());
        // After recreation only the update dialog's fragment is held, so the offer was not stacked
        // a second time.
        assertEquals(1, splash.get().getSupportFragmentManager().getFragments().size());
        again.requireView().findViewById(R.id.btn_later).performClick();
        assertTrue(AppHost.follow(splash.get(), 3000) instanceof MiniDashboardActivity);
    }

    /**
     * Polls for up to ten seconds until the fragment tagged "update" is a DialogFragment with a
     * view and a showing dialog, then returns it.
     */
    private static DialogFragment updateShown(SplashActivity splash) {
        AppHost.waitUntil(() -> splash.getSupportFragmentManager().findFragmentByTag("update") instanceof DialogFragment
                && ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("update")).getView() != null
                && ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("update")).getDialog().isShowing(), 10000);
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("update");
    }

    @Test
    public void withTheServerDownItOffersARetryThatGoesOn() throws Exception {
        loggedIn(3);
        // The server is stopped before launch, so the splash's requests fail and it shows the
        // reconnect button.
        backEnd.stop();
        SplashActivity splash = (SplashActivity) AppHost.launch();
        View retry = splash.findViewById(com.welbevia.mechanic.R.id.btn_reconnect);
        AppHost.waitUntil(() -> retry.getVisibility() == View.VISIBLE, 10000);
        // startAgain reuses the same Store, so the seeded mechanic and its token still hold after
        // the outage.
        backEnd = backEnd.startAgain(AppHost.port());
        retry.performClick();
        assertTrue(AppHost.follow(splash, 3000) instanceof MiniDashboardActivity);
    }
}
