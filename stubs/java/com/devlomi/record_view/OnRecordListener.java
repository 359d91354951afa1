// Stand-in for RecordView (com.devlomi.record_view.OnRecordListener).
package com.devlomi.record_view;

public interface OnRecordListener {

    void onStart();

    void onCancel();

    /** recordTime in ms; limitReached when the time limit ended the recording. */
    void onFinish(long recordTime, boolean limitReached);

    void onLessThanSecond();
}
