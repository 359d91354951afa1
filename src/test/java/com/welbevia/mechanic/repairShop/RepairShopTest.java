/*
 * Drives the repair-shop screens end to end under Robolectric against a BackEnd started per test
 * on AppHost's port. Each test seeds the back end through mechanic() and, where needed, addTurn.
 * Then home() follows the app's launch path to the dashboard, and clicks lead on to the shop menu
 * and its reserves screen. The helpers list(), submit() and find() locate fragments and bottom
 * sheets by class across nested fragment managers and poll until the server's answer shows in the
 * views. setUp and tearDown swap the JVM's default time zone and log out, so tests share no
 * session or zone.
 */
package com.welbevia.mechanic.repairShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.minidashboard.MiniDashboardActivity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.repairShop.drawer.BottomSheetMainactRepairshopDrawer;
import com.welbevia.mechanic.repairShop.reviewedTurn.ReviewedFragment;
import com.welbevia.mechanic.repairShop.reviewedTurn.bottomsheets.BottomSheetRepairshopReferred;
import com.welbevia.mechanic.repairShop.reviewedTurn.bottomsheets.BottomSheetRepairshopWeek;
import com.welbevia.mechanic.repairShop.waitingTurn.WaitingFragment;
import com.welbevia.mechanic.repairShop.waitingTurn.bottomsheets.BottomSheetRepairshopAccept;
import com.welbevia.mechanic.repairShop.waitingTurn.bottomsheets.BottomSheetRepairshopCarDefects;
import com.welbevia.mechanic.repairShop.waitingTurn.bottomsheets.BottomSheetRepairshopReject;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.BackEnd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** The repair shop from the home: turns answered, referred, work hours; the repair-shop role gate; the invite code from the shop drawer's profile. */
@RunWith(RobolectricTestRunner.class)
public class RepairShopTest {

    /**
     * One mobile number serves as the mechanic's login and as the shop that every seeded turn is
     * booked with.
     */
    private static final String SHOP = "09121110000";
    private BackEnd backEnd;
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        // The previous default zone is kept so tearDown can put it back; the Tehran zone makes
        // turns built at noon Tehran time fall on the same day the app counts as today.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
        backEnd = BackEnd.start(AppHost.port());
        // Clears any session an earlier test stored, so the only login is the one mechanic() sets.
        Prefs.logout();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        backEnd.stop();
        // Restoring the zone keeps later tests in the same JVM from running in the Tehran zone.
        TimeZone.setDefault(zone);
    }

    /**
     * Registers the mechanic with the given service type and stores its token and mobile, so the
     * next launch opens logged in; it must run before home(). With type 2 the shop menu opens,
     * with type 1 the shop button starts nothing.
     */
    private void mechanic(int serviceType) {
        backEnd.addMechanic(SHOP, "تعمیرگاه مهر", serviceType);
        Prefs.setAccessToken(backEnd.loginToken(SHOP));
        Prefs.setMobile(SHOP);
    }

    private Activity home() {
        // Follows the launch path for up to 1500 ms; the assertion's message is AppHost.screen's
        // account of the screen it ended on.
        Activity home = AppHost.follow(AppHost.launch(), 1500);
        assertTrue(AppHost.screen(home), home instanceof MiniDashboardActivity);
        AppHost.settle(300);
        return home;
    }

    @Test
    public void turnsAreAcceptedRejectedReferredAndHoursKept() {
        mechanic(2);
        // withHour changes only the hour, so the time keeps the current minutes and seconds; it is
        // near noon but always on today's Tehran date.
        long noon = ZonedDateTime.now(ZoneId.of("Asia/Tehran")).withHour(12).toInstant().toEpochMilli();
        backEnd.addTurn(SHOP, "09350000001", "رضا", "پژو 206", "12@ب@345@67", "ترمز صدا می دهد", noon);
        backEnd.addTurn(SHOP, "09350000002", "علی", "پراید", "22@د@111@10", "روغن ریزی", noon);
        Activity home = home();

        // Each click starts a screen whose intent nextStarted() returns; AppHost.start brings it
        // up so the following click has views to act on.
        home.findViewById(R.id.ll_repair_shop).performClick();
        FragmentActivity menu = (FragmentActivity) AppHost.start(AppHost.nextStarted());
        menu.findViewById(R.id.rlReserves).performClick();
        FragmentActivity shop = (FragmentActivity) AppHost.start(AppHost.nextStarted());

        // The waiting list shrinks with each answer, so it is looked up again at the expected
        // size: two rows, then one after accepting, then none after rejecting.
        RecyclerView waiting = list(shop, WaitingFragment.class, 2);
        row(waiting, 0).findViewById(R.id.btn_accept).performClick();
        submit(shop, BottomSheetRepairshopAccept.class);
        waiting = list(shop, WaitingFragment.class, 1);
        row(waiting, 0).findViewById(R.id.btn_reject).performClick();
        submit(shop, BottomSheetRepairshopReject.class);
        list(shop, WaitingFragment.class, 0);

        // today's reviewed turns: the accepted one waits for the car, the other was rejected
        ((androidx.viewpager.widget.ViewPager) shop.findViewById(R.id.view_pager)).setCurrentItem(0);
        RecyclerView reviewed = list(shop, ReviewedFragment.class, 2);
        // Row order follows the list: the accepted turn first, the rejected one second.
        assertEquals("[در انتظار مراجعه..., نوبت رد شد]", states(reviewed).toString());

        // The referral goes on the first reviewed row, the accepted turn, and its sheet is filled
        // with a service description and a price before submitting.
        row(reviewed, 0).findViewById(R.id.btn_referred).performClick();
        AppHost.settle(200);
        BottomSheetRepairshopReferred referred = find(shop.getSupportFragmentManager(), BottomSheetRepairshopReferred.class);
        ((EditText) referred.requireView().findViewById(R.id.et_service_details)).setText("تعویض لنت");
        ((EditText) referred.requireView().findViewById(R.id.et_price_value)).setText("450000");
        submit(shop, BottomSheetRepairshopReferred.class);
        AppHost.settle(2500);
        ((androidx.viewpager.widget.ViewPager) shop.findViewById(R.id.view_pager)).setCurrentItem(0);
        // The reviewed list is polled for up to 5 s until one of its two rows shows the
        // finished-service state text.
        AppHost.waitUntil(() -> states(list(shop, ReviewedFragment.class, 2)).contains("اتمام سرویس"), 5000);

        // work hours: saved, then read back when the sheet opens again
        menu.findViewById(R.id.rlWorkTime).performClick();
        AppHost.settle(500);
        // The work-hours sheet is hosted by the menu activity, not the shop screen, so it is
        // looked up in the menu's fragment manager.
        BottomSheetRepairshopWeek week = find(menu.getSupportFragmentManager(), BottomSheetRepairshopWeek.class);
        View sheet = week.requireView();
        ((Spinner) sheet.findViewById(R.id.sp_open_sat)).setSelection(0);
        ((Spinner) sheet.findViewById(R.id.sp_open_from_sat)).setSelection(8);
        ((Spinner) sheet.findViewById(R.id.sp_open_to_sat)).setSelection(17);
        ((Spinner) sheet.findViewById(R.id.sp_open_fri)).setSelection(1);
        submit(menu, BottomSheetRepairshopWeek.class);
        menu.findViewById(R.id.rlWorkTime).performClick();
        AppHost.settle(200);
        View again = find(menu.getSupportFragmentManager(), BottomSheetRepairshopWeek.class).requireView();
        // The saved values arrive asynchronously, so the test waits on one spinner and checks the
        // other three right after it.
        AppHost.waitUntil(() -> ((Spinner) again.findViewById(R.id.sp_open_to_sat)).getSelectedItemPosition() == 17, 5000);
        assertEquals(8, ((Spinner) again.findViewById(R.id.sp_open_from_sat)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) again.findViewById(R.id.sp_open_sat)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) again.findViewById(R.id.sp_open_fri)).getSelectedItemPosition());
    }

    @Test
    public void aWaitingTurnsVoiceNotePlaysAndStops() {
        mechanic(2);
        long noon = ZonedDateTime.now(ZoneId.of("Asia/Tehran")).withHour(12).toInstant().toEpochMilli();
        int id = backEnd.addTurn(SHOP, "09350000001", "رضا", "پژو 206", "12@ب@345@67", "ترمز صدا می دهد", noon);
        backEnd.setDefectVoice(id, "v1.m4a");
        Activity home = home();
        home.findViewById(R.id.ll_repair_shop).performClick();
        FragmentActivity menu = (FragmentActivity) AppHost.start(AppHost.nextStarted());
        menu.findViewById(R.id.rlReserves).performClick();
        FragmentActivity shop = (FragmentActivity) AppHost.start(AppHost.nextStarted());
        List<MediaPlayer> players = new ArrayList<>();
        // The listener is set before the tap, so the player the defects sheet makes is caught; the
        // newest one is taken.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        row(list(shop, WaitingFragment.class, 1), 0).findViewById(R.id.btn_car_defects).performClick();
        AppHost.settle(200);
        View sheet = find(shop.getSupportFragmentManager(), BottomSheetRepairshopCarDefects.class).requireView();
        MediaPlayer player = players.get(players.size() - 1);
        AppHost.voiceNotePlaysAndStops(sheet, player, "https://app.example/api/driver/android/v1/uploads/client-files/voices/v1.m4a");
    }

    @Test
    public void mobileMechanicIsSentToRegistrationNotToTheShop() {
        mechanic(1);
        Activity home = home();
        home.findViewById(R.id.ll_repair_shop).performClick();
        AppHost.settle(200);
        // A type-1 mechanic's click on the shop starts no activity.
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void inviteCodeFromTheShopDrawersProfile() {
        mechanic(2);
        Activity home = home();
        home.findViewById(R.id.ll_repair_shop).performClick();
        FragmentActivity menu = (FragmentActivity) AppHost.start(AppHost.nextStarted());
        menu.findViewById(R.id.rlReserves).performClick();
        FragmentActivity shop = (FragmentActivity) AppHost.start(AppHost.nextStarted());
        // nothing in this version shows the repair-shop drawer: it is opened on the screen whose view
        // (rl_repairshop_main) it fills
        BottomSheetMainactRepairshopDrawer.newInstance().show(shop.getSupportFragmentManager(), "drawer");
        AppHost.settle(200);
        find(shop.getSupportFragmentManager(), BottomSheetMainactRepairshopDrawer.class).requireView()
                .findViewById(R.id.rl_user_info).performClick();
        AppHost.settle(300);
        find(shop.getSupportFragmentManager(), com.welbevia.mechanic.repairShop.drawer.profile.ProfileFragment.class)
                .requireView().findViewById(R.id.circularProgressBar).performClick();
        // A one-slot array lets the lambda hand out the intent it polled, since a lambda may not
        // assign a local variable.
        Intent[] next = new Intent[1];
        AppHost.waitUntil(() -> (next[0] = AppHost.nextStarted()) != null, 5000);
        Activity invite = AppHost.start(next[0]);
        String code = ((TextView) invite.findViewById(R.id.tvViralCode)).getText().toString();
        // A fresh mechanic is expected to have a code of W followed by five digits and no invites
        // yet.
        assertTrue(code, code.matches("W\\d{5}"));
        assertEquals("0", ((TextView) invite.findViewById(R.id.tvInviteCount)).getText().toString());
        invite.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put exactly the shown code on the clipboard's first item.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The list of the given fragment once it holds {@code count} rows. */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type, int count) {
        RecyclerView[] rv = new RecyclerView[1];
        AppHost.waitUntil(() -> {
            Fragment f = find(activity.getSupportFragmentManager(), type);
            // While the fragment or its view is not there yet, the poll returns false and tries
            // again within the 8000 ms limit.
            rv[0] = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rv);
            if (rv[0] == null || rv[0].getAdapter() == null || rv[0].getAdapter().getItemCount() != count) return false;
            // The list is measured and laid out by hand in a 1000 by 5000 area so the adapter's
            // rows become child views; the poll succeeds only when the child count matches count.
            rv[0].measure(0, 0);
            rv[0].layout(0, 0, 1000, 5000);
            return rv[0].getChildCount() == count;
        }, 8000);
        return rv[0];
    }

    /**
     * Indexes the laid-out children, so it is meaningful only after list() has laid the list out.
     */
    private static View row(RecyclerView rv, int i) {
        return rv.getChildAt(i);
    }

    private static List<String> states(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        // Reads each child's state label in child order; a child without tv_state would throw.
        for (int i = 0; i < rv.getChildCount(); i++) l.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_state)).getText().toString());
        return l;
    }

    /** Presses the sheet's submit and waits until it closes on the server's answer. */
    private static void submit(FragmentActivity activity, Class<? extends Fragment> type) {
        // A short settle lets the sheet finish attaching before its button is looked up.
        AppHost.settle(100);
        find(activity.getSupportFragmentManager(), type).requireView().findViewById(R.id.btn_submit).performClick();
        // find skips fragments being removed, so the wait ends as soon as the sheet starts to
        // close on the server's answer.
        AppHost.waitUntil(() -> find(activity.getSupportFragmentManager(), type) == null, 5000);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Depth-first over this manager's fragments: a match is returned before its children are
        // searched, and child managers are entered only for added fragments.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving()) return (T) f;
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        // Null when nothing matches, which submit() relies on to see the sheet gone.
        return null;
    }
}
