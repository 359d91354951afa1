/*
 * Shows the signed-in mechanic's profile. onCreateView inflates the layout, binds the views in
 * init, and then starts userinfo, whose asynchronous request fills the views when the response
 * arrives. The request carries the access token from Prefs, and the success callback also stores
 * the user name back into Prefs. Specialities from the response feed a vertical RecyclerView, or
 * the speciality section is hidden when there are none. The edit button opens RegisterActivity in
 * edit mode, and the close button hands off to the activity's back handling.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.register.RegisterActivity;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetUserInfoResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileFragment extends Fragment
{
    private static final String TAG = ProfileFragment.class.getName();
    /**
     * Root view inflated in onCreateView; init and the response callback reach every widget
     * through it, so it must be set before either runs.
     */
    private View view;
    private ImageView bluetick_image;
    private TextView tv_user_name, tv_national_code_info, tv_birth_certificate_info, tv_mobile_number_info, tv_descriptions_info, tv_state_city_info, tv_special_info;
    private ImageButton imgbtn_close, imgbtn_edit;
    private RecyclerView rv_experts;
    private CircleImageView profile_image;
    private SharedPreferences setting;
    private RelativeLayout rl_special_info;
    /**
     * Loading placeholder that stays active until a successful response has been bound.
     */
    ShimmerFrameLayout shimmer;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Must run before userinfo and the listener setup, since both use the fields it assigns.
        init();

        // Only enqueues the request, so the fragment returns its view before any data arrives and
        // the views are filled later in the callback.
        userinfo();

        imgbtn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("devlog","going to edit");
                // Reuses RegisterActivity with type set to "edit", passing the user id and mobile
                // read from Prefs and a fixed body string.
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                intent.putExtra("type", "edit");
                intent.putExtra("user_id", Prefs.getUserID());
                intent.putExtra("mobile",Prefs.getMobile());
                intent.putExtra("body","//");
                startActivity(intent);
            }
        });

        imgbtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("devlog","close");
                // Leaves closing to the host activity's back handling instead of removing this
                // fragment directly.
                getActivity().onBackPressed();

            }
        });
        return view;
    }

    private void init()
    {
        bluetick_image = view.findViewById(R.id.bluetick);
        tv_user_name = view.findViewById(R.id.tv_user_name);
        tv_national_code_info = view.findViewById(R.id.tv_national_code_info);
        tv_birth_certificate_info = view.findViewById(R.id.tv_birth_certificate_info);
        tv_mobile_number_info = view.findViewById(R.id.tv_mobile_number_info);
        shimmer = view.findViewById(R.id.shimmer);
        tv_descriptions_info = view.findViewById(R.id.tv_descriptions_info);
        tv_state_city_info = view.findViewById(R.id.tv_state_city_info);
        rv_experts = view.findViewById(R.id.rv_experts);
        imgbtn_close = view.findViewById(R.id.imgbtn_close);
        imgbtn_edit = view.findViewById(R.id.imgbtn_edit);
        profile_image = view.findViewById(R.id.profile_image);
        tv_special_info = view.findViewById(R.id.tv_special_info);
        rl_special_info = view.findViewById(R.id.rl_special_info);
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    /**
     * Builds the API service and enqueues the user-info request with the stored access token;
     * every view update happens inside the callback.
     */
    void userinfo()
    {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        Call<GetUserInfoResponse> getuserinfo = apiService.userInfo(Prefs.getAccessToken());
        getuserinfo.enqueue(new GeneralCallback2<GetUserInfoResponse>()
        {

            @Override
            public void onSuccess(Response<GetUserInfoResponse> response)
            {
                // Each text field falls back to "--" when the server value is null, and the user
                // name, or "--", is also saved to Prefs.
                String user_name=response.body().getUser_info().getName();
                tv_user_name.setText(user_name!=null?user_name:"--");
                Prefs.setUserName(user_name!=null?user_name:"--");

                String mobile = response.body().getUser_info().getMobile();
                tv_mobile_number_info.setText(mobile!=null?mobile:"--");

                String descrpition=response.body().getUser_info().getDescription();
                tv_descriptions_info.setText(descrpition!=null?descrpition:"--");

                String nationalcode = response.body().getUser_info().getNational_code();
                tv_national_code_info.setText(nationalcode!=null?nationalcode:"--");

                // Service type codes "1", "2" and "3" map to Persian labels; any other non-null
                // code is shown unchanged, and a null code shows "--". The result is shown in
                // tv_birth_certificate_info.
                String servicetype = response.body().getUser_info().getService_type();

                if (servicetype != null) {
                    switch (servicetype) {
                        case "1":
                            servicetype = "سیار";
                            break;
                        case "2":
                            servicetype = "ثابت";
                            break;
                        case "3":
                            servicetype = "ثابت و سیار";
                            break;
                    }
                }
                tv_birth_certificate_info.setText(servicetype!=null?servicetype:"--");

                String state = response.body().getUser_info().getState_name();
                String city = response.body().getUser_info().getCity_name();
                // State and city are joined as "state / city", and each is replaced by "--" on its
                // own, e.g. state "X" with a null city gives "X / --".
                tv_state_city_info.setText((state!=null?state:"--") + " / " + (city!=null?city:"--"));

                // Only a value of 0 hides the blue tick; any other value leaves the view as laid
                // out.
                int bluetick = response.body().getUser_info().getHas_blue_tick();
                if (bluetick == 0) {
                    bluetick_image.setVisibility(View.GONE);
                    Log.d("devlog", "no blue tick");
                }

                String imageName = response.body().getUser_info().getProfile_img();
                // The remote image loads only when a context exists and the name is neither null
                // nor the literal text "null"; otherwise the empty-profile drawable is shown.
                if (getContext() != null && imageName != null && !imageName.equals("null"))
                {
                    // The first occurrence of uploads/mechanic_docs/ is removed before the name is
                    // appended to the image base path, e.g. "uploads/mechanic_docs/a.jpg" becomes
                    // "a.jpg".
                    Glide.with(requireActivity())
                            .load("https://app.service-host.example/api/android/mechanic/v2/images/" + imageName.replaceFirst("uploads/mechanic_docs/", ""))
                            .into(profile_image);
                }
                else if (getContext() != null)
                {
                    Glide.with(requireActivity())
                            .load(R.drawable.ic_profile_empty)
                            .into(profile_image);
                }
                List<com.welbevia.mechanic.repairShop.drawer.profile.datamodelMechanicSpecialities> specialitiesDetails = new ArrayList<>();
                com.welbevia.mechanic.repairShop.drawer.profile.datamodelMechanicSpecialities mechanicSpecialities;
                // Each speciality is copied into the repairShop package's model. An exception on
                // one entry shows a toast and drops only that entry.
                for (int i = 0; i < response.body().getSpecialities().size(); i++)
                {
                    mechanicSpecialities = new com.welbevia.mechanic.repairShop.drawer.profile.datamodelMechanicSpecialities();

                    try {
                        mechanicSpecialities.setId(response.body().getSpecialities().get(i).getId());
                        mechanicSpecialities.setSpeciality(response.body().getSpecialities().get(i).getSpeciality());

                        specialitiesDetails.add(mechanicSpecialities);
                    } catch (Exception e) {
                        Toast.makeText(getContext(), "خطا در دریافت اطلاعات از سرور! دوباره تلاش کنید.", Toast.LENGTH_SHORT).show();
                    }
                }
                // UI setup is skipped when the fragment no longer has a context by the time the
                // response arrives.
                if (getContext() != null) {
                    if (specialitiesDetails.size() > 0) {

                        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                        rv_experts.setLayoutManager(llm);

                        com.welbevia.mechanic.repairShop.drawer.profile.adapterMechanicSpecialities adapterMechanicSpecialities = new com.welbevia.mechanic.repairShop.drawer.profile.adapterMechanicSpecialities(getContext(), specialitiesDetails);
                        rv_experts.setAdapter(adapterMechanicSpecialities);
                    } else {

                        // With no specialities, both the section container and its label are
                        // hidden rather than showing an empty list.
                        rl_special_info.setVisibility(View.GONE);
                        tv_special_info.setVisibility(View.GONE);
                    }
                    // The shimmer stops only here, so it keeps running when the context is gone or
                    // either error callback fires.
                    shimmer.stopShimmer();
                    shimmer.hideShimmer();
                }
            }

            @Override
            public void onError(EnhancedResponse error) {

            }

            @Override
            public void onConnectivityError()
            {

            }
        });
    }
}
