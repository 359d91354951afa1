/*
 * Lists the software registered for one interface device, identified by the serial number in the
 * launching intent. onCreate connects softwareList to a SoftwareAdapter once, then getSoftwares
 * fetches an array using the stored access token. The success callback appends the items to that
 * same list and refreshes the adapter through ChangeUiState. The loading state clears the list, so
 * a retry replaces the items instead of adding to them. Empty results, API errors and connectivity
 * errors each show an overlay held in noItem; the last two include a retry that calls
 * getSoftwares.
 */
package com.welbevia.mechanic.analyzingtools.activities;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiClient;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiService;
import com.welbevia.mechanic.analyzingtools.adapters.SoftwareAdapter;
import com.welbevia.mechanic.databinding.ActivityInterfaceSoftwaresBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.GeneralCallBack;
import com.welbevia.mechanic.retrofit.models.datamodels.SaipaSoftware;
import com.welbevia.mechanic.utils.NoItem;
import com.welbevia.mechanic.utils.UIHelper;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class InterfaceSoftwaresActivity extends MyActivity {
    ActivityInterfaceSoftwaresBinding binding;
    private NoItem noItem;
    private String interfaceSn;
    private String interfaceModel;
    boolean tokenrefreshed = false;
    /**
     * Mutated in place and never reassigned; the list given to SoftwareAdapter is refreshed with
     * notifyDataSetChanged instead of a new adapter.
     */
    private List<SaipaSoftware> softwareList = new ArrayList<>();
    private SoftwareAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInterfaceSoftwaresBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // White navigation bar with dark status and navigation bar icons
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding.rlHeader.btnBack.setOnClickListener(v -> finish());

        if (getIntent() != null && getIntent().getExtras() != null) {
            interfaceSn = getIntent().getExtras().getString("sn", "");
        }
        binding.rlHeader.tvTitle.setText(interfaceSn);
        // Must run before getSoftwares, because the success state calls
        // adapter.notifyDataSetChanged, and adapter is null until setupAdapter sets it.
        setupAdapter();
        getSoftwares();
    }

    private void setupAdapter() {
        adapter = new SoftwareAdapter(this, softwareList);
        binding.rv.setAdapter(adapter);
    }

    /**
     * Enters the loading state, which also empties softwareList, then enqueues the request; the
     * outcome is handled later in the callback.
     */
    private void getSoftwares() {
        ChangeUiState(0, null);
        ApiService service = null;
        try {
            service = ApiClient.getClient().create(ApiService.class);
            Call<SaipaSoftware[]> call = service.getInterfaceSoftwares(Prefs.getAccessToken(), this.interfaceSn);
            call.enqueue(new GeneralCallBack<SaipaSoftware[]>() {
                @Override
                public void onError(String message) {
                    ChangeUiState(1, message);
                }

                @Override
                public void onConnectivityError() {
                    ChangeUiState(4, null);
                }

                @Override
                public void onSucess(Response<SaipaSoftware[]> response) throws NoSuchAlgorithmException, KeyManagementException {
                    // A zero-length array shows the empty-result overlay. For a non-empty array,
                    // its items are appended to the list that the loading state just cleared.
                    if (response.body().length == 0) {
                        ChangeUiState(2, null);
                    } else {
                        softwareList.addAll(Arrays.asList(response.body()));
                        ChangeUiState(3, null);
                    }
                }
            });
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (KeyManagementException e) {
            throw new RuntimeException(e);
        }
    }

    // 0 = loading, 1 = api error, 2 = empty, 3 = success, 4 = connectivity error
    private void ChangeUiState(int state, String message) {
        switch (state) {
            case 0:
                // Removes items from an earlier attempt, so the append in the success callback
                // leaves only the latest response in the list.
                softwareList.clear();
                binding.shimmer.setVisibility(View.VISIBLE);
                binding.tv.setVisibility(View.GONE);
                binding.rv.setVisibility(View.GONE);
                if (noItem != null) noItem.dismiss();
                break;
            case 1:
                noItem = UIHelper.showApiErrorView(binding.getRoot(), this, message, new UIHelper.OnButtonClick() {
                    @Override
                    public void onTryClick() {
                        getSoftwares();
                    }
                });
                binding.shimmer.setVisibility(View.GONE);
                binding.tv.setVisibility(View.GONE);
                binding.rv.setVisibility(View.GONE);
                break;
            case 3:
                if (noItem != null) noItem.dismiss();
                binding.shimmer.setVisibility(View.GONE);
                binding.tv.setVisibility(View.VISIBLE);
                binding.rv.setVisibility(View.VISIBLE);
                // Runs after the list is filled and the RecyclerView is made visible, so the
                // adapter redraws with the new items.
                adapter.notifyDataSetChanged();
                break;
            case 2:
                // The message shown here is fixed text, not a message from the server.
                noItem = UIHelper.showNoResultView(binding.getRoot(), this, "نرم افزاری برای این دستگاه ثبت نشده است.");
                binding.shimmer.setVisibility(View.GONE);
                binding.tv.setVisibility(View.GONE);
                binding.rv.setVisibility(View.GONE);
                break;
            case 4:
                noItem = UIHelper.showInternetConnectionErrorView(binding.getRoot(), this, new UIHelper.OnButtonClick() {
                    @Override
                    public void onTryClick() {
                        getSoftwares();
                    }
                });
                binding.shimmer.setVisibility(View.GONE);
                binding.tv.setVisibility(View.GONE);
                binding.rv.setVisibility(View.GONE);
                break;
        }
    }


}
