// Stand-in for RecordView (com.devlomi.record_view.RecordButton): the microphone button; pressing,
// sliding and releasing it drive the RecordView it is given.
package com.devlomi.record_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class RecordButton extends AppCompatImageView {

    private RecordView recordView;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRecordView(RecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recordView == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recordView.onActionDown(this, event);
                break;
            case MotionEvent.ACTION_MOVE:
                recordView.onActionMove(this, event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recordView.onActionUp(this);
                break;
        }
        return true;
    }
}
