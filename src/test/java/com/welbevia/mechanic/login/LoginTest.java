/*
 * Robolectric tests of login from the launcher, run against a fresh BackEnd after Prefs.logout.
 * The helpers are used in order: loginScreen follows the launch to LoginActivity, sendNumber fills
 * in the mobile and submits, waitForCodeEntry waits until rl_body holds EnterActCodeFragment, and
 * typeCode enters the code that BackEnd.lastCode recorded, then idles the main looper past the
 * fragment's one-second delay. The tests check landing on MiniDashboardActivity with Prefs filled,
 * surviving two recreations, resending after the timer, and refusing wrong codes, expired codes
 * and badly formed numbers.
 */
package com.welbevia.mechanic.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.login.loginActUtils.EnterActCodeFragment;
import com.welbevia.mechanic.minidashboard.MiniDashboardActivity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.BackEnd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Login from the launcher: the number, the SMS code the server sent, the home; and what is refused on the way. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The number is a well-formed 11-digit mobile starting with "09", which the malformed cases in
     * the last test are compared against.
     */
    private static final String MOBILE = "09121234567";
    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        backEnd = BackEnd.start(AppHost.port());
        // Each test starts logged out, so the launch is expected to lead to the login screen.
        Prefs.logout();
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    private FragmentActivity loginScreen() {
        // follow waits up to 1.5 seconds for the launch to settle on a shown screen; screen(shown)
        // becomes the failure message.
        Activity shown = AppHost.follow(AppHost.launch(), 1500);
        assertTrue(AppHost.screen(shown), shown instanceof LoginActivity);
        return (FragmentActivity) shown;
    }

    private static void sendNumber(FragmentActivity login, String number) {
        ((EditText) login.findViewById(R.id.et_value_name)).setText(number);
        // Submitting checks the number on the screen first; only a valid number is expected to
        // reach the server.
        login.findViewById(R.id.btn_submit).performClick();
    }

    private static void waitForCodeEntry(FragmentActivity login) {
        // The code field exists only in EnterActCodeFragment, so typing must wait until that
        // fragment replaces the number screen in rl_body.
        AppHost.waitUntil(() -> login.getSupportFragmentManager().findFragmentById(R.id.rl_body) instanceof EnterActCodeFragment, 5000);
        AppHost.settle(100);
    }

    /** Types the code; five digits send it (after the fragment's one-second delay). */
    private static void typeCode(FragmentActivity login, String code) {
        ((EditText) login.findViewById(R.id.otp_view)).setText(code);
        // 1,100 ms is just past the one-second delay, so the typed code has been submitted when
        // this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static String codeError(FragmentActivity login) {
        return ((TextView) login.findViewById(R.id.tv_act_code_error)).getText().toString();
    }

    @Test
    public void aMechanicLogsInWithTheCodeTheServerSentAndLandsHome() {
        backEnd.addMechanic(MOBILE, "رضا", 3);
        FragmentActivity login = loginScreen();
        sendNumber(login, MOBILE);
        waitForCodeEntry(login);
        // The code is read from the BackEnd after it was requested, so it is the one sent for this
        // login.
        String code = backEnd.lastCode(MOBILE);
        typeCode(login, code);

        // The server call and the screen change are asynchronous; up to 3 seconds are allowed to
        // reach the next activity.
        Activity shown = AppHost.follow(login, 3000);
        assertTrue(AppHost.screen(shown), shown instanceof MiniDashboardActivity);
        assertTrue(Prefs.getAccessToken().length() > 0);
        assertEquals(MOBILE, Prefs.getMobile());
        // The expected topic id is "m" followed by the mobile after its first two digits:
        // "09121234567" gives "m121234567".
        assertEquals("m121234567", Prefs.getTopicId());
    }

    @Test
    public void theCodeScreenOutlivesARotationAndStillLogsIn() {
        backEnd.addMechanic(MOBILE, "رضا", 3);
        AppHost.launch();
        // The activity is built through an ActivityController from the intent the launch started,
        // so the test can recreate it later.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, AppHost.nextStarted(LoginActivity.class, 3000)).setup();
        sendNumber(screen.get(), MOBILE);
        waitForCodeEntry(screen.get());

        // After recreation, the code fragment must be restored in rl_body rather than the screen
        // returning to number entry.
        screen.recreate();
        FragmentActivity login = screen.get();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.rl_body) instanceof EnterActCodeFragment);
        // turned again within the second before the typed code goes: the screen it comes back as sends it
        ((EditText) login.findViewById(R.id.otp_view)).setText(backEnd.lastCode(MOBILE));
        // The second recreation happens after typing but before the one-second delay ends, so the
        // submit has to come from the recreated screen.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Activity shown = AppHost.follow(screen.get(), 3000);
        assertTrue(AppHost.screen(shown), shown instanceof MiniDashboardActivity);
    }

    @Test
    public void theCodeResentAfterTheMinuteLogsIn() {
        backEnd.addMechanic(MOBILE, "رضا", 3);
        FragmentActivity login = loginScreen();
        sendNumber(login, MOBILE);
        waitForCodeEntry(login);

        // The clock moves 61 seconds, past the one-minute countdown, so the resend link is
        // expected to respond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        login.findViewById(R.id.tv_timer_resend).performClick();
        // the countdown starts again once the server has sent the new code
        AppHost.waitUntil(() -> ((TextView) login.findViewById(R.id.tv_timer_key)).getText().toString().startsWith("زمان"), 5000);
        typeCode(login, backEnd.lastCode(MOBILE));

        Activity shown = AppHost.follow(login, 3000);
        assertTrue(AppHost.screen(shown), shown instanceof MiniDashboardActivity);
    }

    @Test
    public void aWrongCodeAndAnExpiredCodeAreRefused() {
        backEnd.addMechanic(MOBILE, "رضا", 3);
        FragmentActivity login = loginScreen();
        sendNumber(login, MOBILE);
        waitForCodeEntry(login);
        String code = backEnd.lastCode(MOBILE);
        // The wrong code is picked so that it always differs from the real one, whichever five
        // digits were sent.
        String wrong = code.equals("12345") ? "54321" : "12345";

        typeCode(login, wrong);
        AppHost.waitUntil(() -> codeError(login).contains("اشتباه"), 5000);

        // the right code, but after its five minutes
        backEnd.advanceTime(5 * 60 * 1000L + 1000);
        typeCode(login, code);
        AppHost.waitUntil(() -> codeError(login).contains("منقضی"), 5000);

        // After both refusals, no token has been stored and no further screen has been started.
        assertEquals("", Prefs.getAccessToken());
        AppHost.settle(300);
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void anEmptyOrMalformedNumberIsRefusedAndNoCodeIsSent() {
        FragmentActivity login = loginScreen();
        TextView error = login.findViewById(R.id.tv_name_error);

        // The three cases are an empty field, a 7-digit number and a 10-digit number without the
        // leading 0, each expecting its own error text.
        sendNumber(login, "");
        assertEquals("شماره موبایل را وارد کنید.", error.getText().toString());
        sendNumber(login, "0912123");
        assertEquals("شماره موبایل صحیح نیست.", error.getText().toString());
        sendNumber(login, "9121234567");
        assertEquals("شماره موبایل صحیح نیست.", error.getText().toString());

        AppHost.settle(300);
        // Nothing was sent for either malformed number, and the screen still shows number entry.
        assertNull(backEnd.lastCode("0912123"));
        assertNull(backEnd.lastCode("9121234567"));
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.rl_body) instanceof com.welbevia.mechanic.login.loginActUtils.EnterMobileFragment);
    }
}
