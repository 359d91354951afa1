/*
 * Wraps a title-less dialog that cannot be cancelled, showing R.layout.loading, with a 90-second
 * timeout. showLoading shows the dialog and starts a CountDownTimer. If dismiss is not called
 * before the timer finishes, onFinish closes the dialog and shows a timeout toast. dismiss cancels
 * the timer first, so a normal close never produces that toast.
 */
package com.welbevia.mechanic.rayanActivation.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.welbevia.mechanic.R;

public class LoadingDialog{

    Dialog dialog;
    CountDownTimer timer;
    private TextView tvDesc;
    private Activity activity;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
        configDialog();
    }

    /**
     * Built once in the constructor and reused across every show and dismiss.
     */
    private void configDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loading);
    }

    public void showLoading() {
        dialog.show();
        // Runs for 90000 ms with a 1000 ms tick. The ticks do nothing, so only the finish at 90
        // seconds has any effect.
        timer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // مطمئن شوید که activity معتبر است
                if (activity == null) return;

                // The dialog is closed only while the activity is still alive, and a dialog whose
                // window is already detached can throw IllegalArgumentException on dismiss, hence
                // the catch. The toast appears even when the dialog was already closed.
                activity.runOnUiThread(() -> {
                    try {
                        // بستن دیالوگ فقط در صورتی که معتبر است
                        if (dialog != null && dialog.isShowing() &&
                                !activity.isFinishing() && !activity.isDestroyed()) {
                            dialog.dismiss();
                        }

                        // نمایش پیام
                        Toast.makeText(
                                activity,
                                "خطا در دریافت پاسخ به دلیل طولانی شدن زمان انتظار",
                                Toast.LENGTH_LONG
                        ).show();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                });
            }

        }.start();
    }

    public void dismiss() {
        // Cancelling before dismissing stops the timeout from firing after a normal close, and
        // nulling the field makes repeated dismiss calls harmless.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (activity == null) {
            return;
        }
        // Posting to the UI thread lets dismiss be called from any thread.
        activity.runOnUiThread(() -> {
            try {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        });
    }

}
