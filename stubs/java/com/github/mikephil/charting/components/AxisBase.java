// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.AxisBase): the settings an
// axis of LineChart is drawn with.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {

    boolean enabled = true;
    boolean drawLabels = true;
    boolean drawGridLines = true;
    float granularity;
    int labelCount = 6;
    boolean forceLabels;
    Float axisMinimum;
    Float axisMaximum;
    int textColor = Color.BLACK;
    int gridColor = Color.GRAY;
    ValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** The smallest step between two labels; 0 for none. */
    public void setGranularity(float granularity) {
        // Unlike the library, this stub does not also turn granularity on here.
        this.granularity = granularity;
    }

    /** With force, exactly count labels spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        // Unlike the library, which clamps count to between 2 and 25, this stub stores it as
        // given; only labelValues raises it to 2.
        this.labelCount = count;
        this.forceLabels = force;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** Null when not set. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }

    /** Null when not set. */
    public Float getAxisMaximum() {
        return axisMaximum;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** Label values from min to max by the label count, granularity and force settings. */
    public float[] labelValues(float min, float max) {
        int count = Math.max(labelCount, 2);
        if (forceLabels || max <= min) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) values[i] = min + (max - min) * i / (count - 1);
            return values;
        }
        float step = (max - min) / (count - 1);
        if (granularity > 0 && step < granularity) step = granularity;
        int n = (int) Math.floor((max - min) / step) + 1;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) values[i] = min + step * i;
        return values;
    }

    public String label(float value) {
        if (valueFormatter != null) return valueFormatter.getAxisLabel(value, this);
        if (value == Math.rint(value)) return String.valueOf((long) value);
        return String.format(java.util.Locale.US, "%.2f", value);
    }
}
