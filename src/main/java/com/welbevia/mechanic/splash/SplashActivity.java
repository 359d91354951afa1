/*
 * start() is both the entry point and the retry point. It checks for the device secret, then for a
 * token, then fires the FTP fetch on the side and walks a strict chain: remote config, then
 * registration status, then service status. Each step starts the next only from its success
 * callback. Every failure goes through SplashCallback to the no-network view, whose button runs
 * start() again from the top. The service status either routes at once or opens the update dialog,
 * which returns it over EventBus. Prefs is the state the steps fill and route reads.
 */
package com.welbevia.mechanic.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.welbevia.mechanic.BuildConfig;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.databinding.ActivityAccessRestrictedBinding;
import com.welbevia.mechanic.databinding.ActivitySplashBinding;
import com.welbevia.mechanic.db.AppDatabase;
import com.welbevia.mechanic.db.RemoteConfigEntity;
import com.welbevia.mechanic.login.LoginActivity;
import com.welbevia.mechanic.minidashboard.MiniDashboardActivity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.register.RegisterActivity;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.datamodels.AppUpdateInfoDataModel;
import com.welbevia.mechanic.retrofit.models.datamodels.RemoteConfig;
import com.welbevia.mechanic.retrofit.models.requests.GetRegFromServerRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetFTPData;
import com.welbevia.mechanic.retrofit.models.responses.GetRegFromServerResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetRegisterStatusResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetRemoteConfigResponseModel;
import com.welbevia.mechanic.retrofit.models.responses.GetServiceStatusResponse;
import com.welbevia.mechanic.utils.MechanicState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * The launcher. On first run it registers the device for the key and secret that sign the legacy
 * command API (utils.ApiAccess). Without a token it then opens the login; otherwise it fetches the
 * remote config, the registration status, the service status and the academy's FTP login
 * (training/auth, which the academy screens read from Prefs), keeps them where the app reads
 * them, shows the update dialog when a newer version is out, and routes: an unfinished sign-up to
 * RegisterActivity, a restricted account to the restriction notice, the rest to the home.
 */
public class SplashActivity extends MyActivity {

    /** RegisterActivity's last step (the "sent for review" page): a sign-up at it is finished. */
    private static final int LAST_REGISTER_STEP = 7;

    /**
     * Holds the splash layout; showRestricted later swaps the content view without touching it.
     */
    private ActivitySplashBinding binding;
    /**
     * Created once in onCreate and reused by every step and every retry.
     */
    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvVersionName.setText(BuildConfig.VERSION_NAME);
        // Reconnect reruns the whole chain from the first check, not only the step that failed.
        binding.btnReconnect.setOnClickListener(v -> start());
        apiService = ApiClient.getClient().create(ApiService.class);
        start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        // Paired with onStart, so the subscription exists only while the activity is started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void start() {
        // Resets the retry view first, since start() is also the reconnect handler.
        binding.tvNoNet.setVisibility(View.GONE);
        binding.btnReconnect.setVisibility(View.GONE);
        binding.lottieLoading.setVisibility(View.VISIBLE);
        // No secret means the device was never registered. register() saves one and calls start()
        // again, which then gets past this check.
        if (Prefs.getSecret().isEmpty()) {
            register();
            return;
        }
        // Without a token, login opens and none of the network steps below run.
        if (Prefs.getAccessToken().isEmpty()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // Not on the way to the home: without it the academy screens show their own error view.
        apiService.FTPData(Prefs.getAccessToken()).enqueue(new GeneralCallback2<GetFTPData>() {
            @Override
            public void onSuccess(Response<GetFTPData> response) {
                GetFTPData ftp = response.body();
                // Stored as one string: url, user and pass joined by '@'. Example: host h, user u
                // and pass p give "h@u@p".
                Prefs.setFtpInfo(ftp.getUrl() + "@" + ftp.getUser() + "@" + ftp.getPass());
            }

            @Override
            public void onError(EnhancedResponse errorResponse) {
            }

            @Override
            public void onConnectivityError() {
            }
        });
        // Runs alongside the FTP call; only this call's success moves the chain on.
        apiService.getRemoteConfig().enqueue(new SplashCallback<GetRemoteConfigResponseModel>() {
            @Override
            public void onSuccess(Response<GetRemoteConfigResponseModel> response) {
                // A reply without configs skips the save but still continues to the registration
                // status.
                if (response.body() != null && response.body().getConfigs() != null) {
                    saveRemoteConfigs(response.body().getConfigs());
                }
                getRegisterStatus();
            }
        });
    }

    private void register() {
        // Sends the device model and the app's version name; the reply's ids and secret are saved
        // before start() runs again.
        apiService.registertoserver(new GetRegFromServerRequest(Build.MODEL, BuildConfig.VERSION_NAME))
                .enqueue(new SplashCallback<GetRegFromServerResponse>() {
            @Override
            public void onSuccess(Response<GetRegFromServerResponse> response) {
                GetRegFromServerResponse reg = response.body();
                Prefs.setValidationID(reg.getVal_id());
                Prefs.setRegistrationID(reg.getToken());
                Prefs.setSecret(reg.getSecret());
                // Re-entering start() now finds the secret and moves on to the token check.
                start();
            }
        });
    }

    /**
     * Builds the entities on the calling thread, then replaces the stored configs on an io thread.
     * The chain does not wait for the write, and a failure is only printed.
     */
    private void saveRemoteConfigs(List<RemoteConfig> configs) {
        List<RemoteConfigEntity> entities = new ArrayList<>();
        for (RemoteConfig config : configs) {
            entities.add(new RemoteConfigEntity(config.getName(), config.getValue(), config.getInfo()));
        }
        AppDatabase appDatabase = AppDatabase.getInstance(this);
        Observable.fromCallable(() -> {
            appDatabase.dao().replaceRemoteConfigs(entities);
            // fromCallable needs a return value, so the count is emitted; the subscriber ignores
            // it.
            return entities.size();
        }).subscribeOn(Schedulers.io()).subscribe(count -> { }, Throwable::printStackTrace);
    }

    private void getRegisterStatus() {
        apiService.getRegisterStatus(Prefs.getAccessToken()).enqueue(new SplashCallback<GetRegisterStatusResponse>() {
            @Override
            public void onSuccess(Response<GetRegisterStatusResponse> response) {
                GetRegisterStatusResponse status = response.body();
                // Step, status and app version are saved as given. The category is saved only when
                // present, so a missing one keeps the earlier value.
                Prefs.setRegisterStep(status.getRegister_step());
                Prefs.setRegisterStatus(status.getStatus());
                Prefs.setAppVersion(status.getAppVersion());
                if (status.getMechanicCategory() != null) {
                    Prefs.setMechanicCategory(status.getMechanicCategory());
                }
                // service_type as the profile screens read it: 1 mobile, 2 repair shop, 3 both.
                MechanicState[] states = {MechanicState.NoService, MechanicState.MobileMech,
                        MechanicState.RepairShop, MechanicState.Both};
                // The index into states is service_type. Example: 2 maps to RepairShop, while 0,
                // any negative value, or 4 and up map to NoService.
                int serviceType = status.getServiceType();
                // Stored as the enum constant's name string.
                Prefs.setMechanicState((serviceType >= 0 && serviceType < states.length
                        ? states[serviceType] : MechanicState.NoService).name());
                getServiceStatus();
            }
        });
    }

    private void getServiceStatus() {
        apiService.getservicestatus(Prefs.getAccessToken()).enqueue(new SplashCallback<GetServiceStatusResponse>() {
            @Override
            public void onSuccess(Response<GetServiceStatusResponse> response) {
                GetServiceStatusResponse status = response.body();
                Prefs.setProfileImage(status.getProfile_img());
                Prefs.setRank(status.getRank());
                // The serial is saved only when sent; otherwise any earlier one stays.
                if (status.getDevice_serial() != null) {
                    Prefs.setDeviceSerial(status.getDevice_serial());
                }
                AppUpdateInfoDataModel update = status.getApp_update_info();
                // Only a strictly higher server version code opens the dialog; an equal or older
                // one goes straight to routing.
                if (update != null && update.getVersion_code() > BuildConfig.VERSION_CODE) {
                    Prefs.setAppVersionCheck(update.getVersion_code());
                    binding.lottieLoading.setVisibility(View.GONE);
                    // The loading animation is hidden while the dialog shows. The status goes with
                    // the dialog so routing can continue after it.
                    new updateDialog(update.getForce_st(), update.getMore_info(), status)
                            .show(getSupportFragmentManager(), "update");
                } else {
                    route(status);
                }
            }
        });
    }

    /** The update dialog's "later" hands the status back here. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(update_data_back event) {
        route(event.response);
    }

    private void route(GetServiceStatusResponse status) {
        // Any active_status other than 1 stops here: the restriction layout replaces the splash,
        // and nothing is started or finished.
        if (status.getActive_status() != 1) {
            showRestricted(status);
            return;
        }
        Intent intent;
        // Reads the step that getRegisterStatus saved. Example: step 3 is below 7, so
        // RegisterActivity opens at step 3 with the saved mobile; step 7 or more opens the home.
        int step = Prefs.getRegisterStep();
        if (step < LAST_REGISTER_STEP) {
            intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("type", "complete_signup");
            intent.putExtra("step", step);
            intent.putExtra("mobile", Prefs.getMobile());
        } else {
            intent = new Intent(this, MiniDashboardActivity.class);
        }
        startActivity(intent);
        // Finishing keeps back from the next screen from returning to the splash.
        finish();
    }

    private void showRestricted(GetServiceStatusResponse status) {
        ActivityAccessRestrictedBinding restricted = ActivityAccessRestrictedBinding.inflate(getLayoutInflater());
        setContentView(restricted.getRoot());
        restricted.tvBody.setText(status.getBody());
        // ACTION_DIAL only opens the dialer with the support number filled in, so no call
        // permission is needed.
        restricted.btnCallSupport.setOnClickListener(v -> startActivity(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + status.getSupport_number()))));
    }

    /**
     * The counterpart of the reset at the top of start(): the animation is hidden and the retry
     * controls shown.
     */
    private void showNoNet() {
        binding.lottieLoading.setVisibility(View.GONE);
        binding.tvNoNet.setVisibility(View.VISIBLE);
        binding.btnReconnect.setVisibility(View.VISIBLE);
    }

    /** Every failure on the way (no server, no network, an error reply) offers the retry. */
    private abstract class SplashCallback<T extends EnhancedResponse> extends GeneralCallback2<T> {
        /**
         * Subclasses supply only onSuccess; both kinds of failure stop the chain at the current
         * step.
         */
        @Override
        public void onError(EnhancedResponse errorResponse) {
            showNoNet();
        }

        @Override
        public void onConnectivityError() {
            showNoNet();
        }
    }
}
