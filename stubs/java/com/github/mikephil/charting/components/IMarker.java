// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.IMarker): what LineChart
// draws at the highlighted entry.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {

    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the point at (posX, posY) in chart pixels. */
    void draw(Canvas canvas, float posX, float posY);
}
