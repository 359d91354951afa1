/*
 * Shows a list of frequently asked questions fetched from the server, over a blurred background.
 * onCreate sets the layout, and init sets the default font and blurs the background image.
 * getfaqlist then sends an asynchronous Retrofit request. On success, each returned item is copied
 * into a datamodelFaqs, and the list is shown in a vertical RecyclerView through adapterFaqs. On
 * either error callback a short toast appears, and the close area finishes the activity.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.MainActivityUtils.HomeFragment.support.faqsUtils.adapterFaqs;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.support.faqsUtils.datamodelFaqs;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallBack;
import com.welbevia.mechanic.retrofit.models.responses.FaqListResponse;
import com.welbevia.mechanic.utils.BlurBuilder;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FaqsActivity extends MyActivity {
    private static final String TAG = FaqsActivity.class.getName();

    private RelativeLayout rl_body, rl_close;
    private ImageView img_bg;
    private RecyclerView rv_faqs;
    private adapterFaqs adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs);
        init();
        // The request is made once, when the activity is created, and the list stays empty until a
        // reply arrives.
        getfaqlist();

        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        // ViewPump.init replaces the global ViewPump configuration, so this font applies to later
        // inflation app-wide. SupportActivity sets a different font the same way, so the screen
        // whose init ran last decides it.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/IRANSans(FaNum).ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        rl_body = findViewById(R.id.rl_body);
        img_bg = findViewById(R.id.img_bg);
        rl_close = findViewById(R.id.rl_close);
        rv_faqs = findViewById(R.id.rv_faqs);


        // The drawable is decoded into a bitmap, blurred by BlurBuilder, and wrapped as a drawable
        // for the background of img_bg.
        Bitmap blurredBackground = BlurBuilder.blur(this, BitmapFactory.decodeResource(getResources(), R.drawable.login_bg));
        img_bg.setBackground(new BitmapDrawable(getResources(), blurredBackground));

    }


    void getfaqlist() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // enqueue sends the request asynchronously, and exactly one of the callbacks below handles
        // the outcome.
        apiService.faqsList().enqueue(new GeneralCallBack<FaqListResponse>() {
            @Override
            public void onError(String errorMessage) {
                Toast.makeText(FaqsActivity.this, "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectivityError() {
                Toast.makeText(FaqsActivity.this, "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSucess(Response<FaqListResponse> response) throws NoSuchAlgorithmException, KeyManagementException {
                List<datamodelFaqs> dataModelFaqs = new ArrayList<>();
                // Each FAQ's id, type, title and description are copied into a new model object.
                // If any getter throws, that item is skipped and a toast shows, but the loop goes
                // on with the rest.
                for (int i = 0; i < response.body().getFaqs().size(); i++) {
                    datamodelFaqs dataModelFaq = new datamodelFaqs();
                    try {
                        dataModelFaq.setId(response.body().getFaqs().get(i).getId());
                        dataModelFaq.setType(response.body().getFaqs().get(i).getType());
                        dataModelFaq.setTitle(response.body().getFaqs().get(i).getTitle());
                        dataModelFaq.setDescription(response.body().getFaqs().get(i).getDescription());
                        // The item is added only after all four setters succeed, so no half-filled
                        // entry reaches the adapter.
                        dataModelFaqs.add(dataModelFaq);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "خطا در دریافت اطلاعات از سرور! دوباره تلاش کنید.", Toast.LENGTH_SHORT).show();
                    }

                }
                // The layout manager and adapter are set only here, so the RecyclerView stays
                // empty unless a successful reply arrives. If the reply contains zero FAQs, the
                // list is shown with no rows.
                rv_faqs.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                rv_faqs.setLayoutManager(layoutManager);
                // Each successful reply builds a new adapter holding the freshly copied list.
                adapter = new adapterFaqs(getApplicationContext(), dataModelFaqs);
                rv_faqs.setAdapter(adapter);
            }
        });
    }
}
