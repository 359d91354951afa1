/*
 * Robolectric tests that load a three-second parameter log and replay it in
 * UnifiedSchedulePlayerActivity. The log comes either from a device's uploads, listed by
 * SpdLogActivity from the BackEnd, or from a file opened in IdoVehicleLogsActivity. setUp
 * registers a mechanic and an SPD device on a fresh BackEnd and logs in through Prefs.
 * openFromStorage and the SPD test each end with the player's intent. replay checks the first
 * sample, steps twice with the next button and checks the last one, and a third test charts a log
 * stretched to an hour.
 */
package com.welbevia.mechanic.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.log.SpdLogActivity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.schedule.IdoVehicleLogsActivity;
import com.welbevia.mechanic.unifiedSchedule.activities.UnifiedScheduleChartActivity;
import com.welbevia.mechanic.unifiedSchedule.activities.UnifiedSchedulePlayerActivity;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.BackEnd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A parameter log, downloaded from the device's uploads (SPD logs) or opened from
 * storage (IDO log reader), replayed sample by sample in the schedule player.
 */
@RunWith(RobolectricTestRunner.class)
public class ParameterLogsTest {
    /**
     * The mechanic's mobile, set both on the BackEnd and in Prefs so that the device and its
     * uploads belong to the logged-in user.
     */
    static final String MOBILE = "09121112233";
    /**
     * The serial matches the header's deviceSN in LOG, and it is the key the SPD screen gets as
     * its "deviceSn" extra.
     */
    static final String SERIAL = "SPD0001";
    /** Engine speed and coolant temperature over three seconds, as the device logs them. */
    static final String LOG = "{\"header\":{\"timestamp\":\"1733900000\",\"deviceSN\":\"SPD0001\",\"ecuId\":1,"
            + "\"ecuNameEN\":\"ECU\",\"ecuNameFA\":\"موتور\"},\"parameters\":["
            + "{\"nameFa\":\"دور موتور\",\"nameEN\":\"RPM\",\"unit\":\"rpm\",\"data\":["
            + "{\"ve\":\"800\",\"ts\":0},{\"ve\":\"1500\",\"ts\":1000},{\"ve\":\"2200\",\"ts\":2000}]},"
            + "{\"nameFa\":\"دمای آب\",\"nameEN\":\"Coolant\",\"unit\":\"°C\",\"data\":["
            + "{\"ve\":\"40\",\"ts\":0},{\"ve\":\"41\",\"ts\":1000},{\"ve\":\"43\",\"ts\":2000}]}]}";

    BackEnd backEnd;
    /**
     * The application context is kept for building the intents and for granting permissions.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        Prefs.logout();
        app = RuntimeEnvironment.getApplication();
        backEnd = BackEnd.start(AppHost.port());
        backEnd.addMechanic(MOBILE, "حسن", 1);
        backEnd.addDevice(SERIAL, "SPD", MOBILE);
        // The access token comes from the BackEnd, so the log list request is made as the
        // registered mechanic.
        Prefs.setAccessToken(backEnd.loginToken(MOBILE));
        Prefs.setMobile(MOBILE);
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    @Test
    public void spdLogIsDownloadedAndReplayed() {
        // One uploaded file is registered for the device; its body is LOG.
        backEnd.addLogFile(SERIAL, "موتور", "صدای موتور", LOG);
        Activity logs = AppHost.start(new Intent(app, SpdLogActivity.class).putExtra("deviceSn", SERIAL));
        RecyclerView rv = logs.findViewById(R.id.rv);
        // Up to 10 seconds are allowed for the list to load from the BackEnd with its single
        // entry.
        AppHost.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1, 10000);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // the row shows the day the log was uploaded, in the Persian calendar
        String date = ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTime)).getText().toString();
        // A year starting with 14, then month and day, is the form expected for a Persian-calendar
        // date.
        assertTrue(date, date.matches("14\\d\\d/\\d{1,2}/\\d{1,2}"));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The one-slot array lets the lambda store the intent it polled for; a local variable
        // captured by a lambda cannot be reassigned.
        Intent[] next = new Intent[1];
        AppHost.waitUntil(() -> (next[0] = AppHost.nextStarted()) != null, 10000);
        assertEquals(UnifiedSchedulePlayerActivity.class.getName(), next[0].getComponent().getClassName());
        // The player is given a file path, so the download must already be on disk when it starts.
        assertTrue(new File(next[0].getStringExtra("path")).isFile());
        replay(AppHost.start(next[0]));
    }

    @Test
    public void idoLogFromStorageIsReplayed() throws Exception {
        Intent next = openFromStorage(LOG);
        assertEquals(UnifiedSchedulePlayerActivity.class.getName(), next.getComponent().getClassName());
        replay(AppHost.start(next));
    }

    /** Opens the log, saved as a file, from the phone's storage and taps its first menu; returns the player's intent. */
    private Intent openFromStorage(String log) throws Exception {
        // Storage permissions are granted up front, so the reader can open the file without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The log is written to a new temporary folder for each call, so runs do not share files.
        File file = new File(Files.createTempDirectory("logs").toFile(), "engine.log");
        Files.write(file.toPath(), log.getBytes(StandardCharsets.UTF_8));
        // The file reaches the reader as the intent's data URI, the way a file opened from storage
        // would.
        Activity reader = AppHost.start(new Intent(app, IdoVehicleLogsActivity.class).setData(Uri.fromFile(file)));
        RecyclerView rv = reader.findViewById(R.id.rvItems);
        AppHost.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1, 10000);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Each log row holds its own nested list of menus; this list needs its own layout before
        // its first item exists.
        RecyclerView menus = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rcParameters);
        menus.measure(0, 0);
        menus.layout(0, 0, 1000, 1000);
        menus.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap is expected to have started the player; returns null if nothing was started.
        return AppHost.nextStarted();
    }

    /** A log of an hour is charted against the clock and Persian date it was recorded on. */
    @Test
    public void hourLongLogIsChartedAtItsRecordingDate() throws Exception {
        // Replacing ts 2000 with 3600000 moves the last sample of both parameters to one hour
        // after the start.
        Activity player = AppHost.start(openFromStorage(LOG.replace("\"ts\":2000", "\"ts\":3600000")));
        // The order matters: enter selection, check all parameters, then ask for the charts.
        player.findViewById(R.id.btnSelect).performClick();
        player.findViewById(R.id.paramCheckAll).performClick();
        player.findViewById(R.id.btnChart).performClick();
        Activity charts = AppHost.start(AppHost.nextStarted(UnifiedScheduleChartActivity.class, 10000));
        RecyclerView items = charts.findViewById(R.id.rvItems);
        items.measure(0, 0);
        items.layout(0, 0, 1000, 2000);
        // The first chart item is expected to show the log; its x-axis labels hold the time and
        // the date.
        XAxis xAxis = ((LineChart) items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lineChart)).getXAxis();
        // the log's header starts it on 1403/09/21 (11 December 2024), not at the epoch (1348/10/11)
        String last = xAxis.label(xAxis.getAxisMaximum());
        // The label at the axis maximum, one hour in, is expected to hold a line break followed by
        // a month of 1403.
        assertTrue(last, last.contains("\n1403/09/"));
    }

    /** The player shows every parameter at the first sample, steps forward and ends at 00:02. */
    private void replay(Activity player) {
        RecyclerView items = player.findViewById(R.id.rvItems);
        // The item list gets a layout so that its rows exist before the screen's text is read.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 2000);
        String first = AppHost.screen(player);
        assertTrue(first, first.contains("دور موتور") && first.contains("800") && first.contains("دمای آب") && first.contains("40"));
        // 00:02 matches the log's length: the last sample has ts 2000 ms, or two seconds after the
        // first.
        assertTrue(first, first.contains("00:02"));
        // Two steps go from the 0 ms sample to the 1000 ms one and then to the 2000 ms one, whose
        // values are 2200 and 43.
        player.findViewById(R.id.btnNext).performClick();
        player.findViewById(R.id.btnNext).performClick();
        AppHost.settle(100);
        // The list is laid out again so that its rows show the new sample before the text is read.
        items.layout(0, 0, 1000, 2000);
        String last = AppHost.screen(player);
        // The check for "800" followed by a line break rules out the first sample's engine speed
        // still showing as a value of its own.
        assertTrue(last, last.contains("2200") && last.contains("43") && !last.contains("800\n"));
    }
}
