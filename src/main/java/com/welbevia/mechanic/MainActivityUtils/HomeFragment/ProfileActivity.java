/*
 * Shows the signed-in mechanic's profile. onCreate sets the default font, inflates the layout,
 * binds the views in init and then calls userinfo. userinfo requests the user info with the stored
 * access token and fills the views when the reply arrives. Missing text fields show "--", the blue
 * tick is hidden when its flag is 0, and the specialities list appears only when it has items. The
 * shimmer placeholder stops at the end of a successful fill. The edit button opens
 * RegisterActivity in edit mode, and the close button finishes the screen.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.welbevia.mechanic.MainActivity2;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.profile.ProfileFragment;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.profile.adapterMechanicSpecialities;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.profile.datamodelMechanicSpecialities;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.register.RegisterActivity;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetUserInfoResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileActivity extends MyActivity {

    private SharedPreferences setting;

    private CircleImageView profile_image;
    private TextView tv_user_name, tv_national_code_info, tv_birth_certificate_info,
            tv_mobile_number_info, tv_descriptions_info, tv_state_city_info,tv_special_info;
    private RecyclerView rv_experts;
    private ImageButton imgbtn_close, imgbtn_edit;
    private ImageView bluetick_image;

    private static final String TAG = ProfileFragment.class.getName();
    ShimmerFrameLayout shimmer;
    private RelativeLayout rl_special_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setFont must come before setContentView: ViewPump.init replaces the global ViewPump, and
        // its interceptor applies only to views inflated afterwards through the context wrapper
        // that MyActivity attaches.
        setFont();

        setContentView(R.layout.activity_profile);
         // Sets a static flag on MainActivity2 before the views are bound; any exception is
         // swallowed, so the screen still opens.
         try {MainActivity2.we_are_in_other_ac = true;}
         catch (Exception e){}

        // init must run before userinfo, because the callback writes into the views that init
        // looks up.
        init();
        userinfo();

        imgbtn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("mojtaba", "going to edit");
                Intent intent = new Intent(ProfileActivity.this, RegisterActivity.class);
                // The editor gets the mode "edit", the user id and mobile number from Prefs, and a
                // fixed "//" body.
                intent.putExtra("type", "edit");
                intent.putExtra("user_id", Prefs.getUserID());
                intent.putExtra("mobile", Prefs.getMobile());
                intent.putExtra("body", "//");
                startActivity(intent);
            }
        });

        imgbtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("mojtaba", "close");
                ProfileActivity.this.finish();
            }
        });


    }


    private void setFont() {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Estedad_Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    private void init() {
        shimmer = findViewById(R.id.shimmer);
        bluetick_image = findViewById(R.id.bluetick);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_national_code_info = findViewById(R.id.tv_national_code_info);
        tv_birth_certificate_info = findViewById(R.id.tv_birth_certificate_info);
        tv_mobile_number_info = findViewById(R.id.tv_mobile_number_info);
        tv_descriptions_info = findViewById(R.id.tv_descriptions_info);
        tv_state_city_info = findViewById(R.id.tv_state_city_info);

        rv_experts = findViewById(R.id.rv_experts);
        imgbtn_close = findViewById(R.id.imgbtn_close);
        imgbtn_edit = findViewById(R.id.imgbtn_edit);
        profile_image = findViewById(R.id.profile_image);
        tv_special_info = findViewById(R.id.tv_special_info);
        rl_special_info = findViewById(R.id.rl_special_info);

        setting = PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * Builds the ApiService from ApiClient and enqueues the request, so onSuccess runs later when
     * the reply comes. onError and onConnectivityError are empty, so on those paths the views stay
     * unfilled and the shimmer keeps running.
     */
    void userinfo() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<GetUserInfoResponse> call = null;
        call = apiService.userInfo(Prefs.getAccessToken());
        call.enqueue(new GeneralCallback2<GetUserInfoResponse>() {
            @Override
            public void onSuccess(retrofit2.Response<GetUserInfoResponse> response) {

                String name = response.body().getUser_info().getName();
                // A null name becomes "--" both on screen and in Prefs, so later readers of the
                // saved user name see the same placeholder.
                tv_user_name.setText(name == null ? "--" : name);
                Prefs.setUserName(name == null ? "--" : name);

                String mobile_number = response.body().getUser_info().getMobile();
                tv_mobile_number_info.setText(mobile_number == null ? "--" : mobile_number);


                String description = response.body().getUser_info().getDescription();
                tv_descriptions_info.setText(description == null ? "--" : description);

                String nationalCode = response.body().getUser_info().getNational_code();
                tv_national_code_info.setText(nationalCode == null ? "--" : nationalCode);


                // The service type is turned into text with String.valueOf, so a value that prints
                // as "null" shows "--". Codes 1, 2 and 3 get fixed Persian labels, the third
                // joining the labels of 2 and 1, and any other value is shown as its digits.
                String certificate = String.valueOf(response.body().getUser_info().getService_type());
                switch (certificate) {
                    case "1":
                        certificate = "سیار";
                        break;
                    case "2":
                        certificate = "ثابت";
                        break;
                    case "3":
                        certificate = "ثابت و سیار";
                        break;

                }
                tv_birth_certificate_info.setText(certificate.equals("null") ? "--" : certificate);


                String state = response.body().getUser_info().getState_name();
                String city = response.body().getUser_info().getCity_name();

                // Each side falls back to "--" on its own; for example, a null state with a known
                // city gives "-- / " followed by the city.
                tv_state_city_info.setText((state == null ? "--" : state) + " / " + (city == null ? "--" : city));

//               if has blue tick shows or not.

                int hasBlueTick = response.body().getUser_info().getHas_blue_tick();
                // Only 0 hides the tick; any other value leaves the bluetick view as the layout
                // set it.
                if (hasBlueTick == 0)
                {
                    bluetick_image.setVisibility(View.GONE);
                    Log.d("mojtaba", "no blue tick");
                }

//                if profile image isn't null show in else if it is null show default image .

                String userImg = response.body().getUser_info().getProfile_img();

                // The literal text "null" counts as no image. The first "uploads/mechanic_docs/"
                // in the path is removed before the path is appended to the image base address, so
                // "uploads/mechanic_docs/a.jpg" loads that address followed by "a.jpg". With no
                // path, the bundled empty-profile drawable is shown.
                if (userImg != null && !userImg.equals("null")) {
                    Glide.with(ProfileActivity.this).load("https://app.mechanic-app.example/api/android/mechanic/v2/images/" + userImg.replaceFirst("uploads/mechanic_docs/", "")).into(profile_image);
                } else {
                    Glide.with(ProfileActivity.this).load(R.drawable.ic_profile_empty).into(profile_image);
                }


                List<datamodelMechanicSpecialities> listImagex = new ArrayList<>();
                // Copies each speciality's id and text into the adapter's model. An item whose
                // copy throws is left out with an error toast, so several bad items show several
                // toasts.
                for (int i = 0; i < response.body().getSpecialities().size(); i++) {
                    datamodelMechanicSpecialities imagex = new datamodelMechanicSpecialities();
                    try {
                        imagex.setId(response.body().getSpecialities().get(i).getId());
                        imagex.setSpeciality(response.body().getSpecialities().get(i).getSpeciality());
                        listImagex.add(imagex);

                    } catch (Exception e) {
                        Toast.makeText(ProfileActivity.this, "خطا در دریافت اطلاعات از سرور! دوباره تلاش کنید.", Toast.LENGTH_SHORT).show();

                    }

                }

                // The list gets a vertical LinearLayoutManager and the adapter only when at least
                // one item was copied; otherwise both the section container and its title are
                // hidden.
                if (listImagex.size() > 0) {
                    LinearLayoutManager llm = new LinearLayoutManager(ProfileActivity.this, LinearLayoutManager.VERTICAL, false);
                    rv_experts.setLayoutManager(llm);

                    adapterMechanicSpecialities adapterImages = new adapterMechanicSpecialities(ProfileActivity.this, listImagex);
                    rv_experts.setAdapter(adapterImages);
                } else {
                    rl_special_info.setVisibility(View.GONE);
                    tv_special_info.setVisibility(View.GONE);
                }
                // stopShimmer ends the animation and hideShimmer hides the effect; both run only
                // after every field above is filled.
                shimmer.stopShimmer();
                shimmer.hideShimmer();
            }

            @Override
            public void onError(EnhancedResponse errorResponse) {
            }

            @Override
            public void onConnectivityError() {

            }
        });
    }
}
