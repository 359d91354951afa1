/*
 * Runs the repair shop's appointment screen. On creation it reads the reserve count and service
 * type from the launching intent, asks for notification permission on Android 13 and up, sends the
 * stored push token unless Prefs says it was already accepted, and loads the shop info. A
 * successful shop-info reply sets the header title and, unless only the header is being refreshed,
 * puts a RepairShopFragment into rl_repair_main with the reserve count. EventBus events either
 * open a ReviewedFragment for a chosen date, or start a full reload two seconds later. The
 * activity is registered with EventBus only between onStart and onStop, so events posted while it
 * is stopped do not reach it.
 */
package com.welbevia.mechanic.repairShop;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.GoToDateBus;
import com.welbevia.mechanic.bus.refreshrepairshop;
import com.welbevia.mechanic.databinding.ActivityRepairShopBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.repairShop.reviewedTurn.ReviewedFragment;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.SendFirebaseTokenRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetRepairShopInfoResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class RepairShopActivity extends MyActivity {
    ActivityRepairShopBinding binding;
    /**
     * Stays "0" when the intent has no extras. If there are extras but no "reserves_nums" key,
     * getString returns null, and RepairShopFragment's parse then turns that into 0.
     */
    private String reserves_nums = "0";
    private String service_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRepairShopBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        binding.rlHeader.tvTitle.setText("مدیریت نوبت ها");
        binding.rlHeader.btnBack.setOnClickListener(view -> finish());


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            reserves_nums = bundle.getString("reserves_nums");
            // The two-argument getString falls back to an empty string, so service_type is never
            // null.
            service_type = bundle.getString("service_type", "");
        }


        // The permission request, the one-time token upload and the first full load all start
        // here, and each works on its own.
        isnotifallowed();
        if (!Prefs.getfirebasetokensended()) {
            send_firebase_token();
        }
        // false builds the full fragment; onResume later asks only for the header.
        getRepairShopInfo(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first launch sends two shop-info
        // requests. This header-only one does not replace the fragment, so coming back to the
        // screen keeps the current tab and any back stack.
        getRepairShopInfo(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void isnotifallowed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The POST_NOTIFICATIONS permission exists only from API 33 (TIRAMISU), which is
                // why the version check comes first. 101 is the request code for this request.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // The guard is needed because EventBus throws if an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where fragment transactions must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoToDateBus event) {
        ReviewedFragment reviewedFragment = new ReviewedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", event.date);
        reviewedFragment.setArguments(bundle);
        FragmentTransaction transaction;
        transaction = getSupportFragmentManager().beginTransaction();
        // Replaces the main fragment and adds it to the back stack, so Back returns to the tabbed
        // RepairShopFragment. commitAllowingStateLoss avoids an exception if the activity's state
        // is already saved.
        transaction.replace(R.id.rl_repair_main, reviewedFragment, "reviewedFragment");
        transaction.addToBackStack("repair_shop");
        transaction.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(refreshrepairshop event) {
        // Waits 2000 ms on the main looper, then rebuilds the whole fragment (onlyHeaderUpdate
        // false).
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            getRepairShopInfo(false);
        }, 2000);
    }


    /**
     * When onlyHeaderUpdate is true, only the title changes. When it is false, a new
     * RepairShopFragment also replaces whatever is in rl_repair_main, including a ReviewedFragment
     * opened by date.
     */
    void getRepairShopInfo(boolean onlyHeaderUpdate) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getRepairShopInfo(Prefs.getAccessToken()).enqueue(new GeneralCallback2<GetRepairShopInfoResponse>() {
            @Override
            public void onSuccess(Response<GetRepairShopInfoResponse> response) {
                // Status 1 means success; any other status shows a fixed error toast and leaves
                // the screen as it is.
                if (response.body().getStatus() == 1)             //i.e. Success Response From Server
                {
                    binding.rlHeader.tvTitle.setText(response.body().getShop_name());
                    if (!onlyHeaderUpdate) {
                        RepairShopFragment repairShopFragment = new RepairShopFragment();
                        Bundle bundle = new Bundle();
                        // Passes the intent's reserve count on as a string; RepairShopFragment
                        // parses it into its badge number.
                        bundle.putString("waiting_count", reserves_nums);
                        repairShopFragment.setArguments(bundle);
                        FragmentTransaction transaction;
                        transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.rl_repair_main, repairShopFragment, "RepairShopFragment");
                        // The reply may arrive after onSaveInstanceState, so a plain commit could
                        // throw here.
                        transaction.commitAllowingStateLoss();
                    }
                } else {
                    Toast.makeText(RepairShopActivity.this, "مشکلی پیش آمد، دوباره تلاش کنید.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(EnhancedResponse response) {
                //Not use here
            }

            @Override
            public void onConnectivityError() {
                //Not use here
            }
        });
    }




    /**
     * The "sent" flag becomes true only when the server returns status 1. After an HTTP error or a
     * connectivity failure, only a toast is shown and the flag stays as it was, so the next
     * onCreate tries again.
     */
    void send_firebase_token() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        SendFirebaseTokenRequest sendFirebaseTokenRequest = new SendFirebaseTokenRequest(Prefs.getFirebaseToken());
        apiService.sendfirebasetoken(Prefs.getAccessToken(), sendFirebaseTokenRequest).enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                if (response.body().getStatus() == 1)             //i.e. Success Response From Server
                {
                    Log.d("devlog", "Prefs.setfirebasetokensended(true);");
                    Prefs.setfirebasetokensended(true);
                } else {
                    Prefs.setfirebasetokensended(false);
                    Log.d("devlog", "Prefs.setfirebasetokensended(false);");
                }
            }


            @Override
            public void onError(EnhancedResponse response) {
                Toast.makeText(RepairShopActivity.this, "خطا در ارسال اطلاعات!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectivityError() {
                Toast.makeText(RepairShopActivity.this, "خطا در ارسال اطلاعات!", Toast.LENGTH_SHORT).show();

            }
        });
    }

}
