/*
 * Manages the experts assigned to one interface, whose serial arrives as the "sn" intent extra: it
 * lists them and lets the user add, edit, reset the pin of, or remove them through bottom-sheet
 * dialogs. The activity owns the experts list and hands it to ExpertAdapter. getExperts empties it
 * through ChangeUiState(0), refills it on success, and state 3 notifies the adapter. Dialog
 * results return through the two implemented interfaces. onConfirmBottomSheetSelect leads to
 * removeExpert, and onAddExpert dispatches on its Mode. Each change request shows loadingDialog,
 * dismisses it in every callback, and on success reloads the whole list.
 */
package com.welbevia.mechanic.analyzingtools.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiClient;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiService;
import com.welbevia.mechanic.analyzingtools.adapters.ExpertAdapter;
import com.welbevia.mechanic.analyzingtools.fragments.AlertShowAddExpertFragment;
import com.welbevia.mechanic.analyzingtools.fragments.AlertShowConfirmCancelMessageFragment;
import com.welbevia.mechanic.analyzingtools.fragments.AlertShowEditPasswordFragment;
import com.welbevia.mechanic.databinding.ActivityExpertsListBinding;
import com.welbevia.mechanic.rayanActivation.Dialogs.LoadingDialog;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.GeneralCallBack;
import com.welbevia.mechanic.retrofit.models.datamodels.Expert;
import com.welbevia.mechanic.retrofit.models.requests.AddExpertAccess;
import com.welbevia.mechanic.retrofit.models.requests.AddExpertRequest;
import com.welbevia.mechanic.utils.NoItem;
import com.welbevia.mechanic.utils.SnackBarType;
import com.welbevia.mechanic.utils.UIHelper;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class ExpertsListActivity extends MyActivity implements AlertShowConfirmCancelMessageFragment.OnShowMessageBottomSheet, AlertShowAddExpertFragment.OnAddExpert {
    ActivityExpertsListBinding binding;
    boolean tokenrefreshed = false;
    /**
     * The overlay currently shown for the error, empty or no-connection state. Cases 1, 2 and 4
     * replace it, and cases 0 and 3 dismiss it.
     */
    private NoItem noItem;
    private ExpertAdapter adapter;
    private String interfaceSn;
    /**
     * The list is changed in place by ChangeUiState(0) and getExperts, and the adapter is built
     * over this same list.
     */
    private List<Expert> experts = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private String interfaceModel;
    /**
     * The expert last chosen in the adapter. removeExpert and the edit and reset dialogs read it,
     * so an adapter callback must set it first.
     */
    private Expert tempExpert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExpertsListBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Set the bottom navigation bar color
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        // Dark icons on the status and navigation bars
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        );

        binding.rlHeader.btnBack.setOnClickListener(v -> finish());
        loadingDialog = new LoadingDialog(this);

        // interfaceSn stays null when the intent has no extras, and becomes "" when the extras
        // lack "sn". Either value is then used as the title and sent in every request.
        if (getIntent() != null && getIntent().getExtras() != null) {
            interfaceSn = getIntent().getExtras().getString("sn", "");
        }
        noItem = NoItem.newInstance(binding.getRoot(), this);
        binding.rlHeader.tvTitle.setText(interfaceSn);

        // Opens the add sheet with no expert. The entered values come back through onAddExpert in
        // ADD mode.
        binding.imgAddExpert.setOnClickListener(v -> AlertShowAddExpertFragment.getInstance(AlertShowAddExpertFragment.Mode.ADD, null).show(getSupportFragmentManager(), null));

        // The adapter must exist before getExperts runs, because state 3 calls
        // notifyDataSetChanged on it.
        setupAdapter();
        getExperts();
    }

    private void setupAdapter() {
        adapter = new ExpertAdapter(this, experts, new ExpertAdapter.OnItemSelect() {
            @Override
            public void onRemoveExpert(Expert expert) {

                tempExpert = expert;

                // Drops the first three characters of the stored mobile and prefixes "0", so a
                // 13-character value becomes 11 characters. A value shorter than three characters
                // throws here. The same conversion is sent by removeExpert, so the number shown
                // matches the one removed.
                String temp = "<<0" + expert.getMobileNumber().substring(3) + ">>";
                // Confirming this sheet calls onConfirmBottomSheetSelect, which removes
                // tempExpert.
                AlertShowConfirmCancelMessageFragment.getInstance("پیغام", "آیا قصد حذف کارشناس " + expert.getName() + " به شماره " + temp + " را دارید؟", "تایید").show(getSupportFragmentManager(), null);

            }

            @Override
            public void onOpenExpert(Expert expert) {
                tempExpert = expert;
                // The sheet offers two actions. Both reopen the add sheet on tempExpert, in
                // EDIT_INFO or CHANGE_PASSWORD mode, and the result again arrives in onAddExpert.
                AlertShowEditPasswordFragment alertShowEditPasswordFragment = new AlertShowEditPasswordFragment(expert, new AlertShowEditPasswordFragment.OnShowMessageBottomSheet() {
                    @Override
                    public void onEdit() {
                        AlertShowAddExpertFragment.getInstance(AlertShowAddExpertFragment.Mode.EDIT_INFO, tempExpert).show(getSupportFragmentManager(), null);
                    }

                    @Override
                    public void onResetPin() {
                        AlertShowAddExpertFragment.getInstance(AlertShowAddExpertFragment.Mode.CHANGE_PASSWORD, tempExpert).show(getSupportFragmentManager(), null);
                    }
                });
                alertShowEditPasswordFragment.show(getSupportFragmentManager(), null);
            }

        });
        binding.rv.setAdapter(adapter);
    }

    private void getExperts() {

        // State 0 clears experts before the request, so the list is empty while loading, and a
        // reload never appends to stale items.
        ChangeUiState(0, null);
        try {
            ApiService apiService = ApiClient.getClient().create(ApiService.class);

            apiService.getExperts(Prefs.getAccessToken(), interfaceSn, Prefs.getMobile()).enqueue(new GeneralCallBack<Expert[]>() {
                @Override
                public void onSucess(Response<Expert[]> response) {

                    // An empty array shows the no-result view. A non-empty one is appended to the
                    // just-cleared list and then displayed.
                    if (response.body().length == 0) {
                        ChangeUiState(2, null);
                    } else {
                        experts.addAll(Arrays.asList(response.body()));
                        ChangeUiState(3, null);
                    }

                }

                @Override
                public void onError(String error) {

                    ChangeUiState(1, error);

                }

                @Override
                public void onConnectivityError() {
                    ChangeUiState(4, null);
                }
            });

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (KeyManagementException e) {
            throw new RuntimeException(e);
        }


    }

    private void removeExpert() {

        // The loading dialog is dismissed first in each callback, so it never stays open after a
        // reply or failure.
        loadingDialog.showLoading();
        try {
            ApiService apiService = ApiClient.getClient().create(ApiService.class);

            // The server identifies the expert by the caller's mobile, the converted expert mobile
            // and this interface serial.
            apiService.removeExpert(Prefs.getAccessToken(), Prefs.getMobile(), "0" + tempExpert.getMobileNumber().substring(3), interfaceSn).enqueue(new GeneralCallBack<String>() {
                @Override
                public void onSucess(Response<String> response) {
                    loadingDialog.dismiss();


                    // Both branches have already dismissed the loader. On success, nothing more is
                    // done if the activity is finishing, so no toast or reload runs for a closing
                    // screen.
                    if (response == null) {
                        Toast.makeText(ExpertsListActivity.this, "خطایی پیش آمد مجددا تلاش کنید.", Toast.LENGTH_SHORT).show();

                    } else {
                        if (isFinishing()) {
                            return;
                        }

                        Toast.makeText(ExpertsListActivity.this, "کارشناس با موفقیت حذف شد!", Toast.LENGTH_LONG).show();
                        // A full reload replaces the list instead of removing the item locally.
                        getExperts();

                    }

                }

                @Override
                public void onError(String error) {
                    loadingDialog.dismiss();
                    UIHelper.showSnackBar(binding.getRoot(), error, SnackBarType.ERROR);

                }

                @Override
                public void onConnectivityError() {
                    loadingDialog.dismiss();
                    UIHelper.showNoConnectivityDialog(getSupportFragmentManager());
                }
            });
        } catch (Exception e) {
            // Exceptions from building the client are only logged. In that case the loading dialog
            // shown above is not dismissed.
            Log.d("get_interfaces", e.getMessage());
        }

    }

    /**
     * Sends the mobile exactly as entered in the dialog, unlike removeExpert, which reformats the
     * stored number.
     */
    private void changePasswordOfExpert(String expertMobile, String newPin) {

        loadingDialog.showLoading();
        try {
            ApiService apiService = ApiClient.getClient().create(ApiService.class);

            // The body is a plain string map with the keys expertMobile and newPin.
            HashMap<String, String> map = new HashMap<>();
            map.put("expertMobile", expertMobile);
            map.put("newPin", newPin);

            apiService.resetPin(Prefs.getAccessToken(), map).enqueue(new GeneralCallBack<String>() {
                @Override
                public void onSucess(Response<String> response) {
                    loadingDialog.dismiss();


                    if (response == null) {
                        Toast.makeText(ExpertsListActivity.this, "خطایی پیش آمد مجددا تلاش کنید.", Toast.LENGTH_SHORT).show();

                    } else {
                        if (isFinishing()) {
                            return;
                        }

                        Toast.makeText(ExpertsListActivity.this, "رمز عبور کارشناس با موفقیت ویرایش شد!", Toast.LENGTH_LONG).show();
                        getExperts();

                    }

                }

                @Override
                public void onError(String error) {
                    loadingDialog.dismiss();
                    UIHelper.showSnackBar(binding.getRoot(), error, SnackBarType.ERROR);

                }

                @Override
                public void onConnectivityError() {
                    loadingDialog.dismiss();
                    UIHelper.showNoConnectivityDialog(getSupportFragmentManager());
                }
            });
        } catch (Exception e) {
            Log.d("get_interfaces", e.getMessage());
        }

    }

    /**
     * The mobile number acts as the key of the expert being updated. Only the name and description
     * are sent as new values.
     */
    private void updateExpert(String newName, String oldMobileNumber, String newDescription) {

        loadingDialog.showLoading();

        try {
            ApiService apiService = ApiClient.getClient().create(ApiService.class);

            HashMap<String, String> map = new HashMap<>();

            map.put("name", newName);
            map.put("description", newDescription);
            map.put("mobileNumber", oldMobileNumber);

            apiService.updateExpert(Prefs.getAccessToken(), map).enqueue(new GeneralCallBack<String>() {
                @Override
                public void onSucess(Response<String> response) {
                    loadingDialog.dismiss();


                    if (response == null) {
                        Toast.makeText(ExpertsListActivity.this, "خطایی پیش آمد مجددا تلاش کنید.", Toast.LENGTH_SHORT).show();

                    } else {
                        if (isFinishing()) {
                            return;
                        }

                        Toast.makeText(ExpertsListActivity.this, "اطلاعات کارشناس با موفقیت ویرایش شد!", Toast.LENGTH_LONG).show();
                        getExperts();

                    }

                }

                @Override
                public void onError(String error) {
                    loadingDialog.dismiss();
                    UIHelper.showSnackBar(binding.getRoot(), error, SnackBarType.ERROR);

                }

                @Override
                public void onConnectivityError() {
                    loadingDialog.dismiss();
                    UIHelper.showNoConnectivityDialog(getSupportFragmentManager());
                }
            });
        } catch (Exception e) {
            Log.d("get_interfaces", e.getMessage());
        }

    }


    /**
     * Status codes: 0 loading (also clears experts), 1 API error with retry, 2 no experts, 3 list
     * shown, 4 no connection with retry. The retry buttons in 1 and 4 rerun getExperts, which
     * starts again from state 0.
     */
    private void ChangeUiState(int status, String error) {
        switch (status) {
            case 0:
                experts.clear();
                binding.shimmer.setVisibility(View.VISIBLE);
                binding.tv.setVisibility(View.GONE);
                binding.rv.setVisibility(View.GONE);

                if (noItem != null) {
                    noItem.dismiss();
                }


                break;
            case 1:

                // The returned overlay is kept, so the next state 0 or 3 can dismiss it.
                noItem = UIHelper.showApiErrorView(binding.getRoot(), this, error, new UIHelper.OnButtonClick() {
                    @Override
                    public void onTryClick() {
                        getExperts();
                    }
                });


                binding.shimmer.setVisibility(View.GONE);

                binding.tv.setVisibility(View.GONE);

                binding.rv.setVisibility(View.GONE);

                break;
            case 2:
                // Unlike states 0 and 3, the previous overlay is not dismissed before the new one
                // is assigned.
                noItem = UIHelper.showNoResultView(binding.getRoot(), this, "کارشناس برای این دستگاه ثبت نشده است.");
                binding.shimmer.setVisibility(View.GONE);
                binding.tv.setVisibility(View.GONE);
                binding.rv.setVisibility(View.GONE);
                break;

            case 3:

                if (noItem != null) {
                    noItem.dismiss();
                }
                binding.shimmer.setVisibility(View.GONE);
                binding.tv.setVisibility(View.VISIBLE);
                binding.rv.setVisibility(View.VISIBLE);
                // Needed because getExperts added items to the list directly, without telling the
                // adapter.
                adapter.notifyDataSetChanged();
                break;
            case 4:
                noItem = UIHelper.showInternetConnectionErrorView(binding.getRoot(), this, new UIHelper.OnButtonClick() {
                    @Override
                    public void onTryClick() {
                        getExperts();
                    }
                });

                binding.shimmer.setVisibility(View.GONE);

                binding.tv.setVisibility(View.GONE);

                binding.rv.setVisibility(View.GONE);
                break;


        }
    }

    @Override
    public void onConfirmBottomSheetSelect() {
        removeExpert();
    }

    @Override
    public void onAddExpert(AlertShowAddExpertFragment.Mode mode, String name, String mobileNo, String password, String description) {
        // ADD uses all four values. EDIT_INFO ignores the password, and CHANGE_PASSWORD ignores
        // the name and description. Any other mode does nothing.
        switch (mode) {
            case ADD:


                addExpert(name, mobileNo, password, description);

                break;
            case EDIT_INFO:

                updateExpert(name, mobileNo, description);
                break;
            case CHANGE_PASSWORD:

                changePasswordOfExpert(mobileNo, password);
                break;
        }

    }

    private void addExpert(String name, String mobile, String pass, String description) {
        loadingDialog.showLoading();

        try {
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            // The new expert gets access to exactly one interface, this screen's serial.
            List<String> interfaceSns = new ArrayList<>();

            interfaceSns.add(interfaceSn);
            // The access record carries the caller's mobile, the new expert's mobile, a null third
            // value and the serial list, and is nested inside the add request.
            AddExpertAccess addExpertAccess = new AddExpertAccess(Prefs.getMobile(), mobile, null, interfaceSns);

            AddExpertRequest addExpertRequest = new AddExpertRequest(name, description, mobile, pass, addExpertAccess);

            apiService.addExpert(Prefs.getAccessToken(), addExpertRequest).enqueue(new GeneralCallBack<String>() {
                @Override
                public void onSucess(Response<String> response) {
                    loadingDialog.dismiss();


                    if (response == null) {
                        Toast.makeText(ExpertsListActivity.this, "خطایی پیش آمد مجددا تلاش کنید.", Toast.LENGTH_SHORT).show();

                    } else {
                        if (isFinishing()) {
                            return;
                        }

                        Toast.makeText(ExpertsListActivity.this, "کارشناس با موفقیت ایجاد شد!", Toast.LENGTH_LONG).show();
                        // On success the list is reloaded from the server, so the new expert
                        // appears only if the server now returns it.
                        getExperts();

                    }

                }

                @Override
                public void onError(String error) {
                    loadingDialog.dismiss();
                    UIHelper.showSnackBar(binding.getRoot(), error, SnackBarType.ERROR);

                }

                @Override
                public void onConnectivityError() {
                    loadingDialog.dismiss();
                    UIHelper.showNoConnectivityDialog(getSupportFragmentManager());
                }
            });

        } catch (Exception e) {
            Log.d("get_interfaces", e.getMessage());

        }

    }
}
