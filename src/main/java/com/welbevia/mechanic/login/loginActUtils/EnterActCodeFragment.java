/*
 * Lets a user type, or receive through an event, a five-digit activation code and checks it with
 * the server along one of two paths. When both mobile and type are "0", verifyActCode sends the
 * code with the temp user id, entered number and push token one second later. On status 1 it
 * stores the returned credentials and opens the splash screen. Otherwise verifyActCodeRegister
 * sends only number and code, then opens registration according to type. All handlers share the
 * binding from onCreateView and the values read in onCreate and onViewCreated, while a 60-second
 * countdown gates the resend action that Submite_mobile performs.
 */
package com.welbevia.mechanic.login.loginActUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.mukesh.OnOtpCompletionListener;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.logincodeevent;
import com.welbevia.mechanic.databinding.FragmentEnterActCodeBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.register.RegisterActivity;
import com.welbevia.mechanic.request.RequestActivity2;
import com.welbevia.mechanic.request.accepted.AcceptedRequestActivity2;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.VerifyActCodeRegisterRequest;
import com.welbevia.mechanic.retrofit.models.requests.VerifyActCodeRequest;
import com.welbevia.mechanic.retrofit.models.requests.VerifyMobileRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetServiceStatusResponse;
import com.welbevia.mechanic.retrofit.models.responses.VerifyActCodeRegisterResponseModel;
import com.welbevia.mechanic.retrofit.models.responses.VerifyActCodeResponseModel;
import com.welbevia.mechanic.retrofit.models.responses.VerifyMobileResponseModel;
import com.welbevia.mechanic.splash.SplashActivity;
import com.welbevia.mechanic.utils.security.EncryptionUtils;

import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the code view's completion listener and, between onStart and onStop, as an EventBus
 * subscriber for incoming codes.
 */
public class EnterActCodeFragment extends Fragment implements OnOtpCompletionListener {
    /**
     * Created in onCreateView; every listener and network callback reaches its views through it.
     */
    FragmentEnterActCodeBinding binding;
    public String mobile;
    /**
     * Only forwarded to RegisterActivity on the complete_signup path.
     */
    public int step;
    /**
     * Together with mobile, the value "0" selects the login check; "register" and
     * "complete_signup" decide how the registration screen is opened after the register check.
     */
    public String type;
    /**
     * Number the code was sent to, read from Prefs in onViewCreated and reused by both checks and
     * by resend.
     */
    private String entered_number;
    /**
     * Read from Prefs, and replaced after a resend whose reply has status 0; verifyActCode parses
     * it as an int, so it must hold only digits.
     */
    private String temp_user_id;
    /**
     * Most recently started resend countdown; each startTimer call assigns a new one.
     */
    private CountDownTimer cTimer = null;
    /** Holds the code check's one-second delay; a check still waiting ends with the view. */
    private final Handler verifyDelay = new Handler();


    /**
     * Mobile and Type select the verification path and Step is forwarded to registration. All
     * three are also kept in the arguments, so a re-created fragment reads them back in onCreate.
     */
    public EnterActCodeFragment() {
    }

    /**
     * Fields are set here as well as in the arguments, so they hold values even before onCreate
     * runs.
     */
    public EnterActCodeFragment(String Mobile, String Type, int Step) {
        mobile = Mobile;
        step = Step;
        type = Type;
        Bundle args = new Bundle();
        args.putString("mobile", Mobile);
        args.putString("type", Type);
        args.putInt("step", Step);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields do not survive re-creation of the fragment but the arguments do, so they are
        // read back here; without arguments the fields keep whatever the constructor set.
        if (getArguments() != null) {
            mobile = getArguments().getString("mobile");
            type = getArguments().getString("type");
            step = getArguments().getInt("step");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentEnterActCodeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending runnable, so a check posted less than a second ago is
        // never started once the view is gone.
        verifyDelay.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // init values of pref:
        entered_number = Prefs.getEnteredNumber();
        // Both values are loaded before any listener is attached, so no check or resend can run
        // with them still unset.
        temp_user_id = Prefs.getTempUserID();

        // start resend timer :
        startTimer(60000, binding.tvTimerResend);

        // set on resend number :
        binding.tvTimerResend.setOnClickListener(view1 -> {
            // Resend only works once the countdown has finished and set this exact label; while
            // counting, the text is a number of seconds and the tap is ignored.
            if (binding.tvTimerResend.getText().toString().trim().equals("ارسال مجدد")) {
                binding.otpView.setText("");
                // Clearing leaves length 0, so the watcher only greys out the button and nothing
                // is resubmitted.
                Submite_mobile(entered_number);
            }
        });

        // set on key button complete :
        binding.btnSubmit.setOnClickListener(view1 -> {
            try {
                String s = Objects.requireNonNull(binding.otpView.getText()).toString();
                // Exactly five characters are required. Parsing drops leading zeros, so "01234" is
                // sent as 1234; any non-digit makes parseInt throw, and the empty catch drops the
                // tap.
                if (s.length() == 5) {
                    // Both values "0" select the login check; every other combination goes to the
                    // register check.
                    if (mobile.equals("0") && type.equals("0")) {
                        verifyActCode(Integer.parseInt(s));
                    } else {
                        verifyActCodeRegister(Integer.parseInt(s));
                    }
                    // Hidden once the call has started; the asynchronous replies show their own
                    // errors later.
                    binding.tvActCodeError.setVisibility(View.GONE);
                } else {
                    binding.tvActCodeError.setVisibility(View.VISIBLE);
                    binding.tvActCodeError.setText("کد فعالسازی وارد نشده است!");
                }
            } catch (Exception ignored) {
            }
        });

        //  init otp actcode fragment enter act code
        binding.otpView.setOtpCompletionListener(s -> {
            // Hides the keyboard and re-enables the submit button when all digits are in.
            InputMethodManager inputMethodManager =
                    (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    binding.otpView.getWindowToken(), 0);
            binding.btnSubmit.setClickable(true);
            binding.btnSubmit.setBackground(getActivity().getResources().getDrawable(R.drawable.ripple_effect_second_r12));
            binding.btnSubmit.setTextColor(getResources().getColor(R.color.white));
        });


        // Submits automatically as soon as the text reaches five characters; at every other length
        // the button stays greyed out and unclickable.
        binding.otpView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 5) {
                    // The button is made unclickable and grey as the automatic check starts.
                    binding.btnSubmit.setClickable(false);
                    binding.btnSubmit.setBackground(getActivity().getResources().getDrawable(R.drawable.ripple_effect_box_solid_gray_r13));
                    binding.btnSubmit.setTextColor(getResources().getColor(R.color.white_like));
                    try {
                        String s1 = Objects.requireNonNull(binding.otpView.getText()).toString();
                        // Re-reads the view's text; s already has length 5 here, so the else
                        // branch is only reached if the view text differs from s.
                        if (s1.length() == 5) {
                            if (mobile.equals("0") && type.equals("0")) {
                                verifyActCode(Integer.parseInt(s1));
                            } else {
                                verifyActCodeRegister(Integer.parseInt(s1));
                            }

                            binding.tvActCodeError.setVisibility(View.GONE);
                        } else {
                            binding.tvActCodeError.setVisibility(View.VISIBLE);
                            binding.tvActCodeError.setText("کد فعالسازی وارد نشده است!");
                        }
                    } catch (Exception ignored) {

                    }
                } else {
                    binding.btnSubmit.setClickable(false);
                    binding.btnSubmit.setBackground(getActivity().getResources().getDrawable(R.drawable.ripple_effect_box_solid_gray_r13));
                    binding.btnSubmit.setTextColor(getResources().getColor(R.color.white_like));
                }
            }
        });

        // From here on, this fragment's onOtpCompleted is the completion listener handed to the
        // code view.
        binding.otpView.setOtpCompletionListener(this);

        //register firebase token :
        if (FirebaseApp.getApps(getContext()).isEmpty()) {
            FirebaseApp.initializeApp(getContext());
        }

        try {
            // A token is fetched only when the stored one is empty. It is saved asynchronously, so
            // a check built before the task completes carries the older stored value.
            if (Prefs.getFirebaseToken().equals("")) {
                Log.d("mojtaba", "not have firebase token");
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.d("Firebase", "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    String firebaseToken = task.getResult();
                    Log.d("Firebase", "FCM Token received");
                    // Saved for later checks; verifyActCode reads it from Prefs each time it
                    // builds a request.
                    Prefs.setFirebaseToken(firebaseToken);
                });
            }
        } catch (Exception ignored) {
            Log.d("mojtaba", "firebase error: " + ignored.getMessage());
        }
    }

    // start timer :
    void startTimer(int time, TextView tv_timer_resend) {
        // Ticks every 1000 ms and shows whole seconds by integer division; for example, 42500 ms
        // left shows 42.
        cTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                tv_timer_resend.setText(String.format(Locale.getDefault(), "%d", millisUntilFinished / 1000) +
                        " ثانیه");
            }

            public void onFinish() {
                binding.tvTimerKey.setText("رمز دریافت نکردید؟");
                // This is the exact text the resend click listener compares against, so setting it
                // is what unlocks resend.
                tv_timer_resend.setText("ارسال مجدد");
            }
        };
        cTimer.start();
    }

    /**
     * Runs when the view reports all digits entered: hides the keyboard and makes the submit
     * button usable again.
     */
    @Override
    public void onOtpCompleted(String otp) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                binding.otpView.getWindowToken(), 0);
        binding.btnSubmit.setClickable(true);
        binding.btnSubmit.setBackground(getActivity().getResources().getDrawable(R.drawable.ripple_effect_second_r12));
    }

    /**
     * Asks for fine location through Dexter. Once granted, it reads the last known location;
     * service_status 1 opens the request screen and any value above 1 opens the accepted-request
     * screen with the bid from Apiresponse. A value of 0 or below opens nothing.
     */
    private void initLocation(int service_status, GetServiceStatusResponse Apiresponse) {
        Dexter.withContext(getActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity());
                        // Checked again before getLastLocation; returns without navigating if
                        // neither fine nor coarse permission is held.
                        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        fusedLocationProviderClient.getLastLocation()
                                .addOnSuccessListener(requireActivity(), new OnSuccessListener<Location>() {
                                    @Override
                                    public void onSuccess(Location location) {
                                        if (service_status == 1) {
                                            Log.d("mojtaba", "RequestActivity2.class enteract 1");
                                            Intent intent = new Intent(requireActivity(), RequestActivity2.class);
                                            // Coordinates travel as decimal strings, not as
                                            // doubles.
                                            intent.putExtra("latlang_current_lat", "" + location.getLatitude());
                                            intent.putExtra("latlang_current_long", "" + location.getLongitude());
                                            startActivity(intent);
                                            requireActivity().finish();
                                        } else if (service_status > 1) {
                                            // If reading the bid or building this intent throws,
                                            // the exception is dropped and the current screen
                                            // stays.
                                            try {
                                                Intent intent = new Intent(requireActivity(), AcceptedRequestActivity2.class);
                                                intent.putExtra("service_id", Apiresponse.getRow_bid().getService_id());
                                                intent.putExtra("offer_amount", Apiresponse.getRow_bid().getOffer_amount());
                                                intent.putExtra("bid_status", Apiresponse.getRow_bid().getBid_status());
                                                intent.putExtra("latlang_current_lat", String.valueOf(location.getLatitude()));
                                                intent.putExtra("latlang_current_long", String.valueOf(location.getLongitude()));
                                                startActivity(intent);
                                                requireActivity().finish();
                                            } catch (Exception ignored) {

                                            }
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        //check for permission
                        if (response.isPermanentlyDenied()) {

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues the request, so the system permission dialog appears without
                        // any custom explanation.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public void onStart() {
        // Subscribed only while started; a code event posted while stopped is not delivered to
        // this fragment.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onlogincodeevent(logincodeevent event) {
        if (event == null) {
            return;
        }
        String code = event.getCode();
        // Setting the text fires the watcher, so a five-character code from the event is checked
        // without a tap.
        binding.otpView.setText(code);


    }

    public void verifyActCode(int activationCode) {
        binding.tvActCodeError.setVisibility(View.GONE);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // A non-numeric temp_user_id makes parseInt throw here, before anything is posted; when
        // called from the submit handlers, their empty catch drops the exception.
        VerifyActCodeRequest req = new VerifyActCodeRequest(Integer.parseInt(temp_user_id),
                entered_number,
                activationCode, Prefs.getFirebaseToken());
        // The call is posted one second later on the fragment's Handler. The request object is
        // already built, so later changes to the prefs are not picked up.
        verifyDelay.postDelayed(() -> apiService.verifyActCode(req).enqueue(new GeneralCallback2<VerifyActCodeResponseModel>() {
            @Override
            public void onSuccess(retrofit2.Response<VerifyActCodeResponseModel> response) {
                // A screen left while the answer was on its way has no activity to go on from.
                if (!isAdded()) return;
                // Status 0 means the data is wrong, 1 means success, 2 means an expired code and 3
                // means a wrong code or number; any other value changes nothing.
                switch (response.body().getStatus()) {
                    case 0:
                        binding.tvActCodeError.setVisibility(View.VISIBLE);
                        binding.tvActCodeError.setText("اطلاعات صحیح نیست.\n دوباره تلاش کنید و یا با پشتیبانی تماس بگیرید.");
                        break;
                    case 1:
                        // Saved only when present, so a chat password stored earlier is kept
                        // otherwise.
                        if (response.body().getChatPassword() != null) {
                            Prefs.setchatpassword(response.body().getChatPassword());
                        }

                        Prefs.setUserID(String.valueOf(response.body().getUserId()));
                        // The login token is stored as received; only the refresh token below is
                        // encrypted first.
                        Prefs.setAccessToken(response.body().getLoginToken());

                        //set sensitiv profile data :
                        Prefs.setRefreshToken(EncryptionUtils.encrypt(getContext(), response.body().getRefreshToken()));

                        //set node token :
                        Prefs.setNodetoken(response.body().getNode_token());

                        // Drops the first two characters of the returned mobile and prefixes "m";
                        // for example, "ab12345" gives "m12345" for both the topic id and the MQTT
                        // user name.
                        Prefs.setTopicId("m" + response.body().getMobile().substring(2));

                        Prefs.setMqttUserName("m" + response.body().getMobile().substring(2));

                        Prefs.setMobile(response.body().getMobile());

                        Prefs.setMechanicCategory(response.body().getMechanicCategory());

                        Prefs.setUserName(response.body().getUsername());

                        // ready to start splash :
                        startActivity(new Intent(getActivity(), SplashActivity.class));
                        // Finishing the host activity means pressing back from the splash screen
                        // does not return to code entry.
                        getActivity().finish();
                        break;
                    case 2:
                        binding.tvActCodeError.setVisibility(View.VISIBLE);
                        binding.tvActCodeError.setText("کد فعالسازی 5 دقیقه اعتبار دارد و این کد منقضی شده است.\n" +
                                " دوباره تلاش کنید.");
                        // For an expired code, the parent mobile-entry fragment gets its submit
                        // button back so a new code can be requested; without such a parent
                        // nothing more happens.
                        EnterMobileFragment fragmentA = ((EnterMobileFragment) getParentFragment());
                        if (fragmentA != null) {
                            fragmentA.activateSubmitButton();
                        }
                        break;
                    case 3:
                        binding.tvActCodeError.setVisibility(View.VISIBLE);
                        binding.tvActCodeError.setText("کد فعالسازی یا شماره موبایل اشتباه است،\n دوباره تلاش کنید.");
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onError(EnhancedResponse error) {
                binding.tvActCodeError.setVisibility(View.VISIBLE);
                // Shows the server's own error message, whereas the register path shows a fixed
                // text.
                binding.tvActCodeError.setText(error.getMessage());
            }

            @Override
            public void onConnectivityError() {
                binding.tvActCodeError.setVisibility(View.VISIBLE);
                binding.tvActCodeError.setText("ارسال اطلاعات با خطا همراه بود!");
            }
        }), 1000);

    }

    public void verifyActCodeRegister(int activationCode) {
        Log.d("mojtaba", "new verifyActCodeRegister");
        ApiService apiservice = ApiClient.getClient().create(ApiService.class);
        binding.tvActCodeError.setVisibility(View.GONE);

        // Only number and code are sent, with no temp user id or push token, and the call is made
        // immediately, not after a delay.
        VerifyActCodeRegisterRequest requestData = new VerifyActCodeRegisterRequest(entered_number, activationCode);

        apiservice.verifyActCodeRegister(requestData).enqueue(new GeneralCallback2<VerifyActCodeRegisterResponseModel>() {
            @Override
            public void onSuccess(retrofit2.Response<VerifyActCodeRegisterResponseModel> response) {
                if (!isAdded()) return;
                // Any successful reply moves on according to type alone; the body's status is
                // never read, and a type other than the two below leaves the user on this screen.
                if (type.equals("register")) {
                    Intent intent = new Intent(getActivity(), RegisterActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("mobile", response.body().getMobile());
                    // The mobile from the response is stored and also handed to RegisterActivity.
                    Prefs.setMobile(response.body().getMobile());
                    startActivity(intent);
                    Objects.requireNonNull(getActivity()).finish();
                }
                else if (type.equals("complete_signup")) {
                    Intent intent = new Intent(requireActivity(), RegisterActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putInt("step", step);
                    Prefs.setMobile(response.body().getMobile());
                    // The extra carries the fragment's own mobile argument, while Prefs receives
                    // the mobile from the response.
                    bundle.putString("mobile", mobile);
                    bundle.putString("type", type);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    requireActivity().finish();
                }
            }

            @Override
            public void onError(EnhancedResponse error) {
                binding.tvActCodeError.setVisibility(View.VISIBLE);
                binding.tvActCodeError.setText("ارسال اطلاعات با خطا همراه بود!");
            }

            @Override
            public void onConnectivityError() {
                binding.tvActCodeError.setVisibility(View.VISIBLE);
                binding.tvActCodeError.setText("ارسال اطلاعات با خطا همراه بود!");
            }

        });
    }


    /**
     * Asks the server to send a new code to number; on reply the countdown starts again.
     */
    void Submite_mobile(String number) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        VerifyMobileRequest req = new VerifyMobileRequest(number);
        apiService.verify_mobile(req).enqueue(new GeneralCallback2<VerifyMobileResponseModel>() {
            @Override
            public void onSuccess(retrofit2.Response<VerifyMobileResponseModel> response) {
                // A new temp user id is saved, and used for the next code, only for status 0.
                if (response.body().getStatus() == 0) {
                    Prefs.setTempUserID(String.valueOf(response.body().getUserId()));
                    temp_user_id = Prefs.getTempUserID();
                }
                // The label and countdown are reset after every successful reply, whatever its
                // status.
                binding.tvTimerKey.setText("زمان باقی مانده تا ارسال مجدد رمز");
                startTimer(60000, binding.tvTimerResend);
            }

            @Override
            public void onError(EnhancedResponse error) {
                // Network and server failures only show a toast; the countdown is not restarted,
                // so the resend label stays tappable.
                Toast.makeText(getContext(), "ارسال اطلاعات با خطا همراه بود!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectivityError() {
                Toast.makeText(getContext(), "لطفا اتصال اینترنت خود را چک کنید!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
