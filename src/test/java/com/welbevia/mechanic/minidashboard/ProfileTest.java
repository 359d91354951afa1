/*
 * Drives a logged-in mechanic's home screen through its profile tab with Robolectric, against a
 * BackEnd listening on AppHost.port(). Each test gets a fresh back end and a cleared login, so the
 * only account is the one the test adds, and the back end is stopped afterwards. The single test
 * checks the name, mobile and service type shown on the profile. It then follows the edit button
 * into RegisterActivity, and the exit row through its confirmation to LoginActivity.
 */
package com.welbevia.mechanic.minidashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.analyzingtools.fragments.AlertShowConfirmCancelMessageFragment;
import com.welbevia.mechanic.login.LoginActivity;
import com.welbevia.mechanic.minidashboard.fragments.ProfileFragment;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.register.RegisterActivity;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.BackEnd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the home: the profile from user/info, its edit (RegisterActivity in edit mode), and log out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private static final String MOBILE = "09121234567";
    /**
     * Given to addMechanic; both the profile and, later, the edit form's name field must show
     * exactly this text.
     */
    private static final String NAME = "رضا رضایی";
    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        backEnd = BackEnd.start(AppHost.port());
        // Clears any token left by an earlier test, so the app is logged out until this test
        // stores its own.
        Prefs.logout();
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    @Test
    public void theProfileShowsTheAccountOpensItsEditAndLogsOutToTheLogin() {
        backEnd.addMechanic(MOBILE, NAME, 3);
        // The token must be stored before launching, so the launch path ends on the home rather
        // than the login.
        Prefs.setAccessToken(backEnd.loginToken(MOBILE));
        Prefs.setMobile(MOBILE);
        // follow runs the launch chain for up to 1500 ms; if the assertion fails, its message is
        // the reached screen's text.
        FragmentActivity home = (FragmentActivity) AppHost.follow(AppHost.launch(), 1500);
        assertTrue(AppHost.screen(home), home instanceof MiniDashboardActivity);

        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.profile);
        // The view exists as soon as the fragment is in place, but its text arrives after the user
        // info request, so the wait polls the text itself.
        AppHost.waitUntil(() -> home.findViewById(R.id.tv_user_name) != null
                && NAME.equals(((TextView) home.findViewById(R.id.tv_user_name)).getText().toString()), 5000);
        Fragment profile = home.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
        assertTrue(profile instanceof ProfileFragment);
        assertEquals(MOBILE, ((TextView) home.findViewById(R.id.tvMobile)).getText().toString());
        // The service type label the profile must show for the mechanic added with 3.
        assertEquals("ثابت و سیار", ((TextView) home.findViewById(R.id.tvServiceType)).getText().toString());

        // edit: RegisterActivity in edit mode, its first step filled with what was saved
        home.findViewById(R.id.btnEdit).performClick();
        // The click only requests an activity start; the intent is taken from AppHost and started
        // by hand so the form can be inspected.
        Intent edit = AppHost.nextStarted();
        assertEquals(RegisterActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("edit", edit.getStringExtra("type"));
        Activity register = AppHost.start(edit);
        // The name field is filled asynchronously from the saved data, so it is polled rather than
        // read once.
        AppHost.waitUntil(() -> NAME.equals(((EditText) register.findViewById(R.id.et_name)).getText().toString()), 5000);
        register.finish();

        // log out, after the confirmation
        home.findViewById(R.id.llExit).performClick();
        // Gives the confirmation time to be added to the profile's child fragments; it is then
        // taken as the first one.
        AppHost.settle(200);
        AlertShowConfirmCancelMessageFragment confirm = (AlertShowConfirmCancelMessageFragment)
                profile.getChildFragmentManager().getFragments().get(0);
        confirm.requireView().findViewById(R.id.btnOk).performClick();
        // Confirming sets the stored token back to an empty string, the same state setUp starts
        // from.
        assertEquals("", Prefs.getAccessToken());
        Intent splash = AppHost.nextStarted();
        // The splash intent must clear the task, so back cannot return to the home.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Started with no token, the launch chain must end on LoginActivity.
        Activity shown = AppHost.follow(AppHost.start(splash), 1500);
        assertTrue(AppHost.screen(shown), shown instanceof LoginActivity);
    }
}
