/*
 * Wraps a non-cancelable loading dialog that is shown while an ECU operation runs, with a
 * countdown that gives up on the operation if it takes too long. showLoading shows the dialog and
 * restarts the timer. When the timer runs out, it sends the escape command for the device type,
 * closes the dialog and shows an error toast. dismiss stops the timer and closes the dialog, so a
 * finished operation must call it to keep the timeout from firing. For device type 2 a cancel
 * button is also shown; it sends the SPD escape, stops the timer and closes the dialog.
 */
package com.welbevia.mechanic.rdip;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welbevia.mechanic.R;
import com.galtatec.hardware.Rdip;
import com.galtatec.spd.Spd;

public class EcuOperationWaitDialog {
    Dialog dialog;
    private int deviceType;
    private Activity activity;
    TextView tvDesc;

    CountDownTimer timer;
    /**
     * In milliseconds, where 0 means the default; it is read only when showLoading builds the
     * timer, so it must be set before that call.
     */
    private int timeout;

    public EcuOperationWaitDialog(Activity activity, int deviceType) {
        this.activity = activity;
        this.deviceType = deviceType;
        configDialog();
    }

    /**
     * Runs once from the constructor, so the dialog and tvDesc exist before any show or setMessage
     * call.
     */
    private void configDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loading);
        tvDesc = (TextView) dialog.findViewById(R.id.tvDesc);
        String descMsg = "در حال تلاش جهت برقراری ارتباط ماژول آردیپ با ایسیوی خودرو، لطفا کمی صبر کنید...";

        tvDesc.setText(descMsg);

        // 2 = Spd device
        if (deviceType == 2) {
            Button btnCancel = (Button)dialog.findViewById(R.id.btnCancel);
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setOnClickListener(v->{
                // Cancelling sends the online escape to the SPD device and stops the timer
                // before closing.
                Spd.onlineScape().execute();
                if (timer != null)
                    timer.cancel();

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        }
    }

    public void showLoading() {
        dialog.show();

        //Wait at most 3 minutes unless a timeout was set
        if (timer != null)
            timer.cancel();

        // The timer ticks every second, but onTick does nothing and only onFinish matters; for
        // example, setTimeout(30000) ends the wait after 30 seconds, and 0 gives 180000 ms.
        timer = new CountDownTimer(this.timeout == 0? 180000 : this.timeout, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // 1 = Rdip device, 2 = Spd device
                if (deviceType == 1) {
                    Rdip.escape().execute();
                } else if (deviceType == 2) {
                    Spd.onlineScape().execute();
                }

                // The isShowing check skips dismiss when the dialog was already closed, but the
                // toast is still shown.
                if (dialog.isShowing())
                    dialog.dismiss();
                Toast.makeText(activity, "خطا در ارتباط با ایسیو به دلیل طولانی شدن مدت انتظار", Toast.LENGTH_LONG).show();
            }
        };
        timer.start();
    }

    public void setMessage(String message){
        // Can be called at any time after construction, because configDialog has already looked up
        // tvDesc.
        tvDesc.setText(message);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Stops the countdown first, so onFinish cannot send its escape and error toast after a normal
     * finish.
     */
    public void dismiss() {
        if (timer != null)
            timer.cancel();
        dialog.dismiss();
    }

    /**
     * Takes effect on the next showLoading; a timer that is already running keeps its length.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
