package com.welbevia.mechanic.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.login.LoginActivity;
import com.welbevia.mechanic.minidashboard.MiniDashboardActivity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.register.utils.RegisterStep1Fragment;
import com.welbevia.mechanic.register.utils.RegisterStep2Fragment;
import com.welbevia.mechanic.register.utils.RegisterStep3Fragment2;
import com.welbevia.mechanic.register.utils.RegisterStep4Fragment;
import com.welbevia.mechanic.register.utils.RegisterStep5Fragment;
import com.welbevia.mechanic.register.utils.RegisterStep6Fragment;
import com.welbevia.mechanic.register.utils.RegisterStep7Fragment;
import com.welbevia.mechanic.splash.SplashActivity;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.BackEnd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** From the launcher: a new number signs up through every step and reaches the home; the steps' refusals and gates. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * The one number every test uses; the back end's code, token and seeded mechanic are all keyed
     * on it.
     */
    private static final String MOBILE = "09351234567";
    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        backEnd = BackEnd.start(AppHost.port());
        // Clears the stored session, so the launch routes to log-in; resumeAt sets the token and
        // mobile again where a test needs a signed-in mechanic.
        Prefs.logout();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, freeing the port for the next setUp.
        backEnd.stop();
    }

    /**
     * Waits up to 8000 ms until the fragment in rl_body is of the wanted type and has a view, so
     * callers get a fragment that is both current and created, then settles 300 ms before
     * returning it.
     */
    private static Fragment step(FragmentActivity register, Class<? extends Fragment> type) {
        // The one-slot array carries the last fragment found out of the lambda, which cannot
        // assign a local variable.
        Fragment[] f = new Fragment[1];
        AppHost.waitUntil(() -> type.isInstance(f[0] = register.getSupportFragmentManager().findFragmentById(R.id.rl_body))
                && f[0].getView() != null, 8000);
        AppHost.settle(300);
        return f[0];
    }

    private static View view(Fragment f, int id) {
        // requireView throws when the fragment has no view; step has already waited for one on the
        // fragment it returns.
        return f.requireView().findViewById(id);
    }

    private static void text(Fragment f, int id, String value) {
        ((EditText) view(f, id)).setText(value);
    }

    /**
     * The refusal tests compare this bar's exact text after each submit.
     */
    private static String notice(Activity register) {
        return ((TextView) register.findViewById(R.id.tv_notifs)).getText().toString();
    }

    /** Follows the app to the next screen it opens; the splash routes once the server has answered. */
    private static Activity next(Activity from) {
        Activity shown = from;
        do {
            Intent[] started = new Intent[1]; // intents for other apps (the gallery) are passed over
            // Waits up to 20 s for a started intent that names a component; those without one are
            // taken off the queue and dropped, and AppHost.start brings up the named activity.
            AppHost.waitUntil(() -> (started[0] = AppHost.nextStarted()) != null && started[0].getComponent() != null, 20000);
            // Starting the splash only queues its own routing intent, so the loop keeps following
            // until a screen other than the splash is up.
            shown = AppHost.start(started[0]);
        } while (shown instanceof SplashActivity);
        AppHost.settle(300);
        return shown;
    }

    /** Clicks the row of a RecyclerView once it is laid out. */
    private static void pickRow(Fragment f, int listId, int row) {
        RecyclerView rv = (RecyclerView) view(f, listId);
        // getChildAt(row) needs at least row+1 items, so picking row 1 needs two.
        AppHost.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > row, 5000);
        AppHost.settle(300);
        // The list is measured and laid out by hand in a 1000 by 5000 area so that its rows exist
        // as child views for getChildAt to return.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        rv.getChildAt(row).findViewById(R.id.rl).performClick();
    }

    /** Where the media store keeps the photo (its DATA column). */
    private static String path(Activity activity, Uri uri) {
        // The try block closes the cursor once the first row's DATA path is read; a single image
        // uri gives one row.
        try (Cursor c = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void aNewNumberFillsEveryStepAndReachesTheHome() throws Exception {
        // log-in screen: a new number gets a code, and the code leads to sign-up
        FragmentActivity login = (FragmentActivity) next(AppHost.launch());
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.et_value_name)).setText(MOBILE);
        // Submitting the number makes the back end issue a code, which the test reads back with
        // lastCode.
        login.findViewById(R.id.btn_submit).performClick();
        // The code field appears only once the server has answered, hence the wait.
        AppHost.waitUntil(() -> login.findViewById(R.id.otp_view) != null, 5000);
        AppHost.settle(200);
        ((EditText) login.findViewById(R.id.otp_view)).setText(backEnd.lastCode(MOBILE));
        // Entering the code alone moves on: no submit is clicked before next waits for the sign-up
        // screen.
        FragmentActivity register = (FragmentActivity) next(login);
        // screen(register) is the failure message, describing what was shown instead.
        assertTrue(AppHost.screen(register), register instanceof RegisterActivity);

        // step 1: personal data, state and city
        Fragment s1 = step(register, RegisterStep1Fragment.class);
        Spinner state = (Spinner) view(s1, R.id.sp_state);
        Spinner city = (Spinner) view(s1, R.id.sp_city);
        // the form ignores the selection the filled spinner reports once it is laid out
        AppHost.waitUntil(() -> state.getAdapter() != null && state.getAdapter().getCount() > 8 && state.getSelectedView() != null, 5000);
        AppHost.settle(300);
        state.setSelection(8);
        // Cities load only after a state is chosen, so index 1 can be picked only once the list
        // has more than one entry.
        AppHost.waitUntil(() -> city.getAdapter() != null && city.getAdapter().getCount() > 1, 5000);
        city.setSelection(1);
        text(s1, R.id.et_name, "رضا رضایی");
        text(s1, R.id.et_national_code, "0013542419");
        view(s1, R.id.btn_submit).performClick();
        // step 1 opens the session and the app restarts at the splash, which resumes the sign-up
        register = (FragmentActivity) next(register);
        assertTrue(AppHost.screen(register), register instanceof RegisterActivity);
        // 2 shows that the splash resumed at step 2 and not at step 1; 0 is the default when the
        // extra is missing.
        assertEquals(2, register.getIntent().getIntExtra("step", 0));

        // step 2: a repair shop that also sends mobile units
        Fragment s2 = step(register, RegisterStep2Fragment.class);
        ((Spinner) view(s2, R.id.sp_service_type)).setSelection(3);
        // Service type 3 takes the shop fields and a count of mobile units together.
        text(s2, R.id.et_repair_shop_name, "تعمیرگاه مهر");
        text(s2, R.id.et_repair_shop_manager, "رضا رضایی");
        text(s2, R.id.et_repair_shop_capacity, "4");
        text(s2, R.id.et_repair_shop_mobile_units, "2");
        text(s2, R.id.et_repair_shop_phone, "02188776655");
        ((Spinner) view(s2, R.id.sp_open_fri)).setSelection(1);
        view(s2, R.id.btn_submit).performClick();

        // step 3: the shop where the phone is; back on step 2 first, its saved hours are read back
        step(register, RegisterStep3Fragment2.class);
        register.getOnBackPressedDispatcher().onBackPressed();
        Fragment back = step(register, RegisterStep2Fragment.class);
        // The saved type is read back after the view appears, so the test waits for position 3
        // before checking the Friday choice.
        AppHost.waitUntil(() -> ((Spinner) view(back, R.id.sp_service_type)).getSelectedItemPosition() == 3, 5000);
        assertEquals(1, ((Spinner) view(back, R.id.sp_open_fri)).getSelectedItemPosition());
        view(back, R.id.btn_submit).performClick();
        Fragment s3 = step(register, RegisterStep3Fragment2.class);
        // Permission and an enabled GPS provider are set up before the current-location button,
        // which reads the position, is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) register.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.7001);
        here.setLongitude(51.4002);
        here.setTime(System.currentTimeMillis());
        // Gives this fix to the shadow location manager so the button's lookup of the current
        // position receives it.
        shadowOf(lm).simulateLocation(here);
        view(s3, R.id.fab_curr_loc).performClick();
        // The latitude 35.7001 shows with six decimals as 35.700100; the wait passes only once
        // that text appears.
        AppHost.waitUntil(() -> ((TextView) view(s3, R.id.tv_lat)).getText().toString().equals("35.700100"), 5000);
        view(s3, R.id.btn_submit).performClick();

        // step 4: acceptable cars; step 5: specialities
        Fragment s4 = step(register, RegisterStep4Fragment.class);
        // Picks the first car row; step 5 below picks the speciality at index 1.
        pickRow(s4, R.id.rv_acceptable_cars, 0);
        view(s4, R.id.btn_submit).performClick();
        Fragment s5 = step(register, RegisterStep5Fragment.class);
        pickRow(s5, R.id.rv_speciality, 1);
        text(s5, R.id.et_short_desc, "ده سال سابقه تعمیر موتور");
        view(s5, R.id.btn_submit).performClick();

        // step 6: a document photo from the gallery, where the camera saved it
        Fragment s6 = step(register, RegisterStep6Fragment.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ContentValues card = new ContentValues();
        card.put(MediaStore.Images.Media.DISPLAY_NAME, "card.jpg");
        card.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The insert gives a content uri and a DATA path but no file, so the next lines write a
        // real 64 by 48 JPEG at that path.
        Uri picked = register.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, card);
        File photo = new File(path(register, picked));
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The gallery pick is read from the shadow's started queue, since next would drop it for
        // having no component.
        view(s6, R.id.riv_one).performClick();
        Intent gallery = shadowOf(register).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Returns the picked uri as the pick result, as the gallery would.
        shadowOf(register).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // the compressed copy is what gets uploaded
        File saved = new File(register.getExternalFilesDir(null), "rayanMedia/images");
        // Waits up to 10 s for exactly one non-empty file in rayanMedia/images under the app's
        // external files folder; an empty file or a second one keeps it waiting.
        AppHost.waitUntil(() -> saved.listFiles() != null && saved.listFiles().length == 1 && saved.listFiles()[0].length() > 0, 10000);
        AppHost.settle(300);
        view(s6, R.id.btn_submit).performClick();

        // step 7: sent for review; the next start of the app goes home
        Fragment s7 = step(register, RegisterStep7Fragment.class);
        // The button finishes the register activity, so the test launches the app again rather
        // than following an intent.
        view(s7, R.id.btn_start_edit).performClick();
        assertTrue(register.isFinishing());
        Activity home = next(AppHost.launch());
        assertTrue(AppHost.screen(home), home instanceof MiniDashboardActivity);
        // Both matches service type 3 chosen on step 2, a shop that also sends mobile units.
        assertEquals("Both", Prefs.getMechanicState());
    }

    /** A mechanic whose sign-up stopped before the given step comes back to it. */
    private FragmentActivity resumeAt(int step) {
        // The back end records the step, and the stored token and mobile make the launch a
        // signed-in start that the splash routes to RegisterActivity.
        backEnd.addMechanic(MOBILE, "رضا رضایی", 0);
        backEnd.setRegisterStep(MOBILE, step);
        Prefs.setAccessToken(backEnd.loginToken(MOBILE));
        Prefs.setMobile(MOBILE);
        Activity shown = next(AppHost.launch());
        assertTrue(AppHost.screen(shown), shown instanceof RegisterActivity);
        return (FragmentActivity) shown;
    }

    @Test
    public void stepTwoRefusesAMissingTypeAnEmptyShopNameAndABadValue() {
        FragmentActivity register = resumeAt(2);
        Fragment s2 = step(register, RegisterStep2Fragment.class);

        // With nothing chosen, the first check to fail is the missing service type.
        view(s2, R.id.btn_submit).performClick();
        assertEquals("نوع خدمت انتخاب نشده است!", notice(register));

        ((Spinner) view(s2, R.id.sp_service_type)).setSelection(2);
        // Type 2 with manager, capacity and phone but no shop name isolates the empty-name
        // refusal.
        text(s2, R.id.et_repair_shop_manager, "رضا رضایی");
        text(s2, R.id.et_repair_shop_capacity, "4");
        text(s2, R.id.et_repair_shop_phone, "02188776655");
        view(s2, R.id.btn_submit).performClick();
        assertEquals("نام تعمیرگاه وارد نشده است!", notice(register));

        text(s2, R.id.et_repair_shop_name, "تعمیرگاه مهر");
        // Once the name is filled, a capacity of 0 is the only bad value left.
        text(s2, R.id.et_repair_shop_capacity, "0");
        view(s2, R.id.btn_submit).performClick();
        assertEquals("ظرفیت تعمیرگاه صحیح نیست!", notice(register));

        // With capacity valid again, a Saturday closing position below the opening position leaves
        // the hours check as the only refusal.
        text(s2, R.id.et_repair_shop_capacity, "4");
        ((Spinner) view(s2, R.id.sp_open_from_sat)).setSelection(18);
        ((Spinner) view(s2, R.id.sp_open_to_sat)).setSelection(9);
        view(s2, R.id.btn_submit).performClick();
        assertEquals("ساعت پایان کار باید بعد از ساعت شروع باشد!", notice(register));

        AppHost.settle(500);
        // Step 2 must still be shown after the refusals, so none of the submits moved on.
        assertTrue(register.getSupportFragmentManager().findFragmentById(R.id.rl_body) instanceof RegisterStep2Fragment);
    }

    @Test
    public void aMobileMechanicSkipsTheMapAndTheMapRefusesNoPosition() {
        FragmentActivity register = resumeAt(2);
        Fragment s2 = step(register, RegisterStep2Fragment.class);
        ((Spinner) view(s2, R.id.sp_service_type)).setSelection(1);
        // Service type 1 leads straight to step 4 without the map.
        view(s2, R.id.btn_submit).performClick();
        step(register, RegisterStep4Fragment.class);
        // The static flag records that step 3 was skipped.
        assertTrue(RegisterActivity.step2to4);

        // a repair shop goes to the map, which wants a position before it moves on
        // back from step 4 returns to step 2, since step 3 was skipped
        register.getOnBackPressedDispatcher().onBackPressed();
        Fragment again = step(register, RegisterStep2Fragment.class);
        // the step reads back what was saved
        AppHost.waitUntil(() -> ((Spinner) view(again, R.id.sp_service_type)).getSelectedItemPosition() == 1, 5000);
        // Going back shows a new step 2 fragment, so the old reference is replaced.
        s2 = again;
        ((Spinner) view(s2, R.id.sp_service_type)).setSelection(2);
        // Type 2 with the shop fields filled passes step 2 this time, so the map comes next.
        text(s2, R.id.et_repair_shop_name, "تعمیرگاه مهر");
        text(s2, R.id.et_repair_shop_manager, "رضا رضایی");
        text(s2, R.id.et_repair_shop_capacity, "4");
        text(s2, R.id.et_repair_shop_phone, "02188776655");
        view(s2, R.id.btn_submit).performClick();
        Fragment s3 = step(register, RegisterStep3Fragment2.class);
        // No location was simulated in this test, so the map has no position to submit.
        view(s3, R.id.btn_submit).performClick();
        assertEquals("موقعیت تعمیرگاه روی نقشه انتخاب نشده است!", notice(register));
        AppHost.settle(300);
        // The map stays shown after the refusal.
        assertTrue(register.getSupportFragmentManager().findFragmentById(R.id.rl_body) instanceof RegisterStep3Fragment2);
    }

    @Test
    public void withoutADocumentTheSignUpIsNotFinishedAndTheNextStartResumesAtStepSix() {
        FragmentActivity register = resumeAt(6);
        Fragment s6 = step(register, RegisterStep6Fragment.class);
        // Submitting without a photo still shows step 7.
        view(s6, R.id.btn_submit).performClick();
        step(register, RegisterStep7Fragment.class);

        // A fresh launch returns to RegisterActivity at step 6, not home, because no document was
        // sent.
        Activity again = next(AppHost.launch());
        assertTrue(AppHost.screen(again), again instanceof RegisterActivity);
        assertEquals(6, again.getIntent().getIntExtra("step", 0));
    }
}
