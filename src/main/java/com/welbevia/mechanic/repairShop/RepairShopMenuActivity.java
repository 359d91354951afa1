/*
 * Runs the repair shop menu. The header has a back button, one row opens RepairShopActivity for
 * reservations, and another opens the weekly work-time bottom sheet. The screen also lists
 * interfaces fetched with the access token and mobile number from Prefs. get_interfaces starts the
 * request and shows loading. Its callbacks pass the result to showinterfaces or to an error state
 * through ChangeUiState, which decides which of the loading, error and list panels are visible.
 * Tapping a list item opens List_ofTraceActivity with that item's device serial, and the reconnect
 * button repeats the fetch.
 */
package com.welbevia.mechanic.repairShop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.InterfaceData;
import com.welbevia.mechanic.RayanDiag.Interface_adapter;
import com.welbevia.mechanic.RayanDiag.List_ofTraceActivity;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiClient;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiService;
import com.welbevia.mechanic.databinding.ActivityRepairShopMenuBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.repairShop.reviewedTurn.bottomsheets.BottomSheetRepairshopWeek;
import com.welbevia.mechanic.retrofit.GeneralCallBack;

import retrofit2.Response;

public class RepairShopMenuActivity extends MyActivity {
    ActivityRepairShopMenuBinding binding;
    private boolean tokenrefreshed = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRepairShopMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        binding.rlHeader.tvTitle.setText("مدیریت تعمیرگاه");
        binding.rlHeader.btnBack.setOnClickListener(v -> finish());

        // Runs the same fetch as onCreate, so the loading panel shows again until the reply
        // arrives.
        binding.btnReconnect.setOnClickListener(v -> {
            get_interfaces();
        });
        
        binding.rlReserves.setOnClickListener(v -> {
            startActivity(new Intent(RepairShopMenuActivity.this, RepairShopActivity.class));
        });


        binding.rlWorkTime.setOnClickListener(view -> {
            BottomSheetRepairshopWeek.newInstance().show(getSupportFragmentManager(), "bottomSheetRepairshopWeek");
        });


        get_interfaces(); //at the first we need to get interfaces from server
    }

    /**
     * State codes: 0 loading, 1 error with the given message, 2 empty (all three panels hidden), 3
     * list shown, 4 fixed no-internet message. Any other value changes nothing.
     */
    private void ChangeUiState(int state, String err_message) {
        switch (state) {
            case 0: {
                binding.rlLoading.setVisibility(View.VISIBLE);
                binding.rlError.setVisibility(View.GONE);
                binding.rv.setVisibility(View.GONE);
                break;
            }
            case 1: {
                binding.rlError.setVisibility(View.VISIBLE);
                binding.rv.setVisibility(View.GONE);
                binding.rlLoading.setVisibility(View.GONE);
                binding.txterror.setText(err_message);
                break;
            }
            case 2: {
                binding.rlError.setVisibility(View.GONE);
                binding.rv.setVisibility(View.GONE);
                binding.rlLoading.setVisibility(View.GONE);
                break;
            }
            case 3: {
                binding.rlError.setVisibility(View.GONE);
                binding.rv.setVisibility(View.VISIBLE);
                binding.rlLoading.setVisibility(View.GONE);
                break;
            }
            case 4: {
                binding.rlError.setVisibility(View.VISIBLE);
                binding.txterror.setText("عدم دسترسی به اینترنت، لطفا اتصال اینترنت خود را چک کنید.");
                binding.rv.setVisibility(View.GONE);
                binding.rlLoading.setVisibility(View.GONE);
                break;
            }

            default: {

            }

        }
    }


    void get_interfaces() {
        // err_message is only read for state 1, so null is fine here and for states 2–4.
        ChangeUiState(0, null);  //for show loading
        try {
            // Uses the RayanDiag ApiClient and ApiService, not the retrofit package that
            // RepairShopActivity uses.
            com.welbevia.mechanic.RayanDiag.retrofit.ApiService apiService = ApiClient.getClient().create(ApiService.class);
            apiService.getinterfaces(Prefs.getAccessToken(), Prefs.getMobile()).
                    enqueue(new GeneralCallBack<InterfaceData[]>() {
                        @Override
                        public void onSucess(Response<InterfaceData[]> response) {
                            showinterfaces(response.body());
                        }

                        @Override
                        public void onError(String err_message) {
                            ChangeUiState(1, err_message);
                        }

                        @Override
                        public void onConnectivityError() {
                            ChangeUiState(4, null);

                        }
                    });
        } catch (Exception ex) {
            Log.d("get_interfaces", ex.getMessage());
        }

    }

    void showinterfaces(InterfaceData[] interfaces) {
        // A null body is treated the same as an empty array.
        if (interfaces == null) {
            ChangeUiState(2, null);
            return;
        }
        // Clears the old adapter first, so a repeated fetch never shows stale rows, even when the
        // new result is empty.
        binding.rv.setAdapter(null); //refresh adapter

        if (interfaces.length > 0) {
            binding.rv.setLayoutManager(new LinearLayoutManager(this));

            // The click callback receives the item's device serial and passes it on as the
            // "deviceSn" extra.
            Interface_adapter adapter = new Interface_adapter(RepairShopMenuActivity.this, interfaces, deviceSn -> {
                Intent intent = new Intent(this, List_ofTraceActivity.class);
                intent.putExtra("deviceSn", deviceSn);
                startActivity(intent);
            });
            binding.rv.setAdapter(adapter);
            ChangeUiState(3, null);
        } else {
            ChangeUiState(2, null);
        }

    }
}
