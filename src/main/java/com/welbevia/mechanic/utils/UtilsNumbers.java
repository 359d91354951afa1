package com.welbevia.mechanic.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formatting for the amount fields. Latin digits and "," separators are used so that the
 * callers can strip the commas and parse the text back.
 */
public class UtilsNumbers {

    /**
     * Formats a number with a fixed count of fraction digits, e.g. formatNumber(1234567, 0, true)
     * gives "1,234,567".
     */
    public static String formatNumber(double number, int decimals, boolean grouping) {
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        format.setGroupingUsed(grouping);
        format.setGroupingSize(3);
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number);
    }
}
