/*
 * Shows the repair shop's turns for one Persian calendar date and lets the user move between dates
 * and act on each turn. The selected date is held in selected_year, selected_month and
 * selected_day. The arrow buttons, the calendar picker, swipe-to-refresh and a successful
 * not-referred call each build a "year@month@day" string from those fields and pass it to
 * getRepairshopServiceInSelectedDate; the EventBus refresh event does the same or supplies its own
 * date string. That method pads the string, records it in last_selected_date and fetches the
 * turns. When the reply belongs to the latest request, it rebuilds orders and switches between the
 * list, the empty view and the progress bar. The static date helpers turn dates into '@'-joined
 * strings of weekday name, day, month name, year and month number, which the handlers split and
 * read by index.
 */
package com.welbevia.mechanic.repairShop.reviewedTurn;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.RefreshRepairshopReviewed;
import com.welbevia.mechanic.customDatePicker.CustomDatePickerDialog;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.repairShop.RepairShopFragment;
import com.welbevia.mechanic.repairShop.reviewedTurn.adapters.adapterReviewed;
import com.welbevia.mechanic.repairShop.reviewedTurn.bottomsheets.BottomSheetRepairshopReferred;
import com.welbevia.mechanic.repairShop.reviewedTurn.bottomsheets.BottomSheetRepairshopReferredDetails;
import com.welbevia.mechanic.repairShop.waitingTurn.bottomsheets.BottomSheetRepairshopCarDefects;
import com.welbevia.mechanic.repairShop.waitingTurn.datamodels.datamodelOrdersWaiting;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.RepairshopNotReferredRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetRepairShopServiceInSelectedDateResponse;
import com.welbevia.mechanic.utils.PersianCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import saman.zamani.persiandate.PersianDate;

/**
 * Every view field is assigned by init during onCreateView, so all click handlers, EventBus events
 * and network callbacks depend on onCreateView having run first.
 */
public class ReviewedFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; init finds every child view through it.
     */
    private View view;
    private SwipeRefreshLayout srl;
    private SharedPreferences setting;

    private RelativeLayout rl_no_item;
    private ImageView img_calendar;
    private TextView tv_date;
    private ImageView img_next_day;
    private ImageView img_prev_day;
    private RecyclerView rv;
    private adapterReviewed adapter;
    /**
     * Never reassigned; it is only cleared and refilled, once for each accepted server reply.
     */
    private ArrayList<datamodelOrdersWaiting> orders=new ArrayList<>();
    private ProgressBar circularProgressBar_play;
    /**
     * Current Persian date with a 1-based month, as returned by getIranianMonth. It is set from
     * the fragment argument when the view is created and changed by the arrows and the picker.
     * Every reload and every bottom sheet builds its "year@month@day" string from these three
     * fields.
     */
    public int selected_year;
    public int selected_month;
    public int selected_day;
    /**
     * Start date argument: seconds since the epoch, stored as a string. "-1" (the default when no
     * argument is given) and the string "null" both mean today.
     */
    private  String date="-1";
    /**
     * Padded date string of the most recently issued request; any reply for a different date is
     * ignored.
     */
    String last_selected_date="";


    /**
     * Stores the start date under the "date" argument key; pass epoch seconds as a string, or "-1"
     * for today.
     */
    public static ReviewedFragment newInstance(String date) {
        ReviewedFragment fragment = new ReviewedFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments are set, date keeps "-1", which onCreateView treats as today.
        if (getArguments() != null) {
            date = getArguments().getString("date");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_reviewed, container, false);
        // init must run before the listeners below are attached, because it assigns img_calendar,
        // tv_date and the arrow views; if the order were swapped those fields would still be null.
        baseSetting();
        init();


        // The picker is limited to dates from 1402/1/1 up to today in the Persian calendar, and it
        // opens on the currently selected date.
        img_calendar.setOnClickListener(view -> {
            PersianDate date = new PersianDate(System.currentTimeMillis());
            CustomDatePickerDialog dialog = new CustomDatePickerDialog.Builder(CustomDatePickerDialog.PickerMode.DATE_ONLY, CustomDatePickerDialog.DateLimitMode.RANGE)
                    .setRange(1402,1,1,date.getShYear(), date.getShMonth(), date.getShDay())
                    .setInitialDate(selected_year,selected_month,selected_day)
                    .setInitialTime(0,0)
                    .setForStartDate(false)
                    .build();
            // Prompt text shown in the picker, asking the user to choose a date.
            dialog.setDesc("لطفا تاریخ مورد نظر را انتخاب کنید.");
            dialog.setMinTime(0,0);
            dialog.setOnDateSelectedListener((timeStamp, isSelected) -> {

                Log.d("time stamp", String.valueOf(timeStamp));

                // The listener's timestamp is in seconds, so it is multiplied by a long 1000 to
                // give the milliseconds that PersianDate expects.
                PersianDate pdate = new PersianDate(timeStamp * 1000L);
                // The picker path writes the label as a zero-padded year/month/day, whereas the
                // arrow and initial paths show weekday, day, month name and year.
                String date0 = String.format(new Locale("fa"), "%04d/%02d/%02d", pdate.getShYear(), pdate.getShMonth(), pdate.getShDay());

                selected_year=pdate.getShYear();
                selected_month=pdate.getShMonth();
                selected_day=pdate.getShDay();
                tv_date.setText(date0);
                // Exceptions thrown while starting the request, such as those from a malformed
                // date string, are swallowed so the picker callback never crashes.
                try {
                    getRepairshopServiceInSelectedDate(selected_year + "@" + selected_month + "@" + selected_day, true);

                }catch (Exception E){

                }


            });
            // Shown through the child fragment manager, so the dialog belongs to this fragment
            // rather than to the activity.
            dialog.show(getChildFragmentManager(), "dateTimeMinPicker");
        });




        Log.e("sdljnsd",date);
        String[] today;
        // The string "null" or "-1" means no start date was passed, so today is used. Any other
        // value must parse as a long number of seconds; otherwise Long.parseLong throws
        // NumberFormatException here, outside any catch.
        if(date.equals("null")||date.equals("-1")){
            today= getTimeStamp(System.currentTimeMillis()).split("@");

        }else {
            today=getTimeStamp(Long.parseLong(date)*1000).split("@");

        }
        // getTimeStamp returns weekday@day@monthName@year@monthNumber, so index 3 is the year,
        // index 4 the month number and index 1 the day. For example,
        // "weekdayName@5@monthName@1402@7" gives 1402, 7 and 5.
        selected_year=Integer.parseInt(today[3]);
        selected_month=Integer.parseInt(today[4]);
        selected_day=Integer.parseInt(today[1]);

        // The label reads weekday, a Persian comma, day, month name and year, for example
        // "weekdayName ،5 monthName 1402".
        tv_date.setText(today[0]+" ،"+today[1]+" "+ today[2]+" "+today[3]);

        img_next_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // goToNextDay returns the same five-part layout as getTimeStamp, so the indices
                // match the initial parse. The fields are updated before the request, so the
                // reload and any bottom sheet opened later use the new day.
                String[] next_day=goToNextDay(selected_year,selected_month,selected_day).split("@");
                selected_year=Integer.parseInt(next_day[3]);
                selected_month=Integer.parseInt(next_day[4]);
                selected_day=Integer.parseInt(next_day[1]);

                tv_date.setText(next_day[0]+" ،"+next_day[1]+" "+next_day[2]+" "+next_day[3]);
                try {
                    getRepairshopServiceInSelectedDate(selected_year + "@" + selected_month + "@" + selected_day, true);

                }catch (Exception E){

                }
            }
        });

        img_prev_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same parsing as the next-day handler, with the date moved back one day; the
                // array is named next_day here but holds the previous day.
                String[] next_day=goToPrevDay(selected_year,selected_month,selected_day).split("@");
                selected_year=Integer.parseInt(next_day[3]);
                selected_month=Integer.parseInt(next_day[4]);
                selected_day=Integer.parseInt(next_day[1]);

                tv_date.setText(next_day[0]+" ،"+next_day[1]+" "+next_day[2]+" "+next_day[3]);
                try {
                    getRepairshopServiceInSelectedDate(selected_year + "@" + selected_month + "@" + selected_day, true);

                }catch (Exception E){

                }
            }
        });



        // Initial load for the start date, shown with the full-screen progress bar rather than the
        // swipe spinner.
        try {
            getRepairshopServiceInSelectedDate(selected_year + "@" + selected_month + "@" + selected_day, true);

        }catch (Exception E){

        }

        return  view;

    }
    private void baseSetting() {
        // Uses the fragment's context, which is attached by the time onCreateView calls this.
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    private void init() {
        srl=view.findViewById(R.id.srl);
        circularProgressBar_play=view.findViewById(R.id.circularProgressBar_play);
        // Swipe refresh reloads the current date with showloading false, so the list stays visible
        // under the swipe spinner; onSuccess is what stops that spinner.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                try {
                    getRepairshopServiceInSelectedDate(selected_year + "@" + selected_month + "@" + selected_day, false);

                }catch (Exception E){

                }
            }
        });
        rl_no_item=view.findViewById(R.id.rl_no_item);
        img_calendar=view.findViewById(R.id.img_calendar);
        tv_date=view.findViewById(R.id.tv_date);
        img_next_day=view.findViewById(R.id.img_next_day);
        img_prev_day=view.findViewById(R.id.img_prev_day);

        rv=view.findViewById(R.id.rv);
        // The adapter is built with orders, the same list object that onSuccess clears and refills
        // before calling notifyDataSetChanged.
        adapter=new adapterReviewed(getContext(),orders);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setListItemListener(new adapterReviewed.ListItemListener() {
            @Override
            public void onItemClickListener(datamodelOrdersWaiting media) {
                // A row tap opens the car defect sheet with the turn's description, up to three
                // images, the voice item and the module state, all read from the clicked model.
                BottomSheetRepairshopCarDefects bottomSheetRepairshopCarDefects = BottomSheetRepairshopCarDefects.newInstance(media.getService_id(), media.getCar_defects_body(),
                        media.getCar_defect_img1(),media.getCar_defect_img2(),media.getCar_defect_img3(),media.getCar_defect_voice(),media.getModule_state());
                bottomSheetRepairshopCarDefects.show(requireFragmentManager(), "bottomSheetRepairshopCarDefects");
            }
        });
        adapter.setListItemListener_referred(new adapterReviewed.ListItemListener_referred() {
            @Override
            public void onItemClickListener(datamodelOrdersWaiting media) {
                // Besides the service and reserve ids, the referred sheet receives the current
                // unpadded "year@month@day" string.
                BottomSheetRepairshopReferred bottomSheetRepairshopReferred=BottomSheetRepairshopReferred.newInstance(media.getService_id(),media.getReserve_id(),selected_year + "@" + selected_month + "@" + selected_day);
                bottomSheetRepairshopReferred.show(requireFragmentManager(), "bottomSheetRepairshopReferred");
            }
        });
        adapter.setListItemListener_not_referred(new adapterReviewed.ListItemListener_not_referred() {
            @Override
            public void onItemClickListener(datamodelOrdersWaiting media) {
                // Reports the turn as not referred; when that call succeeds it reloads the current
                // date.
                RepairshopNotReferred(media.getService_id());
            }
        });
        adapter.setListItemListener_call(new adapterReviewed.ListItemListener_call() {
            @Override
            public void onItemClickListener(datamodelOrdersWaiting media) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + media.getMobile()));
                startActivity(callIntent);
            }
        });
        adapter.setListItemListener_service_detail(new adapterReviewed.ListItemListener_service_detail() {
            @Override
            public void onItemClickListener(datamodelOrdersWaiting media) {
                // The details sheet receives the same ids and date string as the referred sheet.
                BottomSheetRepairshopReferredDetails bottomSheetRepairshopReferredDetails=BottomSheetRepairshopReferredDetails.newInstance(media.getService_id(),media.getReserve_id(),selected_year + "@" + selected_month + "@" + selected_day);
                bottomSheetRepairshopReferredDetails.show(requireFragmentManager(), "bottomSheetRepairshopReferredDetails");
            }
        });
        rv.setAdapter(adapter);
    }

    /**
     * Converts epoch milliseconds into weekday@day@monthName@year@monthNumber. The Gregorian year,
     * month and day of month are read from a default-locale Calendar and passed to PersianCalendar
     * for conversion.
     */
    private static String getTimeStamp(Long dateStr) {
        String weekday;
        String month;

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(dateStr);
        PersianCalendar persianCalendar = new PersianCalendar(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));

        // Day-of-week values 0 to 6 map to Persian weekday names in the order listed, starting
        // from Monday; any other value gives an empty name.
        switch (persianCalendar.getDayOfWeek()) {
            case 0:
                weekday = "دوشنبه";
                break;
            case 1:
                weekday = "سه شنبه";
                break;
            case 2:
                weekday = "چهارشنبه";
                break;
            case 3:
                weekday = "پنج شنبه";
                break;
            case 4:
                weekday = "جمعه";
                break;
            case 5:
                weekday = "شنبه";
                break;
            case 6:
                weekday = "یک شنبه";
                break;
            default:
                weekday = "";
                break;
        }
        // The month number is kept separately because callers cannot parse the month name back
        // into selected_month.
        int month_int=persianCalendar.getIranianMonth();


        // Months 1 to 12 map to Persian month names; any other value gives an empty string, which
        // leaves an empty field between two '@' signs.
        switch (persianCalendar.getIranianMonth()) {
            case 1:
                month = "فروردین";
                break;
            case 2:
                month = "اردیبهشت";
                break;
            case 3:
                month = "خرداد";
                break;

            case 4:
                month = "تیر";
                break;
            case 5:

                month = "مرداد";
                break;
            case 6:
                month = "شهریور";
                break;
            case 7:
                month = "مهر";
                break;
            case 8:
                month = "آبان";
                break;
            case 9:
                month = "آذر";
                break;
            case 10:
                month = "دی";
                break;
            case 11:
                month = "بهمن";
                break;
            case 12:
                month = "اسفند";
                break;
            default:
                month = "";
                break;
        }

        // Five fields joined by '@'. Callers split on '@' and read fields by index, so the field
        // order must stay the same.
        return weekday + "@" + persianCalendar.getIranianDay() + "@" + month + "@" + persianCalendar.getIranianYear()+"@"+month_int;
    }
    /**
     * Starts from a Persian year, month and day instead of a timestamp, and returns the display
     * label directly as "weekday ،day monthName year", with no '@' separators and no month number.
     */
    private static String getTimeStampFromPersian(int year,int in_month,int day) {
        String weekday;
        String month;

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // PersianCalendar is first built from today's Gregorian date and then overwritten by
        // setIranianDate, so only the given Persian date affects the result.
        PersianCalendar persianCalendar = new PersianCalendar(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));

        persianCalendar.setIranianDate(year,in_month,day);
        switch (persianCalendar.getDayOfWeek()) {
            case 0:
                weekday = "دوشنبه";
                break;
            case 1:
                weekday = "سه شنبه";
                break;
            case 2:
                weekday = "چهارشنبه";
                break;
            case 3:
                weekday = "پنج شنبه";
                break;
            case 4:
                weekday = "جمعه";
                break;
            case 5:
                weekday = "شنبه";
                break;
            case 6:
                weekday = "یک شنبه";
                break;
            default:
                weekday = "";
                break;
        }


        switch (persianCalendar.getIranianMonth()) {
            case 1:
                month = "فروردین";
                break;
            case 2:
                month = "اردیبهشت";
                break;
            case 3:
                month = "خرداد";
                break;

            case 4:
                month = "تیر";
                break;
            case 5:

                month = "مرداد";
                break;
            case 6:
                month = "شهریور";
                break;
            case 7:
                month = "مهر";
                break;
            case 8:
                month = "آبان";
                break;
            case 9:
                month = "آذر";
                break;
            case 10:
                month = "دی";
                break;
            case 11:
                month = "بهمن";
                break;
            case 12:
                month = "اسفند";
                break;
            default:
                month = "";
                break;
        }

        return weekday + " ،" + persianCalendar.getIranianDay() + " " + month + " " + persianCalendar.getIranianYear();
    }
    /**
     * Returns the day after the given Persian date in getTimeStamp's five-part '@' layout; for
     * 1402, 7, 5 it yields the weekday name, 6, the month name, 1402 and 7. Rollover at the end of
     * a month or year is handled by PersianCalendar.nextDay.
     */
    private static String goToNextDay(int year,int in_month,int day) {
        String weekday;
        String month;

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        PersianCalendar persianCalendar = new PersianCalendar(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        persianCalendar.setIranianDate(year,in_month,day);
        // The step happens after setIranianDate, so the weekday and month read below describe the
        // new day.
        persianCalendar.nextDay();

        switch (persianCalendar.getDayOfWeek()) {
            case 0:
                weekday = "دوشنبه";
                break;
            case 1:
                weekday = "سه شنبه";
                break;
            case 2:
                weekday = "چهارشنبه";
                break;
            case 3:
                weekday = "پنج شنبه";
                break;
            case 4:
                weekday = "جمعه";
                break;
            case 5:
                weekday = "شنبه";
                break;
            case 6:
                weekday = "یک شنبه";
                break;
            default:
                weekday = "";
                break;
        }
        int month_int= persianCalendar.getIranianMonth();

        switch (persianCalendar.getIranianMonth()) {
            case 1:
                month = "فروردین";
                break;
            case 2:
                month = "اردیبهشت";
                break;
            case 3:
                month = "خرداد";
                break;

            case 4:
                month = "تیر";
                break;
            case 5:

                month = "مرداد";
                break;
            case 6:
                month = "شهریور";
                break;
            case 7:
                month = "مهر";
                break;
            case 8:
                month = "آبان";
                break;
            case 9:
                month = "آذر";
                break;
            case 10:
                month = "دی";
                break;
            case 11:
                month = "بهمن";
                break;
            case 12:
                month = "اسفند";
                break;
            default:
                month = "";
                break;
        }




        // Same field order as getTimeStamp, so both click handlers parse this result the same way.
        return weekday + "@" + persianCalendar.getIranianDay() + "@" + month + "@" + persianCalendar.getIranianYear()+"@"+month_int;
    }
    /**
     * Counterpart of goToNextDay that steps back one day with previousDay; for 1402, 7, 5 the day
     * field becomes 4.
     */
    private static String goToPrevDay(int year,int in_month,int day) {
        String weekday;
        String month;

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        PersianCalendar persianCalendar = new PersianCalendar(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        persianCalendar.setIranianDate(year,in_month,day);
        persianCalendar.previousDay();

        switch (persianCalendar.getDayOfWeek()) {
            case 0:
                weekday = "دوشنبه";
                break;
            case 1:
                weekday = "سه شنبه";
                break;
            case 2:
                weekday = "چهارشنبه";
                break;
            case 3:
                weekday = "پنج شنبه";
                break;
            case 4:
                weekday = "جمعه";
                break;
            case 5:
                weekday = "شنبه";
                break;
            case 6:
                weekday = "یک شنبه";
                break;
            default:
                weekday = "";
                break;
        }
        int month_int=persianCalendar.getIranianMonth();

        switch (persianCalendar.getIranianMonth()) {
            case 1:
                month = "فروردین";
                break;
            case 2:
                month = "اردیبهشت";
                break;
            case 3:
                month = "خرداد";
                break;

            case 4:
                month = "تیر";
                break;
            case 5:

                month = "مرداد";
                break;
            case 6:
                month = "شهریور";
                break;
            case 7:
                month = "مهر";
                break;
            case 8:
                month = "آبان";
                break;
            case 9:
                month = "آذر";
                break;
            case 10:
                month = "دی";
                break;
            case 11:
                month = "بهمن";
                break;
            case 12:
                month = "اسفند";
                break;
            default:
                month = "";
                break;
        }


        return weekday + "@" + persianCalendar.getIranianDay() + "@" + month + "@" + persianCalendar.getIranianYear()+"@"+month_int;
    }

    @Override
    public void onStart() {

        // Registration lasts only from onStart to onStop, so refresh events posted while the
        // fragment is stopped are not delivered here; onStop unregisters to balance this call.
        EventBus.getDefault().register(this);
        super.onStart();
    }
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    /**
     * Runs on the main thread because it changes views. A body_message of "lastdate" reloads the
     * currently selected date. Any other value is used directly as the "year@month@day" date to
     * load, without changing selected_year, selected_month, selected_day or the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final RefreshRepairshopReviewed event) {

        try {
            // A null body_message throws here, and the catch below swallows it.
            if (event.body_message.equals("lastdate"))
                getRepairshopServiceInSelectedDate(selected_year + "@" + selected_month + "@" + selected_day, true);
            else
                getRepairshopServiceInSelectedDate(event.body_message, true);

        }catch (Exception E){

        }


    }
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Loads the turns for a "year@month@day" date and updates the list. With showloading true, the
     * progress bar replaces the list and empty view until the reply arrives; with false, the views
     * are left as they are for swipe refresh. The string needs at least three '@'-separated parts;
     * otherwise indexing throws ArrayIndexOutOfBoundsException, which every caller catches.
     */
    void getRepairshopServiceInSelectedDate(String selected_date, boolean showloading) {
        if (showloading) {
            circularProgressBar_play.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            rl_no_item.setVisibility(View.GONE);
        }
        String[] selected_date_arr = selected_date.split("@");
        // Month and day are zero-padded to two digits and the year is left as it is, so "1402@7@5"
        // becomes "1402@07@05" while "1402@12@15" stays unchanged.
        if(selected_date_arr[1].length()==1)
            selected_date_arr[1]="0"+selected_date_arr[1];
        if(selected_date_arr[2].length()==1)
            selected_date_arr[2]="0"+selected_date_arr[2];

        String finalSelected_date = selected_date_arr[0] + "@" + selected_date_arr[1] + "@" + selected_date_arr[2];
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // Recorded before the request is sent, so when several loads are in flight only the last
        // one issued can update the list.
        last_selected_date=finalSelected_date;
        // Sent with the stored access token and the padded date; the call runs asynchronously and
        // reports back through the GeneralCallback2 methods below.
        apiService.getRepairshopServiceInSelectedDate(Prefs.getAccessToken(), finalSelected_date).enqueue(new GeneralCallback2<GetRepairShopServiceInSelectedDateResponse>() {
            @Override
            public void onSuccess(Response<GetRepairShopServiceInSelectedDateResponse> response) {
                // When the turn list is null the progress bar and the refresh spinner are
                // cleared and the empty view is shown.
                if (response.body().getTurns_in_selected_date() != null) {
                    // Stale replies are dropped. If next is tapped twice quickly, requests for
                    // 1402@07@06 and 1402@07@07 are sent; a late reply for 06 no longer matches
                    // last_selected_date, so it leaves the list, the spinner and the progress bar
                    // untouched.
                    if (finalSelected_date.equals(last_selected_date) || last_selected_date.equals("")) {
                        circularProgressBar_play.setVisibility(View.GONE);
                        orders.clear();
                        srl.setRefreshing(false);
                        // The static waiting_count on RepairShopFragment is set to the number of
                        // turns returned, including entries whose conversion below fails.
                        RepairShopFragment.waiting_count=response.body().getTurns_in_selected_date().size();
                        for (int i = 0; i < response.body().getTurns_in_selected_date().size(); i++) {

                            datamodelOrdersWaiting media_player = new datamodelOrdersWaiting();
                            // Each turn is copied field by field into a list model; the status is
                            // converted to a string with String.valueOf.
                            try {
                                media_player.setReserve_id(response.body().getTurns_in_selected_date().get(i).getReserve_id());
                                media_player.setUser_id(response.body().getTurns_in_selected_date().get(i).getUser_id());
                                media_player.setService_id(response.body().getTurns_in_selected_date().get(i).getService_id());
                                media_player.setDay_of_week(response.body().getTurns_in_selected_date().get(i).getDay_of_week());
                                media_player.setReserve_time_stmp(response.body().getTurns_in_selected_date().get(i).getReserve_time_stmp());
                                media_player.setTime_stmp(response.body().getTurns_in_selected_date().get(i).getTime_stmp());
                                media_player.setStatus(String.valueOf(response.body().getTurns_in_selected_date().get(i).getStatus()));
                                media_player.setCar_defects_body(response.body().getTurns_in_selected_date().get(i).getCar_defects_body());

                                media_player.setCar_defect_img1(response.body().getTurns_in_selected_date().get(i).getCar_defect_img1()
                                );
                                media_player.setCar_defect_img2(response.body().getTurns_in_selected_date().get(i).getCar_defect_img2()
                                );
                                media_player.setCar_defect_img3(response.body().getTurns_in_selected_date().get(i).getCar_defect_img3()
                                );
                                media_player.setCar_defect_voice(response.body().getTurns_in_selected_date().get(i).getCar_defect_voice()
                                );
                                media_player.setSpeciality(response.body().getTurns_in_selected_date().get(i).getSpeciality_str());
                                media_player.setMobile(response.body().getTurns_in_selected_date().get(i).getMobile());
                                media_player.setName(response.body().getTurns_in_selected_date().get(i).getName());
                                media_player.setVehicle_type(response.body().getTurns_in_selected_date().get(i).getVehicle_type());
                                media_player.setVehicle_tag(response.body().getTurns_in_selected_date().get(i).getVehicle_tag());
                                media_player.setModule_state(response.body().getTurns_in_selected_date().get(i).getModule_state());

                                orders.add(media_player);

                            } catch (Exception e) {

                                // A turn that fails to convert is skipped with a toast showing the
                                // exception, and the loop moves on to the next turn, so one bad
                                // entry does not empty the list.
                                Toast.makeText(getContext(), "خطا در دریافت اطلاعات از سرور!" + e, Toast.LENGTH_SHORT).show();

                            }

                        }
                        // Visibility depends on the rebuilt list, so a date whose turns all failed
                        // conversion still shows the empty view.
                        if (orders.size() > 0) {
                            rv.setVisibility(View.VISIBLE);
                            rl_no_item.setVisibility(View.GONE);
                        } else {
                            rv.setVisibility(View.GONE);
                            rl_no_item.setVisibility(View.VISIBLE);
                        }

                        // The whole list is redrawn after refilling; the adapter is not told about
                        // individual item changes.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    circularProgressBar_play.setVisibility(View.GONE);
                    srl.setRefreshing(false);
                    rv.setVisibility(View.GONE);
                    rl_no_item.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(EnhancedResponse error) {
                // On a server error only the progress bar is hidden; the list, the empty view and
                // the swipe spinner keep their current state.
                circularProgressBar_play.setVisibility(View.GONE);
            }

            @Override
            public void onConnectivityError() {
                circularProgressBar_play.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Reports a turn as not referred using its service id and the stored access token, and on
     * success reloads the current date with the progress bar. Server and connectivity errors are
     * ignored, so the list is not refreshed in those cases.
     */
    void RepairshopNotReferred(String service_id) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        RepairshopNotReferredRequest repairshopNotReferredRequest = new RepairshopNotReferredRequest(service_id);
        apiService.RepairshopNotReferred(Prefs.getAccessToken(), repairshopNotReferredRequest).enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                try {
                    getRepairshopServiceInSelectedDate(selected_year + "@" + selected_month + "@" + selected_day, true);

                }catch (Exception E){

                }
            }

            @Override
            public void onError(EnhancedResponse error) {

            }

            @Override
            public void onConnectivityError() {

            }


        });

    }

}
