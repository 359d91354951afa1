/*
 * Plots every added GraphData as a polyline inside the view's padding. Each onDraw first scans all
 * lines for one shared minimum and maximum, so every line uses the same vertical scale. It then
 * places value i at x = left padding + i × width / (maxCount − 1), so a buffer that is only partly
 * filled covers just the left part. addDataSet calls invalidate, but GraphData.appendValue does
 * not, so new values show only after the next redraw.
 */
package com.welbevia.mechanic.rayanActivation.view.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each added GraphData as a polyline across the view's width (one step per buffer slot),
 * scaled vertically between the smallest and largest value of all lines.
 */
public class LineGraphView extends View {

    private final List<GraphData> dataSets = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineGraphView(Context context) {
        super(context);
        init();
    }

    public LineGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        // 150 dp converted to pixels; at a density of 2.0 this is 300 px.
        setMinimumHeight((int) (150 * getResources().getDisplayMetrics().density));
    }

    public void addDataSet(GraphData data) {
        dataSets.add(data);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (GraphData data : dataSets) {
            for (int i = 0; i < data.getCount(); i++) {
                min = Math.min(min, data.getValue(i));
                max = Math.max(max, data.getValue(i));
            }
        }
        // min is still greater than max only when no line holds a value, so an empty graph draws
        // nothing.
        if (min > max) return;
        // A flat series would divide by zero; with a range of 1, value − min is 0, so every point
        // sits on the bottom edge.
        float range = max - min == 0 ? 1 : max - min;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        for (GraphData data : dataSets) {
            paint.setColor(data.getColor());
            // With a single slot there is no second x to reach, so the step is 0. Example: a width
            // of 300 and a maxCount of 4 give a step of 100, with x at 0, 100, 200 and 300.
            float step = data.getMaxCount() > 1 ? width / (data.getMaxCount() - 1) : 0;
            // Starts at 1 because each segment joins value i − 1 to value i; a line with fewer
            // than two values draws nothing.
            for (int i = 1; i < data.getCount(); i++) {
                canvas.drawLine(
                        getPaddingLeft() + (i - 1) * step,
                        getPaddingTop() + height - (data.getValue(i - 1) - min) / range * height,
                        getPaddingLeft() + i * step,
                        getPaddingTop() + height - (data.getValue(i) - min) / range * height,
                        paint);
            }
        }
    }
}
