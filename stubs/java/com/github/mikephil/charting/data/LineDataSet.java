// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.LineDataSet): the entries of one
// line (in rising x order) and how LineChart draws them.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet {

    public enum Mode {
        /**
         * Lacks MPAndroidChart's HORIZONTAL_BEZIER.
         */
        LINEAR, STEPPED, CUBIC_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    private Mode mode = Mode.LINEAR;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private boolean drawValues = true;
    private int highLightColor = Color.rgb(255, 187, 115);

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** In dp. */
    public void setLineWidth(float width) {
        // Kept as given; MPAndroidChart clamps to 0..10 dp and stores pixels.
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    /**
     * The entry whose x is nearest to xValue; among entries with that same x, the one nearest to
     * closestToY (any of them when closestToY is NaN). Null when the set is empty.
     */
    public Entry getEntryForXValue(float xValue, float closestToY) {
        Entry best = null;
        for (Entry e : entries) {
            if (best == null) {
                best = e;
                continue;
            }
            float dx = Math.abs(e.getX() - xValue);
            float bestDx = Math.abs(best.getX() - xValue);
            if (dx < bestDx || (dx == bestDx && !Float.isNaN(closestToY)
                    && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) {
                best = e;
            }
        }
        return best;
    }
}
