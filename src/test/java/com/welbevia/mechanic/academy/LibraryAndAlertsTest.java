/*
 * Drives the wiring library and the Saipa academy and alerts screens from the launched home, using
 * two test FTP servers. The diag server runs on a fixed port and serves the ECU files the menu
 * database comes from. The academy server runs on a free port and holds Wiring/100, the Saipa
 * recall folder and other folders. setUp resets the menu database singleton, logs a mechanic in
 * and builds both trees; tearDown stops whatever is still running. Navigation goes through AppHost
 * intents checked by next, and rows are matched by their full TextView texts so any row layout
 * works.
 */
package com.welbevia.mechanic.academy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.academy.ftp.AcademyFtp;
import com.welbevia.mechanic.academy.librery.LibreryActivity;
import com.welbevia.mechanic.academy.librery.LibreryImageActivity;
import com.welbevia.mechanic.academy.librery.LibreryMenuActivity;
import com.welbevia.mechanic.academy.librery.LibreryPdfActivity;
import com.welbevia.mechanic.academy.librery.LibreryVideoPlayerActivity;
import com.welbevia.mechanic.minidashboard.MiniDashboardActivity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;

/**
 * From the home: the wiring library (vehicle and ECU from the menu database of the
 * diag FTP server, the ECU's files from the academy's FTP server "/Wiring/<ecu>") opened in the
 * PDF, image and video viewers; the Saipa home's academy tile, the Saipa alerts (the recall
 * folder on the academy's server) and one opened; a wiring file gone from the server and an
 * unreachable server show the error views.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryAndAlertsTest {
    static final String MOBILE = "09121112255";
    static final String SAIPA = "گروه خودرو سازی سایپا";
    /**
     * The recall folder's name, under SAIPA on the academy server.
     */
    static final String ALERTS = "فراخوان ها";

    BackEnd backEnd;
    FtpStandIn diagFtp;
    /**
     * The academy server; set to null once a test stops it, so tearDown skips it.
     */
    FtpStandIn ftp;
    Application app;
    File root;
    byte[] pdf;

    @Before
    public void setUp() throws Exception {
        Prefs.logout();
        // the menu database's singleton keeps the first test's files folder
        Field menuDb = DatabaseAccess.class.getDeclaredField("instance");
        menuDb.setAccessible(true);
        // Field.set with a null target writes the static field, which is private, hence the
        // setAccessible call before it.
        menuDb.set(null, null);
        app = RuntimeEnvironment.getApplication();
        backEnd = BackEnd.start(AppHost.port());
        backEnd.addMechanic(MOBILE, "حسن", 1);
        Prefs.setAccessToken(backEnd.loginToken(MOBILE));
        Prefs.setMobile(MOBILE);

        // the ECU files the library's file check downloads (menu: ایران خودرو / پژو 206 / موتور / زیمنس SIM2K = 100)
        File served = Files.createTempDirectory("ftp").toFile();
        // The string is passed to EcuFiles as it stands; the tree it builds is what the menu
        // levels in openWiring are read from.
        EcuFiles.build(served, "240105@7");
        // Unlike the academy server, this one uses a fixed port and fixed login names, and nothing
        // here registers it with the back end.
        diagFtp = FtpStandIn.start(15478, served, "FTP_USERNAME", "FTP_PASSWORD");

        root = Files.createTempDirectory("academy").toFile();
        for (String d : new String[]{"SpdReleaseNotes", "آموزش موتور"}) {
            new File(root, d).mkdirs();
        }
        // 100 is the ECU id that the menu path in openWiring ends on, checked again through the
        // ecuId extra.
        File wiring = new File(root, "Wiring/100");
        wiring.mkdirs();
        pdf = AcademyTest.onePagePdf();
        Files.write(new File(wiring, "نقشه سیم کشی.pdf").toPath(), pdf);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(new File(wiring, "کانکتور.png").toPath(), png.toByteArray());
        Files.write(new File(wiring, "clip.mp4").toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        File alerts = new File(root, SAIPA + "/" + ALERTS);
        alerts.mkdirs();
        // A second folder beside the recalls inside the Saipa folder.
        new File(root, SAIPA + "/آموزش").mkdirs();
        Files.write(new File(alerts, "بخشنامه.pdf").toPath(), pdf);

        int port;
        // Free-port pick as in AcademyTest: bind port 0, read the port, and close the socket
        // before FtpStandIn binds it.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ftp = FtpStandIn.start(port, root, "academy", "pass1");
        backEnd.setFtp("127.0.0.1", port, "academy", "pass1");
    }

    @After
    public void tearDown() {
        if (ftp != null) ftp.stop();
        if (diagFtp != null) diagFtp.stop();
        backEnd.stop();
    }

    @Test
    public void wiringLibraryOpensTheEcuFiles() throws Exception {
        Activity library = openWiring();
        RecyclerView files = library.findViewById(R.id.menu_rv);
        // The PDF, PNG and MP4 in Wiring/100.
        assertEquals(3, files.getAdapter().getItemCount());

        Intent pdfIntent = download(files, "نقشه سیم کشی.pdf", LibreryPdfActivity.class);
        assertArrayEquals(pdf, Files.readAllBytes(new File(pdfIntent.getStringExtra("pdf_path")).toPath()));
        AcademyTest.showsPages(pdfIntent);

        Intent image = download(files, "کانکتور.png", LibreryImageActivity.class);
        // Checked before the image viewer starts, so it tests the download itself.
        assertTrue(new File(image.getStringExtra("image_path")).length() > 0);
        AppHost.start(image);

        Intent video = download(files, "clip.mp4", LibreryVideoPlayerActivity.class);
        assertFalse(AppHost.start(video).isFinishing());
    }

    @Test
    public void saipaAlertsListTheRecallsAndOpenOne() throws Exception {
        // the Saipa home's academy tile as the first screen on the academy's server: the FTP login
        // the launch kept
        Activity home = saipaHome();
        // saipaHome sets the category before launch, so the Saipa view is the one tapped here.
        home.findViewById(R.id.viewSaipa).findViewById(R.id.llAcademy).performClick();
        Activity academy = AppHost.start(next(AcademyBrowserActivity.class));
        RecyclerView folders = academy.findViewById(R.id.menu_rv);
        AppHost.waitUntil(() -> folders.getAdapter() != null && folders.getVisibility() == View.VISIBLE, 15000);
        assertEquals(2, folders.getAdapter().getItemCount());

        // The same home is reused: its alerts tile starts AlertActivity, whose list holds only the
        // one recall PDF.
        Activity alerts = openAlerts(home);
        RecyclerView rv = alerts.findViewById(R.id.rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        Intent opened = download(rv, "بخشنامه.pdf", LibreryPdfActivity.class);
        assertArrayEquals(pdf, Files.readAllBytes(new File(opened.getStringExtra("pdf_path")).toPath()));
        AcademyTest.showsPages(opened);
    }

    @Test
    public void missingWiringFileAndUnreachableServerShowErrors() throws Exception {
        // listed, then gone from the server before the tap: the library shows its error view
        Activity library = openWiring();
        // The file was listed when openWiring returned; deleting it now makes only the download
        // fail.
        assertTrue(new File(root, "Wiring/100/clip.mp4").delete());
        tap(library.findViewById(R.id.menu_rv), "clip.mp4");
        AppHost.waitUntil(() -> library.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE, 20000);
        // The file list is hidden while the error view shows, and no viewer is started.
        assertEquals(View.GONE, library.findViewById(R.id.menu_rv).getVisibility());
        assertEquals(null, AppHost.nextStarted());

        // the academy's server is down: the alerts show their error view
        ftp.stop();
        ftp = null;
        // Uses saipaHomeTap instead of openAlerts, because the list never becomes visible here and
        // openAlerts would wait for it.
        Activity alerts = saipaHomeTap(saipaHome());
        // Waits for both the error view and the end of loading, so the check on rv does not race
        // the load.
        AppHost.waitUntil(() -> alerts.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE
                && alerts.findViewById(R.id.rlLoading).getVisibility() == View.GONE, 20000);
        assertEquals(View.GONE, alerts.findViewById(R.id.rv).getVisibility());
    }

    /** Home, academy tile, wiring library, then manufacturer, car, ECU type and ECU: the ECU's file list. */
    private Activity openWiring() {
        // The assertion message is AppHost.screen(home), shown when the launch ends on another
        // screen.
        Activity home = AppHost.follow(AppHost.launch(), 1500);
        assertTrue(AppHost.screen(home), home instanceof MiniDashboardActivity);
        home.findViewById(R.id.viewicap).findViewById(R.id.rlAcademy).performClick();
        Activity academy = AppHost.start(next(AcademyActivity.class));
        AppHost.waitUntil(() -> academy.findViewById(R.id.rv).getVisibility() == View.VISIBLE, 15000);
        academy.findViewById(R.id.rlWiring).performClick();
        Activity menu = AppHost.start(next(LibreryMenuActivity.class));
        RecyclerView rv = menu.findViewById(R.id.menuRv);
        // Each level's rows appear only after the previous tap, so every level is awaited for up
        // to 30 s before it is tapped; matching "|level|" accepts only a whole text.
        for (String level : new String[]{"ایران خودرو", "پژو 206", "موتور", "زیمنس SIM2K"}) {
            AppHost.waitUntil(() -> rows(rv).contains("|" + level + "|"), 30000);
            tap(rv, level);
        }
        Intent toLibrary = next(LibreryActivity.class);
        // 0 is the default when the extra is missing, so a missing id also fails here.
        assertEquals(100, toLibrary.getIntExtra("ecuId", 0));
        // the library as the first screen of a new process: no academy connection is open yet
        AcademyFtp.getInstance().disconnect();
        // Waits up to 30 s for the file list after the academy connection was closed just above.
        Activity library = AppHost.start(toLibrary);
        RecyclerView files = library.findViewById(R.id.menu_rv);
        AppHost.waitUntil(() -> files.getAdapter() != null && files.getVisibility() == View.VISIBLE, 30000);
        return library;
    }

    /** A Saipa mechanic's home, its alerts tile: the recall folder's list. */
    private Activity openAlerts(Activity home) {
        Activity alerts = saipaHomeTap(home);
        RecyclerView rv = alerts.findViewById(R.id.rv);
        AppHost.waitUntil(() -> rv.getAdapter() != null && rv.getVisibility() == View.VISIBLE, 15000);
        return alerts;
    }

    /**
     * Starts the alerts screen without waiting for its list, so it also serves the
     * unreachable-server case.
     */
    private Activity saipaHomeTap(Activity home) {
        home.findViewById(R.id.viewSaipa).findViewById(R.id.llNotifications).performClick();
        return AppHost.start(next(AlertActivity.class));
    }

    private Activity saipaHome() {
        // The category is set on the back end before launch so the home comes up as a Saipa
        // mechanic's.
        backEnd.setCategory(MOBILE, "saipa");
        Activity home = AppHost.follow(AppHost.launch(), 1500);
        assertTrue(AppHost.screen(home), home instanceof MiniDashboardActivity);
        return home;
    }

    /**
     * Polls AppHost for the next started intent for up to 15 s and requires it to target the given
     * activity; the array lets the lambda keep what it found.
     */
    private static Intent next(Class<?> screen) {
        Intent[] started = new Intent[1];
        AppHost.waitUntil(() -> (started[0] = AppHost.nextStarted()) != null, 15000);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static Intent download(RecyclerView files, String name, Class<?> viewer) {
        tap(files, name);
        return next(viewer);
    }

    /** The rows' texts, each row as "|text|text|". */
    private static String rows(RecyclerView rv) {
        // Empty until an adapter is set, so the polling in openWiring keeps waiting instead of
        // failing.
        if (rv.getAdapter() == null) return "";
        layout(rv);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            // Rows without a view holder are skipped instead of read.
            if (holder != null) out.append(texts(holder.itemView, new StringBuilder("|"))).append('\n');
        }
        return out.toString();
    }

    /**
     * Matches a row by one of its texts in full: "|پژو 206|" is found in "|پژو 206|x|", but "206"
     * alone would need a cell of its own. Clicks the row's rl view when it has a click listener,
     * and otherwise the row itself.
     */
    private static void tap(RecyclerView rv, String text) {
        layout(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row, new StringBuilder("|")).toString().contains("|" + text + "|")) {
                View target = row.findViewById(R.id.rl);
                (target != null && target.hasOnClickListeners() ? target : row).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    /**
     * Walks the view tree depth-first, appending each TextView's text and a '|'; seeded with "|",
     * a row with texts a and b gives "|a|b|".
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static void layout(RecyclerView rv) {
        // The same fixed layout of 1000 px wide and up to 4000 px tall as in AcademyTest.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, 4000);
    }
}
