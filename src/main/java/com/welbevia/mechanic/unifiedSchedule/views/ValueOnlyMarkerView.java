/*
 * Tooltip for a highlighted chart point that shows the Y value followed by the unit given at
 * construction. When showTime is set, the X value follows on a second line as mm:ss.
 */
package com.welbevia.mechanic.unifiedSchedule.views;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.welbevia.mechanic.R;

import java.util.concurrent.TimeUnit;

public class ValueOnlyMarkerView extends MarkerView {
    private final TextView tvValue;
    private String unit;
    private boolean showTime;

    public ValueOnlyMarkerView(Context context, String unit, boolean showTime) {
        super(context, R.layout.marker_value_only);
        this.unit = unit;
        tvValue = findViewById(R.id.tvValueOnly);
        this.showTime = showTime;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Both parts are computed even when showTime is false. X is read as milliseconds, so 61000
        // shows as 01:01.
        long minutes = TimeUnit.MILLISECONDS.toMinutes((long) e.getX());
        long seconds = TimeUnit.MILLISECONDS.toSeconds((long) e.getX()) % 60;
        // Y is printed with float's default formatting, so a value of 12 appears as 12.0.
        if (showTime)
            tvValue.setText(e.getY() + " " + unit + "\n" + String.format("%02d:%02d", minutes, seconds));
        else
            tvValue.setText(e.getY() + " " + unit);

        super.refreshContent(e, highlight);
    }
}
