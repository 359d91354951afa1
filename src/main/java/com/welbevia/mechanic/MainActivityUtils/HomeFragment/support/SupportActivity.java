/*
 * The support hub screen, shown over a blurred background. It has entries for the FAQ list, chat
 * with support, the call-support bottom sheet, and closing. onCreate sets a static flag on
 * MainActivity2, reads the "from" extra, binds the views in init and then wires each entry's
 * click. The "from" value is passed on unchanged to the chat screen.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.support;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welbevia.mechanic.MainActivity2;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.chat.ChatToSupportActivity;
import com.welbevia.mechanic.utils.BlurBuilder;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

public class SupportActivity extends MyActivity {
    private static final String TAG = SupportActivity.class.getName();

    private RelativeLayout rl_faqs, rl_chat_support, rl_call_support, rl_close;
    private ImageView img_bg;

    private SharedPreferences setting;
    private String call_number = "";
    String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        try {
            // Sets a static flag on MainActivity2, and any exception while doing so is ignored.
            MainActivity2.we_are_in_other_ac = true;
        } catch (Exception ignored) {
        }
        if (getIntent() != null)
            from = getIntent().getStringExtra("from");

        // init must run first, because the background and every listener below use views that init
        // binds.
        init();
        Bitmap blurredBackground = BlurBuilder.blur(this, BitmapFactory.decodeResource(getResources(), R.drawable.login_bg));
        img_bg.setBackground(new BitmapDrawable(getResources(), blurredBackground));

        rl_call_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap shows a new sheet instance, added under an empty tag.
                CallSupportBottomSheet.newInstance().show(getSupportFragmentManager(), "");
            }
        });
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_faqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SupportActivity.this, FaqsActivity.class);
                // FaqsActivity opens on top of this screen, so closing it returns here.
                startActivity(intent);
            }
        });

        rl_chat_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SupportActivity.this, ChatToSupportActivity.class);
                // The extra is forwarded so the chat screen receives the same "from" value this
                // screen was opened with.
                intent.putExtra("from",from);
                startActivity(intent);
            }
        });
    }

    private void init() {
        // This replaces the global ViewPump configuration with a different default font from the
        // one FaqsActivity sets. Whichever screen's init ran last decides the font for later
        // inflation.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Estedad_Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        setting = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        img_bg = findViewById(R.id.img_bg);
        rl_faqs = findViewById(R.id.rl_faqs);
        rl_chat_support = findViewById(R.id.rl_chat_support);
        rl_call_support = findViewById(R.id.rl_call_support);
        rl_close = findViewById(R.id.rl_close);
    }

}
