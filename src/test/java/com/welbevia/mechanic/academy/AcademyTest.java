/*
 * Runs the academy screens against a test back end and a test FTP server that serves a temporary
 * folder tree, driving them through AppHost, which starts activities and hands back the intents
 * they launch. setUp logs out, registers and logs in a mechanic, builds the tree and points the
 * back end at the FTP server's free port; tearDown stops both. Rows are found by laying out each
 * RecyclerView at a fixed size and matching the name text. showsPages and onePagePdf are static so
 * LibraryAndAlertsTest reuses them.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.academy.librery.LibreryImageActivity;
import com.welbevia.mechanic.academy.librery.LibreryPdfActivity;
import com.welbevia.mechanic.academy.librery.LibreryVideoPlayerActivity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.BackEnd;
import com.welbevia.stubs.FtpStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The academy's technical-support files over FTP (address and login from training/auth):
 * the folders the user's category may see, a folder's files downloaded and opened in the PDF,
 * image and video viewers; a file gone from the server and an unreachable server show the error
 * views.
 */
@RunWith(RobolectricTestRunner.class)
public class AcademyTest {
    static final String MOBILE = "09121112244";
    static final String FOLDER = "آموزش موتور";

    BackEnd backEnd;
    FtpStandIn ftp;
    Application app;
    File root;
    byte[] pdf;

    @Before
    public void setUp() throws Exception {
        // Logging out first keeps a token or mobile from an earlier test out of Prefs.
        Prefs.logout();
        app = RuntimeEnvironment.getApplication();
        backEnd = BackEnd.start(AppHost.port());
        backEnd.addMechanic(MOBILE, "حسن", 1);
        Prefs.setAccessToken(backEnd.loginToken(MOBILE));
        Prefs.setMobile(MOBILE);

        root = Files.createTempDirectory("academy").toFile();
        // Four more top-level folders besides FOLDER; the listing check expects only دستگاه های
        // عیب یاب of these to appear beside FOLDER.
        for (String d : new String[]{"Wiring", "SpdReleaseNotes", "گروه خودرو سازی سایپا", "دستگاه های عیب یاب"}) {
            new File(root, d).mkdirs();
        }
        File folder = new File(root, FOLDER);
        folder.mkdirs();
        pdf = onePagePdf();
        Files.write(new File(folder, "راهنما.pdf").toPath(), pdf);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(new File(folder, "نقشه.png").toPath(), png.toByteArray());
        // Twelve bytes beginning an MP4 'ftyp' box header; the test only checks that the player
        // activity stays open, not that anything plays.
        Files.write(new File(folder, "clip.mp4").toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});

        int port;
        // Binding port 0 lets the system pick a free port; the socket is closed at once so
        // FtpStandIn can bind the same port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ftp = FtpStandIn.start(port, root, "academy", "pass1");
        // The app takes the FTP address and login from the back end, so these must match what
        // FtpStandIn was started with.
        backEnd.setFtp("127.0.0.1", port, "academy", "pass1");
    }

    @After
    public void tearDown() {
        // ftp is null when missingFileAndUnreachableServer has already stopped it.
        if (ftp != null) ftp.stop();
        backEnd.stop();
    }

    @Test
    public void browseAndOpenFiles() throws Exception {
        Activity academy = AppHost.start(new Intent(app, AcademyActivity.class));
        RecyclerView rv = academy.findViewById(R.id.rv);
        // Polls for up to 15 s until the academy has attached an adapter to its list.
        AppHost.waitUntil(() -> rv.getAdapter() != null, 15000);
        // not a Saipa user: neither the Saipa folders nor Wiring / release notes are listed here
        assertEquals("[" + FOLDER + ", دستگاه های عیب یاب]", names(rv).toString());

        click(rv, FOLDER);
        // Tapping a folder starts the browser instead of opening it in place; the intent carries
        // the folder name as startpath.
        Intent next = AppHost.nextStarted();
        assertEquals(FOLDER, next.getStringExtra("startpath"));
        Activity browser = AppHost.start(next);
        RecyclerView files = browser.findViewById(R.id.menu_rv);
        AppHost.waitUntil(() -> files.getAdapter() != null && files.getVisibility() == View.VISIBLE, 15000);
        // The PDF, the PNG and the MP4 written in setUp.
        assertEquals(3, files.getAdapter().getItemCount());

        Intent pdfIntent = download(files, "راهنما.pdf", LibreryPdfActivity.class);
        // The downloaded copy must match the served bytes exactly, so a partial transfer fails
        // here.
        assertArrayEquals(pdf, Files.readAllBytes(new File(pdfIntent.getStringExtra("pdf_path")).toPath()));
        showsPages(pdfIntent);

        Intent image = download(files, "نقشه.png", LibreryImageActivity.class);
        AppHost.start(image);
        assertTrue(new File(image.getStringExtra("image_path")).length() > 0);

        Intent video = download(files, "clip.mp4", LibreryVideoPlayerActivity.class);
        Activity player = AppHost.start(video);
        assertFalse(player.isFinishing());
    }

    @Test
    public void missingFileAndUnreachableServer() throws Exception {
        Activity academy = AppHost.start(new Intent(app, AcademyActivity.class));
        RecyclerView rv = academy.findViewById(R.id.rv);
        AppHost.waitUntil(() -> rv.getAdapter() != null, 15000);
        click(rv, FOLDER);
        Activity browser = AppHost.start(AppHost.nextStarted());
        RecyclerView files = browser.findViewById(R.id.menu_rv);
        AppHost.waitUntil(() -> files.getAdapter() != null && files.getVisibility() == View.VISIBLE, 15000);

        // listed, then gone from the server before the tap: the download fails and the error view shows
        assertTrue(new File(root, FOLDER + "/clip.mp4").delete());
        click(files, "clip.mp4");
        AppHost.waitUntil(() -> browser.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE, 20000);
        // No viewer is started for a file whose download failed.
        assertEquals(null, AppHost.nextStarted());

        // the FTP server is down: the academy shows its error view
        ftp.stop();
        ftp = null;
        // A fresh academy screen has to connect again, now to a stopped server.
        Activity again = AppHost.start(new Intent(app, AcademyActivity.class));
        AppHost.waitUntil(() -> again.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE, 20000);
        assertEquals(View.GONE, again.findViewById(R.id.rv).getVisibility());
    }

    /**
     * Taps a file row, polls until some activity is started, and checks that it is the expected
     * viewer; the one-element array lets the lambda store the intent it found.
     */
    private Intent download(RecyclerView files, String name, Class<?> viewer) {
        click(files, name);
        Intent[] started = new Intent[1];
        AppHost.waitUntil(() -> (started[0] = AppHost.nextStarted()) != null, 15000);
        assertEquals(viewer.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The PDF viewer stays open and shows the file's one page, drawn. */
    static void showsPages(Intent pdfIntent) {
        Activity viewer = AppHost.start(pdfIntent);
        assertFalse(viewer.isFinishing());
        RecyclerView pages = viewer.findViewById(R.id.recyclerView);
        // Waits for exactly one page row whose image has a drawable, so the page must have been
        // rendered and not just laid out.
        AppHost.waitUntil(() -> pages.getChildCount() == 1
                && ((ImageView) pages.getChildAt(0).findViewById(R.id.pdfPageImage)).getDrawable() != null, 10000);
        assertEquals("1 / 1", ((TextView) viewer.findViewById(R.id.tvPageIndicator)).getText().toString());
    }

    /**
     * Reads each row's tv_company_name text in adapter order; layout runs first so every row has a
     * view holder.
     */
    private static java.util.List<String> names(RecyclerView rv) {
        layout(rv);
        java.util.List<String> l = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            l.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_company_name)).getText().toString());
        }
        return l;
    }

    /**
     * Clicks the rl view of the first row whose name equals the given text exactly; a name that is
     * not listed fails the test with an AssertionError instead of a silent miss.
     */
    private static void click(RecyclerView rv, String name) {
        layout(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tv_company_name)).getText().toString().equals(name)) {
                row.findViewById(R.id.rl).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static void layout(RecyclerView rv) {
        // Exactly 1000 px wide and up to 4000 px tall, enough room for the few rows these lists
        // hold.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, 4000);
    }

    /** A one-page PDF with a correct cross-reference table. */
    static byte[] onePagePdf() {
        // Three objects: the catalog, the page tree with one kid, and the page with a 200 by 200
        // MediaBox; each object number is its index plus one.
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            // Each offset is taken before its object header is written, because the
            // cross-reference table points at the 'N 0 obj' line. The string is ASCII, so
            // characters equal bytes, and the first object starts at 9, the length of
            // "%PDF-1.4\n".
            offsets[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = b.length();
        // Entry 0 is the free head of the list, so the table has objects.length + 1 = 4 entries.
        b.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        // Offsets are zero-padded to ten digits, so 9 becomes 0000000009 and every entry has the
        // same width.
        for (int o : offsets) b.append(String.format("%010d 00000 n \n", o));
        // startxref gives the byte offset of the xref keyword, recorded before the table was
        // written.
        b.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
