/*
 * Shows the details of one support ticket. onCreate reads the ticket id and title from the
 * launching intent's extras, sets up the header, opens the local database and starts the fetch.
 * getTicketDetails sends the request asynchronously. Its callback either fills the views and
 * reveals the content, or hides everything and shows an error view whose retry action calls
 * getTicketDetails again. ChangeUiState switches between the loading, blank and content layouts.
 * The noItem field holds whichever error view is showing, so each new attempt or result can
 * dismiss it first.
 */
package com.welbevia.mechanic.minidashboard.ticket.activities;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.databinding.ActivityTicketDetailsBinding;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallBack;
import com.welbevia.mechanic.retrofit.models.responses.TicketDetailsResponse;
import com.welbevia.mechanic.utils.NoItem;
import com.welbevia.mechanic.utils.UIHelper;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Response;

public class TicketDetailsActivity extends MyActivity {

    /**
     * Ticket id sent to the server. It stays -1 when the intent has no extras or no "id" key, and
     * the request is still sent with that value.
     */
    private int id = -1;
    /**
     * Header title; it stays empty when the intent does not supply "title".
     */
    private String title = "";

    private ActivityTicketDetailsBinding binding;
    /**
     * The error view currently on screen, or null. It is replaced on each failure and dismissed
     * before each retry or result so views do not pile up.
     */
    private NoItem noItem;
    /**
     * Opened in onCreate before the request is sent, so it is ready when the success callback
     * resolves an ECU id to its name.
     */
    DatabaseAccess databaseAccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTicketDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        // The light-bar flags draw dark system icons so they stay visible on the white navigation
        // bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        noItem = NoItem.newInstance(binding.getRoot(), this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            id = getIntent().getExtras().getInt("id", -1);
            title = getIntent().getExtras().getString("title", "");
        }

        binding.rlHeader.tvTitle.setText(title);
        binding.rlHeader.btnBack.setOnClickListener(view -> finish());
        binding.rlHeader.btnSupport.setVisibility(View.GONE);

        // The database lives at <app external files dir>/rayanTemp/sys.
        databaseAccess = DatabaseAccess.getInstance(this, getExternalFilesDir(null).getPath()
                + File.separator + "rayanTemp"
                + File.separator + "sys");
        databaseAccess.open();
        getTicketDetails();
    }

    private void getTicketDetails() {
        // Dismissing first clears the error view left by a failed attempt, so it does not cover
        // the spinner when the user retries.
        if (noItem != null)
            noItem.dismiss();

        ChangeUiState(0);

        // A Retrofit Call can be executed only once, so each call, including every retry, builds a
        // new one.
        ApiService service = ApiClient.getTicket().create(ApiService.class);
        Call<TicketDetailsResponse> ticketDetailsResponseCall = service.getTicketDetails("YOUR_TICKET_API_KEY", id);
        ticketDetailsResponseCall.enqueue(new GeneralCallBack<TicketDetailsResponse>() {
            @Override
            public void onError(String error) {
                if (noItem != null)
                    noItem.dismiss();

                // Both the loading and content views are hidden, leaving only the error view added
                // on the next line.
                ChangeUiState(1);
                // The retry action re-enters getTicketDetails, which dismisses this view and shows
                // the spinner again.
                noItem = UIHelper.showApiErrorView(binding.getRoot(), TicketDetailsActivity.this, "خطا در دریافت اطلاعات", () -> {
                    getTicketDetails();
                });
            }

            @Override
            public void onConnectivityError() {
                if (noItem != null)
                    noItem.dismiss();

                // A connectivity failure is handled the same way as an error.
                ChangeUiState(1);
                noItem = UIHelper.showApiErrorView(binding.getRoot(), TicketDetailsActivity.this, "خطا در دریافت اطلاعات", () -> {
                    getTicketDetails();
                });
            }

            @Override
            public void onSucess(Response<TicketDetailsResponse> response) throws NoSuchAlgorithmException, KeyManagementException {
                if (noItem != null)
                    noItem.dismiss();

                // A non-2xx status or an empty body falls through to the same error view as a
                // network failure.
                if (response.isSuccessful() && response.body() != null) {
                    binding.tvSerial.setText(response.body().getSerial());
                    binding.tvRef.setText(response.body().getRefType());
                    // "-" means no ECU; otherwise the id is resolved to its name from the local database
                    if (response.body().getEcuid().equals("-")) {
                        binding.tvEcu.setText(response.body().getEcuid());
                    } else {
                        // The id must be a decimal integer string here, because Integer.parseInt
                        // throws NumberFormatException on anything else. For example "12" is
                        // looked up as 12 with 1L.
                        binding.tvEcu.setText(databaseAccess.getECUString(Integer.parseInt(response.body().getEcuid()), 1L).getString());
                    }
                    binding.tvSoftVer.setText(response.body().getSoftWareVer());
                    binding.tvHardVer.setText(response.body().getHardWareVer());
                    binding.tvText.setText(response.body().getDescriptionText());
                    binding.tvAnswer.setText(response.body().getHowTicketClosed());
                    binding.tvDate.setText(response.body().getRegDate());

                    // Status codes 0 to 3 each set the label text, label colour, icon and icon
                    // background colour. The icon tint is white in every case. Any other code
                    // leaves the layout's defaults.
                    switch (response.body().getStatus()) {
                        case 0:
                            binding.tvState.setText("انجام شده");
                            binding.tvState.setTextColor(ContextCompat.getColor(TicketDetailsActivity.this, R.color.colorSecondary));
                            binding.imgDone.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(TicketDetailsActivity.this, R.color.white)));
                            binding.imgDone.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TicketDetailsActivity.this, R.color.colorSecondary)));
                            binding.imgDone.setImageDrawable(getResources().getDrawable(R.drawable.tick_circle));
                            binding.imgDone.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(TicketDetailsActivity.this, R.color.white)));
                            break;
                        case 1:
                            binding.tvState.setTextColor(ContextCompat.getColor(TicketDetailsActivity.this, R.color.grayButtonBorder));
                            binding.imgDone.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TicketDetailsActivity.this, R.color.grayButtonBorder)));
                            binding.imgDone.setImageDrawable(getResources().getDrawable(R.drawable.status));
                            binding.tvState.setText("جدید");
                            binding.imgDone.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(TicketDetailsActivity.this, R.color.white)));
                            break;
                        case 2:
                            binding.imgDone.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(TicketDetailsActivity.this, R.color.white)));
                            binding.tvState.setTextColor(ContextCompat.getColor(TicketDetailsActivity.this, R.color.color_yellow_txt));
                            binding.imgDone.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TicketDetailsActivity.this, R.color.color_yellow_txt)));
                            binding.imgDone.setImageDrawable(getResources().getDrawable(R.drawable.level));
                            binding.tvState.setText("در حال بررسی");
                            break;
                        case 3:
                            binding.imgDone.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(TicketDetailsActivity.this, R.color.white)));
                            binding.tvState.setTextColor(ContextCompat.getColor(TicketDetailsActivity.this, R.color.colorPrimary2));
                            binding.imgDone.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TicketDetailsActivity.this, R.color.colorPrimary2)));
                            binding.imgDone.setImageDrawable(getResources().getDrawable(R.drawable.more_circle));
                            binding.tvState.setText("در انتظار پاسخ");
                            break;
                    }

                    // The content becomes visible only after every field above has been filled.
                    ChangeUiState(3);
                } else {
                    ChangeUiState(1);
                    noItem = UIHelper.showApiErrorView(binding.getRoot(), TicketDetailsActivity.this, "خطا در دریافت اطلاعات", () -> {
                        getTicketDetails();
                    });
                }
            }
        });
    }

    /**
     * State 0 shows the spinner, 1 hides both spinner and content so only an error view shows, and
     * 3 shows the content. Any other value changes nothing.
     */
    private void ChangeUiState(int state) {
        switch (state) {
            case 0:
                binding.rlLoading.setVisibility(View.VISIBLE);
                binding.scrData.setVisibility(View.GONE);
                break;
            case 1:
                binding.scrData.setVisibility(View.GONE);
                binding.rlLoading.setVisibility(View.GONE);
                break;
            case 3:
                binding.scrData.setVisibility(View.VISIBLE);
                binding.rlLoading.setVisibility(View.GONE);
                break;
        }
    }
}
