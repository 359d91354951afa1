/*
 * Wraps an Android Dialog that shows the loading layout. The constructor inflates the layout,
 * makes the dialog non-cancelable, hides the cancel button and sizes the window. Callers then
 * chain the setters, call show, and later call dismiss.
 */
package com.welbevia.mechanic.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.databinding.DialogLoadingBinding;

/**
 * Spinner dialog with a title and an optional cancel button; setters return this for chaining,
 * like CustomProgressDialog.
 */
public class CustomLoadingDialog {

    private final Dialog dialog;
    private final DialogLoadingBinding binding;

    public CustomLoadingDialog(@NonNull Context context) {
        binding = DialogLoadingBinding.inflate(LayoutInflater.from(context));

        dialog = new Dialog(context, R.style.CustomAnimateDialog);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        binding.dialogBtnCancel.setVisibility(View.GONE);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(window.getAttributes());
            // The window spans 85% of the screen width, for example 918 px on a 1080 px wide
            // display, and is only as tall as its content.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // dimAmount takes effect only with FLAG_DIM_BEHIND, which is added just below; 0.4
            // darkens the screen behind the dialog by 40%.
            lp.dimAmount = 0.4f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(lp);
        }
    }

    public CustomLoadingDialog setTitle(String title) {
        binding.dialogTitle.setText(title);
        return this;
    }

    /**
     * Controls the back key and outside taps. The constructor sets this to false, so unless it is
     * turned on the dialog stays up until dismiss is called.
     */
    public CustomLoadingDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * The cancel button closes the dialog, then runs the listener.
     */
    public CustomLoadingDialog showCancelButton(boolean visible, OnCancelClickListener listener) {
        binding.dialogBtnCancel.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.dialogBtnCancel.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onCancelClick();
        });
        return this;
    }

    public void show() { dialog.show(); }
    public void dismiss() { dialog.dismiss(); }
    public boolean isShowing() { return dialog.isShowing(); }

    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
