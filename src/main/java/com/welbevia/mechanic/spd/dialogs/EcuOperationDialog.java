/*
 * Shows a non-cancelable loading dialog titled with a description and limits it with a countdown
 * of timeOut seconds. showLoading displays the dialog and starts a fresh timer. When the timer
 * runs out, the dialog closes and OnTimeoutListener.onTimeout fires. The dialog's cancel button
 * instead stops the timer, closes the dialog and fires onCancel. Calling dismiss when the
 * operation finishes stops the timer, so onTimeout never follows.
 */
package com.welbevia.mechanic.spd.dialogs;

import android.app.Activity;
import android.os.CountDownTimer;

import com.welbevia.mechanic.customdialog.CustomLoadingDialog;

public class EcuOperationDialog {

    private Activity activity;
    private CustomLoadingDialog dialog;

    private int timeOut;
    private OnTimeoutListener listener;
    private CountDownTimer timer;

    public EcuOperationDialog(Activity activity, String desc, int timeOut, OnTimeoutListener listener) {
        this.activity = activity;
        this.timeOut = timeOut;
        this.listener = listener;
        dialog = new CustomLoadingDialog(activity)
                .setCancelable(false)
                .setTitle(desc)
                .showCancelButton(true, () -> {
                    if (timer != null) {
                        timer.cancel();
                    }
                    dismiss();
                    listener.onCancel();
                });
    }

    public void showLoading() {
        dialog.show();
        if (timer != null) {
            timer.cancel();
        }
        // timeOut is in seconds, so 30 becomes 30000 ms; the one-second tick does nothing, so only
        // onFinish has an effect.
        timer = new CountDownTimer(timeOut * 1000L, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (activity != null) {
                    dismiss();
                    listener.onTimeout();
                }
            }
        };
        timer.start();
    }

    public void dismiss(){
        if(timer != null){
            timer.cancel();
        }
        // The timer is always stopped, but the dialog is only closed while its activity is neither
        // finishing nor destroyed.
        if(activity != null && !activity.isFinishing() && !activity.isDestroyed()){
            dialog.dismiss();
        }
    }

    public void setNewMessage(String message){
        dialog.setTitle(message);
    }

    public interface OnTimeoutListener{
        void onTimeout();

        void onCancel();
    }
}
