/*
 * Shows the traces recorded by one device over a date range, and opens a tapped trace in
 * TraceDataActivity. The device serial arrives as the deviceSn extra and is also used as the
 * header title. startTime and endTime are held as Unix seconds; they start as the last three days
 * and are replaced through the two date pickers, and every pick fetches the list again. gettraces
 * sends the serial and the range with the stored access token, and its callbacks pass the result
 * to showtraces or to the error state. Every visibility change in this activity goes through
 * ChangeUiState, for the loading, error, empty and list outcomes.
 */
package com.welbevia.mechanic.RayanDiag;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiClient;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiService;
import com.welbevia.mechanic.RayanDiag.retrofit.model.tracedata;
import com.welbevia.mechanic.RayanDiag.retrofit.model.tracefile;
import com.welbevia.mechanic.customDatePicker.CustomDatePickerDialog;
import com.welbevia.mechanic.databinding.ActivityListOfTraceBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.GeneralCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import retrofit2.Response;

import saman.zamani.persiandate.PersianDate;

public class List_ofTraceActivity extends MyActivity {
    Trace_adapter adapter;
    ActivityListOfTraceBinding binding;

    String deviceSn = "";
    private long startTime;
    private long endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListOfTraceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        binding.rlHeader.btnBack.setOnClickListener(view -> finish());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // deviceSn keeps the empty string only when there is no bundle; a bundle without this
            // key returns null, which then goes to the title and to the request.
            deviceSn = bundle.getString("deviceSn");
        }
        binding.rlHeader.tvTitle.setText(deviceSn);
        // default range: the last three days, in seconds
        startTime = System.currentTimeMillis() / 1000 - 259200;
        // The clock is read a second time, so endTime can be one second past startTime + 259200 (3
        // × 24 × 3600) if a second boundary falls between the two reads.
        endTime = System.currentTimeMillis() / 1000;
        binding.btnReconnect.setOnClickListener(view -> gettraces());
        binding.llDateFrom.setOnClickListener(view->showStartDatePickerDialog(true));
        binding.llDateTo.setOnClickListener(view->showStartDatePickerDialog(false));
        // PersianDate takes milliseconds, hence the × 1000 on the stored seconds.
        PersianDate persianDate1 = new PersianDate(startTime*1000);

        PersianDate persianDate2 = new PersianDate(endTime*1000);
        Locale farsiLocale = new Locale("fa");

        // The fa locale decides which digits the formatter writes, zero-padded to four, two and
        // two places; for example, year 1403, month 2, day 9 becomes 1403/02/09 in that locale's
        // digits.
        String dateString1 = String.format(farsiLocale, "%04d/%02d/%02d",
                persianDate1.getShYear(),
                persianDate1.getShMonth(),
                persianDate1.getShDay()
        );
        String dateString2 = String.format(farsiLocale, "%04d/%02d/%02d",
                persianDate2.getShYear(),
                persianDate2.getShMonth(),
                persianDate2.getShDay()
        );
        binding.tvStartTime.setText(dateString1);
        binding.tvEndTime.setText(dateString2);
        gettraces();

    }

    private void gettraces() {
        // The loading state hides the date pickers, and the error state keeps them hidden, so the
        // range can be changed only after a successful response.
        ChangeUiState(0);
        try {
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            // The request carries the stored access token and a tracefile of the serial with the
            // current range in seconds; the result arrives later in one of the three callbacks
            // below.
            apiService.gettraces(Prefs.getAccessToken(), new tracefile(deviceSn, startTime, endTime)).enqueue(new GeneralCallBack<tracedata[]>() {
                @Override
                public void onSucess(Response<tracedata[]> response) {
                    showtraces(response.body());
                }

                @Override
                public void onError(String response) {
                    binding.txterror.setText(response);
                    ChangeUiState(-1);
                }

                @Override
                public void onConnectivityError() {
                    // Connection failures show a fixed message instead of a server text.
                    binding.txterror.setText("عدم دسترسی به اینترنت، لطفا اتصال اینترنت خود را چک کنید.");
                    ChangeUiState(-1);
                }
            });
        } catch ( Exception ignored) {

        }
    }

    void showtraces(tracedata[] data) {
        // A null body is handled like an empty list and shows the no-data panel.
        if (data == null) {
            ChangeUiState(1);
            return;
        }
        ArrayList<tracedata> data2 = new ArrayList<tracedata>(Arrays.asList(data));
        // The old adapter is detached before the size is checked, so an empty result leaves no old
        // rows in the RecyclerView.
        binding.rv.setAdapter(null);
        if (data2.size() > 0) {
            binding.rv.setLayoutManager(new LinearLayoutManager(this));
            // A tapped trace opens TraceDataActivity with its fields as extras. That activity
            // reads id and TimeinPacket with getInt, so they arrive only if these getters return
            // int values. It also calls equals on Vincode, so that extra must not be null.
            adapter = new Trace_adapter(this, data2, tracedata -> {
                Intent intent = new Intent(this, TraceDataActivity.class);
                intent.putExtra("id", tracedata.getid());
                intent.putExtra("title", tracedata.getcar());
                intent.putExtra("deviceSn", tracedata.getDeviceSn());
                intent.putExtra("TimeinPacket", tracedata.getTimeinPacket());
                intent.putExtra("RecTime", tracedata.getRecTime());
                intent.putExtra("ecu", tracedata.getecu());
                intent.putExtra("Vincode", tracedata.getVincode());
                startActivity(intent);
            });

            binding.rv.setAdapter(adapter);
            ChangeUiState(2);
        } else {
            ChangeUiState(1);
        }
    }

    // -1: error, 0: loading, 1: no data, 2: list shown
    private void ChangeUiState(int state) {
        switch (state) {
            case -1: {
                binding.circularProgressBarPlay.setVisibility(View.GONE);
                binding.rlError.setVisibility(View.VISIBLE);
                binding.rlNodata.setVisibility(View.GONE);
                binding.scrRv.setVisibility(View.GONE);
                binding.rlData.setVisibility(View.GONE);
                binding.llDatePickers.setVisibility(View.GONE);
                break;
            }
            case 0: {
                binding.circularProgressBarPlay.setVisibility(View.VISIBLE);
                binding.rlError.setVisibility(View.GONE);
                binding.rlData.setVisibility(View.GONE);
                binding.rlNodata.setVisibility(View.GONE);
                binding.scrRv.setVisibility(View.GONE);
                binding.llDatePickers.setVisibility(View.GONE);
                break;
            }
            case 1: {
                binding.circularProgressBarPlay.setVisibility(View.GONE);
                binding.rlError.setVisibility(View.GONE);
                binding.rlData.setVisibility(View.VISIBLE);
                binding.rlNodata.setVisibility(View.VISIBLE);
                binding.llDatePickers.setVisibility(View.VISIBLE);
                binding.scrRv.setVisibility(View.GONE);
                break;
            }
            case 2: {
                binding.circularProgressBarPlay.setVisibility(View.GONE);
                binding.rlError.setVisibility(View.GONE);
                binding.rlData.setVisibility(View.VISIBLE);
                binding.rlNodata.setVisibility(View.GONE);
                binding.llDatePickers.setVisibility(View.VISIBLE);

                // As the last case, this leaves the switch without a break.
                binding.scrRv.setVisibility(View.VISIBLE);
            }

        }
    }

    private void showStartDatePickerDialog(boolean isStart) {
        // Both pickers take today's date as their upper bound, so neither can select a date after
        // today.
        PersianDate persianDateToday = new PersianDate(System.currentTimeMillis());
        if (isStart) {
            // The start picker offers Persian-calendar dates from 1402/1/1 to today, in the same
            // year, month and day order as the getShYear, getShMonth and getShDay values, and it
            // opens on today at 00:00.
            CustomDatePickerDialog dialog = new CustomDatePickerDialog.Builder(
                    CustomDatePickerDialog.PickerMode.DATE_ONLY,
                    CustomDatePickerDialog.DateLimitMode.RANGE)
                    .setRange(1402, 1, 1, persianDateToday.getShYear(), persianDateToday.getShMonth(), persianDateToday.getShDay())
                    .setInitialDate(persianDateToday.getShYear(), persianDateToday.getShMonth(), persianDateToday.getShDay()) // Set initial to current
                    .setInitialTime(0, 0)
                    .setForStartDate(true)
                    .build();
            dialog.setMinTime(0, 0);

            dialog.setOnDateSelectedListener((timestamp, twoDigitYearStr) -> {
                Log.d("time stamp", String.valueOf(timestamp));
                // The timestamp is handled as Unix seconds: it is multiplied by 1000 for
                // PersianDate and stored directly as startTime.
                PersianDate persianDate1 = new PersianDate(timestamp * 1000);
                Locale farsiLocale = new Locale("fa");

                String dateString1 = String.format(farsiLocale, "%04d/%02d/%02d",
                        persianDate1.getShYear(),
                        persianDate1.getShMonth(),
                        persianDate1.getShDay()
                );
                // startTime changes before the refetch, so gettraces sends the new lower bound;
                // endTime stays as it was.
                startTime = timestamp;
                binding.tvStartTime.setText(dateString1);
                gettraces();
            });

            dialog.show(getSupportFragmentManager(), "dateTimeMinPicker");
        } else {
            // The end picker's lower bound is built from the current startTime, so an earlier
            // start pick narrows the end dates on offer.
            PersianDate persianDate1 = new PersianDate(startTime * 1000);
            CustomDatePickerDialog dialog1 = new CustomDatePickerDialog.Builder(
                    CustomDatePickerDialog.PickerMode.DATE_ONLY,
                    CustomDatePickerDialog.DateLimitMode.RANGE)
                    .setRange(persianDate1.getShYear(), persianDate1.getShMonth(), persianDate1.getShDay(), persianDateToday.getShYear(), persianDateToday.getShMonth(), persianDateToday.getShDay())
                    .setInitialDate(persianDateToday.getShYear(), persianDateToday.getShMonth(), persianDateToday.getShDay()) // Set initial to current
                    .setInitialTime(persianDateToday.getHour(), persianDateToday.getMinute())
                    .setForStartDate(false)
                    .build();


            // Here setMinTime gets startTime's hour and minute, where the start picker passes 0,
            // 0.
            dialog1.setMinTime(persianDate1.getHour(), persianDate1.getMinute());
            dialog1.setOnDateSelectedListener((timestamp, twoDigitYearStr) -> {
                Log.d("time stamp", String.valueOf(timestamp));
                PersianDate persianDate2 = new PersianDate(timestamp * 1000);
                Locale farsiLocale = new Locale("fa");

                String dateString2 = String.format(farsiLocale, "%04d/%02d/%02d",
                        persianDate2.getShYear(),
                        persianDate2.getShMonth(),
                        persianDate2.getShDay()
                );
                // endTime takes the picked timestamp, and the list is fetched again with the
                // current startTime.
                endTime = timestamp;
                binding.tvEndTime.setText(dateString2);
                gettraces();
            });
            dialog1.show(getSupportFragmentManager(), "dateTimeMinPicker");

        }
    }

}
