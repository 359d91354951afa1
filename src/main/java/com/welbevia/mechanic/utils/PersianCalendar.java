package com.welbevia.mechanic.utils;

/**
 * Gregorian to Iranian (Jalali) date conversion for the list and chat date labels, and day by day
 * stepping for the repair-shop turn pages.
 * Dates are held as a Julian day number; leap years follow the 33-year arithmetic cycle, which
 * matches the official calendar for the years the app shows.
 */
public class PersianCalendar {

    // Julian day number of 1 Farvardin of year 1
    private static final int JALALI_EPOCH_JDN = 1948320;

    private int julianDay;
    private int iranianYear;
    private int iranianMonth;
    private int iranianDay;

    /**
     * @param gregorianYear  full year, e.g. 2024
     * @param gregorianMonth zero-based month, as Calendar.MONTH gives it
     * @param gregorianDay   day of the month, 1 to 31
     */
    public PersianCalendar(int gregorianYear, int gregorianMonth, int gregorianDay) {
        // Calendar.MONTH is zero-based; the JDN formula wants 1 to 12.
        setJulianDay(gregorianToJdn(gregorianYear, gregorianMonth + 1, gregorianDay));
    }

    /**
     * Moves to the given Iranian date; month is 1 (Farvardin) to 12 (Esfand).
     */
    public void setIranianDate(int year, int month, int day) {
        setJulianDay(jalaliToJdn(year, month, day));
    }

    public void nextDay() {
        setJulianDay(julianDay + 1);
    }

    public void previousDay() {
        setJulianDay(julianDay - 1);
    }

    public int getIranianYear() {
        return iranianYear;
    }

    /**
     * 1 (Farvardin) to 12 (Esfand).
     */
    public int getIranianMonth() {
        return iranianMonth;
    }

    public int getIranianDay() {
        return iranianDay;
    }

    /**
     * 0 for Monday through 6 for Sunday.
     */
    public int getDayOfWeek() {
        // JDN mod 7 is 0 on Mondays. For example, JDN 2451545 (1 Jan 2000, a Saturday) gives 5.
        return julianDay % 7;
    }

    private void setJulianDay(int jdn) {
        julianDay = jdn;
        int days = jdn - JALALI_EPOCH_JDN;
        // A first guess from the 33-year cycle of 12053 days (33 × 365 + 8). The two loops then
        // correct it to the year whose start is at or before days.
        int year = (int) ((long) days * 33 / 12053) + 1;
        while (daysBeforeYear(year + 1) <= days) year++;
        while (daysBeforeYear(year) > days) year--;
        int dayOfYear = days - daysBeforeYear(year);
        // The first six months have 31 days (6 × 31 = 186) and the rest have 30. Esfand ends where
        // the next year starts, so it has 29 or 30 days.
        if (dayOfYear < 186) {
            iranianMonth = dayOfYear / 31 + 1;
            iranianDay = dayOfYear % 31 + 1;
        } else {
            dayOfYear -= 186;
            iranianMonth = dayOfYear / 30 + 7;
            iranianDay = dayOfYear % 30 + 1;
        }
        iranianYear = year;
    }

    private static int gregorianToJdn(int year, int month, int day) {
        int a = (14 - month) / 12;
        int y = year + 4800 - a;
        int m = month + 12 * a - 3;
        // Integer Gregorian-to-JDN formula. It shifts the year to start in March so that February
        // comes last. Example: 2000-01-01 gives 2451545.
        return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    private static int jalaliToJdn(int year, int month, int day) {
        // Month 7 gives 186 on either branch, so the two cases meet.
        int dayOfYear = month <= 7 ? (month - 1) * 31 : 186 + (month - 7) * 30;
        return JALALI_EPOCH_JDN + daysBeforeYear(year) + dayOfYear + day - 1;
    }

    private static boolean isLeap(int year) {
        // Eight leap years in each 33-year cycle. floorMod keeps years at or below 0 in the cycle.
        return Math.floorMod(25 * year + 11, 33) < 8;
    }

    // Days from 1 Farvardin of year 1 to 1 Farvardin of the given year
    private static int daysBeforeYear(int year) {
        int n = year - 1;
        // Each whole cycle adds 8 leap days. Only the partial cycle is looped, at most 32 years.
        int leaps = Math.floorDiv(n, 33) * 8;
        for (int k = Math.floorDiv(n, 33) * 33 + 1; k <= n; k++) {
            if (isLeap(k)) leaps++;
        }
        return 365 * n + leaps;
    }
}
