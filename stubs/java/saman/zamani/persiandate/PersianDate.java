// Stand-in for the PersianDate library (saman.zamani.persiandate): one instant held as both a
// Gregorian and a Jalali (Solar Hijri) date plus a time of day, in the device time zone.
// The Jalali calendar is computed with the 33-year leap cycle (leap when year mod 33 is one of
// 1, 5, 9, 13, 17, 22, 26, 30), which agrees with the official calendar for years 1178..1633
// (1799..2254 CE), anchored at 1 Farvardin 1403 = 20 March 2024.
package saman.zamani.persiandate;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class PersianDate {

    private static final int[] LEAP_REMAINDERS = {1, 5, 9, 13, 17, 22, 26, 30};
    private static final int ANCHOR_YEAR = 1403;
    private static final long ANCHOR_DAY = gregorianToEpochDay(2024, 3, 20);

    // Fields are kept as set, so a series of setters (year, month, day) is not disturbed by a
    // day that does not exist in an intermediate month; the other calendar follows each change.
    private int grgYear, grgMonth, grgDay;
    private int shYear, shMonth, shDay;
    private int hour, minute, second, millisecond;

    /** Now. */
    public PersianDate() {
        this(Long.valueOf(System.currentTimeMillis()));
    }

    /** The instant given in milliseconds since the epoch. */
    public PersianDate(Long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        grgYear = c.get(Calendar.YEAR);
        grgMonth = c.get(Calendar.MONTH) + 1;
        grgDay = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        second = c.get(Calendar.SECOND);
        millisecond = c.get(Calendar.MILLISECOND);
        syncJalali();
    }

    public PersianDate(Date date) {
        this(Long.valueOf(date.getTime()));
    }

    public int getShYear() {
        return shYear;
    }

    public int getShMonth() {
        return shMonth;
    }

    public int getShDay() {
        return shDay;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public PersianDate setShYear(int year) {
        shYear = year;
        syncGregorian();
        return this;
    }

    public PersianDate setShMonth(int month) {
        shMonth = month;
        syncGregorian();
        return this;
    }

    public PersianDate setShDay(int day) {
        shDay = day;
        syncGregorian();
        return this;
    }

    public PersianDate setGrgYear(int year) {
        grgYear = year;
        syncJalali();
        return this;
    }

    public PersianDate setGrgMonth(int month) {
        grgMonth = month;
        syncJalali();
        return this;
    }

    public PersianDate setGrgDay(int day) {
        grgDay = day;
        syncJalali();
        return this;
    }

    public PersianDate setHour(int hour) {
        this.hour = hour;
        return this;
    }

    public PersianDate setMinute(int minute) {
        this.minute = minute;
        return this;
    }

    public PersianDate setSecond(int second) {
        this.second = second;
        return this;
    }

    /** The instant of these date and time fields in the device time zone. */
    public Date toDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(grgYear, grgMonth - 1, grgDay, hour, minute, second);
        c.set(Calendar.MILLISECOND, millisecond);
        return c.getTime();
    }

    private void syncJalali() {
        long day = gregorianToEpochDay(grgYear, grgMonth, grgDay);
        int y = ANCHOR_YEAR + (int) Math.floor((day - ANCHOR_DAY) / 365.2422);
        while (jalaliYearStart(y + 1) <= day) y++;
        while (jalaliYearStart(y) > day) y--;
        int dayOfYear = (int) (day - jalaliYearStart(y));
        shYear = y;
        if (dayOfYear < 186) {
            shMonth = dayOfYear / 31 + 1;
            shDay = dayOfYear % 31 + 1;
        } else {
            dayOfYear -= 186;
            shMonth = dayOfYear / 30 + 7;
            shDay = dayOfYear % 30 + 1;
        }
    }

    private void syncGregorian() {
        long day = jalaliYearStart(shYear)
                + (shMonth <= 6 ? (shMonth - 1) * 31 : 186 + (shMonth - 7) * 30)
                + shDay - 1;
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.setTimeInMillis(day * 86400000L);
        grgYear = c.get(Calendar.YEAR);
        grgMonth = c.get(Calendar.MONTH) + 1;
        grgDay = c.get(Calendar.DAY_OF_MONTH);
    }

    /** Epoch day of 1 Farvardin of the given Jalali year. */
    private static long jalaliYearStart(int year) {
        return ANCHOR_DAY + 365L * (year - ANCHOR_YEAR) + leapsBefore(year) - leapsBefore(ANCHOR_YEAR);
    }

    /** Leap years among 1..year-1 by the 33-year cycle. */
    private static long leapsBefore(int year) {
        long n = year - 1;
        long cycles = Math.floorDiv(n, 33);
        long rest = Math.floorMod(n, 33);
        long count = cycles * LEAP_REMAINDERS.length;
        for (int r : LEAP_REMAINDERS) {
            if (r <= rest) count++;
        }
        return count;
    }

    private static long gregorianToEpochDay(int year, int month, int day) {
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day);
        return Math.floorDiv(c.getTimeInMillis(), 86400000L);
    }
}
