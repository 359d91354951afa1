// Stand-in for the loading-button library (com.github.leandroborgesferreira.loadingbutton): a button
// that startAnimation() turns into a plain progress ring and revertAnimation() turns back. Text and
// click handling stay the AppCompatButton's own; only the drawing changes while loading.
package com.github.leandroborgesferreira.loadingbutton.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private boolean loading;

    public CircularProgressButton(Context context) {
        super(context);
        init();
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** Shows the progress ring in place of the text. */
    public void startAnimation() {
        loading = true;
        invalidate();
    }

    /** Shows the button as it was before startAnimation(). */
    public void revertAnimation() {
        loading = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!loading) {
            super.onDraw(canvas);
            return;
        }
        float size = Math.min(getWidth(), getHeight()) * 0.6f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        ring.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        ringPaint.setColor(getCurrentTextColor());
        // This arc stays still. The library's button shrinks to a circle with a spinning ring.
        canvas.drawArc(ring, -90, 270, false, ringPaint);
    }
}
