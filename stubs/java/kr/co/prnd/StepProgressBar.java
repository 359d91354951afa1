// Stand-in for StepProgressBar (kr.co.prnd.StepProgressBar): a row of max segments of which the
// first step ones are filled.
package kr.co.prnd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StepProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 1;
    private int step;

    public StepProgressBar(Context context) {
        super(context);
    }

    /**
     * This stub ignores layout attributes, so max, step, colours and gap set in XML have no
     * effect, unlike the library view, which reads them.
     */
    public StepProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setStep(int step) {
        this.step = step;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (max <= 0) return;
        float gap = 4 * getResources().getDisplayMetrics().density;
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (max - 1)) / max;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < max; i++) {
            paint.setColor(i < step ? Color.rgb(0x35, 0xAC, 0x94) : Color.LTGRAY);
            int slot = rtl ? max - 1 - i : i;
            float left = getPaddingLeft() + slot * (width + gap);
            canvas.drawRect(left, top, left + width, bottom, paint);
        }
    }
}
