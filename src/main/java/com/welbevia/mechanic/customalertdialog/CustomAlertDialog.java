package com.welbevia.mechanic.customalertdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welbevia.mechanic.R;

/**
 * Wraps a plain Dialog built from dialog_custom and exposes chained setters, so calls like
 * setTitle(...).setMessage(...).show() read as one expression.
 */
public class CustomAlertDialog {

    /**
     * نسخه پیشرفته‌ی AlertDialog با پشتیبانی از حالت‌های مختلف
     */
    private final Dialog dialog;
    private final Context context;

    // ⚙️ ویوهای لایه
    private TextView dialogTitle, dialogMessage, dialogBtnNegative;
    private Button dialogBtnPositive;
    private ImageView dialogIcon;
    private LinearLayout dialogButtonContainer;

    // 🎯 متغیرهای داخلی
    private OnButtonClickListener positiveClickListener;
    private OnButtonClickListener negativeClickListener;

    /**
     * Views are looked up once here, so every setter can be called before show() and their effects
     * appear when the dialog opens.
     */
    public CustomAlertDialog(@NonNull Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.CustomAnimateDialog);

        // اتصال layout
        dialog.setContentView(R.layout.dialog_custom);
        // Back press and outside touches do not close the dialog; only the buttons or dismiss()
        // do, since each button's handler calls dismiss().
        dialog.setCancelable(false);

        initViews();
        setupButtonListeners();
    }

    /* ---------------------- مقداردهی ویوها ---------------------- */

    private void initViews() {
        // These lookups return null if an id is absent from dialog_custom, and the later setters
        // would then throw on first use.
        dialogTitle = dialog.findViewById(R.id.dialogTitle);
        dialogMessage = dialog.findViewById(R.id.dialogMessage);
        dialogIcon = dialog.findViewById(R.id.dialogIcon);
        dialogBtnPositive = dialog.findViewById(R.id.dialogBtnPositive);
        dialogBtnNegative = dialog.findViewById(R.id.dialogBtnNegative);
        dialogButtonContainer = dialog.findViewById(R.id.dialogButtonContainer);
    }

    private void setupButtonListeners() {
        // The listener runs before dismiss(), so it still sees the dialog as showing; a null
        // listener just closes the dialog.
        dialogBtnPositive.setOnClickListener(v -> {
            if (positiveClickListener != null) {
                positiveClickListener.onClick();
            }
            dialog.dismiss();
        });

        // Stays null until setTwoButtons sets it, so pressing this button before then only closes
        // the dialog.
        dialogBtnNegative.setOnClickListener(v -> {
            if (negativeClickListener != null) {
                negativeClickListener.onClick();
            }
            dialog.dismiss();
        });
    }

    /* ---------------------- Builder Methods ---------------------- */

    /**
     * تنظیم عنوان
     */
    public CustomAlertDialog setTitle(String title) {
        dialogTitle.setText(title);
        return this;
    }

    /**
     * تنظیم پیام
     */
    public CustomAlertDialog setMessage(String message) {
        dialogMessage.setText(message);
        return this;
    }

    /**
     * تنظیم آیکن
     */
    public CustomAlertDialog setIcon(int iconResId) {
        dialogIcon.setImageResource(iconResId);
        return this;
    }

    /**
     * حالت یک دکمه
     */
    public CustomAlertDialog setSingleButton(String buttonText, OnButtonClickListener listener) {
        // The container is made visible here, so the buttons show even if the layout hides it by
        // default.
        dialogButtonContainer.setVisibility(View.VISIBLE);
        dialogBtnPositive.setVisibility(View.VISIBLE);
        dialogBtnPositive.setText(buttonText);
        // Passing null leaves the button working as a plain close button.
        positiveClickListener = listener;

        // A negative listener set earlier by setTwoButtons is kept, but cannot fire while the
        // button is GONE.
        dialogBtnNegative.setVisibility(View.GONE);
        return this;
    }

    /**
     * حالت دو دکمه
     */
    public CustomAlertDialog setTwoButtons(
            String positiveText,
            OnButtonClickListener positiveListener,
            String negativeText,
            OnButtonClickListener negativeListener
    ) {
        // Calling this after setSingleButton restores the negative button that mode hid.
        dialogButtonContainer.setVisibility(View.VISIBLE);

        dialogBtnPositive.setVisibility(View.VISIBLE);
        dialogBtnPositive.setText(positiveText);
        positiveClickListener = positiveListener;

        dialogBtnNegative.setVisibility(View.VISIBLE);
        dialogBtnNegative.setText(negativeText);
        negativeClickListener = negativeListener;

        return this;
    }

    // 📐 نمایش دادن دیالوگ با منطق تنظیم عرض و فعال‌سازی Dim

    /**
     * نمایش دیالوگ به همراه اعمال تنظیمات ظاهری و عملکردی
     */
    public void show() {
        // فراخوانی متد نمایش Dialog اصلی
        dialog.show();

        // ============================================================
        // بخش تنظیم ظاهر (Layout Param) و رفتار صفحه (Window Flags)
        // ============================================================

        // دریافت مرجع Window مربوط به Dialog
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
                در اینجا عرض صفحه دیالوگ ۸۰٪ عرض نمایشگر را می‌گیرد
                -----------------------------------------------------------
                context.getResources().getDisplayMetrics().widthPixels
                → واکشی عرض کل صفحه نمایش بر حسب پیکسل

                0.8 → ضریب تناسب
                -----------------------------------------------------------
            */
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);

            /*
                تنظیم ارتفاع (Height) دیالوگ
                -----------------------------------------------------------
                ViewGroup.LayoutParams.WRAP_CONTENT
                → اندازه ارتفاع دیالوگ همسو با محتوای درون‌ خودش تغییر می‌دهد
                -----------------------------------------------------------
            */
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            /*
                تنظیم میزان شفافیت پس‌زمینه (dimAmount)
                -----------------------------------------------------------
                مقدار صفر → پس‌زمینه کاملاً شفاف
                مقدار یک → پس‌زمینه تیره شده‌ مقدار میانی → حالت نیمه‌شفاف

                در اینجا ۰.۵ یعنی ۵۰٪ از بک‌گراند تار و تاریک می‌شود
                -----------------------------------------------------------
            */
            lp.dimAmount = 0.5f;  // مقدار شفافیت پس‌زمینه

            /*
                فعال‌سازی حالت «دیم کردن پس‌زمینه»
                -----------------------------------------------------------
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
                → کنترل اعمال تنظیم شفافیت (dimAmount) را فعال می‌کند
                -----------------------------------------------------------
            */
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            /*
                اعمال تمامی تنظیمات بالا (Width, Height, DimAmount, Flags)
                به پنجره‌ی دیالوگ
                -----------------------------------------------------------
               */
            window.setAttributes(lp);
        }
    }

    /**
     * Safe to call whether or not a button was pressed; it closes the same wrapped dialog.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Interface کلیک روی دکمه
     */
    public interface OnButtonClickListener {
        /**
         * Called on the UI thread before the dialog dismisses itself.
         */
        void onClick();
    }
}
