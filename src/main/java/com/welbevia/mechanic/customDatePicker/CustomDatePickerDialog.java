/*
 * Shows a Persian (Jalali) calendar date picker, optionally with hour and minute, and returns the
 * chosen moment to a listener as Unix seconds. Settings arrive either through the Builder, which
 * packs them into fragment arguments that onCreate unpacks into fields, or through setters called
 * on an instance before it is shown. onCreateDialog inflates the layout and seeds every picker in
 * initPickers. It then runs updatePickers once, and again on each year, month, day or hour change,
 * to narrow the month, day and time ranges to the configured limits. Confirm converts the picked
 * fields to a Date and reports it with the start/end flag before dismissing.
 */
package com.welbevia.mechanic.customDatePicker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.databinding.DialogCustomDatePickerBinding;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import saman.zamani.persiandate.PersianDate;

public class CustomDatePickerDialog extends DialogFragment {

    private DialogCustomDatePickerBinding binding;

    // --- حالت‌های پشتیبانی شده ---
    public enum PickerMode {DATE_ONLY, DATE_TIME}
    /**
     * MAX_ONLY checks only the upper bound, MIN_ONLY only the lower bound and RANGE both;
     * updatePickers tests these when narrowing months and days.
     */
    public enum DateLimitMode { MAX_ONLY, RANGE, MIN_ONLY }

    // --- متغیرهای کانفیگ ---
    private PickerMode pickerMode = PickerMode.DATE_ONLY;

    private DateLimitMode limitMode= DateLimitMode.MAX_ONLY;

    /**
     * Bounds are Jalali year, month and day; these defaults hold when neither setters nor
     * arguments replace them, so a MAX_ONLY picker with no setMaxDate ends at 1404/1/1.
     */
    private int minYear=1400 ;
    private int minMonth=1;
    private int minDay=1 ;
    private int maxYear = 1404;

    private int maxMonth=1;
    private int maxDay=1;
    /**
     * Nullable so initPickers can tell an unset initial date from a set one, falling back to the
     * limit year with month 1 and day 1.
     */
    private Integer initYear = null;
    private Integer initMonth = null;
    private Integer initDay = null;
    /**
     * Passed back to the listener unchanged; it also picks the default title and the default time,
     * which is 00:00 when true and 23:59 when false.
     */
    private boolean forStartDate = true;

    private Integer initHour = null;
    private Integer initMinute = null;

    /**
     * Lower time bound, applied only on the exact min date and only in DATE_TIME mode; it is never
     * written to the arguments, so only setMinTime provides it.
     */
    private Integer minHour = null;
    private Integer minMinute = null;
    /**
     * Empty means the title falls back to a start or end prompt; any other text replaces the title
     * as is.
     */
    private String desc="";


    public void enableTimePicker(boolean enable) {
        pickerMode = enable ? PickerMode.DATE_TIME : PickerMode.DATE_ONLY;
    }

    public void setInitialTime(int h, int m) {
        initHour = h;
        initMinute = m;
    }
    public void setMinTime(int h, int m) {
        minHour = h;
        minMinute = m;
    }
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
    public void setDesc(String desc)
    {
        this.desc=desc;
    }
    public void setInitialDate(int y, int m, int d) {
        initYear = y;
        initMonth = m;
        initDay = d;
    }
    /**
     * Each limit setter also switches limitMode, so the last one called decides which bounds
     * updatePickers honours; setMaxDate leaves the min fields as they were.
     */
    public void setMaxDate(int y, int m, int d) {
        limitMode=DateLimitMode.MAX_ONLY;
        this.maxYear = y;
        this.maxMonth = m;
        this.maxDay = d;
    }
    public void setDateRange(int minY,int minM,int minD,int maxY,int maxM,int maxD)
    {
        limitMode=DateLimitMode.RANGE;
        this.minDay=minD;
        this.minMonth=minM;
        this.minYear=minY;
        this.maxYear = maxY;
        this.maxMonth = maxM;
        this.maxDay = maxD;
    }
    public void setMinDate(int y, int m, int d) {
        limitMode=DateLimitMode.MIN_ONLY;
        this.minYear = y;
        this.minMonth = m;
        this.minDay = d;
    }

    public void setForStartDate(boolean forStartDate) {
        this.forStartDate = forStartDate;
    }

    /**
     * Writes its settings into the arguments Bundle, so they survive the framework recreating the
     * fragment, unlike values given to the instance setters. It has no way to set desc, the min
     * time or the listener, so those must still be set on the built dialog.
     */
    public static class Builder {
        private final PickerMode pickerMode;
        private final DateLimitMode limitMode;

        // مقادیر پیش‌فرض
        private int minY = 1400, minM = 1, minD = 1;
        private int maxY = 1404, maxM = 1, maxD = 1;
        private Integer initY = null, initM = null, initD = null;
        private boolean forStartDate = true;

        private Integer initHour = null;
        private Integer initMinute = null;

        public Builder(PickerMode mode, DateLimitMode limitMode) {
            this.pickerMode = mode;
            this.limitMode = limitMode;
        }

        public Builder setRange(int minY, int minM, int minD, int maxY, int maxM, int maxD) {
            this.minY = minY;
            this.minM = minM;
            this.minD = minD;
            this.maxY = maxY;
            this.maxM = maxM;
            this.maxD = maxD;
            return this;
        }

        public Builder setInitialDate(int y, int m, int d) {
            this.initY = y;
            this.initM = m;
            this.initD = d;
            return this;
        }

        public Builder setInitialTime(int h, int m) {
            this.initHour = h;
            this.initMinute = m;
            return this;
        }

        public Builder setForStartDate(boolean forStart) {
            this.forStartDate = forStart;
            return this;
        }

        public CustomDatePickerDialog build() {
            CustomDatePickerDialog dialog = new CustomDatePickerDialog();
            Bundle args = new Bundle();

            // ۱. ارسال حالت‌ها (رشته‌ای برای عبور از فریم‌ورک)
            args.putString("picker_mode", pickerMode.name());
            args.putString("limit_mode", limitMode.name());

            // ۲. ارسال داده‌های محدودیت و زمان‌بندی شمسی
            args.putInt("min_y", minY);
            args.putInt("min_m", minM);
            args.putInt("min_d", minD);
            args.putInt("max_y", maxY);
            args.putInt("max_m", maxM);
            args.putInt("max_d", maxD);

            // Initial date and time keys are written only when set, so onCreate can detect them
            // with containsKey; month and day are set together with the year, and the minute with
            // the hour, so they are non-null whenever the year or hour is.
            if (initY != null) {
                args.putInt("init_y", initY);
                args.putInt("init_m", initM);
                args.putInt("init_d", initD);
            }

            // داده‌های زمان (ساعت و دقیقه)
            if (initHour != null) {
                args.putInt("init_h", initHour);
                args.putInt("init_min", initMinute);
            }

            args.putBoolean("for_start", forStartDate);

            // پیوست کردن بسته اطلاعات به دیالوگ
            dialog.setArguments(args);
            return dialog;
        }

    }

    public interface OnDateSelectedListener {
        void onDateSelected(long timestamp, boolean forStartDate);
    }

    /**
     * Held only in this field, not in the arguments; with no listener, confirm just dismisses.
     */
    private OnDateSelectedListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        // اگر فریم‌ورک بازسازی کرد، خواندن از Bundle
        if (args == null) return;

        if (args.containsKey("picker_mode")) {
            // valueOf turns the stored enum name back into its constant; a name that is not in the
            // enum throws IllegalArgumentException.
            pickerMode = PickerMode.valueOf(args.getString("picker_mode"));
        }

        if (args.containsKey("limit_mode")) {
            limitMode = DateLimitMode.valueOf(args.getString("limit_mode"));
        }

        // The Builder always writes the min and max keys, so its values replace anything set
        // earlier through setters; the current field is used only when a key is absent.
        minYear = args.getInt("min_y", minYear);
        minMonth = args.getInt("min_m", minMonth);
        minDay = args.getInt("min_d", minDay);
        maxYear = args.getInt("max_y", maxYear);
        maxMonth = args.getInt("max_m", maxMonth);
        maxDay = args.getInt("max_d", maxDay);

        if (args.containsKey("init_y")) {
            initYear = args.getInt("init_y");
            initMonth = args.getInt("init_m");
            initDay = args.getInt("init_d");
        }

        if (args.containsKey("init_h")) {
            initHour = args.getInt("init_h");
            initMinute = args.getInt("init_min");
        }

        forStartDate = args.getBoolean("for_start", forStartDate);
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.CustomAnimateDialog);
        binding = DialogCustomDatePickerBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());

        initPickers();
        // One listener re-runs updatePickers for year, month, day and hour changes; minute changes
        // need no re-clamp because no limit depends on the minute.
        NumberPicker.OnValueChangeListener yearListener = (picker, oldVal, newVal) -> updatePickers(); //something that called whenever change has happened.
        binding.pickerYear.setOnValueChangedListener(yearListener);
        binding.pickerMonth.setOnValueChangedListener(yearListener);
        binding.pickerDay.setOnValueChangedListener(yearListener);
        binding.pickerHour.setOnValueChangedListener(yearListener);


        //display the time containers if we set for date time mode
        boolean isTimeEnabled = (pickerMode == PickerMode.DATE_TIME);
        binding.timeContainer.setVisibility(isTimeEnabled ? View.VISIBLE : View.GONE);

        if (desc.equals("")) {
            if (forStartDate) {
                binding.tvTitle.setText("لطفا تاریخ شروع را انتخاب کنید");
            } else {
                binding.tvTitle.setText("لطفا تاریخ پایان را انتخاب کنید");
            }
        }
        else
        {
            binding.tvTitle.setText(desc);
        }

        binding.btnConfirm.setOnClickListener(v -> {
            if (listener != null) {
                // Hour and minute are read even in DATE_ONLY mode, where their container is
                // hidden, so the result then carries the initPickers defaults, such as 23:59 for
                // an end date, unless setInitialTime was used.
                PersianDate pdate = new PersianDate();
                pdate.setShYear(binding.pickerYear.getValue());
                pdate.setShMonth(binding.pickerMonth.getValue());
                pdate.setShDay(binding.pickerDay.getValue());
                pdate.setHour(binding.pickerHour.getValue());
                pdate.setMinute(binding.pickerMinute.getValue());
                pdate.setSecond(0);

                Date dateObj = pdate.toDate();

                // 2. نکته مهم: نگاشت روی UTC
                Calendar calUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calUtc.setTime(dateObj);

                // 3. استخراج ثانیه‌های خام UTC
                long timestampSeconds = calUtc.getTimeInMillis() / 1000;

                // 4. ارسال به سیستم
                listener.onDateSelected(timestampSeconds, forStartDate);
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        });

        binding.btnCancel.setOnClickListener(v -> dismiss());

        updatePickers();
        return dialog;
    }

    private void initPickers() {
        //setting year
        int initialY = (initYear != null) ? initYear : (limitMode == DateLimitMode.MIN_ONLY ? minYear : maxYear);
        //setting month
        binding.pickerMonth.setMinValue(1);
        binding.pickerMonth.setMaxValue(12);
        int initialM = (initMonth != null) ? initMonth : 1;
        binding.pickerMonth.setValue(initialM);

        //setting day
        binding.pickerDay.setMinValue(1);
        binding.pickerDay.setMaxValue(31);
        binding.pickerDay.setValue(initDay != null ? initDay : 1);

        //limit the year
        binding.pickerYear.setMinValue(limitMode == DateLimitMode.MAX_ONLY ? 1400 : minYear); //these two determine the range.
        binding.pickerYear.setMaxValue(maxYear);

        binding.pickerYear.setValue(initialY);

        //setting hours
        binding.pickerHour.setMinValue(0);
        binding.pickerHour.setMaxValue(23);
        // Default times cover the whole day: 00:00 for a start date and 23:59 for an end date.
        binding.pickerHour.setValue(initHour != null ? initHour : (forStartDate ? 0 : 23));
        // Pads to two digits, so 7 shows as 07.
        binding.pickerHour.setFormatter(value -> String.format("%02d", value));

        binding.pickerMinute.setMinValue(0);
        binding.pickerMinute.setMaxValue(59);
        binding.pickerMinute.setValue(initMinute != null ? initMinute : (forStartDate ? 0 : 59));
        binding.pickerMinute.setFormatter(value -> String.format("%02d", value));
    }

    /**
     * Clamps the pickers top-down: the year sets the month range, the clamped month sets the day
     * range, and the resulting date sets the time floor. For example, with RANGE 1402/5/10 to
     * 1403/3/20, year 1402 allows months 5-12 and a month of 2 jumps to 5, month 5 then allows
     * days 10-31, and year 1403 with month 3 gives days 1-20.
     */
    private void updatePickers() {
        int selectedYear = binding.pickerYear.getValue();

        // ۱. محاسبه حداقل مجاز برای Month کنونی
        int actualMinMonth = (limitMode != DateLimitMode.MAX_ONLY && selectedYear == minYear) ? minMonth : 1;
        // ۲. محاسبه حداکثر مجاز برای Month کنونی

        int actualMaxMonth = (limitMode != DateLimitMode.MIN_ONLY && selectedYear == maxYear) ? maxMonth : 12;

        // ۳. اعمال مرزها به پیکر Month و مقید کردن مقدار انتخابی کاربر
        binding.pickerMonth.setMinValue(actualMinMonth);
        binding.pickerMonth.setMaxValue(actualMaxMonth);
        // Clamped by hand and written back so selectedMonth matches the displayed value before it
        // decides the day range.
        int selectedMonth = Math.max(actualMinMonth, Math.min(binding.pickerMonth.getValue(), actualMaxMonth));
        binding.pickerMonth.setValue(selectedMonth);

        // For example, month 12 of a non-leap year gives 29 days, so a selected day of 30 is
        // pulled down to 29 below.
        int monthDaysCount = getDaysInJalaliMonth(selectedYear, selectedMonth);

        int actualMinDay = 1;
        if (limitMode != DateLimitMode.MAX_ONLY && selectedYear == minYear && selectedMonth == minMonth) {
            actualMinDay = minDay;
        }

        int actualMaxDay = monthDaysCount;
        if (limitMode != DateLimitMode.MIN_ONLY && selectedYear == maxYear && selectedMonth == maxMonth) {
            // Taking the minimum keeps the day inside the month even when maxDay is larger; for
            // example, maxDay 31 in month 8 yields 30.
            actualMaxDay = Math.min(monthDaysCount, maxDay);
        }

        // تنظیم محدوده روز و مقید کردن عدد انتخابی
        binding.pickerDay.setMinValue(actualMinDay);
        binding.pickerDay.setMaxValue(actualMaxDay);
        binding.pickerDay.setValue(Math.max(actualMinDay, Math.min(binding.pickerDay.getValue(), actualMaxDay)));

        if (pickerMode == PickerMode.DATE_TIME && minHour != null) {
            // Compares against the min date fields in every limit mode, including MAX_ONLY where
            // they hold their defaults; the day is read after the clamp above.
            boolean isExactDate = (selectedYear == minYear && selectedMonth == minMonth && binding.pickerDay.getValue() == minDay);

            // With setMinTime(14, 30) on the exact min date, hours run 14-23; minutes run 30-59
            // while the hour is 14 and 0-59 from 15 on. On any other date both floors drop to 0.
            int minHourLimit = isExactDate ? minHour : 0;
            binding.pickerHour.setMinValue(minHourLimit);
            // مقید کردن عدد ساعت (به خصوص وقتی به عقب بازمی‌گردیم)
            int safeHour = Math.max(minHourLimit, Math.min(binding.pickerHour.getValue(), 23));
            binding.pickerHour.setValue(safeHour);
            int minMinuteLimit = (isExactDate && safeHour == minHour) ? (minMinute != null ? minMinute : 0) : 0;
            binding.pickerMinute.setMinValue(minMinuteLimit);
            int safeMin = Math.max(minMinuteLimit, Math.min(binding.pickerMinute.getValue(), 59));
            binding.pickerMinute.setValue(safeMin);
        }
    }

    /**
     * Months 1-6 have 31 days and months 7-11 have 30; month 12 has 30 in a leap year and 29
     * otherwise.
     */
    private int getDaysInJalaliMonth(int year, int month) {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        return isJalaliLeap(year) ? 30 : 29;
    }

    /**
     * Walks the break table to find the last entry not above year (jp) and the gap to the next
     * entry (interval), then takes the year's offset n from jp. When n is fewer than 6 years
     * before the next entry, n is reduced by interval and increased by (interval + 4) rounded down
     * to a multiple of 33. For 1403, jp ends at 1210 and interval at 425, so n is 193; the gap of
     * 232 is not under 6, and (194 % 33 - 1) % 4 = 28 % 4 = 0 gives true.
     */
    private boolean isJalaliLeap(int year) {
        int[] breaks = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};
        int jp = breaks[0], jump = -14, interval = 0;
        for (int i = 1; i < 20; i++) {
            int jm = breaks[i];
            interval = jm - jp;
            if (year < jm) break;
            jump += (jm - jp) / 33 * 8 + ((jm - jp) % 33) / 4;
            jp = jm;
        }
        int n = year - jp;
        jump += n / 33 * 8 + (n % 33 + 3) / 4;
        if (interval - n < 6) n = n - interval + (interval + 4) / 33 * 33;
        // A year is a leap year when its position n in the cycle gives (n + 1) mod 33, minus 1,
        // divisible by 4.
        return ((n + 1) % 33 - 1) % 4 == 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once the window exists: it sizes the dialog to 80% of the screen width (864 px on a
        // 1080 px screen) and to content height, and dims what lies behind it by half. The
        // transparent background means only the inflated layout's own drawing shows.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (requireContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
