/*
 * Runs the login screen. It starts with EnterMobileFragment in the rl_body container and swaps to
 * EnterActCodeFragment when an EnterActCodeOpen event arrives through EventBus. SmsConsentHelper
 * is registered and unregistered with onStart and onStop. Once the code screen opens, it starts
 * SMS consent listening, and any OTP it extracts is reposted as a logincodeevent. The
 * enterActCodeOpen flag decides whether back returns to the mobile screen or starts the
 * double-press exit. A remote config fetch is limited to once every 24 hours by a timestamp kept
 * in default shared preferences.
 */
package com.welbevia.mechanic.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.EnterActCodeOpen;
import com.welbevia.mechanic.bus.EventBusManager;
import com.welbevia.mechanic.bus.logincodeevent;
import com.welbevia.mechanic.databinding.ActivityLoginBinding;
import com.welbevia.mechanic.login.loginActUtils.EnterActCodeFragment;
import com.welbevia.mechanic.login.loginActUtils.EnterMobileFragment;
import com.welbevia.mechanic.remote_config.remote_config;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends MyActivity {

    ActivityLoginBinding binding ;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press can never finish the activity.
     */
    private long mBackPressed ;
    private static final int TIME_INTERVAL =2000 ; // # milliseconds, desired time passed between two back presses.
    private SharedPreferences setting ;
    /**
     * True while the code-entry fragment is in rl_body. Event handling sets it, backPressed clears
     * it, and onCreate recomputes it after recreation.
     */
    private boolean enterActCodeOpen =false ;
    private SmsConsentHelper smsConsentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        // Light status and navigation bar flags make the system icons dark, so they stay visible
        // against the white bar colour.
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR| View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        // The callback is enabled and tied to this activity's lifecycle, so every system back
        // press goes to backPressed instead of the default finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
               backPressed();
            }
        });

        // Initialize SMS Consent Helper
        smsConsentHelper = new SmsConsentHelper(this);
        smsConsentHelper.setOtpListener(new SmsConsentHelper.OtpListener() {
            @Override
            public void onOtpReceived(String otp) {
                Log.d("LoginActivity", "OTP received");

                // The OTP is wrapped in an event and posted through EventBusManager, so it reaches
                // any subscriber to logincodeevent.
                logincodeevent event = new logincodeevent();
                event.setCode(otp);
                EventBusManager.getInstance().post(event);
            }

            @Override
            public void onTimeout() {
                Log.d("LoginActivity", "SMS timeout - user must enter manually");
            }

            @Override
            public void onError(String error) {
                Log.e("LoginActivity", "SMS error: " + error);
            }
        });

        setting = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Only on first creation. After recreation, the fragment manager restores the shown
        // fragment, so the flag is derived from whatever fragment now sits in rl_body.
        if (savedInstanceState == null) {
        EnterMobileFragment homeFragment = new EnterMobileFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rl_body,homeFragment,"home_fragment");
        transaction.commitAllowingStateLoss();
        } else {
            enterActCodeOpen = getSupportFragmentManager().findFragmentById(R.id.rl_body) instanceof EnterActCodeFragment;
        }

        // Runs on every onCreate, including recreation, but checkRemoteConfig only fetches when a
        // day has passed.
        checkRemoteConfig();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered guard avoids a second EventBus registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        smsConsentHelper.register();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        smsConsentHelper.unregister();
        super.onStop();
    }

    /**
     * MAIN thread mode keeps the fragment transaction below on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnterActCodeOpen myEvent) {
        Log.d("LoginActivity", "EnterActCodeOpen received");

        // شروع listener OTP
        smsConsentHelper.startListening();

        enterActCodeOpen =true ;
        EnterActCodeFragment homeFragment = new EnterActCodeFragment(myEvent.mobile,myEvent.type,myEvent.step);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rl_body,homeFragment,"home_fragment");
        transaction.commitAllowingStateLoss();
    }

    private void checkRemoteConfig(){
        // This value is in seconds, matching the stored timestamp.
        long timeNowInSec = System.currentTimeMillis()/1000 ;
        // The default "-1" makes a first run always fetch, because -1 plus 86400 is below any
        // current time. For example, with a stored value of 1000 and a current time of 87401,
        // 87400 is less than 87401, so it fetches.
        long lastRemoteConfig = Long.parseLong(setting.getString("last_remote_config","-1")) ;
        if((lastRemoteConfig+24*60*60)<timeNowInSec){
            remote_config rc = new remote_config(getApplicationContext()) ;
            rc.getDataFromServer(getApplicationContext(), 68);
            String timeNowInSecStr = String.valueOf(timeNowInSec) ;
            // The timestamp is written right after getDataFromServer returns, whatever the fetch's
            // outcome.
            setting.edit().putString("last_remote_config",timeNowInSecStr).apply();
        }
    }
    private void backPressed() {
        if (!enterActCodeOpen) {
            // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500
            // finishes, since 12000 > 11500. A press at 12500 shows the toast again and resets the
            // time.
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                finish();
            } else {
                Toast.makeText(LoginActivity.this, "برای خروج بار دیگر دکمه بازگشت را بزنید.", Toast.LENGTH_SHORT).show();
                mBackPressed = System.currentTimeMillis();
            }
        }else {
            // No back stack is used, so leaving the code screen means replacing it with a new
            // mobile fragment.
            enterActCodeOpen =false ;
            EnterMobileFragment homeFragment = new EnterMobileFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.rl_body,homeFragment,"home_fragment");
            transaction.commitAllowingStateLoss();
        }
    }

}
