/*
 * Opens the support chat screen against a local backend and checks both the screen and the room's
 * message log, where each line reads sender, colon, text. setUp logs a mechanic in and writes the
 * returned access token, chat password and user id into Prefs before any screen starts, so the
 * activity finds them when it connects; tearDown stops the backend. The test waits with until,
 * which pumps the main looper, and ends by comparing the room's whole log.
 */
package com.welbevia.mechanic.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.LiveBackEnd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Support chat: the mechanic talks to support on the Rocket.Chat stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SupportChatTest {

    private static final String MOBILE = "09121234567";
    /**
     * The room name is "chat" followed by the sender name the room shows for this mechanic,
     * "m121234567", which is "m" plus MOBILE without its first two digits.
     */
    private static final String ROOM = "chatm121234567";
    private LiveBackEnd live;

    @Before
    public void setUp() throws Exception {
        Prefs.logout();
        live = LiveBackEnd.start(AppHost.port());
        live.backEnd().addMechanic(MOBILE, "علی رضایی", 1);
        String[] login = live.logIn(MOBILE);
        Prefs.setMobile(MOBILE);
        Prefs.setAccessToken(login[0]);
        Prefs.setchatpassword(login[3]);
        Prefs.setUserID(login[4]);
    }

    @After
    public void tearDown() {
        live.stop();
    }

    /** Runs the main looper, moving its clock on, until the condition holds. */
    private static void until(BooleanSupplier condition) {
        // The limit is wall-clock time: each pass moves the looper's clock on by 100 ms, so
        // simulated time runs ahead of real time, and the 20 ms sleep per pass lets replies
        // handled on other threads arrive.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void supportChatOpensTheRoomShowsRepliesAndSendsOnlyRealText() {
        Activity chat = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ChatToSupportActivity.class)
                .putExtra("from", "support"));

        // first visit: the room with support is created and the visit is logged in it
        until(() -> live.chat().messages(ROOM).contains("m121234567: log: support"));

        live.chat().say(ROOM, "icapsupport", "سلام، مشکل خودرو چیست؟");
        until(() -> AppHost.screen(chat).contains("سلام، مشکل خودرو چیست؟"));

        EditText field = chat.findViewById(R.id.write_message);
        field.setText("دستگاه وصل نمی شود");
        chat.findViewById(R.id.btn_send_message).performClick();
        until(() -> live.chat().messages(ROOM).contains("m121234567: دستگاه وصل نمی شود"));
        until(() -> AppHost.screen(chat).contains("دستگاه وصل نمی شود"));

        // Counting before the empty send lets the next assertion show that nothing was added, not
        // even a blank line.
        int before = live.chat().messages(ROOM).size();
        field.setText("");
        chat.findViewById(R.id.btn_send_message).performClick();
        AppHost.settle(500);
        assertEquals(before, live.chat().messages(ROOM).size());
        assertTrue(live.chat().messages(ROOM).toString(),
                live.chat().messages(ROOM).equals(Arrays.asList("m121234567: log: support",
                        "icapsupport: سلام، مشکل خودرو چیست؟", "m121234567: دستگاه وصل نمی شود")));
    }
}
