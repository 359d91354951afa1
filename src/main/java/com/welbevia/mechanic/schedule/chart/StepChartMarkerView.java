/*
 * Marker popup for step charts that turns a highlighted point's y value back into its state label
 * and, when enabled, adds the point's x as minutes and seconds.
 */
package com.welbevia.mechanic.schedule.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.welbevia.mechanic.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class StepChartMarkerView extends MarkerView {

    private final List<String> labels;
    private final TextView tvStepMarker;
    private boolean showTime;

    public StepChartMarkerView(Context context, List<String> labels,boolean showTime) {
        super(context, R.layout.marker_value_only);
        this.labels = labels;
        tvStepMarker = findViewById(R.id.tvValueOnly);
        this.showTime=showTime;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The adapter plots label i at y = i + 1, so y 1 reads labels[0]; the int cast truncates,
        // so y 2.5 reads index 1.
        int index = (int) e.getY() - 1;
        if (index >= 0 && index < labels.size()) {
            String label = labels.get(index);
            if (showTime) {
                // x is read as milliseconds, so x 125000 shows 02:05 (2 minutes, 125 % 60 = 5
                // seconds).
                long minutes = TimeUnit.MILLISECONDS.toMinutes((long) e.getX());
                long second = TimeUnit.MILLISECONDS.toSeconds((long) e.getX()) % 60;

                tvStepMarker.setText(label + "\n" + String.format("%02d:%02d", minutes, second));
            }else
                tvStepMarker.setText(label);
        } else {
            // A y value outside the label range shows an empty marker instead of throwing.
            tvStepMarker.setText("");
        }
        // The base MarkerView call comes after setText so the marker is measured with the new
        // text.
        super.refreshContent(e, highlight);
    }
}
