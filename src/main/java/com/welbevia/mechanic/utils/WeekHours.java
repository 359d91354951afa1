package com.welbevia.mechanic.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * A repair shop's week hours on spinners, Saturday first: for each day open or closed, and from
 * which hour to which (sign-up step 2 and the repair shop's hours sheet). A day goes out as "0"
 * when closed, or "1@from@to" (whole hours) when open.
 */
public final class WeekHours {

    /**
     * Position 0 is open and 1 is closed; setUp, show and value all rely on this order.
     */
    private static final String[] OPEN_CLOSE = {"باز", "تعطیل"};
    /**
     * Each entry equals its index, so a spinner position is the hour itself.
     */
    private static final String[] HOURS = new String[24];

    static {
        for (int i = 0; i < 24; i++) HOURS[i] = String.valueOf(i);
    }

    private WeekHours() {
    }

    /** Fills each day's open/closed, from and to spinners; from and to are enabled while the day is open. */
    public static void setUp(Context context, Spinner[][] days) {
        for (Spinner[] day : days) {
            day[0].setAdapter(adapter(context, OPEN_CLOSE));
            day[1].setAdapter(adapter(context, HOURS));
            day[2].setAdapter(adapter(context, HOURS));
            day[0].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The hour spinners are usable only while the day is open.
                    day[1].setEnabled(position == 0);
                    day[2].setEnabled(position == 0);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    public static ArrayAdapter<String> adapter(Context context, String[] items) {
        ArrayAdapter<String> a = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return a;
    }

    public static void show(Spinner[] day, String value) {
        // Null, or anything other than three parts starting with "1", shows as closed.
        String[] parts = value == null ? new String[]{"0"} : value.split("@");
        boolean open = parts.length == 3 && parts[0].equals("1");
        day[0].setSelection(open ? 0 : 1);
        if (open) {
            try {
                // A non-numeric part leaves the hour spinners as they were. If the from hour fails
                // to parse, the to hour is not set either.
                day[1].setSelection(Integer.parseInt(parts[1]));
                day[2].setSelection(Integer.parseInt(parts[2]));
            } catch (Exception ignored) {
            }
        }
    }

    public static String value(Spinner[] day) {
        if (day[0].getSelectedItemPosition() != 0) return "0";
        // Hours are written as spinner positions, which equal the hours.
        return "1@" + day[1].getSelectedItemPosition() + "@" + day[2].getSelectedItemPosition();
    }
}
