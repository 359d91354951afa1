/*
 * Shows the signed-in mechanic's profile. Once the view exists, it reads the stored mechanic
 * state, fetches user info with the saved access token, and writes name, mobile, region, national
 * code, photo, service type and specialities into the view binding. A lifecycle check inside the
 * success callback drops any response that arrives while the view is gone or not started. The edit
 * button's target depends on the state read in onViewCreated, so that field must be set before
 * getUserInfo runs. Confirming the exit sheet logs out, clears the default preferences and
 * restarts at the splash screen.
 */
package com.welbevia.mechanic.minidashboard.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.profile.adapterMechanicSpecialities;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.profile.datamodelMechanicSpecialities;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.analyzingtools.fragments.AlertShowConfirmCancelMessageFragment;
import com.welbevia.mechanic.databinding.FragmentProfileBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.register.RegisterActivity;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.datamodels.UserInfoDataModel;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetUserInfoResponse;
import com.welbevia.mechanic.splash.SplashActivity;
import com.welbevia.mechanic.utils.MechanicState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Implements the bottom-sheet confirmation interface, so the exit prompt shown from this fragment
 * has a place to report its confirm action.
 */
public class ProfileFragment extends Fragment implements AlertShowConfirmCancelMessageFragment.OnShowMessageBottomSheet {

    /**
     * Takes no arguments, so nothing goes into a Bundle; all displayed data comes from Prefs and
     * the network.
     */
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    /**
     * Set in onCreateView and used by both view setup and the network callback. It is never
     * cleared here, so callbacks test getView() rather than this field.
     */
    FragmentProfileBinding binding;
    /**
     * Read from Prefs in onViewCreated. In the success path it decides between the sign-up
     * completion flow and the edit flow with services and specialities.
     */
    private MechanicState mechanicState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // valueOf throws IllegalArgumentException when the stored text is not a constant name of
        // MechanicState, and NullPointerException on null. Prefs must therefore hold a valid name
        // by the time the profile opens.
        mechanicState = MechanicState.valueOf(Prefs.getMechanicState());
        binding.tvVersion.setText("نسخه برنامه (1.16.5)");


        // Starts the fetch only after the binding exists, since the shimmer and all result fields
        // are written through it.
        getUserInfo();


        // Shows the confirmation sheet as a child of this fragment. The sheet is not kept in a
        // field, so each tap builds a new one.
        binding.llExit.setOnClickListener(view1 -> AlertShowConfirmCancelMessageFragment.getInstance("خروج", "آیا قصد خروج از برنامه را دارید؟", "تایید")
                .show(getChildFragmentManager(), null));
    }

    /**
     * Runs one asynchronous request, and only onSuccess touches the UI. onError and
     * onConnectivityError are empty, so on failure the shimmer keeps running and earlier field
     * values stay.
     */
    public void getUserInfo() {
        // getViewLifecycleOwner throws when there is no view, so the getView() test must come
        // first. The shimmer is skipped when the view is below STARTED.
        if(getView()!=null && getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
            binding.shimmer.showShimmer(true);

        // The token is read at call time, so each call sends whatever token Prefs holds at that
        // moment.
        String accessToken = Prefs.getAccessToken();

        ApiClient.getClient().create(ApiService.class)
                .userInfo(accessToken)
                .enqueue(new GeneralCallback2<GetUserInfoResponse>() {
                    @Override
                    public void onSuccess(Response<GetUserInfoResponse> response) {

                        // Responses that arrive while the view is gone or stopped are dropped
                        // entirely, including the Prefs user-name update below.
                        if(getView()!=null && getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {

                            UserInfoDataModel userInfo = response.body().getUser_info();

                            String f_name = userInfo.getName();
                            binding.tvUserName.setText(f_name == null ? "--" : f_name);
                            // Stores the same placeholder text, so a missing name is saved as "--"
                            // rather than null.
                            Prefs.setUserName(f_name == null ? "--" : f_name);

                            String mobile = userInfo.getMobile();
                            binding.tvMobile.setText(mobile == null ? "--" : mobile);

                            String state_name = userInfo.getState_name();
                            String city_name = userInfo.getCity_name();
                            // Each half gets its own placeholder, so a state with no city shows as
                            // "StateName / --".
                            binding.tvStateCityInfo.setText((state_name == null ? "--" : state_name) + " / " + (city_name == null ? "--" : city_name));

                            String nationalCode = userInfo.getNational_code();
                            if (nationalCode == null) {
                                binding.tvNationalCode.setText("--");
                            } else {
                                // National codes are 10 digits; restore leading zeros
                                while (nationalCode.length() < 10) {
                                    // For example, 123456789 (nine digits) gains one zero and
                                    // becomes 0123456789. Codes of ten or more characters are left
                                    // as they are.
                                    nationalCode = "0" + nationalCode;
                                }
                                binding.tvNationalCode.setText(nationalCode);
                            }

                            String profile_img = userInfo.getProfile_img();
                            String finalProfile_img = response.body().getUser_info().getProfile_img();

                            // Glide.with needs a live context, so image loading is skipped while
                            // the fragment is detached.
                            if (getActivity() != null && isAdded()) {
                                // The literal text "null" is treated like a missing value and
                                // shows the default circle drawable.
                                if (profile_img == null || profile_img.equals("null") && getContext() != null) {
                                    Glide.with(getContext())
                                            .load(R.drawable.profile_circle)
                                            .into(binding.profileImage);
                                } else {
                                    // Removes the first "uploads/mechanic_docs/" prefix from the
                                    // stored path and appends the rest to the image base address.
                                    // A failed load falls back to the default circle.
                                    Glide.with(getContext())
                                            .load("https://app.mechanic-service.example/api/android/mechanic/v2/images/" + finalProfile_img.replaceFirst("uploads/mechanic_docs/", ""))
                                            .error(R.drawable.profile_circle)
                                            .into(binding.profileImage);
                                }
                            }

                            // Only a value of 0 hides the tick. Any other value leaves its
                            // visibility as the layout defines it.
                            if (userInfo.getHas_blue_tick() == 0) {
                                binding.bluetick.setVisibility(View.GONE);
                                Log.d("devlog", "no blue tick");
                            }

                            Log.d("mechanicState", String.valueOf(mechanicState));
                            // NoService mechanics get no service details. Their edit button
                            // instead resumes registration at the saved step.
                            if (mechanicState == MechanicState.NoService) {
                                binding.llMoreInfo.setVisibility(View.GONE);
                                binding.tvServiceType.setText("ثبت نشده");
                                binding.btnEdit.setOnClickListener((View v) -> {
                                    Intent intent = new Intent(requireActivity(), RegisterActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The step, mobile and "complete_signup" type travel in a
                                    // Bundle so RegisterActivity can continue the unfinished
                                    // sign-up.
                                    bundle.putInt("step", Prefs.getRegisterStep());
                                    bundle.putString("mobile", Prefs.getMobile());
                                    bundle.putString("type", "complete_signup");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                });
                            } else {
                                // Edit listeners are set only after a successful response, so
                                // until then the edit button does nothing.
                                binding.btnEdit.setOnClickListener((View v) -> {
                                    Intent intent = new Intent(requireActivity(), RegisterActivity.class);
                                    intent.putExtra("type", "edit");
                                    intent.putExtra("user_id", Prefs.getUserID());
                                    intent.putExtra("mobile", Prefs.getMobile());
                                    intent.putExtra("body", "//");
                                    startActivity(intent);
                                });

                                // String.valueOf turns the code into text so the switch can
                                // compare string cases; a code of 2 becomes "2" and maps to its
                                // label.
                                String serviceType = String.valueOf(userInfo.getService_type());
                                // Codes other than "1", "2" and "3" fall through unchanged, so the
                                // server text is shown as is; a null service type becomes the text
                                // "null" and is handled by the check below.
                                switch (serviceType) {
                                    case "1":
                                        serviceType = "سیار";
                                        break;
                                    case "2":
                                        serviceType = "ثابت";
                                        break;
                                    case "3":
                                        serviceType = "ثابت و سیار";
                                        break;
                                }
                                serviceType = serviceType.equals("null") ? "--" : serviceType;
                                binding.tvServiceType.setText(serviceType);

                                List<datamodelMechanicSpecialities> datamodelMechanics = new ArrayList<>();

                                // Each speciality is copied into the adapter's model. A failure on
                                // one item shows a toast and skips only that item, so several
                                // failures can show several toasts.
                                for (int i = 0; i < response.body().getSpecialities().size(); i++) {
                                    datamodelMechanicSpecialities datamodelMechanicSpeciality = new datamodelMechanicSpecialities();

                                    try {
                                        datamodelMechanicSpeciality.setId(response.body().getSpecialities().get(i).getId());
                                        datamodelMechanicSpeciality.setSpeciality(response.body().getSpecialities().get(i).getSpeciality());

                                        datamodelMechanics.add(datamodelMechanicSpeciality);
                                    } catch (Exception e) {
                                        Toast.makeText(getContext(), "خطا در دریافت اطلاعات از سرور! دوباره تلاش کنید.", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // An empty list hides the RecyclerView instead of attaching an
                                // adapter with nothing to show.
                                if (datamodelMechanics.size() > 0) {
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                                    binding.rvExperts.setLayoutManager(layoutManager);
                                    adapterMechanicSpecialities adapterMechanicSpecialities = new adapterMechanicSpecialities(getContext(), datamodelMechanics);
                                    binding.rvExperts.setAdapter(adapterMechanicSpecialities);
                                    binding.rvExperts.setVisibility(View.VISIBLE);
                                } else
                                    binding.rvExperts.setVisibility(View.GONE);

                                // The details block becomes visible only here, after service type
                                // and specialities are filled.
                                binding.llMoreInfo.setVisibility(View.VISIBLE);
                            }

                            // Because the shimmer stops here, it ends only when a successful
                            // response is handled while the view is started.
                            binding.shimmer.stopShimmer();
                            binding.shimmer.hideShimmer();
                        }
                    }

                    // Left empty, so errors are not shown and the loading state stays.
                    @Override
                    public void onError(EnhancedResponse enhancedResponse) {
                    }

                    @Override
                    public void onConnectivityError() {
                    }
                });


    }

    @Override
    public void onConfirmBottomSheetSelect() {
        // Prefs.logout runs even when the activity is gone, so the stored session ends whatever
        // the UI state.
        Prefs.logout();

        if (getActivity() != null) {
            // After logout, the whole default SharedPreferences file is cleared; apply writes the
            // change in the background.
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            pref.edit().clear().apply();

            Intent intent = new Intent(getActivity(), SplashActivity.class);
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back cannot
            // return to the profile after logout.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Also finishes the host activity directly once the splash screen has been started.
            requireActivity().finish();
        }
    }
}
