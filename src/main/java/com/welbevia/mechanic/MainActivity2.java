/*
 * Runs the home screen's cycle of going online with the server and LocationService. Each resume
 * reloads the rank from Prefs and the balance, waiting count and blue tick from the server.
 * Pressing the switch while offline first asks LocationHelper for a location, then posts status
 * "1" and starts LocationService. The online flag turns true only when SuccessfulConnectedBus
 * arrives. Going off runs through an OffServices event, which either just marks the screen offline
 * or posts status "0", stops the service and then marks it offline. Events reach the activity only
 * between onStart and onStop, and permission and activity results are passed on to LocationHelper.
 */
package com.welbevia.mechanic;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welbevia.mechanic.MainActivityUtils.HomeFragment.BottomSheetOff;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.BottomSheetMainactDrawer;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.service.LocationService;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.support.SupportActivity;
import com.welbevia.mechanic.bus.OffServices;
import com.welbevia.mechanic.bus.SuccessfulConnectedBus;
import com.welbevia.mechanic.databinding.ActivityMain2Binding;
import com.welbevia.mechanic.loactionhelper.LocationHelper;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.UpdateCurrentStatusRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetMyCurrentStatusResponse;
import com.welbevia.mechanic.utils.UtilsNumbers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.neshan.common.model.LatLng;

import retrofit2.Response;

/**
 * The legacy home: a map with the mechanic's balance, rank and waiting turns (from mechanic/status),
 * the drawer menu (imgbtn_menu) and the on/off switch (btn_OnOff) that takes the mechanic online
 * through LocationService or, when online, asks through BottomSheetOff to go off. The diag screens'
 * home buttons and LocationService's notification return here.
 */
public class MainActivity2 extends MyActivity {

    /** Set by the drawer rows and the screens they open when another activity comes in front. */
    public static boolean we_are_in_other_ac = false;

    private ActivityMain2Binding binding;
    private LocationHelper locationHelper;
    /**
     * Mirrors the switch's selected state and changes only through setOnline. It becomes true only
     * on SuccessfulConnectedBus, never straight after the server accepts status "1".
     */
    private boolean online = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMain2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // goOnline uses this helper, and the permission and activity results below are forwarded
        // to it, so it must exist before any click.
        locationHelper = new LocationHelper(this);

        // The camera starts at a fixed point with zoom 14, and nothing in this class moves it
        // afterwards.
        binding.map.moveCamera(new LatLng(35.767234, 51.330743), 0);
        binding.map.setZoom(14, 0);

        binding.imgbtnMenu.setOnClickListener(v ->
                BottomSheetMainactDrawer.newInstance().show(getSupportFragmentManager(), "drawer"));

        // The branch is chosen by the online flag, not by the button's own state; setOnline keeps
        // the two equal.
        binding.btnOnOff.setOnClickListener(v -> {
            if (online) {
                BottomSheetOff.newInstance().show(getSupportFragmentManager(), "off");
            } else {
                goOnline();
            }
        });

        // Both support views share this listener. The flag is raised before the support screen
        // starts, and onResume clears it again on return.
        View.OnClickListener support = v -> {
            we_are_in_other_ac = true;
            Intent intent = new Intent(this, SupportActivity.class);
            // The extra names the screen the support request came from.
            intent.putExtra("from", "صفحه اصلی");
            startActivity(intent);
        };
        binding.btnSupport.setOnClickListener(support);
        binding.imgMiniSupport.setOnClickListener(support);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        // This pairs with onStart, so events posted while the activity is stopped are not
        // delivered to it.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Being back in front means no other activity from the drawer is showing.
        we_are_in_other_ac = false;
        binding.tvRank.setText(Prefs.getRank());
        // The status is fetched on every resume, so balance and counts refresh after returning
        // from any other screen.
        getStatus();
    }

    void getStatus() {
        ApiClient.getClient().create(ApiService.class).getmycurrentstatus(Prefs.getAccessToken())
                .enqueue(new GeneralCallback2<GetMyCurrentStatusResponse>() {
                    @Override
                    public void onSuccess(Response<GetMyCurrentStatusResponse> response) {
                        GetMyCurrentStatusResponse status = response.body();
                        // The balance arrives as text and is shown rounded half up to whole units
                        // with "," groups, e.g. "1234567.8" becomes "1,234,568". Text that doesn't
                        // parse, or a null balance, falls back to "0".
                        try {
                            binding.tvValue.setText(UtilsNumbers.formatNumber(Double.parseDouble(status.getBalance()), 0, true));
                        } catch (Exception e) {
                            binding.tvValue.setText("0");
                        }
                        binding.tvUnit.setText("تومان");
                        binding.tvWaitingCount.setText(status.getReserves_nums());
                        // The tick shows only when has_blue_tick is exactly 1; any other value
                        // hides it.
                        binding.bluetick.setVisibility(status.getHas_blue_tick() == 1 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(EnhancedResponse errorResponse) {
                        Toast.makeText(MainActivity2.this, errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onConnectivityError() {
                        Toast.makeText(MainActivity2.this, "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The server status is only changed once a location is obtained. On failure the reason is
     * shown and the mechanic stays offline.
     */
    private void goOnline() {
        locationHelper.requestLocation(new LocationHelper.Callback() {
            @Override
            public void onSuccess() {
                updateStatus("1");
            }

            @Override
            public void onFailure(String reason) {
                Toast.makeText(MainActivity2.this, reason, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** "1" starts LocationService once the server has the mechanic online; "0" stops it. */
    private void updateStatus(String newStatus) {
        ApiClient.getClient().create(ApiService.class)
                .updatecurrentstatus(Prefs.getAccessToken(), new UpdateCurrentStatusRequest(newStatus))
                .enqueue(new GeneralCallback2<EnhancedResponse>() {
                    @Override
                    public void onSuccess(Response<EnhancedResponse> response) {
                        // A reply other than status 1 counts as a failure: the service is neither
                        // started nor stopped and the flag stays as it was.
                        if (response.body().getStatus() != 1) {
                            Toast.makeText(MainActivity2.this, "مشکلی پیش آمد، دوباره تلاش کنید.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The same explicit intent serves both to start and to stop the service.
                        Intent intent = new Intent(MainActivity2.this, LocationService.class);
                        if (newStatus.equals("1")) {
                            // From Android 8 on, a service started this way must call
                            // startForeground soon after starting, which is what
                            // startForegroundService expects.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(intent);
                            } else {
                                startService(intent);
                            }
                        } else {
                            // Going off stops the service and clears the flag at once, since no
                            // event confirms it. Going on waits for the socket event instead.
                            stopService(intent);
                            setOnline(false);
                        }
                    }

                    @Override
                    public void onError(EnhancedResponse errorResponse) {
                        Toast.makeText(MainActivity2.this, errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onConnectivityError() {
                        Toast.makeText(MainActivity2.this, "ارسال اطلاعات با خطا همراه بود!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The button's selected state draws the on/off look, so it is updated together with the flag.
     */
    private void setOnline(boolean value) {
        online = value;
        binding.btnOnOff.setSelected(value);
    }

    /** LocationService's socket is connected: the mechanic is online. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SuccessfulConnectedBus event) {
        // This is the only place the flag becomes true.
        setOnline(true);
    }

    /** BottomSheetOff's confirmation, or LocationService stopping itself after losing its link. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OffServices event) {
        // On "invalid_token" the screen is only marked offline, with no request sent; any other
        // message asks the server for status "0", whose success also stops LocationService.
        if (event.message.equals("invalid_token")) {
            setOnline(false);
        } else {
            updateStatus("0");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // LocationHelper gets the results of requests it may start through this activity, so that
        // its pending requestLocation can finish.
        locationHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded for the same reason as permission results.
        locationHelper.onActivityResult(requestCode, resultCode);
    }
}
