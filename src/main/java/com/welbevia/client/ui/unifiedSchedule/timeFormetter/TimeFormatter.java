package com.welbevia.client.ui.unifiedSchedule.timeFormetter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import saman.zamani.persiandate.PersianDate;

public class TimeFormatter extends ValueFormatter {
    private final long totalDuration;
    private final boolean isTimeMode;
    private final long startTime;

    /**
     * Values are milliseconds from the start of the recording; startTime is that start in epoch
     * milliseconds.
     */
    public TimeFormatter(long totalDuration, long startTime) {
        this.totalDuration = totalDuration;
        this.startTime = startTime;
        // Durations under one hour are shown as mm:ss, longer ones as time and Persian date
        this.isTimeMode = totalDuration < TimeUnit.HOURS.toMillis(1);
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Both axis-label and plain-value calls treat the float as milliseconds and blank anything
        // outside 0..totalDuration.
        long milliseconds = (long) (value / totalDuration * totalDuration);
        // Values below zero or beyond the chart span get an empty label, so no tick is drawn for
        // them.
        if (milliseconds < 0 || milliseconds > totalDuration) {
            return "";
        }
        if (isTimeMode) {
            return formatTime(milliseconds);
        } else {
            return formatDateTime(milliseconds);
        }
    }

    /**
     * Same bounds and mode rule as getAxisLabel, applied to the raw value cast to milliseconds.
     */
    @Override
    public String getFormattedValue(float value) {
        long milliseconds = (long) value;
        if (milliseconds < 0 || milliseconds > totalDuration) {
            return "";
        }
        if (isTimeMode) {
            return formatTime(milliseconds);
        } else {
            return formatDateTime(milliseconds);
        }
    }

    /**
     * Minutes are not wrapped at 60. For example, 125000 ms gives "02:05", and 3599000 ms gives
     * "59:59".
     */
    private String formatTime(long milliseconds) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Returns two lines: local-format hours and minutes on the first, and the Persian calendar
     * date as year/month/day on the second, of the instant that lies milliseconds after startTime.
     */
    private String formatDateTime(long milliseconds) {
        Date date = new Date(startTime + milliseconds);
        String timeFormat = "HH:mm";
        String timeText = new SimpleDateFormat(timeFormat, Locale.getDefault()).format(date);

        // The same Date instance feeds both the clock text and the Persian date, so the two lines
        // always describe the same instant.
        PersianDate persianDate = new PersianDate(date);
        int shYear = persianDate.getShYear();
        int shMonth = persianDate.getShMonth();
        int shDay = persianDate.getShDay();
        String dateText = String.format("%d/%02d/%02d", shYear, shMonth, shDay);

        return timeText + "\n" + dateText;
    }
}
