/*
 * Walks sign-in and the home screen by real touches, against a stub back end started for each
 * test. tap checks that every control is shown, has a size and lies inside the window after being
 * scrolled into view, then sends a down and up at its centre to the window root, so the
 * framework's own hit testing chooses the receiver. AppHost launches activities, follows them to
 * the next screen and records intents, which assertStarts consumes one at a time. After the code
 * is entered, every home tile and every bottom tab is touched in turn.
 */
package com.welbevia.mechanic.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.academy.AcademyActivity;
import com.welbevia.mechanic.diag.DiagActivity;
import com.welbevia.mechanic.login.LoginActivity;
import com.welbevia.mechanic.login.loginActUtils.EnterActCodeFragment;
import com.welbevia.mechanic.minidashboard.MiniDashboardActivity;
import com.welbevia.mechanic.minidashboard.fragments.AnalysisFragment;
import com.welbevia.mechanic.minidashboard.fragments.HomeFragment;
import com.welbevia.mechanic.minidashboard.fragments.ProfileFragment;
import com.welbevia.mechanic.minidashboard.fragments.ServicesFragment;
import com.welbevia.mechanic.minidashboard.ticket.activities.MyTicketsActivity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.BackEnd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * On a phone of 360 by 740 dp with native graphics, from the launcher by touch: the number, the
 * code, the home's tiles and each tab. Every control touched has a size, lies on the screen
 * (scrolled to, as a user would) and is the one the touch reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    private static final String MOBILE = "09121234567";
    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        // The back end is started for each test and stopped in tearDown; logging out makes the
        // launch begin signed out.
        backEnd = BackEnd.start(AppHost.port());
        Prefs.logout();
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    /** Touches the middle of the view through its window, after scrolling it into sight. */
    private static void tap(View view) {
        // Used only in messages; each tapped view must have a resource ID for this lookup to
        // succeed.
        String name = view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        // immediate is true, so the scroll happens without animation, and the idle lets layout
        // settle before the bounds are read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Checked in window pixels: a view 100 px tall at y 1400 in a window 1480 px tall fails
        // because 1400 + 100 > 1480.
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        // Centre of the view: at (40, 200) with a size of 100 by 50, the touch lands at (90, 225).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share a down time, and the up follows 50 ms later; sending them to the root
        // lets dispatch find the view that is actually hit.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertStarts(Class<? extends Activity> screen) {
        // Reads the next recorded start intent and checks only the class it targets.
        Intent next = AppHost.nextStarted();
        assertTrue("nothing started", next != null);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private static Fragment tab(FragmentActivity home) {
        // Lets the tab's fragment transaction finish before reading what sits in the container.
        AppHost.settle(100);
        return home.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
    }

    @Test
    public void aMechanicSignsInAndReachesEveryTileAndTabByTouch() {
        backEnd.addMechanic(MOBILE, "رضا", 1);
        Activity shown = AppHost.follow(AppHost.launch(), 1500);
        assertTrue(AppHost.screen(shown), shown instanceof LoginActivity);
        FragmentActivity login = (FragmentActivity) shown;
        tap(login.findViewById(R.id.et_value_name));
        ((EditText) login.findViewById(R.id.et_value_name)).setText(MOBILE);
        tap(login.findViewById(R.id.btn_submit));
        AppHost.waitUntil(() -> login.getSupportFragmentManager().findFragmentById(R.id.rl_body) instanceof EnterActCodeFragment, 5000);
        AppHost.settle(100);
        tap(login.findViewById(R.id.otp_view));
        ((EditText) login.findViewById(R.id.otp_view)).setText(backEnd.lastCode(MOBILE));
        // Advances the main looper's clock by 1.1 s, running any work the screen delays after the
        // code is entered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        shown = AppHost.follow(login, 3000);
        assertTrue(AppHost.screen(shown), shown instanceof MiniDashboardActivity);
        FragmentActivity home = (FragmentActivity) shown;
        AppHost.waitUntil(() -> home.findViewById(R.id.sv).getVisibility() == View.VISIBLE, 5000);
        AppHost.settle(100);
        View tiles = home.findViewById(R.id.viewicap);
        // Each tile must start its activity; the home screen stays in front, so the next tile can
        // still be touched.
        tap(tiles.findViewById(R.id.llDiag));
        assertStarts(DiagActivity.class);
        tap(tiles.findViewById(R.id.rlTicket));
        assertStarts(MyTicketsActivity.class);
        tap(tiles.findViewById(R.id.rlAcademy));
        assertStarts(AcademyActivity.class);
        tap(tiles.findViewById(R.id.ll_repair_shop));
        // This tile opens a dialog instead of starting an activity; its negative button must
        // dismiss it.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        tap(offer.findViewById(R.id.dialogBtnNegative));
        assertTrue(!offer.isShowing());

        // Each bottom tab must swap the fragment held in the layoutFragment container.
        tap(home.findViewById(R.id.Services));
        assertTrue(tab(home) instanceof ServicesFragment);
        tap(home.findViewById(R.id.analysis));
        assertTrue(tab(home) instanceof AnalysisFragment);
        tap(home.findViewById(R.id.profile));
        assertTrue(tab(home) instanceof ProfileFragment);
        tap(home.findViewById(R.id.home));
        assertTrue(tab(home) instanceof HomeFragment);
    }
}
