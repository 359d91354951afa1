// Stand-in for the PersianDate library's formatter (saman.zamani.persiandate.PersianDateFormat).
// Pattern letters, as in PHP's date(): Y year, y two-digit year, m month 01-12, n month 1-12,
// d day 01-31, j day 1-31, H hour 00-23, i minute 00-59; any other character is
// copied as is. Digits are Latin.
package saman.zamani.persiandate;

import java.util.Locale;

public class PersianDateFormat {

    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            switch (c) {
                case 'Y': out.append(date.getShYear()); break;
                case 'y': out.append(String.format(Locale.US, "%02d", date.getShYear() % 100)); break;
                case 'm': out.append(String.format(Locale.US, "%02d", date.getShMonth())); break;
                case 'n': out.append(date.getShMonth()); break;
                case 'd': out.append(String.format(Locale.US, "%02d", date.getShDay())); break;
                case 'j': out.append(date.getShDay()); break;
                case 'H': out.append(String.format(Locale.US, "%02d", date.getHour())); break;
                case 'i': out.append(String.format(Locale.US, "%02d", date.getMinute())); break;
                // F and l are copied here; the library prints month and weekday names.
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
