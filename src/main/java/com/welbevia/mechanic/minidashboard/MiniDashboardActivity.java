/*
 * Hosts the main screen, swapping one fragment into layoutFragment for each bottom navigation
 * item. While the activity is started it listens for CallCurrentStatusBus, fetches the current
 * status from the server and posts the answer or an error back as GetCurrentStatusBus, so the
 * fragments never call the status endpoint themselves. Permission and settings results are
 * forwarded to a LocationHelper, whose requestLocation is used by CheckGps and CheckGpsForService.
 * CheckGpsForService also starts the location service and switches a Services tab that is on
 * screen to its online state.
 */
package com.welbevia.mechanic.minidashboard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welbevia.mechanic.MainActivityUtils.HomeFragment.service.LocationService;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.CallCurrentStatusBus;
import com.welbevia.mechanic.bus.GetCurrentStatusBus;
import com.welbevia.mechanic.databinding.ActivityMiniDashboardBinding;
import com.welbevia.mechanic.loactionhelper.LocationHelper;
import com.welbevia.mechanic.minidashboard.fragments.AnalysisFragment;
import com.welbevia.mechanic.minidashboard.fragments.HomeFragment;
import com.welbevia.mechanic.minidashboard.fragments.ProfileFragment;
import com.welbevia.mechanic.minidashboard.fragments.ServicesFragment;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetMyCurrentStatusResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * The home: a bottom navigation over the Home, Services, Analysis and Profile fragments. It
 * answers the fragments' CallCurrentStatusBus with the mechanic's current status, and turns the
 * location on (and the location service, for going online) when the Services tab asks.
 */
public class MiniDashboardActivity extends MyActivity {

    /**
     * Static flag that is true from onCreate to onDestroy, which other code can read to tell
     * whether this screen exists.
     */
    public static boolean MiniDashboardActivityIsOpen = false;
    private ActivityMiniDashboardBinding binding;
    private LocationHelper locationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMiniDashboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        locationHelper = new LocationHelper(this);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.Services) {
                showFragment(ServicesFragment.newInstance());
            } else if (id == R.id.analysis) {
                showFragment(AnalysisFragment.newInstance());
            } else if (id == R.id.profile) {
                showFragment(ProfileFragment.newInstance());
            } else {
                showFragment(HomeFragment.newInstance());
            }
            return true;
        });
        // Runs only on first creation: after a recreation the fragment manager restores the
        // fragment already shown, and replacing it would reset that tab.
        if (savedInstanceState == null) {
            binding.bottomNavigation.setSelectedItemId(R.id.home);
            showFragment(HomeFragment.newInstance());
        }
        MiniDashboardActivityIsOpen = true;
    }

    private void showFragment(Fragment fragment) {
        // Each tap builds a new fragment instance and replaces the old one, so a tab's state is
        // not kept between switches.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutFragment, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onStart() {
        // Registered before the fragments start: the home asks for the status as its view is made.
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check avoids the exception EventBus throws when a subscriber is
            // registered twice.
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Status requests are answered only between onStart and onStop.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        MiniDashboardActivityIsOpen = false;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallCurrentStatusBus event) {
        // Each CallCurrentStatusBus starts one request, sent with the stored access token.
        ApiClient.getClient().create(ApiService.class).getmycurrentstatus(Prefs.getAccessToken())
                .enqueue(new GeneralCallback2<GetMyCurrentStatusResponse>() {
                    @Override
                    public void onSuccess(Response<GetMyCurrentStatusResponse> response) {
                        GetMyCurrentStatusResponse status = response.body();
                        GetCurrentStatusBus bus = new GetCurrentStatusBus();
                        bus.setServiceStatus(status.getService_status());
                        bus.setReservedNum(status.getReserves_nums());
                        // The service id is set only when the server reports a current service;
                        // otherwise the bus keeps its default value.
                        if (status.getCurrent_service() != null) {
                            bus.setServiceId(status.getCurrent_service().getService_id());
                        }
                        EventBus.getDefault().post(bus);
                    }

                    @Override
                    public void onError(EnhancedResponse errorResponse) {
                        postError(errorResponse.getMessage());
                    }

                    @Override
                    public void onConnectivityError() {
                        postError("ارسال اطلاعات با خطا همراه بود!");
                    }
                });
    }

    private void postError(String message) {
        GetCurrentStatusBus bus = new GetCurrentStatusBus();
        // Failures post the same bus type with only the error set, so subscribers get one answer
        // per request whichever way it ended.
        bus.setError(message == null ? "" : message);
        EventBus.getDefault().post(bus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the helper can finish a permission request that requestLocation started.
        locationHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the helper can learn the outcome of a location-settings request it started.
        locationHelper.onActivityResult(requestCode, resultCode);
    }

    /** Turns the location on (asking for the permission and the setting as needed). */
    public void CheckGps() {
        // Here the only goal is to have location turned on, so success needs no further step.
        locationHelper.requestLocation(new LocationHelper.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String reason) {
                Toast.makeText(MiniDashboardActivity.this, reason, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Turns the location on, then starts the location service that takes the mechanic online. */
    public void CheckGpsForService() {
        locationHelper.requestLocation(new LocationHelper.Callback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(MiniDashboardActivity.this, LocationService.class);
                intent.setAction("startLocationService");
                // From API 26 the service has to be started as a foreground service, and it must
                // then call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                // Online now: the Services tab waits for requests, as it does when it finds the
                // service already running.
                Fragment shown = getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
                // Only a Services tab that is currently shown is updated; if another tab is shown,
                // nothing changes here.
                if (shown instanceof ServicesFragment) {
                    ((ServicesFragment) shown).ChangeServiceUiState(1);
                    ((ServicesFragment) shown).getServiceRequestStatusNode();
                }
            }

            @Override
            public void onFailure(String reason) {
                Toast.makeText(MiniDashboardActivity.this, reason, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
