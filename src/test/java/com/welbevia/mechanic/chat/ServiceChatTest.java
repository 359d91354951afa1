package com.welbevia.mechanic.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.service.LocationService;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.minidashboard.MiniDashboardActivity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.LiveBackEnd;
import com.welbevia.stubs.ServicesTab;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** During an accepted service the mechanic chats with the driver of the service. */
@RunWith(RobolectricTestRunner.class)
public class ServiceChatTest {

    private static final String MOBILE = "09121234567";
    /**
     * ME is the mechanic's chat name. The room is "ME-DRIVER", the room that room() reads.
     */
    private static final String ME = "m121234567";
    private static final String DRIVER = "c350000001";
    private static final String ROOM = ME + "-" + DRIVER;
    private LiveBackEnd live;
    private ServiceController<LocationService> service;
    /** The home, its tabs and the chat screen of this test; they stay on the shared EventBus after it unless taken off. */
    private final List<Object> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Prefs.logout();
        live = LiveBackEnd.start(AppHost.port());
        Application app = RuntimeEnvironment.getApplication();
        // These permissions are granted up front so the home and the location service need no
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        live.backEnd().addMechanic(MOBILE, "علی رضایی", 1);
        // From the login result, index 0 is the access token, 2 the node token, 3 the chat
        // password and 4 the user id. Index 1 is not used here.
        String[] login = live.logIn(MOBILE);
        Prefs.setMobile(MOBILE);
        Prefs.setAccessToken(login[0]);
        Prefs.setNodetoken(login[2]);
        Prefs.setchatpassword(login[3]);
        Prefs.setUserID(login[4]);
    }

    @After
    public void tearDown() {
        // Every screen still on the default EventBus is taken off. Otherwise it would keep
        // answering in later tests.
        for (Object o : screens) {
            if (EventBus.getDefault().isRegistered(o)) EventBus.getDefault().unregister(o);
        }
        // This is null when a test fails before going online.
        if (service != null) service.destroy();
        live.stop();
    }

    /**
     * From the launch path to the Services tab, online (running the location service the home starts,
     * as the system would), a bid on a driver's request that the driver takes; returns the service id.
     */
    private int acceptedService(View[] tabOut) {
        Activity home = AppHost.follow(AppHost.launch(), 1500);
        assertTrue(AppHost.screen(home), home instanceof MiniDashboardActivity);
        AppHost.settle(300);
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.Services);
        AppHost.settle(1000);
        // After the tab switch, the fragment in layoutFragment is the Services tab.
        Fragment fragment = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
        // the home and its tabs too: a home left from an earlier test would still answer the status calls
        screens.add(home);
        screens.addAll(((FragmentActivity) home).getSupportFragmentManager().getFragments());
        View tab = fragment.requireView();
        tabOut[0] = tab;

        // The controller is kept so tearDown can destroy the service.
        service = ServicesTab.goOnline(tab, live);

        int id = live.backEnd().addServiceRequest("09350000001", "رضا", "پژو", "206", "12@ب@345@67", 35.70, 51.40, "ترمز صدا می دهد", 1);
        // the list reloads after a bid: the driver accepts once the card shows the bid as sent
        ServicesTab.bid(fragment, tab, "پژو", "300,000", "0");

        // The driver accepts only after bid() returned with the bid shown as sent.
        live.backEnd().acceptBid(id, MOBILE);
        AppHost.waitUntil(() -> tab.findViewById(R.id.rlInService).getVisibility() == View.VISIBLE, 10000);
        return id;
    }

    /** The chat button shows once the app has joined the service's room; it opens the chat screen. */
    private Activity openChat(View tab) {
        AppHost.waitUntil(() -> tab.findViewById(R.id.fab_chat).getVisibility() == View.VISIBLE, 15000);
        tab.findViewById(R.id.fab_chat).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        Activity chat = AppHost.start(next);
        screens.add(chat);
        return chat;
    }

    /** A text message as the apps write them in the room (JSON: auto, message, isvisible, id). */
    private static String text(String message) {
        try {
            return new JSONObject().put("auto", false).put("message", message).put("isvisible", true)
                    .put("id", System.currentTimeMillis()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The room as "sender: message". */
    private List<String> room() {
        List<String> out = new ArrayList<>();
        for (String line : live.chat().messages(ROOM)) {
            // The line is split at the first ": ". A line whose rest is not JSON with a "message"
            // key is kept whole.
            int colon = line.indexOf(": ");
            try {
                out.add(line.substring(0, colon + 2) + new JSONObject(line.substring(colon + 2)).getString("message"));
            } catch (JSONException e) {
                out.add(line);
            }
        }
        return out;
    }

    @Test
    public void chatOfTheServiceShowsHistorySendsAndReceives() {
        View[] tab = new View[1];
        acceptedService(tab);
        // The driver speaks before the chat screen opens, so the screen must load it as history.
        live.chat().say(ROOM, DRIVER, text("سلام، کی می رسید؟"));

        Activity chat = openChat(tab[0]);
        AppHost.waitUntil(() -> AppHost.screen(chat).contains("سلام، کی می رسید؟"), 15000);

        EditText field = chat.findViewById(R.id.write_message);
        field.setText("ده دقیقه دیگر");
        chat.findViewById(R.id.btn_send_message).performClick();
        // This waits on the server's room, not on the screen, so the message is known to have been
        // sent.
        AppHost.waitUntil(() -> room().contains(ME + ": ده دقیقه دیگر"), 10000);
        assertTrue(AppHost.screen(chat), AppHost.screen(chat).contains("ده دقیقه دیگر"));

        live.chat().say(ROOM, DRIVER, text("منتظرم"));
        AppHost.waitUntil(() -> AppHost.screen(chat).contains("منتظرم"), 10000);

        // an empty message is not sent
        field.setText("");
        chat.findViewById(R.id.btn_send_message).performClick();
        // The pause gives a wrongly sent empty message time to reach the room. The exact list then
        // also proves the order and that nothing else was added.
        AppHost.settle(1000);
        assertEquals(Arrays.asList(DRIVER + ": سلام، کی می رسید؟", ME + ": ده دقیقه دیگر", DRIVER + ": منتظرم"), room());
    }

    /** The chat of an ended service: logged out, the screen shows it is not connected and the driver's words no longer come. */
    private void chatClosed(Activity chat) {
        // layoutConnecting shown means the chat is no longer connected.
        AppHost.waitUntil(() -> chat.findViewById(R.id.layoutConnecting).getVisibility() == View.VISIBLE, 10000);
        live.chat().say(ROOM, DRIVER, text("هنوز آنجایید؟"));
        // The driver's message gets 1.5 s to arrive if the chat were still listening.
        AppHost.settle(1500);
        assertFalse(AppHost.screen(chat), AppHost.screen(chat).contains("هنوز آنجایید؟"));
    }

    @Test
    public void theChatClosesWhenTheDriverCancels() {
        View[] tab = new View[1];
        int id = acceptedService(tab);
        Activity chat = openChat(tab[0]);
        AppHost.waitUntil(() -> chat.findViewById(R.id.rl_write_message).getVisibility() == View.VISIBLE, 10000);
        // Before the cancel the chat is connected.
        assertEquals(View.GONE, chat.findViewById(R.id.layoutConnecting).getVisibility());

        live.backEnd().cancelByClient(id);
        chatClosed(chat);
    }

    @Test
    public void theChatClosesWhenTheServiceIsPaid() {
        View[] tab = new View[1];
        int id = acceptedService(tab);
        Activity chat = openChat(tab[0]);
        AppHost.waitUntil(() -> chat.findViewById(R.id.rl_write_message).getVisibility() == View.VISIBLE, 10000);

        tab[0].findViewById(R.id.btn_arrive_to_driver).performClick();
        // Each click waits for the back end to record the step and for the next button to show.
        AppHost.waitUntil(() -> live.backEnd().serviceStatus(id) == 4
                && tab[0].findViewById(R.id.btn_accept_pay_value).isShown(), 10000);
        tab[0].findViewById(R.id.btn_accept_pay_value).performClick();
        AppHost.waitUntil(() -> live.backEnd().serviceStatus(id) == 5, 10000);
        // Accepting the pay value alone does not close the chat; only the payment below does.
        assertEquals(View.GONE, chat.findViewById(R.id.layoutConnecting).getVisibility());

        live.backEnd().payService(id, 5);
        chatClosed(chat);
    }
}
