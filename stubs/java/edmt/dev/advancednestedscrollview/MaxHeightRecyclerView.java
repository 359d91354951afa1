// Stand-in for AdvancedNestedScrollView's MaxHeightRecyclerView (edmt.dev.advancednestedscrollview):
// a RecyclerView no taller than the android:maxHeight of its layout (no limit when not given).
package edmt.dev.advancednestedscrollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight = -1;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readMaxHeight(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readMaxHeight(context, attrs);
    }

    private void readMaxHeight(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        maxHeight = a.getDimensionPixelSize(0, -1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight >= 0) {
            int size = MeasureSpec.getSize(heightSpec);
            heightSpec = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(Math.min(size, maxHeight), MeasureSpec.getMode(heightSpec));
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
