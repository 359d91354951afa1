/*
 * Renders the tooltip for a highlighted point on a step chart. The point's Y value picks a label
 * from the list given at construction, and when showTime is set the X value, read as milliseconds,
 * is added below as minutes and seconds.
 */
package com.welbevia.mechanic.unifiedSchedule.views;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.welbevia.mechanic.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class StepChartMarkerView extends MarkerView {
    private final TextView tvStepMarker;
    private final List<String> labels;

    private boolean showTime;

    public StepChartMarkerView(Context context, List<String> labels, boolean showTime) {
        super(context, R.layout.marker_value_only);
        this.labels = labels;
        tvStepMarker = findViewById(R.id.tvValueOnly);
        this.showTime = showTime;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Step values are 1-based indexes into the label list
        int index = (int) e.getY() - 1;
        // A Y outside 1..labels.size() clears the text instead of throwing. The int cast
        // truncates, so a Y of 2.7 still picks index 1.
        if (index >= 0 && index < labels.size()) {
            String label = labels.get(index);
            if (showTime) {
                // X is elapsed milliseconds: 125000 gives 2 minutes and 125 % 60 = 5 seconds,
                // shown as 02:05. Minutes are not wrapped at 60.
                long minutes = TimeUnit.MILLISECONDS.toMinutes((long) e.getX());
                long seconds = TimeUnit.MILLISECONDS.toSeconds((long) e.getX()) % 60;
                tvStepMarker.setText(label + "\n" + String.format("%02d:%02d", minutes, seconds));
            } else {
                tvStepMarker.setText(label);
            }
        } else {
            tvStepMarker.setText("");
        }

        // The superclass call comes after the text is set, so the marker is measured and laid out
        // with the new content.
        super.refreshContent(e, highlight);
    }
}
