/*
 * Hosts a multi-step registration and profile-edit flow. It swaps one step fragment at a time into
 * the rl_body container and mirrors the current step on a progress bar. The launch intent's "type"
 * extra picks the starting page. Later moves arrive as EventBus events or come from the back
 * callback, and both go through manageSteps. The static Step field holds the current step:
 * manageSteps writes it and backPressed reads it to pick the previous page. A top notification
 * banner is shown for RegisterNotifsManageBus events and then animated away.
 */
package com.welbevia.mechanic.register;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.RefreshRegisterMap;
import com.welbevia.mechanic.bus.RegisterEditStepManagerBus;
import com.welbevia.mechanic.bus.RegisterNotifsManageBus;
import com.welbevia.mechanic.bus.RegisterStepManagerBus;
import com.welbevia.mechanic.register.utils.RegisterEditRequiredFragment;
import com.welbevia.mechanic.register.utils.RegisterStep1Fragment;
import com.welbevia.mechanic.register.utils.RegisterStep2Fragment;
import com.welbevia.mechanic.register.utils.RegisterStep3Fragment2;
import com.welbevia.mechanic.register.utils.RegisterStep4Fragment;
import com.welbevia.mechanic.register.utils.RegisterStep5Fragment;
import com.welbevia.mechanic.register.utils.RegisterStep6Fragment;
import com.welbevia.mechanic.register.utils.RegisterStep7Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import kr.co.prnd.StepProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends MyActivity {

    /**
     * Current step, shared by every instance because it is static; manageSteps sets it and
     * backPressed steps it back. Its starting value of 1 means back on the first page finishes the
     * activity.
     */
    public static int Step = 1;
    /**
     * When true, back from step 4 skips step 3 and lands on step 2.
     */
    public static boolean step2to4 = false;
    private StepProgressBar progress;
    private RelativeLayout rl_notifs;
    private TextView title_register;
    private TextView tv_notifs;
    private ImageView img_notifs;
    /**
     * Mobile number and flow type taken from the launch extras and kept so backPressed can pass
     * them to manageSteps; both stay null if the intent had no type extra.
     */
    String mob_num;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fonts are configured before setContentView so the interceptor is already in place when
        // the layout is inflated.
        setFont();
        setContentView(R.layout.activity_register);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Views must be bound before the extras are handled, because manageSteps and the edit
        // branch use progress and title_register.
        init();
        Log.e("sdjvsd", "1");

        // Routes the system back action to backPressed, which walks to the previous step instead
        // of using the default behaviour.
        getOnBackPressedDispatcher().addCallback(
                this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        backPressed();
                    }
                }
        );


        Bundle extras = getIntent().getExtras();
        Log.d("devlog", "extras.getString(\"type\"): " + (extras != null ? extras.getString("type") : null));

        if (extras != null && extras.getString("type") != null) {
            type = extras.getString("type");
            Log.e("sdjvsd", extras.getString("type") + ":" + extras.getString("mobile"));
            mob_num = extras.getString("mobile");
            // A new registration opens step 1 directly, without assigning Step or adding a
            // back-stack entry.
            if (extras.getString("type").equals("register")) {
                String mobile = extras.getString("mobile");
                RegisterStep1Fragment fragobj = new RegisterStep1Fragment();
                Bundle my_bundle = new Bundle();
                my_bundle.putString("mobile", mobile);
                my_bundle.putString("type", extras.getString("type"));
                fragobj.setArguments(my_bundle);
                androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.rl_body, fragobj, "frag");
                ft.commitAllowingStateLoss();

            } else if (extras.getString("type").equals("edit")) {
                // A body of exactly "//" enters the step flow at step 1 in edit mode. Any other
                // body is shown first in RegisterEditRequiredFragment, with the progress bar set
                // to 0.
                if (extras.getString("body").equals("//")) {
                    title_register.setText("ویرایش");
                    manageSteps(1, extras.getString("mobile"), "edit");

                } else {

                    String body = extras.getString("body");
                    String mobile = extras.getString("mobile");
                    RegisterEditRequiredFragment fragobj = new RegisterEditRequiredFragment();
                    Bundle my_bundle = new Bundle();
                    my_bundle.putString("body", body);
                    my_bundle.putString("mobile", mobile);
                    fragobj.setArguments(my_bundle);
                    androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.rl_body, fragobj, "frag");
                    ft.commitAllowingStateLoss();
                    progress.setStep(0);
                }
            } else if (extras.getString("type").equals("complete_signup")) {
                // getInt returns 0 when the extra is missing, and manageSteps shows 0 as the step
                // 1 page.
                int step = extras.getInt("step");
                Log.d("devlog", "step: " + String.valueOf(step));
                String mobile = extras.getString("mobile");
                Log.d("devlog", "mobile: " + mobile);

                manageSteps(step, mobile, "complete_signup");

            }
            // Applied for all three types, but only when a type extra was present.
            progress.setMax(6);
        }
        // Subscribing to events starts here and ends in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Posted for every permission result, granted or denied, so RefreshRegisterMap subscribers
        // can react once the dialog closes.
        EventBus.getDefault().post(new RefreshRegisterMap(""));
    }


    private void setFont() {


        // Installs a global ViewPump interceptor so inflated text views default to the Estedad
        // regular font, while the fontPath attribute can override it per view.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Estedad_Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

    }


    private void init() {
        progress = findViewById(R.id.progress);
        title_register = findViewById(R.id.title_register);
        rl_notifs = findViewById(R.id.rl_notifs);
        tv_notifs = findViewById(R.id.tv_notifs);
        img_notifs = findViewById(R.id.img_notifs);

        // Tapping the icon fades the banner out over 1000 ms; the banner's visibility setting
        // itself is not changed.
        img_notifs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.with(Techniques.FadeOut)
                        .duration(1000)
                        .repeat(0)
                        .playOn(rl_notifs);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegisterStepManagerBus event) {
        // Only moves the progress bar; Step and the shown fragment stay as they are, so back
        // navigation still follows Step.
        int step = event.step;
        progress.setStep(step);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegisterEditStepManagerBus event) {
        // Lets a posted event jump to any step. RegisterEditRequiredFragment posts step 1 with an
        // empty type, which adds a back-stack entry.
        manageSteps(event.step, event.mobile, event.type);
    }

    /**
     * Shows the fragment for step and records it in Step and on the progress bar. Steps 0 and 1
     * both open RegisterStep1Fragment, and 2 to 7 each open their own fragment. Any other value
     * updates Step and the bar but leaves the current fragment in place. Each transaction replaces
     * the rl_body content and uses commitAllowingStateLoss, so it does not throw after state is
     * saved. type must not be null.
     */
    private void manageSteps(int step, String mobile, String type) {
        Bundle my_bundle = new Bundle();
        my_bundle.putString("mobile", mobile);
        my_bundle.putString("type", type);


        Step = step;

        progress.setStep(step);


        if (step == 1 || step == 0) {
            RegisterStep1Fragment fragobj = new RegisterStep1Fragment();
            fragobj.setArguments(my_bundle);
            androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.rl_body, fragobj, "frag");

            // The edit and complete_signup flows keep no back stack; any other type, including an
            // empty one, adds a "register" entry.
            if (!type.equals("complete_signup") && !type.equals("edit")) {
                ft.addToBackStack("register");
            }
            ft.commitAllowingStateLoss();
        } else if (step == 2) {
            RegisterStep2Fragment fragobj = new RegisterStep2Fragment();
            fragobj.setArguments(my_bundle);

            androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();

            // Steps 2 to 7 use the tag home_fragment, while step 1 uses frag.
            ft.replace(R.id.rl_body, fragobj, "home_fragment");


            if (!type.equals("complete_signup") && !type.equals("edit")) {
                ft.addToBackStack("register");
            }
            ft.commitAllowingStateLoss();
        } else if (step == 3) {
            RegisterStep3Fragment2 fragobj = new RegisterStep3Fragment2();
            fragobj.setArguments(my_bundle);

            androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();

            ft.replace(R.id.rl_body, fragobj, "home_fragment");


            if (!type.equals("complete_signup") && !type.equals("edit")) {
                ft.addToBackStack("register");
            }
            ft.commitAllowingStateLoss();
        } else if (step == 4) {
            RegisterStep4Fragment fragobj = new RegisterStep4Fragment();
            fragobj.setArguments(my_bundle);

            androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();

            ft.replace(R.id.rl_body, fragobj, "home_fragment");


            if (!type.equals("complete_signup") && !type.equals("edit")) {
                ft.addToBackStack("register");
            }
            ft.commitAllowingStateLoss();
        } else if (step == 5) {
            RegisterStep5Fragment fragobj = new RegisterStep5Fragment();
            fragobj.setArguments(my_bundle);

            androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();

            ft.replace(R.id.rl_body, fragobj, "home_fragment");


            if (!type.equals("complete_signup") && !type.equals("edit")) {
                ft.addToBackStack("register");
            }
            ft.commitAllowingStateLoss();
        } else if (step == 6) {
            RegisterStep6Fragment fragobj = new RegisterStep6Fragment();
            fragobj.setArguments(my_bundle);

            androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();

            ft.replace(R.id.rl_body, fragobj, "home_fragment");


            if (!type.equals("complete_signup") && !type.equals("edit")) {
                ft.addToBackStack("register");
            }
            ft.commitAllowingStateLoss();
        } else if (step == 7) {
            RegisterStep7Fragment fragobj = new RegisterStep7Fragment();
            fragobj.setArguments(my_bundle);

            androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();

            ft.replace(R.id.rl_body, fragobj, "home_fragment");


            if (!type.equals("complete_signup") && !type.equals("edit")) {
                ft.addToBackStack("register");
            }
            ft.commitAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegisterNotifsManageBus event) {
        // The slide-out is scheduled 3000 ms ahead before the banner is shown, and each event
        // schedules its own slide-out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.SlideOutUp)
                        .duration(500)
                        .repeat(0)
                        .playOn(rl_notifs);
            }
        }, 3000);
        rl_notifs.setVisibility(View.VISIBLE);
        // Type "error" gets one background colour and the cross icon; every other type gets
        // another colour and the tick icon.
        if (event.type.equals("error")) {
            rl_notifs.setBackgroundColor(Color.parseColor("#BF8800"));
            img_notifs.setImageDrawable(getResources().getDrawable(R.drawable.ic_cross_white));

        } else {
            rl_notifs.setBackgroundColor(Color.parseColor("#22C618"));

            img_notifs.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_white));

        }

        // The slide-in takes 500 ms, so with the 3000 ms timer the banner stays fully visible for
        // about 2.5 s before sliding out.
        YoYo.with(Techniques.SlideInDown)
                .duration(500)
                .repeat(0)
                .playOn(rl_notifs);
        tv_notifs.setText(event.body);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Goes back one step using the static Step rather than the fragment back stack.
     */
    private void backPressed() {

        Log.d("devlog", "onBackPressed");

        // Step 1 is the first page, so back leaves the activity; Step 0 shows the same page, so
        // back leaves the activity there too.
        if (Step <= 1) {
            finish();
        } else {
            // when step 3 was skipped, going back from step 4 lands on step 2
            if (step2to4 && Step == 4) {
                Step = Step - 1;
            }
            // Example: Step 5 calls manageSteps(4). Step 4 with step2to4 first becomes 3, then the
            // pre-decrement makes it 2. manageSteps then writes the same value back into Step.
            manageSteps(--Step, mob_num, type);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call at the end of onCreate.
        EventBus.getDefault().unregister(this);
    }


}
