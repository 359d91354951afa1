/*
 * Chart marker that shows the highlighted entry's Y value followed by a unit and, when showTime is
 * set, its X value as minutes and seconds on a second line. The constructor inflates the marker
 * layout and looks up its text view, and refreshContent rewrites that text on each redraw before
 * handing over to MarkerView.
 */
package com.welbevia.mechanic.schedule.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.welbevia.mechanic.R;

import java.util.concurrent.TimeUnit;

public class ValueOnlyMarkerView extends MarkerView {
    private boolean showTime;
    private String unit;
    private final TextView tvValue;

    public ValueOnlyMarkerView(Context context, String unit, boolean showTime) {
        super(context, R.layout.marker_value_only);
        this.unit = unit;
        tvValue = findViewById(R.id.tvValueOnly);
        this.showTime = showTime;
    }


    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // X is read as milliseconds. For example, 125000 ms gives 2 minutes and 125 % 60 = 5
        // seconds, shown as 02:05. Minutes are not wrapped into hours, so 3600000 ms shows 60:00.
        long minutes = TimeUnit.MILLISECONDS.toMinutes((long) e.getX());
        long seconds = TimeUnit.MILLISECONDS.toSeconds((long) e.getX()) % 60;
        if(showTime){
            tvValue.setText(e.getY() + " " + unit + "\n" + String.format("%02d:%02d", minutes, seconds));
        }else {
            tvValue.setText(e.getY() + " " + unit);
        }
        super.refreshContent(e, highlight);
    }

}
