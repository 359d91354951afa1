/*
 * Runs the fault-code analysis screen end to end. chooseCar launches the home, picks the Analysis
 * tab and the analyse-faults tile, waits for the ECU management screen and taps the manufacturer
 * and the car. enterCode fills the code through the letter popup and four digit boxes. The test
 * back end and the diag FTP server are started for each test, and the explanation is read from the
 * latest dialog's text views as it grows. The second test stops the back end mid-request and
 * restarts it so tearDown still has one to stop.
 */
package com.welbevia.mechanic.analyzingtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.analyzingtools.activities.EcuManagementActivity;
import com.welbevia.mechanic.analyzingtools.activities.FaultCodeAnalysisActivity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.minidashboard.MiniDashboardActivity;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.BackEnd;
import com.welbevia.stubs.EcuFiles;
import com.welbevia.stubs.FtpStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * From the home (Analysis tab, analyse-faults tile, ECU files over FTP): a fault code of the
 * chosen car explained by the AI back end (stand-in), streamed into the
 * guide view; an incomplete code is refused before any request; a stream that fails shows the
 * error.
 */
@RunWith(RobolectricTestRunner.class)
public class FaultAnalysisTest {
    static final String MECHANIC = "09121234567";

    BackEnd backEnd;
    FtpStandIn ftp;
    Application app;

    @Before
    public void setUp() throws Exception {
        Prefs.logout();
        // the menu database's singleton keeps the first test's files folder
        Field menuDb = DatabaseAccess.class.getDeclaredField("instance");
        menuDb.setAccessible(true);
        // Field.set with a null target clears the private static field, hence the setAccessible
        // call before it.
        menuDb.set(null, null);
        app = RuntimeEnvironment.getApplication();
        backEnd = BackEnd.start(AppHost.port());
        backEnd.addMechanic(MECHANIC, "حسن مکانیک", 1);
        Prefs.setAccessToken(backEnd.loginToken(MECHANIC));
        Prefs.setMobile(MECHANIC);
        // the ECU files the home's file check downloads
        File served = Files.createTempDirectory("ftp").toFile();
        EcuFiles.build(served, "240105@7");
        // Fixed port and login names, the same as the diag server in LibraryAndAlertsTest.
        ftp = FtpStandIn.start(15478, served, "FTP_USERNAME", "FTP_PASSWORD");
    }

    @After
    public void tearDown() {
        ftp.stop();
        backEnd.stop();
    }

    @Test
    public void faultCodeOfChosenCarIsExplainedAsItStreams() throws Exception {
        FaultCodeAnalysisActivity analysis = chooseCar();
        // The string AppHost.screen returns for the activity must contain the car chosen in
        // chooseCar.
        assertTrue(AppHost.screen(analysis).contains("پژو 206"));
        enterCode(analysis, "P", "0130");
        analysis.findViewById(R.id.btnExplainFaultCode).performClick();
        // Polls the latest dialog until its text holds the phrase, so the check below runs on text
        // that has streamed at least that far.
        String text = waitForGuideText("پس از رفع ایراد");
        assertTrue(text, text.contains("کد خطای P0130 در خودروی پژو 206"));
    }

    @Test
    public void incompleteCodeIsRefusedAndFailedStreamShowsError() throws Exception {
        FaultCodeAnalysisActivity analysis = chooseCar();
        // With nothing entered, the missing letter is reported first.
        analysis.findViewById(R.id.btnExplainFaultCode).performClick();
        assertEquals("لطفا حرف اول کد خطا را وارد کنید", ShadowToast.getTextOfLatestToast());
        // Letter P with only two digits, so the last two boxes are left empty.
        enterCode(analysis, "P", "01");
        analysis.findViewById(R.id.btnExplainFaultCode).performClick();
        assertEquals("لطفا ارقام کد خطا را کامل وارد کنید", ShadowToast.getTextOfLatestToast());
        // No dialog is showing, so neither refusal opened the guide view.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // the session is opened, then the server goes away before the stream is read
        enterCode(analysis, "P", "0130");
        analysis.findViewById(R.id.btnExplainFaultCode).performClick();
        // 1500 ms lets the request open its session before the server is stopped.
        Thread.sleep(1500);
        backEnd.stop();
        // Scans every text in the activity window for either failure message.
        AppHost.waitUntil(() -> texts(analysis.getWindow().getDecorView()).contains("Failed to connect")
                || texts(analysis.getWindow().getDecorView()).contains("خطا در"), 15000);
        // A fresh back end on the same port, so tearDown stops a running server.
        backEnd = BackEnd.start(AppHost.port());
    }

    /** From the home's Analysis tab: the analyse-faults tile checks the ECU files, then the car is chosen. */
    private FaultCodeAnalysisActivity chooseCar() {
        Activity home = AppHost.follow(AppHost.launch(), 1500);
        assertTrue(AppHost.screen(home), home instanceof MiniDashboardActivity);
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.analysis);
        // Lets the tab switch settle for 200 ms before its tile is tapped.
        AppHost.settle(200);
        home.findViewById(R.id.rlAnalyseFaults).performClick();
        Intent[] started = new Intent[1];
        // Each poll takes one started intent, so any screen started before the ECU management
        // screen is consumed and skipped.
        AppHost.waitUntil(() -> (started[0] = AppHost.nextStarted()) != null
                && started[0].getComponent().getClassName().equals(EcuManagementActivity.class.getName()), 30000);
        Activity menu = AppHost.start(started[0]);
        clickRow(menu, "ایران خودرو");
        clickRow(menu, "پژو 206");
        // Read without waiting, so the car tap must already have started the screen.
        Intent next = AppHost.nextStarted();
        assertEquals(FaultCodeAnalysisActivity.class.getName(), next.getComponent().getClassName());
        return (FaultCodeAnalysisActivity) AppHost.start(next);
    }

    /**
     * Taps the letter field, then reaches the private listPopupWindow by reflection and clicks the
     * letter's index in "PBCU": P is 0 and C is 2. Digit i goes into box i, and boxes past the
     * given digits are cleared, so "01" fills two boxes and empties two.
     */
    private static void enterCode(FaultCodeAnalysisActivity analysis, String letter, String digits) throws Exception {
        analysis.findViewById(R.id.etFaultCodeLetter).performClick();
        Field f = FaultCodeAnalysisActivity.class.getDeclaredField("listPopupWindow");
        f.setAccessible(true);
        ((ListPopupWindow) f.get(analysis)).performItemClick("PBCU".indexOf(letter));
        int[] ids = {R.id.etFaultDigit1, R.id.etFaultDigit2, R.id.etFaultDigit3, R.id.etFaultDigit4};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) analysis.findViewById(ids[i])).setText(i < digits.length() ? digits.substring(i, i + 1) : "");
        }
    }

    /** Taps the row of the menu list that shows the given text. */
    private static void clickRow(Activity activity, String label) {
        // Each poll lays the list out at 1080 by 1920 and scans the laid-out children; the label
        // is matched as a substring, not as a whole cell.
        RecyclerView rv = activity.findViewById(R.id.menu_rv);
        View[] row = new View[1];
        AppHost.waitUntil(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(label)) {
                    row[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, 10000);
        row[0].performClick();
    }

    /**
     * The array carries the last text read out of the polling lambda, and that text is what is
     * returned.
     */
    private static String waitForGuideText(String wanted) {
        String[] text = {""};
        AppHost.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) return false;
            text[0] = texts(d.getWindow().getDecorView());
            return text[0].contains(wanted);
        }, 20000);
        return text[0];
    }

    /**
     * Joins all TextView texts under the view, depth-first, one per line.
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
