/*
 * Lists the user's diagnostic interfaces fetched from the server and lets the user open the logs
 * of any one of them. onCreate wires the header, the rlIdo row that opens IdoVehicleLogsActivity,
 * and the reconnect button, then starts the first fetch with get_interfaces. get_interfaces
 * switches to the loading state and enqueues a request with the stored access token and mobile.
 * The callback hands the result to showinterfaces or to an error state. Panel visibility is driven
 * only through the numeric codes of ChangeUiState.
 */
package com.welbevia.mechanic.analyzingtools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.InterfaceData;
import com.welbevia.mechanic.RayanDiag.Interface_adapter;
import com.welbevia.mechanic.RayanDiag.log.SpdLogActivity;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiClient;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiService;
import com.welbevia.mechanic.databinding.ActivityAnalyzingToolsBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.GeneralCallBack;
import com.welbevia.mechanic.schedule.IdoVehicleLogsActivity;

import retrofit2.Response;

public class AnalyzingToolsActivity extends MyActivity {
    ActivityAnalyzingToolsBinding binding;
    private boolean tokenrefreshed = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAnalyzingToolsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);


        // Set the bottom navigation bar color
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        // Dark icons on the status and navigation bars
        getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        );

        binding.rlHeader.tvTitle.setText("ابزار های تحلیلی");
        binding.rlHeader.btnBack.setOnClickListener(v->{
            finish();
        });

        binding.rlIdo.setOnClickListener(v->{
            startActivity(new Intent(this, IdoVehicleLogsActivity.class));
        });

        // Reconnect reruns the whole fetch, which first resets the screen to loading, so each tap
        // starts a new request.
        binding.btnReconnect.setOnClickListener(v->get_interfaces());

        get_interfaces();


    }



    /**
     * Status codes: 0 loading, 1 error showing the given message, 2 no data (all three panels
     * hidden), 3 list visible, 4 fixed connectivity message that ignores the error argument. Any
     * other code leaves the views unchanged.
     */
    private void ChangeUiState(int status, String error) {
        switch (status) {
            case 0:
                binding.rlLoading.setVisibility(View.VISIBLE);
                binding.rlError.setVisibility(View.GONE);
                binding.rv.setVisibility(View.GONE);
                break;
            case 1:
                binding.rlError.setVisibility(View.VISIBLE);
                binding.txterror.setText(error);
                binding.rv.setVisibility(View.GONE);
                binding.rlLoading.setVisibility(View.GONE);
                break;
            case 2:
                binding.rlError.setVisibility(View.GONE);
                binding.rv.setVisibility(View.GONE);
                binding.rlLoading.setVisibility(View.GONE);
                break;

            case 3:
                binding.rlError.setVisibility(View.GONE);
                binding.rv.setVisibility(View.VISIBLE);
                binding.rlLoading.setVisibility(View.GONE);
                break;
            case 4:
                binding.rlError.setVisibility(View.VISIBLE);
                binding.txterror.setText( "عدم دسترسی به اینترنت، لطفا اتصال اینترنت خود را چک کنید.");
                binding.rv.setVisibility(View.GONE);
                binding.rlLoading.setVisibility(View.GONE);
                break;


        }
    }

    /**
     * The result arrives asynchronously, so the loading state set here stays until one of the
     * three callbacks replaces it.
     */
    void get_interfaces(){
        ChangeUiState(0,null);
        try {
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            apiService.getinterfaces(Prefs.getAccessToken(),Prefs.getMobile()).enqueue(new GeneralCallBack<InterfaceData[]>() {
                @Override
                public void onSucess(Response<InterfaceData[]> response) {
                    // A null body, as well as an empty array, ends in state 2 inside
                    // showinterfaces.
                    showinterfaces(response.body());

                }

                @Override
                public void onError(String error) {
                    ChangeUiState(1,error);
                }

                @Override
                public void onConnectivityError() {
                    ChangeUiState(4,null);
                }
            });

        }catch (Exception ignored){

        }
    }

    void showinterfaces(InterfaceData[] data){
        if (data == null) {
            ChangeUiState(2,null);
        }else {
            // The old adapter is detached before the length check, so a previous list is never
            // left attached after a reload.
            binding.rv.setAdapter(null);
            if (data.length > 0){
                // A new layout manager and adapter are built on each successful load rather than
                // reused.
                binding.rv.setLayoutManager(new LinearLayoutManager(this));
                Interface_adapter interface_adapter = new Interface_adapter(this,  data, new Interface_adapter.OnClickedListener() {
                    @Override
                    public void onClick(String sn) {
                        Intent intent = new Intent(AnalyzingToolsActivity.this, SpdLogActivity.class);
                        intent.putExtra("deviceSn",sn);
                        startActivity(intent);
                    }
                });
                binding.rv.setAdapter(interface_adapter);
                ChangeUiState(3,null);
            }else {
                ChangeUiState(2,null);

            }

        }

    }
}
