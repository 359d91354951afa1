/*
 * Shows a non-cancelable modal progress dialog with a bar, a message, a percent label and an
 * optional cancel button. The constructor inflates and caches the views and sizes the window once,
 * so each setter writes to an existing view and returns this for chaining. Callers configure it,
 * call show, push values through setProgress while work runs, and dismiss it themselves, because
 * nothing here dismisses it.
 */
package com.welbevia.mechanic.customprogressdialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welbevia.mechanic.R;

// 🌟 CustomProgressDialog
public class CustomProgressDialog {

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView titleView;
    private final TextView dialog_btn_cancel;
    private final TextView dialog_progress_percent;

    private OnCancelClickListener cancelClickListener;

    public CustomProgressDialog(@NonNull Context context) {
        // The view is inflated with a null parent because it becomes the dialog's content view,
        // and child views are then found on this same reference.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);

        dialog = new Dialog(context, R.style.CustomAnimateDialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        dialog_btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
        titleView = view.findViewById(R.id.dialog_progress_message);
        progressBar = view.findViewById(R.id.dialog_progress_bar);
        dialog_progress_percent = view.findViewById(R.id.dialog_progress_percent);
        dialog_progress_percent.setText("0%");   // مقدار اولیه

        // Window attributes are set here, before show, so the size and dim stay fixed for the
        // dialog's lifetime; the width is 85% of the screen width in pixels, truncated, so 1080 px
        // gives 918.
        Window window = dialog.getWindow();

        // بررسی اینکه Window مقداردهی شده باشد تا از خطای null جلوگیری شود
        if (window != null) {

            // شی جدید برای تنظیمات طرح‌بندی پنجره (LayoutParams)
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

            /*
                کپی کردن تمامی ویژگی‌های فعلی پنجره
            */
            lp.copyFrom(window.getAttributes());

            /*
                تنظیم عرض (Width) دیالوگ
                در اینجا عرض صفحه دیالوگ ۸۵٪ عرض نمایشگر را می‌گیرد
                -----------------------------------------------------------
                context.getResources().getDisplayMetrics().widthPixels
                → واکشی عرض کل صفحه نمایش بر حسب پیکسل

                0.85 → ضریب تناسب
                -----------------------------------------------------------
            */
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // FLAG_DIM_BEHIND is what makes dimAmount take effect; 0.4 darkens what is behind the
            // dialog by 40%.
            lp.dimAmount = 0.4f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(lp);
        }
    }

    // ------------------ تنظیمات متن -------------------
    public CustomProgressDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    // ------------------ قابلیت لغو -------------------
    public CustomProgressDialog setCancelable(boolean cancelable) {
        // This only changes the Dialog's own cancel behavior, such as the back key, and that path
        // never calls OnCancelClickListener, which is attached to the cancel button alone.
        dialog.setCancelable(cancelable);
        return this;
    }

    // ------------------ تنظیم مقدار پیشرفت -------------------

    public CustomProgressDialog setMax(int max) {
        progressBar.setMax(max);
        return this;
    }

    @SuppressLint("SetTextI18n")
    public CustomProgressDialog setProgress(int value) {
        // The label shows the raw value with a percent sign, not the value relative to max, so it
        // matches the bar only while max stays at ProgressBar's default of 100; with max 200 and
        // value 50 the bar is a quarter full and the label reads 50%.
        progressBar.setProgress(value);
        dialog_progress_percent.setText(value + "%");   // فقط درصد نمایش داده شود
        return this;
    }

    public CustomProgressDialog setShowCancelButton(boolean visible) {
        if (visible)
            dialog_btn_cancel.setVisibility(View.VISIBLE);
        else
            dialog_btn_cancel.setVisibility(View.GONE);
        return this;
    }

    public CustomProgressDialog setOnCancelListener(OnCancelClickListener listener) {
        // The click only calls the listener and does not dismiss the dialog; a later call replaces
        // the listener, and it must be non-null before the button is clicked.
        dialog_btn_cancel.setOnClickListener(view -> listener.onCancelClick());
        return this;
    }

    // ------------------ کنترل نمایش -------------------
    public void show() { dialog.show(); }
    public void dismiss() { dialog.dismiss(); }
    public boolean isShowing() { return dialog.isShowing(); }

    // Interface جداگانه
    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
