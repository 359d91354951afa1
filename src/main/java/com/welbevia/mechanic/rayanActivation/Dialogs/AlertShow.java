/*
 * Turns numeric button and type codes from a diagnostic flow into Android dialogs and sends the
 * user's choice back as a byte through AlertShowCallback. setConfig is the entry point. It closes
 * the previous dialog unless the code is a progress update, picks a title from the type, and
 * expands the message with getMessage, which replaces "%$S"-marked four-hex-digit ids with strings
 * from DatabaseAccess. It then routes by btn to a buttoned dialog, a buttonless one, the shared
 * progress dialog or the EcuOperationWaitDialog. currentDialog holds whichever dialog was shown
 * last, for isShowing and cancel.
 */
package com.welbevia.mechanic.rayanActivation.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rdip.EcuOperationWaitDialog;

public class AlertShow {

    private final Activity activity;
    private final DatabaseAccess db;
    /**
     * Receives 1 through YES, 0 through NO, 2 through CANCEL, 3 through ABORT and 4 through MAP,
     * as wired in setConfig.
     */
    private AlertShowCallback alertShowCallback;
    /**
     * Set by every show method, the progress dialog included, and read by setConfig, cancel and
     * isShowing to close or query the last dialog.
     */
    private Dialog currentDialog;
    /**
     * Built lazily by showProgressDialog and kept, so successive progress updates redraw one
     * dialog; only cancel sets it back to null.
     */
    private Dialog progressDialog;
    private int deviceType;
    private final EcuOperationWaitDialog mWaitDialog;
    public interface AlertShowCallback {
        void YES(byte result);
        void NO(byte result);
        void CANCEL(byte result);
        void ABORT(byte result);
        void MAP(byte result);
        /**
         * A no-op by default so implementers need not override it; only button code 11 calls it.
         */
        default void onReadFaultCodes() {
        }
    }

    /**
     * The database is opened here, so getMessage lookups work from the first setConfig call. The
     * wait dialog is built once and reused for every code 6.
     */
    public AlertShow(Activity activity, int deviceType) {
        this.activity = activity;
        this.deviceType = deviceType;
        db = DatabaseAccess.getInstance(activity.getApplicationContext());
        db.open();
        mWaitDialog = new EcuOperationWaitDialog(activity, deviceType);
        mWaitDialog.setMessage("لطفا صبر کنید...");
    }

    /**
     * When false, code 6 messages containing the wait phrase are dropped instead of shown.
     */
    private boolean showRdipPleaseWait = true;

    public void setShowRdipPleaseWait(boolean show) {
        showRdipPleaseWait = show;
    }

    public void setAlertShowCallback(AlertShowCallback alertShowCallback) {
        this.alertShowCallback = alertShowCallback;
    }

    /**
     * btn selects the layout and callbacks. type 0, 1 or 2 selects a title, and any other type
     * gives an empty title. ProgressValue is read only for btn 5 and 12. Codes that match no case,
     * such as 9 or 10, show nothing but still close the open dialogs first.
     */
    public void setConfig(int btn, int type, int ProgressValue, String rate, String message) {
        // بستن دیالوگ قبلی، اگر نوع پیام progress نباشد
        if (btn != 5 && btn != 12) {
            // Codes 5 and 12 skip this block, so repeated progress updates do not close the
            // progress dialog they update. For example, btn 5 followed by btn 1 dismisses the
            // progress dialog through currentDialog, then shows the two-button dialog.
            if (mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        }

        // تعیین عنوان دیالوگ بر اساس نوع
        String title = switch (type) {
            case 0 -> "اطلاعات";
            case 1 -> "اخطار";
            case 2 -> "خطا";
            default -> "";
        };

        Log.d("mojtaba", "message: " + message);
        Log.d("mojtaba", "MESSAGES.Type.INFO: 0");
        Log.d("mojtaba", "MESSAGES.Button " + btn);
        String fMessage = getMessage(message);

        // پردازش بر اساس نوع دکمه‌ها
        switch (btn) {
            // Code 0 is the only dialog the user can close with back or an outside tap, and it
            // fires no callback.
            case 0 ->
                    showCustomDialogNoButtons(title, fMessage);

            // Every button case calls alertShowCallback on click, so setAlertShowCallback must be
            // called before any of these dialogs is shown.
            case 1 -> {
                // Positive reports YES with 1 and negative reports NO with 0.
                showCustomDialog(title, fMessage, "تایید", "لغو",
                        (dialog, which) -> alertShowCallback.YES((byte) 1),
                        (dialog, which) -> alertShowCallback.NO((byte) 0));
            }

            case 2 -> {
                // Same as code 1, plus a neutral button reporting CANCEL with 2.
                showCustomDialog(title, fMessage, "تایید", "لغو",
                        (dialog, which) -> alertShowCallback.YES((byte) 1),
                        (dialog, which) -> alertShowCallback.NO((byte) 0),
                        "انصراف", (dialog, which) -> alertShowCallback.CANCEL((byte) 2));
            }

            // Passing null as the negative text hides that button, leaving a single ABORT button
            // that reports 3.
            case 3 ->
                    showCustomDialog(title, fMessage, "انصراف", null,
                            (dialog, which) -> alertShowCallback.ABORT((byte) 3), null);

            case 4 ->
                    showCustomDialog(title, fMessage, "تایید", null,
                            (dialog, which) -> alertShowCallback.YES((byte) 1), null);

            // Both codes show a fixed loading text with ProgressValue; the title and the expanded
            // message are not displayed.
            case 5, 12 ->
                    showProgressDialog("در حال بارگذاری...", ProgressValue);

            case 6 ->{
                // Returning here still leaves the earlier dialogs closed, because code 6 is not
                // exempt from the dismissal at the top.
                if (!showRdipPleaseWait && (fMessage.contains("لطفا صبر") || fMessage.contains("Please wait"))) {
                    return;
                }
                // When the wait dialog is already up, its text is not replaced, so the first wait
                // message stays until the dialog is dismissed.
                if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                    mWaitDialog.setMessage(fMessage);
                    mWaitDialog.showLoading();
                }
            }


            case 7 -> {
                // Positive reports YES with 1, and the second button reports MAP with 4 instead of
                // NO.
                showCustomDialog(title, fMessage, "بله", "نقشه",
                        (dialog, which) -> alertShowCallback.YES((byte) 1),
                        (dialog, which) -> alertShowCallback.MAP((byte) 4));
            }

            case 8 -> {
                // Three buttons: YES with 1, NO with 0, and a neutral MAP with 4.
                showCustomDialog(title, fMessage, "بله", "خیر",
                        (dialog, which) -> alertShowCallback.YES((byte) 1),
                        (dialog, which) -> alertShowCallback.NO((byte) 0),
                        "نقشه", (dialog, which) -> alertShowCallback.MAP((byte) 4));
            }

            case 11 -> {
               // Calls the default-method hook with no byte, so implementers that do not override
               // it see nothing.
               showCustomDialog(title, fMessage, "متوجه شدم", null,
                            (dialog, which) -> alertShowCallback.onReadFaultCodes(), null);
            }
        }
    }

    /**
     * Two-button form; it passes null neutral text so the neutral button is hidden.
     */
    private void showCustomDialog(String title, String message, String positiveText, String negativeText,
                                  DialogInterface.OnClickListener positiveAction,
                                  DialogInterface.OnClickListener negativeAction) {
        showCustomDialog(title, message, positiveText, negativeText, positiveAction, negativeAction, null, null);
    }

    /**
     * Builds a new dialog from dialog_custom on every call. Each button runs its action before
     * dismissing, so the callback runs while the dialog is still open. The dialog is not
     * cancelable, so only its buttons close it. The positive button is always visible, while the
     * negative and neutral buttons appear only when their text is non-null.
     */
    private void showCustomDialog(String title, String message, String positiveText, String negativeText,
                                  DialogInterface.OnClickListener positiveAction,
                                  DialogInterface.OnClickListener negativeAction,
                                  String neutralText, DialogInterface.OnClickListener neutralAction) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView tvTitle = dialog.findViewById(R.id.dialogTitle);
        TextView tvMessage = dialog.findViewById(R.id.dialogMessage);
        Button btnPositive = dialog.findViewById(R.id.dialogBtnPositive);
        TextView btnNegative = dialog.findViewById(R.id.dialogBtnNegative);
        Button btnNeutral = dialog.findViewById(R.id.dialog_btn_neutral);

        View buttonContainer = dialog.findViewById(R.id.dialogButtonContainer);
        // The same layout is used by showCustomDialogNoButtons, which hides this container, so it
        // is made visible explicitly here.
        buttonContainer.setVisibility(View.VISIBLE);

        tvTitle.setText(title);
        tvMessage.setText(message);

        btnPositive.setText(positiveText);
        btnPositive.setVisibility(View.VISIBLE);
        btnPositive.setOnClickListener(v -> {
            if (positiveAction != null) {
                positiveAction.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
            dialog.dismiss();
        });

        if (negativeText != null) {
            btnNegative.setText(negativeText);
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setOnClickListener(v -> {
                if (negativeAction != null) {
                    negativeAction.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                dialog.dismiss();
            });
        } else {
            btnNegative.setVisibility(View.GONE);
        }

        if (neutralText != null) {
            btnNeutral.setText(neutralText);
            btnNeutral.setVisibility(View.VISIBLE);
            btnNeutral.setOnClickListener(v -> {
                if (neutralAction != null) {
                    neutralAction.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
                dialog.dismiss();
            });
        } else {
            btnNeutral.setVisibility(View.GONE);
        }

        // Recorded before showing so the next setConfig or cancel can dismiss this dialog.
        currentDialog = dialog;
        dialog.show();

        // تنظیم عرض دیالوگ برای دکمه‌های پایین
        Window window = dialog.getWindow();
        // Width is 80% of the screen, so a 1080 px wide display gives int(864.0) = 864 px; the
        // height wraps its content.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * The first call builds, shows and sizes the dialog to 90% width (1080 px gives 972 px). Later
     * calls only update the bar and text. If setConfig dismissed it through currentDialog, the
     * field is still non-null, and the isShowing check brings it back.
     */
    private void showProgressDialog(String message, int ProgressValue) {
        if (progressDialog == null) {
            progressDialog = new Dialog(activity);
            progressDialog.setContentView(R.layout.dialog_progress);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCancelable(false);
            progressDialog.show();

            // تنظیم عرض دیالوگ پیشرفت
            Window window = progressDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
        }

        if (!progressDialog.isShowing()) progressDialog.show();

        TextView tvMessage = progressDialog.findViewById(R.id.dialog_progress_message);
        ProgressBar pbProgress = progressDialog.findViewById(R.id.dialog_progress_bar);
        TextView tvProgressPercent = progressDialog.findViewById(R.id.dialog_progress_percent);

        // The percent text assumes a 0 to 100 value, so 45 shows "45%".
        pbProgress.setProgress(ProgressValue); // مقدار واقعی پیشرفت
        tvProgressPercent.setText(ProgressValue + "%");

        if (tvMessage != null) {
            tvMessage.setText(message);
        }
        if (pbProgress != null) {
            pbProgress.setProgress(ProgressValue); // درصد پیشرفت (0-100)
        }
        // Because currentDialog points here, the next non-progress setConfig dismisses this dialog
        // without clearing progressDialog.
        currentDialog = progressDialog;
    }


    /**
     * Unlike the buttoned dialogs this one is cancelable, since it has no button to close it;
     * width is 70% of the screen.
     */
    private void showCustomDialogNoButtons(String title, String message) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_custom);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvTitle = dialog.findViewById(R.id.dialogTitle);
        TextView tvMessage = dialog.findViewById(R.id.dialogMessage);
        View buttonContainer = dialog.findViewById(R.id.dialogButtonContainer);

        buttonContainer.setVisibility(View.GONE);

        tvTitle.setText(title);
        tvMessage.setText(message);

        currentDialog = dialog;
        dialog.show();

        if (dialog.getWindow() != null) {
            // Edits the window's own attribute object and reapplies it, so only the width changes.
            WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
            wl.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.7);
            dialog.getWindow().setAttributes(wl);
        }
    }

    public String getMessage(String message) {
        try {
            StringBuilder mesageStringBuilder = new StringBuilder();
            String msg;
            if (message.contains("%$S")) {
                Log.d("mojtaba", "message.contains(\"%$S\")");
                message = message.replace("%$S", "@");
                String[] msgArray = message.split("@");
                Log.d("mojtaba", "msg");
                for (String s : msgArray) {
                    if (s.length() >= 4) {
                        String ID = s.substring(0, 4);
                        String sMsg = s.substring(4);
                        Log.d("mojtaba", "Integer.parseInt(stringID, 16): " + Integer.parseInt(ID, 16));
                        msg = db.getSystemString(Integer.parseInt(ID, 16), 1);
                        // An empty lookup result becomes "Not Found" so the line still shows
                        // something.
                        if (msg.isEmpty()) msg = "Not Found";
                        mesageStringBuilder.append(msg).append(sMsg).append("\r\n");
                    }
                }
                message = mesageStringBuilder.toString();
            }
            return message;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Closes all three dialogs, but nulls only progressDialog, so the next progress code builds a
     * new one. currentDialog keeps its reference and simply reports not showing.
     */
    public void cancel() {
        if (mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Reflects only currentDialog; an open wait dialog alone gives false.
     */
    public boolean isShowing() {
        return currentDialog != null && currentDialog.isShowing();
    }
}
