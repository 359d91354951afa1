/*
 * Drives the app under Robolectric from the home screen's Analysis tab to a device's trace list,
 * the trace's rows and one parameter's values. It then adds a comment with a cropped gallery photo
 * and enters a VIN after a camera shot, and checks that both are shown when the screens are opened
 * again. The second test checks each refusal message: an empty comment, a short comment, a trace
 * older than three days, a second comment on the same trace, and malformed VINs. setUp builds the
 * state both tests share: a fresh BackEnd with one mechanic, one device and one trace, and a
 * stored login token. Screens pass from step to step only as intents, which next checks against
 * the expected activity class.
 */
package com.welbevia.mechanic.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.AddCommentActivity;
import com.welbevia.mechanic.RayanDiag.CropImageActivity;
import com.welbevia.mechanic.RayanDiag.List_ofTraceActivity;
import com.welbevia.mechanic.RayanDiag.TraceDataActivity;
import com.welbevia.mechanic.RayanDiag.image_to_text;
import com.welbevia.mechanic.RayanDiag.tracedatashowActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A device's trace files, opened from the home's Analysis tab: the trace's rows and data, a
 * comment with a photo, and the VIN set on the OCR screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TraceFilesTest {
    /**
     * Used both as the mechanic's login and as the device's owner in setUp, so the trace belongs
     * to the signed-in mechanic.
     */
    static final String MOBILE = "09121112233";
    static final String SERIAL = "RD1001";
    static final String VIN = "NAAM11CA9JK123456";
    /**
     * Longer than the ten-character minimum, and compared exactly when the stored comment is read
     * back.
     */
    static final String COMMENT = "لرزش موتور در دور آرام بعد از گرم شدن";
    /** Engine speed, a misfire fault (no data) and coolant temperature, as the device uploads them. */
    static final String TRACE = "{\"TR\":[[\"0\",\"0\",\"دور موتور\",\"E_PARAM\"],[\"1\",\"0\",\"P0300 احتراق ناقص\",\"E_FAULT\"],"
            + "[\"2\",\"0\",\"دمای آب\",\"E_PARAM\"]],\"DT\":[{\"Inx\":0,\"Params\":[[\"دور موتور\",\"850\",\"rpm\"]]},"
            + "{\"Inx\":2,\"Params\":[[\"دمای آب\",\"92\",\"°C\"]]}]}";

    BackEnd backEnd;
    Application app;
    /**
     * Log time of the setUp trace, in milliseconds but always a whole number of seconds.
     */
    long logTime;
    /**
     * Id returned by addTrace for the setUp trace; commentIntent uses it to target that trace.
     */
    int traceId;

    @Before
    public void setUp() throws Exception {
        // Clears any stored login before each test; a fresh token and mobile are stored only after
        // the back end knows the mechanic.
        Prefs.logout();
        app = RuntimeEnvironment.getApplication();
        // Each test gets its own BackEnd, stopped in tearDown, so comments and VINs from one test
        // are not seen by the other.
        backEnd = BackEnd.start(AppHost.port());
        backEnd.addMechanic(MOBILE, "حسن", 1);
        backEnd.addDevice(SERIAL, "RDIP", MOBILE);
        // One hour back, floored to whole seconds so the int seconds put in intents match the back
        // end's time; e.g. 1700000123456 ms becomes 1700000123000.
        logTime = (System.currentTimeMillis() - 3_600_000L) / 1000 * 1000;
        traceId = backEnd.addTrace(SERIAL, "پژو ۲۰۶", "زیمنس SIM2K", logTime, TRACE);
        Prefs.setAccessToken(backEnd.loginToken(MOBILE));
        Prefs.setMobile(MOBILE);
        // Granted up front so the gallery pick in addPhoto and the camera shot in vinScreen find
        // both permissions held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    @Test
    public void traceIsReadThenCommentedWithAPhotoAndGivenAVin() throws Exception {
        // The assertion message is the screen text from AppHost.screen, so a failure shows which
        // screen was reached instead.
        Activity home = AppHost.follow(AppHost.launch(), 1500);
        assertTrue(AppHost.screen(home), home instanceof MiniDashboardActivity);
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.analysis);
        AppHost.settle(200);
        RecyclerView devices = home.findViewById(R.id.rvDevices);
        // Exactly one device is expected: the one added in setUp.
        AppHost.waitUntil(() -> devices.getVisibility() == View.VISIBLE && devices.getAdapter().getItemCount() == 1, 10000);
        AppHost.nextStarted(); // nothing else pending
        // The resulting intent is kept so traceRow can start the list again later, after the VIN
        // is stored.
        home.findViewById(R.id.rlTrace).performClick();
        Intent listIntent = AppHost.nextStarted();
        assertEquals(List_ofTraceActivity.class.getName(), listIntent.getComponent().getClassName());

        // The row shows the vehicle and ECU names passed to addTrace, and llVinCode stays hidden
        // while the trace has no VIN.
        View row = traceRow(listIntent);
        String listed = texts(row);
        assertTrue(listed, listed.contains("پژو ۲۰۶") && listed.contains("زیمنس SIM2K"));
        assertEquals(View.GONE, row.findViewById(R.id.llVinCode).getVisibility());
        row.performClick();
        Activity data = AppHost.start(next(TraceDataActivity.class));
        RecyclerView rows = data.findViewById(R.id.rv);
        // Three rows, one for each TR entry in TRACE, including the fault entry that has no DT
        // data.
        AppHost.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3, 10000);
        // Gives the list a size so its view holders are created; without this,
        // findViewHolderForAdapterPosition returns null.
        layout(rows);
        String menu = texts(rows);
        assertTrue(menu, menu.contains("دور موتور") && menu.contains("P0300 احتراق ناقص") && menu.contains("دمای آب"));
        // Position 2 is the coolant entry, whose DT block has Inx 2, so the next screen must list
        // 92 and °C.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity shown = AppHost.start(next(tracedatashowActivity.class));
        layout(shown.findViewById(R.id.rv));
        String values = AppHost.screen(shown);
        assertTrue(values, values.contains("دمای آب") && values.contains("92") && values.contains("°C"));

        // no VIN yet: comment, then VIN
        assertEquals(View.VISIBLE, data.findViewById(R.id.btn_vin).getVisibility());
        // At this point btn_vin is visible because no VIN is stored yet.
        data.findViewById(R.id.btn_comment).performClick();
        // Built with a controller instead of AppHost.start because addPhoto has to pause and
        // resume this screen around the crop.
        ActivityController<AddCommentActivity> commentScreen = Robolectric.buildActivity(AddCommentActivity.class, next(AddCommentActivity.class)).setup();
        AddCommentActivity comment = commentScreen.get();
        AppHost.settle(300);
        addPhoto(commentScreen);
        ((EditText) comment.findViewById(R.id.et_problem_detail)).setText(COMMENT);
        comment.findViewById(R.id.btn_submit).performClick();
        // Waits for the success dialog, whose positive button leads on to the VIN screen.
        AlertDialog done = dialog("کامنت با موفقیت ارسال شد.");
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // "ثبت Vin"
        AppHost.settle(100);

        // The dialog's button must have started image_to_text; vinScreen then runs the camera shot
        // and crop on it.
        Activity ocr = vinScreen(next(image_to_text.class));
        EditText vin = ocr.findViewById(R.id.et_vin);
        assertEquals("", vin.getText().toString()); // the recogniser stand-in reads no text: typed by hand
        vin.setText(VIN);
        ocr.findViewById(R.id.btn_submit).performClick();
        // The neutral button of the success dialog is expected to close the VIN screen.
        dialog("وین کد با موفقیت ارسال شد.").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppHost.settle(100);
        assertTrue(ocr.isFinishing());

        // both are kept: the list shows the VIN, the trace's comment screen the text and photo
        View again = traceRow(listIntent);
        // traceRow restarts the saved list intent, so the row is read from a fresh list that must
        // now show the stored VIN.
        assertEquals(VIN, ((TextView) again.findViewById(R.id.tvVinCode)).getText().toString());
        again.performClick();
        Activity data2 = AppHost.start(next(TraceDataActivity.class));
        // btn_vin is hidden once the trace has a VIN.
        assertEquals(View.GONE, data2.findViewById(R.id.btn_vin).getVisibility());
        // btn_comment2 opens the comment already stored, not a blank one.
        data2.findViewById(R.id.btn_comment2).performClick();
        Activity stored = AppHost.start(next(AddCommentActivity.class));
        EditText text = stored.findViewById(R.id.et_problem_detail);
        AppHost.waitUntil(() -> text.getText().toString().equals(COMMENT), 10000);
        // Exactly one photo slot is shown: the single image added in addPhoto.
        assertEquals(View.VISIBLE, stored.findViewById(R.id.rl_image_one).getVisibility());
        assertEquals(View.GONE, stored.findViewById(R.id.rl_image_two).getVisibility());
    }

    @Test
    public void commentsAndVinsThatAreRefused() throws Exception {
        // The back end's clock is moved four days back only while the second trace is added, then
        // restored. That trace therefore counts as received four days ago, past the three-day
        // limit.
        backEnd.advanceTime(-4 * 86_400_000L);
        int old = backEnd.addTrace(SERIAL, "سمند", "بوش ME7", logTime - 4 * 86_400_000L, TRACE);
        backEnd.advanceTime(4 * 86_400_000L);

        // Opened straight from an intent built like TraceDataActivity's, without going through the
        // list.
        Activity comment = AppHost.start(commentIntent(traceId, logTime));
        AppHost.settle(300);
        // Submitting with no text gives the "nothing entered" toast; the four-character text after
        // it gives the ten-character minimum toast.
        comment.findViewById(R.id.btn_submit).performClick();
        assertEquals("اطلاعاتی وارد نشده است!", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.et_problem_detail)).setText("لرزش");
        comment.findViewById(R.id.btn_submit).performClick();
        assertEquals("کامنت باید حداقل 10 کاراکتر داشته باشد.", ShadowToast.getTextOfLatestToast());

        // a trace received more than three days ago takes no comment
        Activity late = AppHost.start(commentIntent(old, logTime - 4 * 86_400_000L));
        // Uses the old trace with a valid COMMENT, so only its age can cause the refusal.
        AppHost.settle(300);
        ((EditText) late.findViewById(R.id.et_problem_detail)).setText(COMMENT);
        late.findViewById(R.id.btn_submit).performClick();
        // Polled rather than read once, since the toast appears only after the back end answers.
        AppHost.waitUntil(() -> "تاریخ ارسال Trace از سه روز گذشته است!".equals(ShadowToast.getTextOfLatestToast()), 10000);

        // one comment per trace: sending it again from the reopened screen is refused
        ((EditText) comment.findViewById(R.id.et_problem_detail)).setText(COMMENT);
        // The first valid comment on traceId is accepted, so the resubmission below is the second
        // comment on that trace.
        comment.findViewById(R.id.btn_submit).performClick();
        dialog("کامنت با موفقیت ارسال شد.");
        Activity reopened = AppHost.start(commentIntent(traceId, logTime));
        EditText text = reopened.findViewById(R.id.et_problem_detail);
        AppHost.waitUntil(() -> text.getText().toString().equals(COMMENT), 10000);
        // The same text, sent again for the same trace, must be refused as a duplicate.
        reopened.findViewById(R.id.btn_submit).performClick();
        AppHost.waitUntil(() -> "شما قبلا کامنت ارسال کرده اید!".equals(ShadowToast.getTextOfLatestToast()), 10000);

        // a VIN is 17 letters or digits
        Activity ocr = vinScreen(new Intent(app, image_to_text.class).putExtra("deviceSn", SERIAL).putExtra("TimeinPacket", (int) (logTime / 1000)));
        EditText vin = ocr.findViewById(R.id.et_vin);
        // One value has only 15 characters; the other has 17 but contains a hyphen. Both must give
        // the invalid-code toast.
        for (String wrong : new String[]{"NAAM11CA9JK1234", "NAAM11CA9-K123456"}) {
            // Reset on each pass so a toast left from the previous value cannot satisfy the check.
            ShadowToast.reset();
            vin.setText(wrong);
            ocr.findViewById(R.id.btn_submit).performClick();
            assertEquals(wrong, "کد وارد شده صحیح نمی باشد!", ShadowToast.getTextOfLatestToast());
        }
        // A rejected VIN leaves the screen open.
        assertTrue(!ocr.isFinishing());
    }

    /** The comment screen as TraceDataActivity opens it for a trace. */
    private Intent commentIntent(int id, long logMillis) {
        // TimeinPacket holds seconds as an int; logMillis is a whole number of seconds, so nothing
        // is lost in the division.
        return new Intent(app, AddCommentActivity.class).putExtra("id_of_Trace", id).putExtra("gotovin", false)
                .putExtra("TimeinPacket", (int) (logMillis / 1000)).putExtra("deviceSn", SERIAL);
    }

    /** The trace list's one row. */
    private View traceRow(Intent listIntent) {
        // Starts a new list activity on each call, so the row reflects the current back end state.
        Activity list = AppHost.start(listIntent);
        RecyclerView rv = list.findViewById(R.id.rv);
        AppHost.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1, 10000);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    /** A photo picked from the gallery (a media file the provider names), cropped, then shown in the first slot. */
    private void addPhoto(ActivityController<AddCommentActivity> screen) throws Exception {
        // Writes a real 320×240 JPEG, so the path the provider returns names a file that can be
        // decoded.
        File photo = new File(app.getExternalFilesDir(null), "dashboard.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registered under the MediaStore authority, so any query on the picked content URI is
        // answered by MediaFiles.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaFiles(photo));
        AddCommentActivity comment = screen.get();
        comment.findViewById(R.id.rlAddImages).performClick();
        Intent pick = AppHost.nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The id 7 is arbitrary: MediaFiles.query ignores the URI and always returns the one file.
        shadowOf(comment).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Paused while the crop screen runs and resumed after it, as if the crop screen covered
        // the comment screen.
        screen.pause();
        Intent cropIntent = next(CropImageActivity.class);
        // The extra is compared as the string "1"; after resume, rl_image_one is the slot that
        // must show the photo.
        assertEquals("1", cropIntent.getStringExtra("nrv"));
        Activity crop = AppHost.start(cropIntent);
        crop.findViewById(R.id.btn_submit).performClick();
        AppHost.waitUntil(crop::isFinishing, 10000);
        screen.resume();
        assertEquals(View.VISIBLE, comment.findViewById(R.id.rl_image_one).getVisibility());
    }

    /** The VIN screen after a camera shot (cropped): the recognised text is in the field to correct. */
    private Activity vinScreen(Intent intent) {
        Activity ocr = AppHost.start(intent);
        ocr.findViewById(R.id.imgbtn_camera).performClick();
        Intent shot = AppHost.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The camera result carries a 160×40 bitmap under the "data" extra, the thumbnail form of
        // an ACTION_IMAGE_CAPTURE result.
        shadowOf(ocr).receiveResult(shot, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(160, 40, Bitmap.Config.ARGB_8888)));
        Activity crop = AppHost.start(next(CropImageActivity.class));
        crop.findViewById(R.id.btn_submit).performClick();
        assertTrue(crop.isFinishing());
        EditText vin = ocr.findViewById(R.id.et_vin);
        // et_vin becomes visible only once the cropped image has been processed, so the helper
        // waits for it.
        AppHost.waitUntil(() -> vin.getVisibility() == View.VISIBLE, 10000);
        return ocr;
    }

    private static Intent next(Class<?> type) {
        Intent i = AppHost.nextStarted();
        // A null intent fails the assertion with a null actual class instead of throwing on
        // getComponent.
        assertEquals(type.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    private static AlertDialog dialog(String title) {
        // A one-element array lets the lambda store the dialog it found, which a local variable
        // could not take.
        AlertDialog[] d = new AlertDialog[1];
        // The latest dialog must be showing and carry the given title; contentEquals compares the
        // CharSequence title by content.
        AppHost.waitUntil(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && d[0].isShowing()
                && title.contentEquals(shadowOf(d[0]).getTitle()), 10000);
        return d[0];
    }

    private static void layout(RecyclerView rv) {
        // measure(0, 0) is an UNSPECIFIED measure. The fixed 1000×2000 layout then leaves room for
        // the three trace rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
    }

    private static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // Appends the text of every TextView subclass (EditText, Button) depth-first, one per
        // line, so contains checks can span a whole screen.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The media store as the gallery answers: the picked image's file path in its DATA column. */
    static final class MediaFiles extends ContentProvider {
        /**
         * The single file every query reports, whatever URI is asked for.
         */
        private final File file;

        MediaFiles(File file) {
            this.file = file;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the DATA column is returned, whatever projection or selection is given, and
            // always one row.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{file.getAbsolutePath()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored: insert returns null, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
