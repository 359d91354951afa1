/*
 * Tests the ticket list, form and details screens against a BackEnd that serves the ticket
 * endpoints, and an FtpStandIn holding two SPD release-note files. setUp adds a mechanic who owns
 * one device, stores its token, and gives the back end the FTP server's address on a free port.
 * openForm waits until the form has loaded before either test fills it. openTicketAndFollowIt
 * sends a ticket, confirms it through the service's own listing, then opens it from a reloaded
 * list. emptyTicketRefused checks three validation messages and then that no ticket was stored.
 */
package com.welbevia.mechanic.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.minidashboard.ticket.activities.MyTicketsActivity;
import com.welbevia.mechanic.minidashboard.ticket.activities.TicketActivity;
import com.welbevia.mechanic.minidashboard.ticket.activities.TicketDetailsActivity;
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

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Support tickets over the ticket service (*.ashx) with the SPD versions from the academy FTP
 * server; the form refuses a ticket without title or description.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest {
    static final String MOBILE = "09121112233";
    static final String SERIAL = "SPD0001";

    BackEnd backEnd;
    FtpStandIn ftp;
    Application app;

    @Before
    public void setUp() throws Exception {
        Prefs.logout();
        app = RuntimeEnvironment.getApplication();
        backEnd = BackEnd.start(AppHost.port());
        backEnd.addMechanic(MOBILE, "حسن", 1);
        // The device owned by this mobile is the only serial the form accepts; emptyTicketRefused
        // expects XYZ999 to be refused.
        backEnd.addDevice(SERIAL, "SPD", MOBILE);
        Prefs.setAccessToken(backEnd.loginToken(MOBILE));
        Prefs.setMobile(MOBILE);

        File root = Files.createTempDirectory("academy").toFile();
        File notes = new File(root, "SpdReleaseNotes");
        notes.mkdirs();
        // Only the file names give the versions; the contents are a bare PDF header.
        Files.write(new File(notes, "SPD 3.3.pdf").toPath(), "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
        Files.write(new File(notes, "SPD 3.4.pdf").toPath(), "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
        int port;
        // Opening a socket on port 0 gets a free port, which is closed again before FtpStandIn
        // binds it.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ftp = FtpStandIn.start(port, root, "academy", "academy");
        // The app is expected to read these FTP settings from the back end and list the release
        // notes from there.
        backEnd.setFtp("127.0.0.1", port, "academy", "academy");
    }

    @After
    public void tearDown() {
        ftp.stop();
        backEnd.stop();
    }

    @Test
    public void openTicketAndFollowIt() throws Exception {
        Activity list = AppHost.start(new Intent(app, MyTicketsActivity.class));
        TicketActivity form = openForm(list);
        fill(form, "دستگاه وصل نمی شود", "3.4", SERIAL, "بعد از روشن شدن چراغ قرمز می ماند");
        form.findViewById(R.id.btnSend).performClick();
        // Success is checked through the ticket service's own listing rather than the screen,
        // retried for up to 10 s because sending is asynchronous.
        AppHost.waitUntil(() -> {
            try {
                return userTickets().contains("دستگاه وصل نمی شود");
            } catch (Exception e) {
                // The wait's lambda cannot throw checked exceptions, so the HTTP call's exceptions
                // are wrapped.
                throw new IllegalStateException(e);
            }
        }, 10000);

        // back on the list (reloaded on resume), the ticket opens its details
        Activity list2 = AppHost.start(new Intent(app, MyTicketsActivity.class));
        RecyclerView rv = list2.findViewById(R.id.rv);
        AppHost.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1, 10000);
        // measure(0, 0) passes UNSPECIFIED specs; the explicit layout then creates row views, so a
        // view holder exists for position 0.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = AppHost.nextStarted();
        assertEquals(TicketDetailsActivity.class.getName(), details.getComponent().getClassName());
        Activity shown = AppHost.start(details);
        // Details load after the start; a non-empty text field shows the request has finished.
        AppHost.waitUntil(() -> ((TextView) shown.findViewById(R.id.tvText)).getText().length() > 0, 10000);
        String screen = AppHost.screen(shown);
        // The screen must show the description, the serial and the status text of a new ticket.
        assertTrue(screen, screen.contains("بعد از روشن شدن چراغ قرمز می ماند") && screen.contains(SERIAL) && screen.contains("جدید"));
        // a ticket without an ECU, opened before any diag screen has downloaded the menu database
        assertEquals("-", ((TextView) shown.findViewById(R.id.tvEcu)).getText().toString());
    }

    @Test
    public void emptyTicketRefused() throws Exception {
        Activity list = AppHost.start(new Intent(app, MyTicketsActivity.class));
        AppHost.waitUntil(() -> list.findViewById(R.id.btnAdd).getVisibility() == View.VISIBLE, 10000);
        TicketActivity form = openForm(list);

        // A title of only spaces must count as empty, so the form is expected to trim it before
        // checking.
        fill(form, "  ", "3.4", SERIAL, "توضیح");
        form.findViewById(R.id.btnSend).performClick();
        AppHost.settle(500);
        // The message may be in a snackbar that is still fading in, so allTexts is used rather
        // than a visible-only search.
        assertTrue(allTexts(form).contains("لطفا عنوان تیکت را وارد کنید."));

        fill(form, "عنوان", "3.4", SERIAL, "");
        form.findViewById(R.id.btnSend).performClick();
        AppHost.settle(500);
        assertTrue(allTexts(form).contains("لطفا توضیحات را وارد کنید."));

        // a serial that is not one of the user's devices
        fill(form, "عنوان", "3.4", "XYZ999", "توضیح");
        form.findViewById(R.id.btnSend).performClick();
        AppHost.settle(500);
        assertTrue(allTexts(form).contains("سریال انتخاب‌شده معتبر نیست، لطفا از لیست انتخاب کنید."));

        // An empty JSON array shows that none of the three attempts reached the service.
        assertEquals("[]", userTickets());
    }

    private TicketActivity openForm(Activity list) {
        AppHost.waitUntil(() -> list.findViewById(R.id.btnAdd).getVisibility() == View.VISIBLE, 10000);
        list.findViewById(R.id.btnAdd).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(TicketActivity.class.getName(), next.getComponent().getClassName());
        TicketActivity form = (TicketActivity) AppHost.start(next);
        // the user's devices, then the SPD versions from the FTP server's release notes
        AppHost.waitUntil(() -> form.findViewById(R.id.btnSend).getVisibility() == View.VISIBLE, 15000);
        // The form's load stores the versions in Prefs, newest first: 3.4 before 3.3.
        assertEquals("[3.4, 3.3]", Prefs.getSpdVersions().toString());
        return form;
    }

    private static void fill(Activity form, String title, String version, String serial, String text) {
        ((EditText) form.findViewById(R.id.etTitle)).setText(title);
        ((EditText) form.findViewById(R.id.etVersion)).setText(version);
        ((EditText) form.findViewById(R.id.etSerial)).setText(serial);
        ((EditText) form.findViewById(R.id.et_text)).setText(text);
    }

    /** The user's tickets as the ticket service lists them. */
    private static String userTickets() throws Exception {
        // Queries the port the app uses, filtered by the mobile as userName, with the API key
        // header the endpoint expects.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppHost.port() + "/API/Tickets/GetUserTickets.ashx?userName=" + MOBILE).openConnection();
        c.setRequestProperty("X-API-KEY", "YOUR_TICKET_API_KEY");
        // The body is read whole as UTF-8 so the Persian title can be matched.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Every text under the window, shown or not yet (a snackbar fades in). */
    static String allTexts(Activity a) {
        return allTexts(a.getWindow().getDecorView());
    }

    static String allTexts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // Appends every TextView's text, visible or not, one per line in depth-first order;
        // EditText and Button are TextView subclasses, so they are included too.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
        }
    }
}
