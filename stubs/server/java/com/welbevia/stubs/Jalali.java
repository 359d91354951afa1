// Part of the back-end stand-in (see BackEnd): the Iranian (Jalali) date of an instant, Iran time, as the
// repair-shop screens ask for turns by "yyyy@mm@dd". Years are counted from 1 Farvardin 1403 =
// 2024-03-20 with the 33-year leap rule, which holds for the years this app meets (1350-1500).
package com.welbevia.stubs;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

final class Jalali {

    static final ZoneId IRAN = ZoneId.of("Asia/Tehran");
    private static final LocalDate NOWRUZ_1403 = LocalDate.of(2024, 3, 20);

    private Jalali() {
    }

    static boolean leap(int year) {
        int r = Math.floorMod(year, 33);
        return r == 1 || r == 5 || r == 9 || r == 13 || r == 17 || r == 22 || r == 26 || r == 30;
    }

    /** {year, month, day} of the instant in Iran. */
    static int[] ofMillis(long millis) {
        return of(Instant.ofEpochMilli(millis).atZone(IRAN).toLocalDate());
    }

    static int[] of(LocalDate date) {
        long days = ChronoUnit.DAYS.between(NOWRUZ_1403, date);
        int year = 1403;
        while (days < 0) {
            year--;
            days += leap(year) ? 366 : 365;
        }
        while (days >= (leap(year) ? 366 : 365)) {
            days -= leap(year) ? 366 : 365;
            year++;
        }
        int month = 1;
        while (true) {
            int len = month <= 6 ? 31 : month <= 11 ? 30 : (leap(year) ? 30 : 29);
            if (days < len) break;
            days -= len;
            month++;
        }
        return new int[]{year, month, (int) days + 1};
    }

    /** 0 = Saturday ... 6 = Friday, the Iranian week. */
    static int dayOfWeek(long millis) {
        DayOfWeek d = Instant.ofEpochMilli(millis).atZone(IRAN).getDayOfWeek();
        return (d.getValue() + 1) % 7; // Monday=1 -> 2, Saturday=6 -> 0
    }
}
