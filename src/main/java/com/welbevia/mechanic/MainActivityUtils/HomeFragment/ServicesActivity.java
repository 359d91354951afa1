/*
 * Fetches the user's services from the server and shows them in a vertical list, or an empty-state
 * panel when nothing usable comes back. onCreate binds the views through init, starts the request
 * in myServices, and then wires the close button to finish the screen. Retrofit delivers the
 * result later through the GeneralCallback2 methods. On failure they hide the loading panel and
 * toast. On success they copy each returned service into a datamodelServices and hand the list to
 * adapterServices. The view fields are shared between init and those callbacks, so init has to run
 * before myServices.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.services.adapterServices;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.services.datamodelServices;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetMyServicesResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ServicesActivity extends MyActivity {

    private RecyclerView rv_services;
    private ImageButton imgbtn_close;
    private RelativeLayout rl_noitem , loading_progress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        // init must come first because the callbacks started by myServices read rv_services,
        // rl_noitem and loading_progress.
        init();
        myServices();

        imgbtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void init() {
        rv_services = findViewById(R.id.rv_services);
        imgbtn_close = findViewById(R.id.imgbtn_close);
        rl_noitem = findViewById(R.id.rl_noitem);
        loading_progress = findViewById(R.id.loading_progress);
    }

    /**
     * Fetches services with the stored access token. On connectivity or server error the loading
     * panel is hidden and a toast asks the user to try again.
     */
    void myServices() {
        {
            // A fresh ApiService is created from ApiClient's client on every call, so each call to
            // myServices issues its own request.
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            Call<GetMyServicesResponse> call = apiService.myServices(Prefs.getAccessToken());

            // enqueue returns at once and the request runs in the background, so onCreate finishes
            // before any of these methods runs.
            call.enqueue(new GeneralCallback2<GetMyServicesResponse>() {

                @Override
                public void onConnectivityError() {
                    // Only the loading panel is hidden on failure; rv_services and rl_noitem are
                    // left untouched.
                    loading_progress.setVisibility(View.GONE);
                    Toast.makeText(ServicesActivity.this, "خطا در دریافت اطلاعات از سرور! دوباره تلاش کنید.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(EnhancedResponse error) {
                    loading_progress.setVisibility(View.GONE);
                    Toast.makeText(ServicesActivity.this, "خطا در دریافت اطلاعات از سرور! دوباره تلاش کنید.", Toast.LENGTH_SHORT).show();
                }


                @Override
                public void onSuccess(Response<GetMyServicesResponse> response) {
                    // The list is built anew for each response, so a new adapter never carries
                    // rows from an earlier fetch.
                    List<datamodelServices> listservices = new ArrayList<>();
                    loading_progress.setVisibility(View.GONE);
                    // response.body() and getServices() are called again for every entry and every
                    // field, and they are read outside the try, so both must be non-null here.
                    for (int i = 0; i < response.body().getServices().size(); i++) {
                        datamodelServices model = new datamodelServices();
                        // A failure while copying one entry shows a toast and drops only that
                        // entry, because the add comes after every setter. For example, five
                        // services with one bad entry give four rows and one toast.
                        try {
                            model.setId(response.body().getServices().get(i).getId());
                            model.setOffer_amount(response.body().getServices().get(i).getOffer_amount());
                            model.setCar_defects_body(response.body().getServices().get(i).getCar_defects_body());
                            model.setClient_rank(response.body().getServices().get(i).getClient_rank());
                            model.setName(response.body().getServices().get(i).getName());
                            model.setVehicle_type(response.body().getServices().get(i).getVehicle_type());
                            model.setVehicle_tag(response.body().getServices().get(i).getVehicle_tag());
                            model.setTime_stmp(response.body().getServices().get(i).getTime_stmp());

                            listservices.add(model);
                        } catch (Exception e) {
                            Toast.makeText(ServicesActivity.this, "خطا در دریافت اطلاعات از سرور! دوباره تلاش کنید.", Toast.LENGTH_SHORT).show();
                        }

                    }
                    // The choice depends on copied entries, not on returned ones. Zero services,
                    // or three services that all fail, both end in the empty panel; three failures
                    // also show three toasts.
                    if (listservices.size() > 0) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ServicesActivity.this, LinearLayoutManager.VERTICAL, false);
                        rv_services.setLayoutManager(layoutManager);
                        adapterServices adp = new adapterServices(ServicesActivity.this, listservices);
                        rv_services.setAdapter(adp);
                    } else {
                        // INVISIBLE hides the list but keeps its layout space while the empty
                        // panel is shown.
                        rv_services.setVisibility(View.INVISIBLE);
                        rl_noitem.setVisibility(View.VISIBLE);
                    }

                }

            });

        }
    }
}
