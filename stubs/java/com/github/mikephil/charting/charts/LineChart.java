// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.LineChart): draws the data sets
// plainly as lines (linear, stepped or smoothed) over the axis ranges, with grid lines, axis labels
// from the formatters, a legend row, the highlighted x with its marker, and the animateXY reveal.
// A tap highlights the nearest entry and reports it to the OnChartValueSelectedListener.
// Pinch zoom and drag are not done: setScaleXEnabled/setScaleYEnabled are only kept.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Path path = new Path();
    private final RectF content = new RectF();
    private final float density;

    private LineData data;
    private Description description;
    private IMarker marker;
    private Highlight highlight;
    private OnChartValueSelectedListener selectedListener;
    /**
     * Starts true in this stub, whereas MPAndroidChart leaves the grid background off until
     * setDrawGridBackground(true) is called.
     */
    private boolean drawGridBackground = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private float extraBottomOffset;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(10 * density);
        gridPaint.setStrokeWidth(density / 2);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        // Only kept in this stub and never drawn, whereas MPAndroidChart draws an enabled
        // description's text in a corner of the chart.
        this.description = description;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /** In dp. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    /** Null clears the highlight. The listener is not called. */
    public void highlightValue(Highlight highlight) {
        this.highlight = highlight;
        invalidate();
    }

    /** Reveals the lines from left to right and from the bottom up, over the longer of the two durations. */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationMillisX, durationMillisY));
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            phaseY = phaseX;
            invalidate();
        });
        phaseX = 0f;
        phaseY = 0f;
        animator.start();
    }

    // ---- drawing ----

    private float[] xRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    min = Math.min(min, e.getX());
                    max = Math.max(max, e.getX());
                }
            }
        }
        return range(min, max, xAxis);
    }

    private float[] yRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    min = Math.min(min, e.getY());
                    max = Math.max(max, e.getY());
                }
            }
        }
        // One range serves both y axes here, taken from every data set and bounded by the left
        // axis unless only the right one is on; MPAndroidChart keeps a range per axis for the sets
        // bound to it and by default pads it 10% above and below the data.
        return range(min, max, axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight);
    }

    private static float[] range(float min, float max, AxisBase axis) {
        if (min > max) {
            min = 0;
            max = 1;
        }
        if (axis.getAxisMinimum() != null) min = axis.getAxisMinimum();
        if (axis.getAxisMaximum() != null) max = axis.getAxisMaximum();
        if (max <= min) {
            min -= 1;
            max += 1;
        }
        return new float[]{min, max};
    }

    private float px(float x, float[] xr) {
        return content.left + (x - xr[0]) / (xr[1] - xr[0]) * content.width();
    }

    private float py(float y, float[] yr) {
        // The reveal grows each point up from the range's minimum in this stub; MPAndroidChart
        // multiplies the y value itself by the phase, so points grow from zero.
        float scaled = yr[0] + (y - yr[0]) * phaseY;
        return content.bottom - (scaled - yr[0]) / (yr[1] - yr[0]) * content.height();
    }

    private float lineHeight() {
        return textPaint.getFontSpacing();
    }

    private int lineCount(String text) {
        return text.split("\n", -1).length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] xr = xRange();
        float[] yr = yRange();
        float pad = 4 * density;

        // room for labels and the legend around the plot area
        float left = pad, right = getWidth() - pad, top = pad, bottom = getHeight() - pad - extraBottomOffset * density;
        if (data != null && !data.getDataSets().isEmpty()) bottom -= lineHeight() + pad;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) left += maxLabelWidth(axisLeft, yr) + pad;
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) right -= maxLabelWidth(axisRight, yr) + pad;
        int xLines = 0;
        float[] xLabels = xAxis.labelValues(xr[0], xr[1]);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            for (float v : xLabels) xLines = Math.max(xLines, lineCount(xAxis.label(v)));
            float labelsHeight = xLines * lineHeight() + pad;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom -= labelsHeight;
            else top += labelsHeight;
        }
        content.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));

        if (drawGridBackground) {
            gridPaint.setStyle(Paint.Style.FILL);
            gridPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, gridPaint);
        }
        gridPaint.setStyle(Paint.Style.STROKE);

        // y grid and labels
        float[] yLabels = axisLeft.labelValues(yr[0], yr[1]);
        for (float v : yLabels) {
            float y = content.bottom - (v - yr[0]) / (yr[1] - yr[0]) * content.height();
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                gridPaint.setColor(axisLeft.getGridColor());
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
            if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
                textPaint.setColor(axisLeft.getTextColor());
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.label(v), content.left - pad, y + textPaint.getTextSize() / 3, textPaint);
            }
        }
        if (axisRight.isEnabled()) {
            for (float v : axisRight.labelValues(yr[0], yr[1])) {
                float y = content.bottom - (v - yr[0]) / (yr[1] - yr[0]) * content.height();
                if (axisRight.isDrawGridLinesEnabled()) {
                    gridPaint.setColor(axisRight.getGridColor());
                    canvas.drawLine(content.left, y, content.right, y, gridPaint);
                }
                if (axisRight.isDrawLabelsEnabled()) {
                    textPaint.setColor(axisRight.getTextColor());
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(axisRight.label(v), content.right + pad, y + textPaint.getTextSize() / 3, textPaint);
                }
            }
        }

        // x grid and labels
        if (xAxis.isEnabled()) {
            for (float v : xLabels) {
                float x = px(v, xr);
                if (xAxis.isDrawGridLinesEnabled()) {
                    gridPaint.setColor(xAxis.getGridColor());
                    canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    textPaint.setColor(xAxis.getTextColor());
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    String[] lines = xAxis.label(v).split("\n", -1);
                    float y0 = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                            ? content.bottom + pad + textPaint.getTextSize()
                            : content.top - pad - (lines.length - 1) * lineHeight();
                    for (int i = 0; i < lines.length; i++) {
                        canvas.drawText(lines[i], x, y0 + i * lineHeight(), textPaint);
                    }
                }
            }
        }

        if (data == null) return;

        // lines
        canvas.save();
        canvas.clipRect(content);
        for (LineDataSet set : data.getDataSets()) {
            drawSet(canvas, set, xr, yr);
        }
        canvas.restore();

        // legend
        float lx = content.left;
        float ly = getHeight() - pad - extraBottomOffset * density - textPaint.getFontMetrics().descent;
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (LineDataSet set : data.getDataSets()) {
            float box = textPaint.getTextSize();
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(set.getColor());
            canvas.drawRect(lx, ly - box, lx + box, ly, linePaint);
            linePaint.setStyle(Paint.Style.STROKE);
            textPaint.setColor(legend.getTextColor());
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, lx + box + pad, ly, textPaint);
            lx += box + 3 * pad + textPaint.measureText(label);
        }

        // highlight and marker
        if (highlight != null) {
            LineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
            if (set != null) {
                Entry e = set.getEntryForXValue(highlight.getX(), highlight.getY());
                if (e != null) {
                    float x = px(e.getX(), xr);
                    float y = py(e.getY(), yr);
                    linePaint.setColor(set.getHighLightColor());
                    linePaint.setStrokeWidth(density);
                    canvas.drawLine(x, content.top, x, content.bottom, linePaint);
                    canvas.drawLine(content.left, y, content.right, y, linePaint);
                    if (marker != null) {
                        marker.refreshContent(e, highlight);
                        marker.draw(canvas, x, y);
                    }
                }
            }
        }
    }

    private float maxLabelWidth(AxisBase axis, float[] range) {
        float width = 0;
        for (float v : axis.labelValues(range[0], range[1])) {
            width = Math.max(width, textPaint.measureText(axis.label(v)));
        }
        return width;
    }

    private void drawSet(Canvas canvas, LineDataSet set, float[] xr, float[] yr) {
        List<Entry> entries = set.getEntries();
        int count = (int) Math.ceil(entries.size() * phaseX);
        if (count == 0) return;
        path.reset();
        float prevX = 0, prevY = 0;
        for (int i = 0; i < count; i++) {
            float x = px(entries.get(i).getX(), xr);
            float y = py(entries.get(i).getY(), yr);
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, prevY);
                path.lineTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                // Both control points sit at the midpoint x, at the previous and the current
                // height, which is the library's horizontal-bezier shape rather than its cubic
                // mode, whose curve is shaped by the neighbouring points and the cubic intensity.
                float mid = (prevX + x) / 2;
                path.cubicTo(mid, prevY, mid, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(path, linePaint);

        if (set.isDrawCirclesEnabled() || set.isDrawValuesEnabled()) {
            linePaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(set.getColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                Entry e = entries.get(i);
                float x = px(e.getX(), xr);
                float y = py(e.getY(), yr);
                if (set.isDrawCirclesEnabled()) canvas.drawCircle(x, y, 3 * density, linePaint);
                // Point values are written with the left axis's label text here, whereas
                // MPAndroidChart formats them with the data set's own value formatter.
                if (set.isDrawValuesEnabled()) canvas.drawText(axisLeft.label(e.getY()), x, y - 5 * density, textPaint);
            }
            linePaint.setStyle(Paint.Style.STROKE);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        performClick();
        if (data == null || content.width() <= 1) {
            return true;
        }
        float[] xr = xRange();
        float x = xr[0] + (event.getX() - content.left) / content.width() * (xr[1] - xr[0]);
        Entry best = null;
        int bestSet = -1;
        for (int i = 0; i < data.getDataSets().size(); i++) {
            // This picks the nearest entry by x distance alone, and on a tie the earlier set wins;
            // MPAndroidChart weighs the touch's pixel distance to each candidate, y included, and
            // ignores candidates beyond its maximum highlight distance.
            Entry e = data.getDataSets().get(i).getEntryForXValue(x, Float.NaN);
            if (e != null && (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x))) {
                best = e;
                bestSet = i;
            }
        }
        if (best == null) {
            highlightValue(null);
            if (selectedListener != null) selectedListener.onNothingSelected();
            return true;
        }
        // A second tap on the entry already highlighted just highlights it again here, while
        // MPAndroidChart clears the highlight and calls onNothingSelected.
        Highlight h = new Highlight(best.getX(), best.getY(), bestSet);
        highlightValue(h);
        if (selectedListener != null) selectedListener.onValueSelected(best, h);
        return true;
    }
}
