/*
 * Robolectric tests that walk the legacy home screen and its drawer through service history,
 * turnover and support, against a BackEnd started on AppHost's port. Before each test, setUp
 * registers one mechanic and writes that mechanic's login token and id into Prefs, so the app's
 * own requests run as that mechanic. The post helper sends mechanic API calls over HTTP with the
 * same bearer token. paidService uses it, together with direct BackEnd calls, to take one service
 * request through bid, acceptance, two status changes and payment, which gives the screens one
 * paid service to show. drawer opens MainActivity2 and taps its menu button. drawerRow and find
 * then locate views inside the drawer fragment, searching nested fragment managers. The tests
 * follow started intents through AppHost and give each RecyclerView a manual measure and layout
 * before reading its rows.
 */
package com.welbevia.mechanic.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.MainActivity2;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.ServicesActivity;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.BottomSheetMainactDrawer;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.turnover.TurnoverFragment;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.turnover.bankAccount.CardNumberFragment;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.turnover.bankAccount.ShebaFragment;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.support.FaqsActivity;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.support.SupportActivity;
import com.welbevia.mechanic.R;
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

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Service history, turnover and support from the legacy home (MainActivity2) and its drawer. */
@RunWith(RobolectricTestRunner.class)
public class LegacyHomeTest {

    /**
     * The mechanic's mobile is used both to register and to accept the bid, so the accepted bid
     * and the payment belong to the account that is logged in.
     */
    private static final String MECHANIC = "09123334444";
    private BackEnd backEnd;
    private String token;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server on the same port that post addresses, and tearDown stops
        // it.
        backEnd = BackEnd.start(AppHost.port());
        Prefs.logout();
        // The returned id is stored in Prefs below as the user id, in string form.
        int id = backEnd.addMechanic(MECHANIC, "حسن", 1);
        // The token is kept in a field because post sends it as the bearer credential on each
        // call.
        token = backEnd.loginToken(MECHANIC);
        Prefs.setAccessToken(token);
        Prefs.setUserID(String.valueOf(id));
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    /** A service the mechanic bid on, did and was paid 350,000 for. */
    private int paidService() throws IOException {
        // The values entered here come back on screen: the name and the defect text in the history
        // row, and the plate "12@ب@345@67", which the history row is expected to show as "12 ب
        // 345" (its first three "@"-separated parts joined with spaces).
        int id = backEnd.addServiceRequest("09350001111", "سارا", "پژو", "206", "12@ب@345@67", 35.7, 51.4, "باتری خالی است", 1);
        // A 300,000 offer plus 50,000 transport adds up to 350,000, the figure the home value and
        // the turnover balance are expected to show.
        post("bids/submit", "{\"service_id\":" + id + ",\"offer_amount\":\"300000\",\"transportation_amount\":\"50000\"}");
        // Acceptance is done on the BackEnd directly, not through the mechanic API, and must come
        // before the status updates that follow.
        backEnd.acceptBid(id, MECHANIC);
        // Statuses 4 and then 5 are posted in that order, and each must be answered with 200, or
        // post fails the test right here.
        post("services/update-status", "{\"service_id\":" + id + ",\"new_status\":\"4\"}");
        post("services/update-status", "{\"service_id\":" + id + ",\"new_status\":\"5\"}");
        backEnd.payService(id, 5);
        return id;
    }

    private void post(String path, String json) throws IOException {
        // The URL is built from AppHost's port and the mechanic v2 API prefix plus the given path,
        // for example "bids/submit".
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppHost.port() + "/api/android/mechanic/v2/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        // The stream is closed before getResponseCode, which completes the request and reads its
        // status.
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test at the step that made the call, not later on a
        // screen assertion.
        assertEquals(200, c.getResponseCode());
    }

    /** The legacy home, as the diag screens' home button opens it, with its drawer shown. */
    private FragmentActivity drawer() {
        FragmentActivity home = (FragmentActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class));
        // The pauses give the home time to load before the menu tap, and give the drawer time to
        // appear before its rows are looked up.
        AppHost.settle(300);
        home.findViewById(R.id.imgbtn_menu).performClick();
        AppHost.settle(200);
        return home;
    }

    private static View drawerRow(FragmentActivity home, int id) {
        // If no added drawer fragment is found, find returns null and this call throws, which
        // fails the test at this point.
        return find(home.getSupportFragmentManager(), BottomSheetMainactDrawer.class).requireView().findViewById(id);
    }

    @Test
    public void serviceHistoryListsThePaidService() throws IOException {
        paidService();
        FragmentActivity home = drawer();
        // The home's value field shows the sum paid for the single service, formatted with
        // thousands separators.
        assertEquals("350,000", ((TextView) home.findViewById(R.id.tv_value)).getText().toString());
        drawerRow(home, R.id.rl_history).performClick();
        // The history tap is expected to set this static flag on MainActivity2 as well as start
        // the next screen.
        assertTrue(MainActivity2.we_are_in_other_ac);
        // The intent is kept so that it can be started a second time below, after the server has
        // been stopped.
        Intent history = AppHost.nextStarted();
        Activity services = AppHost.start(history);
        assertTrue(services instanceof ServicesActivity);
        RecyclerView rv = services.findViewById(R.id.rv_services);
        // Exactly one row is awaited, because setUp gives the mechanic no services other than the
        // one from paidService.
        AppHost.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1, 5000);
        // Without a window, the RecyclerView has no children until it is measured and laid out, so
        // getChildAt(0) would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        View row = rv.getChildAt(0);
        assertEquals("سارا", ((TextView) row.findViewById(R.id.tv_name_value)).getText().toString());
        assertEquals("باتری خالی است", ((TextView) row.findViewById(R.id.tv_car_defects)).getText().toString());
        assertEquals("12 ب 345", ((TextView) row.findViewById(R.id.et_value_vehicle_tag_p1)).getText().toString());

        // with the server out of reach the loading panel gives way to a message
        backEnd.stop();
        // A fresh ServicesActivity is started from the same intent, so its request fails against
        // the stopped server.
        Activity offline = AppHost.start(history);
        AppHost.waitUntil(() -> offline.findViewById(R.id.loading_progress).getVisibility() == View.GONE, 10000);
        assertEquals("خطا در دریافت اطلاعات از سرور! دوباره تلاش کنید.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turnoverShowsBalanceTransactionsAndBankCard() throws IOException {
        int id = paidService();
        // These card and sheba numbers are checked below, in the bank-account fragments opened
        // from the turnover screen.
        backEnd.setBankAccount(MECHANIC, "6037991234567890", "IR120170000000123456789012", "ملی");
        // The app's start registers the device for the key and secret that sign the legacy command API.
        AppHost.follow(AppHost.launch(), 3000);

        FragmentActivity home = drawer();
        // The turnover screen opens as a fragment inside the home, not as a new activity, so it is
        // looked up through find.
        drawerRow(home, R.id.rl_mali).performClick();
        AppHost.settle(200);
        TurnoverFragment turnover = find(home.getSupportFragmentManager(), TurnoverFragment.class);
        TextView balance = turnover.requireView().findViewById(R.id.tv_balance_value);
        // The balance loads asynchronously, so the test waits for the text to change instead of
        // reading it once.
        AppHost.waitUntil(() -> balance.getText().toString().equals("350,000"), 5000);
        RecyclerView rv = turnover.requireView().findViewById(R.id.card_recycler_view);
        AppHost.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1, 5000);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        // The transaction's description is expected to read "سرویس", the service id, " - " and the
        // customer's name, for example "سرویس 7 - سارا" when the id is 7.
        assertEquals("سرویس " + id + " - سارا", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_description)).getText().toString());

        turnover.requireView().findViewById(R.id.btn_edit_bank).performClick();
        // Both bank fragments may still be attaching or loading, so each check runs again until
        // all of them hold or 5 seconds pass.
        AppHost.waitUntil(() -> {
            CardNumberFragment card = find(home.getSupportFragmentManager(), CardNumberFragment.class);
            ShebaFragment sheba = find(home.getSupportFragmentManager(), ShebaFragment.class);
            return card != null && card.getView() != null && sheba != null && sheba.getView() != null
                    && ((TextView) card.getView().findViewById(R.id.tv_card_number)).getText().toString().equals("6037991234567890")
                    && ((TextView) sheba.getView().findViewById(R.id.tv_sheba_number)).getText().toString().equals("IR120170000000123456789012");
        }, 5000);
    }

    @Test
    public void turnoverLoadsAfterTheAccessTokenRanOut() throws IOException {
        paidService();
        // Storing a refresh token gives the app a way to recover once the access token has run
        // out.
        Prefs.setRefreshToken(backEnd.refreshToken(MECHANIC));
        // Like the previous test, the launch registers the device for signing the command API, and
        // it must happen before the drawer opens.
        AppHost.follow(AppHost.launch(), 3000);
        FragmentActivity home = drawer();
        // an hour on, the access token has run out: the command API refuses it, the token is refreshed
        // and the transactions are asked for again
        backEnd.advanceTime(61 * 60 * 1000L);
        drawerRow(home, R.id.rl_mali).performClick();
        AppHost.settle(200);
        TextView balance = find(home.getSupportFragmentManager(), TurnoverFragment.class).requireView().findViewById(R.id.tv_balance_value);
        // The balance appearing proves that the refused request was retried after the refresh and
        // then succeeded.
        AppHost.waitUntil(() -> balance.getText().toString().equals("350,000"), 5000);
    }

    @Test
    public void supportShowsTheFaqs() {
        // The first entry has only a title and the second only a description; the list is expected
        // to keep this order.
        backEnd.addFaq("title", "پرداخت", "");
        backEnd.addFaq("description", "", "مبلغ پس از تایید راننده به حساب شما واریز می شود.");
        FragmentActivity home = drawer();
        drawerRow(home, R.id.rl_support).performClick();
        // The support screen is started from the intent the drawer row produced; the activity is
        // not created by the click itself.
        Activity support = AppHost.start(AppHost.nextStarted());
        assertTrue(support instanceof SupportActivity);
        support.findViewById(R.id.rl_faqs).performClick();
        Activity faqs = AppHost.start(AppHost.nextStarted());
        assertTrue(faqs instanceof FaqsActivity);
        RecyclerView rv = faqs.findViewById(R.id.rv_faqs);
        // Two rows are awaited, one for each FAQ entry added at the start.
        AppHost.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2, 5000);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        assertEquals("پرداخت", ((TextView) rv.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("مبلغ پس از تایید راننده به حساب شما واریز می شود.",
                ((TextView) rv.getChildAt(1).findViewById(R.id.tv_details)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // The search is depth-first: at each level a fragment that matches wins before its
        // children are searched, and the first match found is returned.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return (T) f;
            // Fragments that are not added are skipped, and so are their child managers; the
            // method returns null when nothing matches.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
