/*
 * Lists support tickets either for the signed-in user or for one device, depending on whether an
 * "sn" extra was passed in. onCreate only binds views and reads that extra; onResume picks the
 * mode, wires the add button and starts the matching fetch, so the list reloads each time the
 * screen returns to the foreground. Each fetch drives a shared four-state visibility switch and
 * keeps at most one overlay (error or empty view) in the noItem field. Tapping a ticket opens
 * TicketDetailsActivity, first running an ECU file check when the ticket carries an ecuid.
 */
package com.welbevia.mechanic.minidashboard.ticket.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.customdialog.CustomLoadingDialog;
import com.welbevia.mechanic.databinding.ActivityMyTicketsBinding;
import com.welbevia.mechanic.minidashboard.ticket.adapters.TicketsAdapter;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rdip.EcuFileHelper;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallBack;
import com.welbevia.mechanic.retrofit.models.responses.GetUserTicketsResponse;
import com.welbevia.mechanic.utils.NoItem;
import com.welbevia.mechanic.utils.SnackBarType;
import com.welbevia.mechanic.utils.UIHelper;

import java.util.List;

import retrofit2.Response;

/**
 * Screen for one ticket list; which list it shows is fixed by the sn field for the life of the
 * instance.
 */
public class MyTicketsActivity extends MyActivity {
    ActivityMyTicketsBinding binding;
    /**
     * The overlay currently attached to the root view (initial instance, API error view or
     * no-result view); every path dismisses it before replacing it, so overlays never stack.
     */
    private NoItem noItem;
    /**
     * Device serial number; empty means "my tickets" mode, non-empty means device mode, and
     * onResume branches on exactly this.
     */
    String sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivityMyTicketsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // Defaulting to an empty string keeps sn non-null, so the isEmpty() check in onResume
        // cannot throw even when the activity is started without extras.
        sn="";


        // Both the intent and its extras bundle are checked, and getString falls back to "" so a
        // missing key also leaves user mode selected.
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            sn=getIntent().getExtras().getString("sn","");
        }
        // The header's support button is hidden here once; nothing else in this screen makes it
        // visible again.
        binding.rlHeader.btnSupport.setVisibility(View.GONE);


        binding.rlHeader.btnBack.setOnClickListener(view -> {
            finish();
        });

        // Creates an initial overlay instance so the first fetch has something non-null to
        // dismiss; the fetch methods replace it with the view they show.
        noItem = NoItem.newInstance(binding.getRoot(), MyTicketsActivity.this);

    }

    /**
     * Loads the signed-in user's tickets, keyed by the mobile number stored in Prefs, and fills
     * the RecyclerView or shows an error/empty overlay.
     */
    private void getMyTickets() {
        if (noItem != null) noItem.dismiss();
        // Enter the loading state before the request so the old list and the add button are hidden
        // while the call is in flight.
        ChangeUiState(0);
        ApiClient.getTicket().create(ApiService.class).getUserTickets("YOUR_TICKET_API_KEY", Prefs.getMobile())
                .enqueue(new GeneralCallBack<List<GetUserTicketsResponse>>() {
                    @Override
                    public void onError(String response) {
                        if (noItem != null) noItem.dismiss();
                        ChangeUiState(1);
                        // The retry action re-enters getMyTickets, which dismisses this same
                        // overlay first and resets to the loading state, so repeated retries leave
                        // one overlay at a time.
                        noItem = UIHelper.showApiErrorView(binding.getRoot(), MyTicketsActivity.this, "خطا در دریافت اطلاعات", () -> {
                            getMyTickets();
                        });
                    }

                    @Override
                    public void onConnectivityError() {
                        if (noItem != null) noItem.dismiss();
                        ChangeUiState(1);
                        noItem = UIHelper.showApiErrorView(binding.getRoot(), MyTicketsActivity.this, "خطا در دریافت اطلاعات", () -> {
                            getMyTickets();
                        });

                    }

                    @Override
                    public void onSucess(Response<List<GetUserTicketsResponse>> response) {
                        if (noItem != null) noItem.dismiss();
                        // An HTTP-level failure or null body does not go to onError here; it falls
                        // to the else branch and is shown as "no tickets" (state 2) rather than as
                        // an error.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().isEmpty()) {
                                ChangeUiState(2);
                                noItem = UIHelper.showNoResultView(binding.getRoot(), MyTicketsActivity.this, "شما هنوز تیکتی ثبت نکرده اید!");
                            } else {
                                // A fresh vertical LinearLayoutManager and adapter are set on
                                // every successful load, so a reload in onResume fully replaces
                                // the previous list instead of appending to it.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(MyTicketsActivity.this, RecyclerView.VERTICAL, false);
                                binding.rv.setLayoutManager(layoutManager);
                                List<GetUserTicketsResponse> list = response.body();
                                TicketsAdapter.OnCommandClickListener listener = new TicketsAdapter.OnCommandClickListener() {
                                    @Override
                                    public void onCommandClick(GetUserTicketsResponse ticket) {
                                        // Tickets without an ecuid open the details screen
                                        // directly; with an ecuid, the ECU files must be checked
                                        // first, and details open only after that check reports
                                        // success.
                                        if (ticket.getEcuid().isEmpty()) {
                                            Intent intent = new Intent(MyTicketsActivity.this, TicketDetailsActivity.class);
                                            intent.putExtra("id", ticket.getId());
                                            intent.putExtra("title", ticket.getTicketTitle());
                                            startActivity(intent);
                                        } else {
                                            // The dialog is non-cancelable with its cancel button
                                            // hidden, so the user waits for the file check; both
                                            // callback branches below dismiss it, otherwise it
                                            // would stay on screen.
                                            CustomLoadingDialog loadingDialog = new CustomLoadingDialog(MyTicketsActivity.this)
                                                    .setCancelable(false)
                                                    .setTitle("در حال دریافت اطلاعات...")
                                                    .showCancelButton(false, () -> {
                                                    });
                                            loadingDialog.show();
                                            FragmentManager fragmentManager = getSupportFragmentManager();
                                            EcuFileHelper ecuFileHelper = new EcuFileHelper(MyTicketsActivity.this, fragmentManager);
                                            // checkRdipFiles reports through exactly one of the
                                            // two callbacks below; the ticket id and title are
                                            // captured from the clicked row for use after the
                                            // asynchronous check.
                                            ecuFileHelper.checkRdipFiles(new EcuFileHelper.FileManagerCallback() {
                                                @Override
                                                public void onAllFilesReady() {
                                                    loadingDialog.dismiss();
                                                    Intent intent = new Intent(MyTicketsActivity.this, TicketDetailsActivity.class);
                                                    intent.putExtra("id", ticket.getId());
                                                    intent.putExtra("title", ticket.getTicketTitle());
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void onError(String message) {
                                                    // On a failed file check the user stays on the list;
                                                    // only a snackbar is shown and no navigation
                                                    // happens.
                                                    loadingDialog.dismiss();
                                                    UIHelper.showSnackBar(binding.getRoot(), "خطا در دریافت اطلاعات", SnackBarType.ERROR);

                                                }
                                            });
                                        }
                                    }
                                };
                                TicketsAdapter adapter = new TicketsAdapter(list, listener);
                                binding.rv.setAdapter(adapter);
                                // State 3 shows both the list and the add button and hides the
                                // loading view.
                                ChangeUiState(3);
                            }
                        } else {
                            // Same handling as an empty list: state 2 plus the no-result overlay,
                            // with the add button visible so a first ticket can be created.
                            ChangeUiState(2);
                            noItem = UIHelper.showNoResultView(binding.getRoot(), MyTicketsActivity.this, "شما هنوز تیکتی ثبت نکرده اید!");
                        }
                    }
                });
    }
    /**
     * Device-mode counterpart of getMyTickets: same states, overlay handling and click behaviour,
     * but queried by the serial number and with a device-specific empty message.
     */
    private void getDeviceTickets(String sn) {
        if (noItem != null) noItem.dismiss();
        ChangeUiState(0);
        // The sn argument is captured by the retry lambdas below, so a retry re-queries the same
        // device.
        ApiClient.getTicket().create(ApiService.class).getDeviceTickets("YOUR_TICKET_API_KEY", sn)
                .enqueue(new GeneralCallBack<List<GetUserTicketsResponse>>() {
                    @Override
                    public void onError(String response) {
                        if (noItem != null) noItem.dismiss();
                        ChangeUiState(1);
                        noItem = UIHelper.showApiErrorView(binding.getRoot(), MyTicketsActivity.this, "خطا در دریافت اطلاعات", () -> {
                            getDeviceTickets(sn);
                        });
                    }

                    @Override
                    public void onConnectivityError() {
                        if (noItem != null) noItem.dismiss();
                        ChangeUiState(1);
                        noItem = UIHelper.showApiErrorView(binding.getRoot(), MyTicketsActivity.this, "خطا در دریافت اطلاعات", () -> {
                            getDeviceTickets(sn);
                        });
                    }

                    @Override
                    public void onSucess(Response<List<GetUserTicketsResponse>> response) {
                        if (noItem != null) noItem.dismiss();
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().isEmpty()) {
                                ChangeUiState(2);
                                noItem = UIHelper.showNoResultView(binding.getRoot(), MyTicketsActivity.this, "شما هنوز تیکتی ثبت نکرده اید!");
                            } else {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(MyTicketsActivity.this, RecyclerView.VERTICAL, false);
                                binding.rv.setLayoutManager(layoutManager);
                                List<GetUserTicketsResponse> list = response.body();
                                TicketsAdapter.OnCommandClickListener listener = new TicketsAdapter.OnCommandClickListener() {
                                    @Override
                                    public void onCommandClick(GetUserTicketsResponse ticket) {
                                        // Logs the ecuid of each tapped device ticket before
                                        // choosing between the direct and file-check paths.
                                        Log.d("ecuid",ticket.getEcuid());
                                        if (ticket.getEcuid().isEmpty()) {
                                            Intent intent = new Intent(MyTicketsActivity.this, TicketDetailsActivity.class);
                                            intent.putExtra("id", ticket.getId());
                                            intent.putExtra("title", ticket.getTicketTitle());
                                            startActivity(intent);
                                        } else {
                                            CustomLoadingDialog loadingDialog = new CustomLoadingDialog(MyTicketsActivity.this)
                                                    .setCancelable(false)
                                                    .setTitle("در حال دریافت اطلاعات...")
                                                    .showCancelButton(false, () -> {
                                                    });
                                            loadingDialog.show();
                                            FragmentManager fragmentManager = getSupportFragmentManager();
                                            EcuFileHelper ecuFileHelper = new EcuFileHelper(MyTicketsActivity.this, fragmentManager);
                                            ecuFileHelper.checkRdipFiles(new EcuFileHelper.FileManagerCallback() {
                                                @Override
                                                public void onAllFilesReady() {
                                                    loadingDialog.dismiss();
                                                    Intent intent = new Intent(MyTicketsActivity.this, TicketDetailsActivity.class);
                                                    intent.putExtra("id", ticket.getId());
                                                    intent.putExtra("title", ticket.getTicketTitle());
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void onError(String message) {
                                                    loadingDialog.dismiss();
                                                    UIHelper.showSnackBar(binding.getRoot(), "خطا در دریافت اطلاعات", SnackBarType.ERROR);

                                                }
                                            });
                                        }
                                    }
                                };
                                TicketsAdapter adapter = new TicketsAdapter(list, listener);
                                binding.rv.setAdapter(adapter);
                                ChangeUiState(3);
                            }
                        } else {
                            ChangeUiState(2);
                            // Unlike getMyTickets, the HTTP-failure branch here uses a different
                            // message from the empty-list branch above.
                            noItem = UIHelper.showNoResultView(binding.getRoot(), MyTicketsActivity.this, "هنوز تیکتی برای دستگاه ثبت نشده است!");
                        }
                    }
                });
    }


    /**
     * Central visibility switch for rlLoading, rv and btnAdd; every fetch path goes through it so
     * the three views always match one of four states, and any other value leaves visibility
     * unchanged.
     */
    private void ChangeUiState(int state) {
        switch (state) {
            case 0://loading
                binding.rlLoading.setVisibility(View.VISIBLE);
                binding.rv.setVisibility(View.GONE);
                binding.btnAdd.setVisibility(View.GONE);
                break;
            // Error hides all three managed views; the API error overlay shown next is the only
            // visible content.
            case 1://error
                binding.rv.setVisibility(View.GONE);
                binding.rlLoading.setVisibility(View.GONE);
                binding.btnAdd.setVisibility(View.GONE);
                break;
            // No tickets: the list is hidden but the add button stays visible so a ticket can
            // still be created.
            case 2://noTicket
                binding.btnAdd.setVisibility(View.VISIBLE);
                binding.rv.setVisibility(View.GONE);
                binding.rlLoading.setVisibility(View.GONE);
                break;
            case 3://normal
                binding.btnAdd.setVisibility(View.VISIBLE);
                binding.rv.setVisibility(View.VISIBLE);
                binding.rlLoading.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs on first start and on each return from another screen, for example after creating a
     * ticket in TicketActivity, so the list is refetched every time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // User mode: the add button opens TicketActivity with no extras, and the list comes from
        // getMyTickets.
        if (sn.isEmpty()){
            binding.rlHeader.tvTitle.setText("تیکت های من");
            binding.btnAdd.setOnClickListener(view -> {
                startActivity(new Intent(MyTicketsActivity.this, TicketActivity.class));
            });
            getMyTickets();
        }else {
            binding.rlHeader.tvTitle.setText("تیکت ها");
            // Device mode forwards sn to TicketActivity so a new ticket is created for the same
            // device whose list is shown here.
            binding.btnAdd.setOnClickListener(view -> {
                Intent intent = new Intent(MyTicketsActivity.this, TicketActivity.class);
                intent.putExtra("sn", sn);
                startActivity(intent);
            });
            // The listener is reassigned on every resume, which is harmless because it only
            // replaces the previous one with an identical action.
            getDeviceTickets(sn);
        }
    }
}
