/*
 * Shows the signed-in mechanic's profile. onCreateView inflates the layout, binds its views in
 * init and then calls userinfo, which requests the user info with the stored access token. When
 * the response arrives, it fills the text fields, the blue-tick badge, the profile image and the
 * specialities list, then stops the shimmer placeholder. Clicking the invite view requests the
 * repair-shop info and opens InviteCodeActivity with its code and counts. The edit button opens
 * RegisterActivity in edit mode, and the close button goes back through the activity. Both
 * requests are asynchronous through GeneralCallback2, so their callbacks can run after the
 * fragment has lost its activity.
 */
package com.welbevia.mechanic.repairShop.drawer.profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.inviteCode.InviteCodeActivity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.register.RegisterActivity;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetRepairShopInfoResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetUserInfoResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileFragment extends Fragment {

    private static final String TAG = ProfileFragment.class.getName();
    private View view;
    private SharedPreferences setting;
    private TextView tv_user_name, tv_mobile_number_info, tv_national_code_info, tv_birth_certificate_info, tv_descriptions_info,tv_state_city_info,tv_special_info;
    private ImageButton imgbtn_close, imgbtn_edit;
    private CircularProgressBar circularProgressBar;
    private View layoutInviteCode;
    private RelativeLayout rl_special_info;
    private ImageView bluetick_image;
    /**
     * Loading placeholder; it is stopped and hidden only at the end of a successful userinfo
     * response.
     */
    ShimmerFrameLayout shimmer;
    private CircleImageView profile_image;
    private RecyclerView rv_experts;

    public ProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Order matters: init assigns every view field that userinfo's callback and the click
        // listeners below read.
        init();
        userinfo();
        layoutInviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // InviteCodeActivity shows the code and counts it is given: they come from the
                // repair shop's info.
                ApiClient.getClient().create(ApiService.class).getRepairShopInfo(Prefs.getAccessToken())
                        .enqueue(new GeneralCallback2<GetRepairShopInfoResponse>() {
                            @Override
                            public void onSuccess(Response<GetRepairShopInfoResponse> response) {
                                // The early return skips opening the screen when the fragment is
                                // detached (getContext() null) or the shop has no invite code.
                                if (getContext() == null || response.body().getViral_code() == null) return;
                                Intent inviteIntent = new Intent(getContext(), InviteCodeActivity.class);
                                inviteIntent.putExtra("viralCode", response.body().getViral_code());
                                inviteIntent.putExtra("invitedCount", response.body().getInvited_count());
                                inviteIntent.putExtra("allInviteCounts", response.body().getAll_invite_counts());
                                startActivity(inviteIntent);
                            }

                            @Override
                            public void onError(EnhancedResponse error) {
                                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onConnectivityError() {
                                // Any connectivity failure gets the same fixed error toast,
                                // whatever the cause.
                                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        imgbtn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        Log.d("devtag","going to edit");
                        // RegisterActivity is reused for editing: type is edit, user_id and mobile
                        // come from Prefs, and body is set to //.
                        Intent inviteIntent = new Intent(getActivity(), RegisterActivity.class);
                        inviteIntent.putExtra("type", "edit");
                        inviteIntent.putExtra("user_id", Prefs.getUserID());
                        inviteIntent.putExtra("mobile", Prefs.getMobile());
                        inviteIntent.putExtra("body", "//");
                        startActivity(inviteIntent);

            }
        });
        imgbtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back handling pops the home back-stack entry when the drawer added this
                // fragment, which restores the previous content of rl_repairshop_main.
                getActivity().onBackPressed();

            }
        });
        return view;
    }

    private void init() {
        circularProgressBar = view.findViewById(R.id.circularProgressBar);
        layoutInviteCode = view.findViewById(R.id.circularProgressBar);
        bluetick_image=view.findViewById(R.id.bluetick);
        tv_user_name = view.findViewById(R.id.tv_user_name);
        tv_national_code_info = view.findViewById(R.id.tv_national_code_info);
        tv_birth_certificate_info = view.findViewById(R.id.tv_birth_certificate_info);
        tv_mobile_number_info = view.findViewById(R.id.tv_mobile_number_info);
        shimmer=view.findViewById(R.id.shimmer);
        tv_descriptions_info = view.findViewById(R.id.tv_descriptions_info);
        tv_state_city_info = view.findViewById(R.id.tv_state_city_info);
        rv_experts = view.findViewById(R.id.rv_experts);
        imgbtn_edit = view.findViewById(R.id.imgbtn_edit);
        imgbtn_close = view.findViewById(R.id.imgbtn_close);
        profile_image = view.findViewById(R.id.profile_image);
        tv_special_info = view.findViewById(R.id.tv_special_info);
        rl_special_info = view.findViewById(R.id.rl_special_info);
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());

    }

    /**
     * Runs once per view creation. onError and onConnectivityError do nothing, so after a failed
     * request the fields keep their layout text and the shimmer is not stopped.
     */
    void userinfo() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<GetUserInfoResponse> call = apiService.userInfo(Prefs.getAccessToken());
        call.enqueue(new GeneralCallback2<GetUserInfoResponse>() {
            @Override
            public void onSuccess(Response<GetUserInfoResponse> response) {
                // Every missing text field is shown as --. The name is also saved to Prefs, so a
                // null name is stored there as -- too.
                String userName = response.body().getUser_info().getName();
                tv_user_name.setText(userName == null ? "--" : userName);
                Prefs.setUserName(userName == null ? "--" : userName);

                String mobileNumber = response.body().getUser_info().getMobile();
                tv_mobile_number_info.setText(mobileNumber == null ? "--" : mobileNumber);

                String description = response.body().getUser_info().getDescription();
                tv_descriptions_info.setText(description == null ? "--" : description);

                String nationalCode = response.body().getUser_info().getNational_code();
                tv_national_code_info.setText(nationalCode == null ? "--" : nationalCode);

                // Only the codes 1, 2 and 3 are replaced by Persian display labels. Any other code
                // is shown unchanged, and null is shown as --.
                String service_type = response.body().getUser_info().getService_type();
                if (service_type != null) {
                    switch (service_type) {
                        case "1":
                            service_type = "سیار";
                            break;
                        case "2":
                            service_type = "ثابت";
                            break;
                        case "3":
                            service_type = "ثابت و سیار";
                            break;
                    }
                }

                // The service-type label is written into tv_birth_certificate_info.
                tv_birth_certificate_info.setText(service_type == null ? "--" : service_type);

                String state = response.body().getUser_info().getState_name();
                String city = response.body().getUser_info().getCity_name();

                // Each part falls back on its own, so state S with a null city shows S / --.
                tv_state_city_info.setText((state == null ? "--" : state) + " / " + (city == null ? "--" : city));

                // Only a value of exactly 0 hides the badge; any other value leaves it as the
                // layout has it.
                if(response.body().getUser_info().getHas_blue_tick()==0){
                    bluetick_image.setVisibility(View.GONE);
                    Log.d("devtag","no blue tick");
                }
                String image = response.body().getUser_info().getProfile_img();

                // The image is skipped if the fragment has been detached by the time the
                // response arrives.
                if (getActivity() != null) {
                if (image == null) {
                    RequestManager glideRequestManager = Glide.with(requireActivity());
                    // Without a stored image, the bundled empty-profile drawable is loaded so the
                    // view never keeps an earlier picture.
                    glideRequestManager.load(R.drawable.ic_profile_empty).into(profile_image);
                } else {
                    RequestManager glideRequestManager = Glide.with(requireActivity());
                    // Only the first uploads/mechanic_docs/ prefix is removed before the rest is
                    // appended to the images base path; for example, uploads/mechanic_docs/a.jpg
                    // becomes images/a.jpg.
                    glideRequestManager.load("https://app.garage-service.example/api/android/mechanic/v2/images/" + image.replaceFirst("uploads/mechanic_docs/", "")).into(profile_image);
                }
                }

                List<datamodelMechanicSpecialities> data = new ArrayList<>();
                // Each speciality is copied into a datamodelMechanicSpecialities. An entry that
                // throws while being read is left out and shows its own toast, so three bad
                // entries give three toasts.
                for (int o = 0; o < response.body().getSpecialities().size(); o++) {
                    datamodelMechanicSpecialities data1 = new datamodelMechanicSpecialities();
                    try {
                        data1.setId(response.body().getSpecialities().get(o).getId());
                        data1.setSpeciality(response.body().getSpecialities().get(o).getSpeciality());
                        data.add(data1);
                    } catch (Exception e) {
                        Toast.makeText(getContext(), "خطا در دریافت اطلاعات از سرور! دوباره تلاش کنید.", Toast.LENGTH_SHORT).show();
                    }
                }
                // The adapter and layout manager need a context, so the list is bound only while
                // attached. An empty list hides both the speciality row and its label instead of
                // showing an empty RecyclerView.
                if (getContext() != null) {
                    if (data.size() > 0) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                                getContext(),
                                LinearLayoutManager.VERTICAL,
                                false);
                        rv_experts.setLayoutManager(linearLayoutManager);
                        final adapterMechanicSpecialities adapterMechanicSpecialities = new adapterMechanicSpecialities(getContext(), data);
                        rv_experts.setAdapter(adapterMechanicSpecialities);
                    } else {
                        rl_special_info.setVisibility(View.GONE);
                        tv_special_info.setVisibility(View.GONE);
                    }
                }

                // Reached only after every field above is filled, so the placeholder covers the
                // view until the data is in place.
                shimmer.stopShimmer();
                shimmer.hideShimmer();
            }

            @Override
            public void onError(EnhancedResponse body) {
            }

            @Override
            public void onConnectivityError() {
            }
        });
    }
}
