/*
 * Runs one remote diagnosis session in which the SPD service and a remote hardware unit exchange
 * data over MQTT. Data from the service arrives through the online data callback and is published
 * to the topic built by PublishTopic. Messages on the subscribed topics whose third segment equals
 * ReceiverId are passed to Spd.getOnlineResponse. initMqtt runs in onCreate and the service
 * callbacks are registered in onResume, so both directions are wired before the user acts. From
 * this menu the user can start ECU auto detection, open the ECU menu, or run general OBD, which
 * ends by opening SpdDiagItemActivity with grouped commands; the finish bottom sheet or a fatal
 * MQTT error closes the session and returns to SpdConnectActivity.
 */
package com.welbevia.mechanic.spd.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.customalertdialog.CustomAlertDialog;
import com.welbevia.mechanic.customdialog.CustomLoadingDialog;
import com.welbevia.mechanic.databinding.ActivitySpdRemoteMenuBinding;
import com.welbevia.mechanic.rayanActivation.Dialogs.AlertShow;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.CommandType;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.RequestsType;
import com.welbevia.mechanic.rdip.AlertDialogGeneralObdFragment;
import com.welbevia.mechanic.rdip.DiagMenu;
import com.welbevia.mechanic.rdip.EcuFileHelper;
import com.welbevia.mechanic.spd.datamodels.SpdEcuCommand;
import com.welbevia.mechanic.spd.dialogs.EcuOperationDialog;
import com.welbevia.mechanic.spd.fragments.FinishRemoteDiagBottomSheet;
import com.welbevia.mechanic.spd.mqtt.MqttManager;
import com.galtatec.hardware.DataModels.EcuCommand;
import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.InitCallback;
import com.galtatec.spd.datamodels.GeneralObdButtonModel;
import com.galtatec.spd.diag.Command;
import com.galtatec.spd.operations.remote.DataReponse;
import com.galtatec.spd.operations.remote.autoDetection.RemoteAutoDetectionResponse;
import com.galtatec.spd.operations.remote.finishRemoteDiag.RemoteFinishRemoteDiagResponse;
import com.galtatec.spd.operations.remote.generalObd.RemoteGeneralObdChooseEcuResponse;
import com.galtatec.spd.operations.remote.generalObd.RemoteGeneralObdResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.paho.client.mqttv3.MqttException;

public class SpdRemoteMenuActivity extends MyActivity {
    /**
     * Overwritten in onCreate by the "ReceiverId" intent extra; used in both subscription filters,
     * the publish topic, the upper-cased serial in the header and the extras passed to child
     * activities.
     */
    private String ReceiverId = "e66951577";
    /**
     * Filled from the "SenderId" intent extra; it is the prefix of the first subscription filter
     * and the third segment of every published topic.
     */
    private String SenderId = "";
    private FinishRemoteDiagBottomSheet finishRemoteDiagBottomSheet;
    private AlertDialogGeneralObdFragment generalObdFragment;
    /**
     * Loading dialog shared by the general OBD steps: it is shown while a request runs and
     * dismissed when the service asks for a user prompt.
     */
    EcuOperationDialog ecuOperationDialog;
    /**
     * Single prompt instance reused for every service message; its callback is replaced on each
     * onShowMessage, so only the latest prompt's buttons answer the service.
     */
    private AlertShow alertShow;
    /**
     * Obtained in initMqtt through MqttManager.getInstance and used by the service callbacks
     * registered in onResume, which runs after onCreate has set it.
     */
    public MqttManager mqttManager;
    /**
     * Shown while the MQTT link is down or after a recoverable error, and dismissed on connect or
     * when the session ends.
     */
    private CustomLoadingDialog retryConnectDialog;
    ActivitySpdRemoteMenuBinding binding;

    /**
     * Counts down the auto detection window; held so cancelTimer can stop it from resetTimer,
     * startDiagActivity and onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set to 150000 when a countdown starts, then overwritten on each tick with the milliseconds
     * that remain.
     */
    private long TOTAL_TIME_MS;

    private int autoDetectionState = 0;//-1:error, 0:initial, 1:loading, 2:success

    /**
     * Order numbers of commands to leave out of the general OBD menu; refilled from each general
     * OBD response and checked when the chosen ECU's commands are filtered.
     */
    private ArrayList<Integer> hiddenCommands = new ArrayList<>();

    /**
     * Builds the views, dialogs and listeners, puts auto detection in its initial state and only
     * then connects MQTT. The intent extras are read before the header text and the bottom sheet
     * use ReceiverId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpdRemoteMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Light status and navigation bar flags switch the system icons to a dark colour so they
        // stay visible on the white bar.
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);


        ReceiverId = getIntent().getStringExtra("ReceiverId");
        SenderId = getIntent().getStringExtra("SenderId");

        // The dialog cannot be dismissed by tapping outside; its cancel button ends the session by
        // destroying MQTT, closing the remote diagnosis activities, opening the connect screen and
        // finishing this one.
        retryConnectDialog = new CustomLoadingDialog(SpdRemoteMenuActivity.this)
                .setCancelable(false)
                .setTitle("در حال اتصال...")
                .showCancelButton(true,
                        () -> {
                            mqttManager.destroy();
                            finishRemoteDiagSpdActivities(this);
                            startActivity(new Intent(SpdRemoteMenuActivity.this, SpdConnectActivity.class));
                            this.finish();

                        });

        //region Listeners
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        });

        binding.rlHeader.btnBack.setOnClickListener(view -> backPressed());

        binding.rlHeader.tvTitle.setText("عیب یابی");

        // A timeout only shows an error toast, while a cancel sends Spd.onlineScape to the service
        // to stop the operation in progress.
        ecuOperationDialog = new EcuOperationDialog(this, "در حال دریافت اطلاعات", 180, new EcuOperationDialog.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                Toast.makeText(SpdRemoteMenuActivity.this, "خطا در انجام عملیات!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Spd.onlineScape().execute();
            }
        });
        alertShow = new AlertShow(SpdRemoteMenuActivity.this,2);

        binding.tvHwSerialNumber.setText(ReceiverId.toUpperCase());

        //Lottie colors
        binding.lottieLoading.addValueCallback(
                new KeyPath("**", "Stroke 1"),
                LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>(new SimpleColorFilter(Color.parseColor("#35AC94")))
        );

        binding.lottieLoading.addValueCallback(
                new KeyPath("**", "Fill 1"),
                LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>(new SimpleColorFilter(Color.parseColor("#35AC94")))
        );

        binding.lottieLoading.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>(new SimpleColorFilter(Color.parseColor("#35AC94")))
        );

        // Taps are ignored while the state is 1, so a detection that is already counting down is
        // not started a second time.
        binding.rlAutoDetection.setOnClickListener(view -> {
            if (autoDetectionState != 1)
                startAutoDetection();
        });

        // Going back to state 0 also calls resetTimer, which stops the countdown and hides the
        // timer and the loading area.
        binding.btnCancelAutoDetection.setOnClickListener(view -> {
            ChangeAutoDetectionUiState(0);
        });

        // Opens the ECU menu only after EcuFileHelper reports that all RDIP files are present, and
        // passes both ids on to it.
        binding.rlEcuMenu.setOnClickListener(view -> {

            EcuFileHelper ecuFileHelper = new EcuFileHelper(SpdRemoteMenuActivity.this, getSupportFragmentManager());

            ecuFileHelper.checkRdipFiles(new EcuFileHelper.FileManagerCallback() {
                @Override
                public void onAllFilesReady() {
                    Intent intent = new Intent(SpdRemoteMenuActivity.this, SpdEcuMenuActivity.class);
                    intent.putExtra("ReceiverId", ReceiverId);
                    intent.putExtra("SenderId", SenderId);
                    startActivity(intent);

                }

                @Override
                public void onError(String error) {

                }
            });
        });

        // General OBD runs in three stages, each in the previous callback: RDIP files are checked,
        // then the 543 ECU file, then Spd.onlineGeneralObd runs with that id and its folder under
        // rayanTemp/sys/RDM in the app's external files directory.
        binding.rlGeneral.setOnClickListener(view -> {

            EcuFileHelper ecuFileHelper = new EcuFileHelper(SpdRemoteMenuActivity.this, getSupportFragmentManager());

            ecuFileHelper.checkRdipFiles(new EcuFileHelper.FileManagerCallback() {
                @Override
                public void onAllFilesReady() {
                    ecuFileHelper.checkEcuFile(String.valueOf(543), new EcuFileHelper.FileManagerCallback() {
                        @Override
                        public void onAllFilesReady() {
                            Spd
                                    .onlineGeneralObd()
                                    .setData(543, getExternalFilesDir(null).getPath() + "/rayanTemp/sys/RDM/543")
                                    .execute(new GeneralCallback<>() {
                                        @Override
                                        public void onResponse(RemoteGeneralObdResponse response) {

                                            // Clearing before addAll stops order numbers from an
                                            // earlier run from hiding commands in this one.
                                            hiddenCommands.clear();
                                            hiddenCommands.addAll(response.getHiddenCommands());
                                            showGeneralObdFragment(response.getGeneralObdButtons());

                                        }

                                        @Override
                                        public void onError(com.galtatec.spd.error.Error errorResponse) {

                                        }

                                        // The service is asking the user a question. The loading
                                        // dialog closes, the previous prompt is cancelled unless
                                        // btn is 5, and the prompt is set up again. Every button
                                        // sends its responseType back through
                                        // onlineMessageResponse and shows the loading dialog while
                                        // the next step is awaited.
                                        @Override
                                        public void onShowMessage(int btn, int type, int ProgressValue, boolean ReDraw, int format, int msgLen, String Msg) {
                                            ecuOperationDialog.dismiss();
                                            if (alertShow != null && btn != 5) {
                                                alertShow.cancel();
                                            }
                                            alertShow.setConfig(btn, type, ProgressValue, "--", Msg);
                                            alertShow.setAlertShowCallback(new AlertShow.AlertShowCallback() {

                                                @Override
                                                public void YES(byte responseType) {
                                                    Spd.onlineMessageResponse().responseType(responseType).execute();
                                                    ecuOperationDialog.showLoading();
                                                }

                                                @Override
                                                public void NO(byte responseType) {
                                                    Spd.onlineMessageResponse().responseType(responseType).execute();
                                                    ecuOperationDialog.showLoading();
                                                }

                                                @Override
                                                public void CANCEL(byte responseType) {
                                                    Spd.onlineMessageResponse().responseType(responseType).execute();
                                                    ecuOperationDialog.showLoading();
                                                }

                                                @Override
                                                public void ABORT(byte responseType) {
                                                    Spd.onlineMessageResponse().responseType(responseType).execute();
                                                    ecuOperationDialog.showLoading();
                                                }

                                                @Override
                                                public void MAP(byte responseType) {
                                                    Spd.onlineMessageResponse().responseType(responseType).execute();
                                                    ecuOperationDialog.showLoading();
                                                }
                                            });
                                        }
                                    });
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                }

                @Override
                public void onError(String error) {

                }
            });
        });
        //endregion

        //region Bottom Sheets
        finishRemoteDiagBottomSheet = new FinishRemoteDiagBottomSheet(ReceiverId.toUpperCase(), () -> Spd
                .onlineFinishRemoteDiag()
                .execute());
        //endregion

        //Init Remote Menu
        ChangeAutoDetectionUiState(0);
        // Started last, because its listener uses retryConnectDialog, which must already exist
        // when the first connect or disconnect event arrives.
        initMqtt();

    }

    /**
     * Follows the same file checks as general OBD, then sets the loading state and runs
     * Spd.onlineAutoDetection on the 543 folder. Within this class the state leaves 1 only through
     * the cancel button (to 0) or the end of the 150 second countdown (to -1).
     */
    private void startAutoDetection() {

        EcuFileHelper ecuFileHelper = new EcuFileHelper(SpdRemoteMenuActivity.this, getSupportFragmentManager());

        ecuFileHelper.checkRdipFiles(new EcuFileHelper.FileManagerCallback() {
            @Override
            public void onAllFilesReady() {
                ecuFileHelper.checkEcuFile(String.valueOf(543), new EcuFileHelper.FileManagerCallback() {
                    @Override
                    public void onAllFilesReady() {
                        // The state is set before execute, so the countdown and loading view
                        // appear at once and further taps on the tile are ignored.
                        ChangeAutoDetectionUiState(1);
                        Spd
                                .onlineAutoDetection()
                                .setPath(getExternalFilesDir(null).getPath() + "/rayanTemp/sys/RDM/543")
                                .execute(new GeneralCallback<>() {
                                    @Override
                                    public void onResponse(RemoteAutoDetectionResponse response) {
                                    }

                                    @Override
                                    public void onError(com.galtatec.spd.error.Error errorResponse) {

                                    }

                                    @Override
                                    public void onShowMessage(int btn, int type, int ProgressValue, boolean ReDraw, int format, int msgLen, String Msg) {

                                    }
                                });
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Spd.init runs on every resume. Because its callbacks are registered here and not in
     * onCreate, the service's online data and finish callbacks point at this activity again
     * whenever it comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        Spd.init(getApplicationContext(), new InitCallback() {
            @Override
            public void onServiceConnect() {

                // Forward data from the SPD service to the remote device
                Spd.setOnlineDataCallback(new GeneralCallback<>() {
                    @Override
                    public void onResponse(DataReponse response) {
                        // Each chunk of data from the service is sent to the remote unit on the
                        // request topic that PublishTopic builds.
                        mqttManager.publish(PublishTopic(), response.getData(), 1, false);
                    }

                    @Override
                    public void onError(com.galtatec.spd.error.Error errorResponse) {

                    }

                    @Override
                    public void onShowMessage(int btn, int type, int ProgressValue, boolean ReDraw, int format, int msgLen, String Msg) {

                    }
                });

                Spd
                        .onlineFinishRemoteDiag()
                        .set(new GeneralCallback<>() {
                            @Override
                            public void onResponse(RemoteFinishRemoteDiagResponse response) {

                                // isByHWError chooses the dialog. The hardware error branch also
                                // publishes the ASCII bytes of "Offline" to the receiver's topic
                                // before showing the error dialog. The other branch shows an
                                // information dialog. In both cases the button opens the connect
                                // screen and finishes this activity.
                                mqttManager.destroy();
                                if (response.isByHWError()) {
                                    mqttManager.publish(PublishTopic(), new byte[]{'O', 'f', 'f', 'l', 'i', 'n', 'e'}, 1, false);
                                    new CustomAlertDialog(SpdRemoteMenuActivity.this)
                                            .setTitle("خطا")
                                            .setMessage("اتصال دستگاه عیب یاب قطع شده است!")
                                            .setIcon(R.drawable.ic_info_circle)
                                            .setSingleButton("متوجه شدم", () -> {
                                                startActivity(new Intent(SpdRemoteMenuActivity.this, SpdConnectActivity.class));
                                                SpdRemoteMenuActivity.this.finish();
                                            })
                                            .show();
                                } else {
                                    new CustomAlertDialog(SpdRemoteMenuActivity.this)
                                            .setTitle("اطلاعات")
                                            .setMessage("عملیات عیب یابی از راه دور به پایان رسید.")
                                            .setIcon(R.drawable.ic_info_circle)
                                            .setSingleButton("متوجه شدم", () -> {
                                                startActivity(new Intent(SpdRemoteMenuActivity.this, SpdConnectActivity.class));
                                                SpdRemoteMenuActivity.this.finish();
                                            })
                                            .show();
                                }
                                // These run right after the dialog is shown, so the session is
                                // torn down at once, while this activity stays open until the user
                                // taps the dialog button.
                                retryConnectDialog.dismiss();
                                mqttManager.destroy();
                                finishRemoteDiagSpdActivities(SpdRemoteMenuActivity.this);

                            }

                            @Override
                            public void onError(com.galtatec.spd.error.Error errorResponse) {

                            }

                            @Override
                            public void onShowMessage(int btn, int type, int ProgressValue, boolean ReDraw, int format, int msgLen, String Msg) {

                            }
                        });
            }

            @Override
            public void onServiceDisconnect() {

            }
        });


    }

    /**
     * Takes the shared MqttManager and installs the listener that runs the link: subscribing on
     * connect, showing the retry dialog while disconnected, passing matching payloads to the
     * service and sorting errors into retry or session end.
     */
    private void initMqtt() {
        mqttManager = MqttManager.getInstance(SpdRemoteMenuActivity.this);
        mqttManager.setListener(new MqttManager.MqttListener() {
            @Override
            public void onConnected() {
                // Two filters are used: everything under SenderId, through the MQTT multi-level
                // wildcard "#", and topics of the form mx/any/ReceiverId/any/any/wm/any, through
                // single-level "+" wildcards.
                mqttManager.subscribe(SenderId + "/#",
                        1);
                mqttManager.subscribe("mx/+/" + ReceiverId + "/+/+/wm/+", 1);
                // The link is up again, so the retry prompt is removed.
                retryConnectDialog.dismiss();
            }
            @Override
            public void onDisconnected() {
                if (!retryConnectDialog.isShowing()) retryConnectDialog.show();
            }
            @Override
            public void onMessageReceived(String topic, byte[] payload) {
                // Example: the topic "mx/x/R1/y/z/wm/q" splits to ["mx","x","R1",...]; its first
                // segment is "mx" and its third equals ReceiverId "R1", so the payload goes to
                // Spd.getOnlineResponse. A topic under SenderId also needs ReceiverId as its third
                // segment.
                String[] mqttTopic = topic.split("/");
                if ((mqttTopic[0].equals(SenderId) || mqttTopic[0].equals("mx")) && mqttTopic[2].equals(ReceiverId)) {
                    Spd.getOnlineResponse(payload);
                }
            }

            @Override
            public void onError(MqttException e) {
                // Recoverable errors show the retry dialog; the listed reason codes (and a missing exception) end the session
                if (e != null && e.getReasonCode() != 1 && e.getReasonCode() != 2 && e.getReasonCode() != 4 && e.getReasonCode() != 5 && e.getReasonCode() != 32105 && e.getReasonCode() != 32106) {
                    if (!retryConnectDialog.isShowing()) retryConnectDialog.show();
                } else {
                    // The terminal branch matches the finish flow: it dismisses the retry dialog,
                    // destroys MQTT, closes the remote diagnosis activities and shows a failure
                    // dialog whose button returns to the connect screen.
                    retryConnectDialog.dismiss();
                    mqttManager.destroy();
                    finishRemoteDiagSpdActivities(SpdRemoteMenuActivity.this);
                    new CustomAlertDialog(SpdRemoteMenuActivity.this)
                            .setTitle("خطا")
                            .setMessage("عملیات ناموفق بود! لطفا دوباره تلاش کنید")
                            .setIcon(R.drawable.ic_warning)
                            .setSingleButton("متوجه شدم", () -> {
                                startActivity(new Intent(SpdRemoteMenuActivity.this, SpdConnectActivity.class));
                                SpdRemoteMenuActivity.this.finish();
                            })
                            .show();
                }
            }
        });
    }

    /**
     * The receiver id comes first and the sender id third, the reverse of the incoming mx filter.
     * Example: ReceiverId "R1" and SenderId "S1" give "R1/na/S1/na/na/ds/req".
     */
    private String PublishTopic() {
        return ReceiverId + "/" + "na" + "/" + SenderId + "/" + "na" + "/" + "na" + "/ds/req";
    }

    /**
     * Creates a 150000 ms countdown that ticks every 1000 ms. An older timer is not cancelled
     * here: leaving state 1 through resetTimer has already cancelled it, and state 1 cannot be
     * entered twice in a row from the tile.
     */
    private void startTimer() {

        TOTAL_TIME_MS = 150000;
        // Create a new CountDownTimer
        countDownTimer = new CountDownTimer(TOTAL_TIME_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                TOTAL_TIME_MS = millisUntilFinished;
                // Update the timer display
                updateTimerText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Timer has finished counting down: auto detection failed
                ChangeAutoDetectionUiState(-1);
            }
        };

        // Start the timer
        countDownTimer.start();
    }

    // Function to update the timer TextView
    private void updateTimerText(long millisUntilFinished) {
        // Integer division trims to whole seconds: 149999 ms gives 149 s, so 2 minutes and 29
        // seconds, shown as "02:29"; 150000 ms shows "02:30".
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        binding.tvTimer.setText(timeLeftFormatted);
    }

    // Cancel the timer when needed (e.g., in onDestroy or when logic dictates)
    private void cancelTimer() {
        // The null check, and setting the field to null afterwards, make repeated calls harmless;
        // onDestroy, resetTimer and startDiagActivity may all call this for the same timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void resetTimer() {
        cancelTimer();
        // After a reset the label shows the full "02:30", so the next countdown starts from that
        // text even when the timer view is hidden.
        updateTimerText(150000L);
    }

    @Override
    protected void onDestroy() {
        cancelTimer(); // Cancel the timer when the activity is destroyed
        super.onDestroy();
    }

    /**
     * The state is stored before the switch, so the tile's click guard sees the new value; a value
     * outside -1 to 2 is stored but changes no view. States -1, 0 and 2 stop the countdown, and
     * state 1 starts it.
     */
    private void ChangeAutoDetectionUiState(int state) {
        autoDetectionState = state;
        switch (state) {
            // The failure text replaces the countdown in the same timer view, shown in red, while
            // the loading area is hidden.
            case -1://-1:error
                resetTimer();
                binding.tvAutoDetectionTitle.setText("شناسایی خودکار ایسیو");
                binding.tvAutoDetectionTitle.setTextColor(ContextCompat.getColor(this, android.R.color.black));
                binding.imgSearch.setColorFilter(ContextCompat.getColor(this, android.R.color.black),
                        android.graphics.PorterDuff.Mode.SRC_IN);
                binding.tvTimer.setVisibility(View.VISIBLE);
                binding.tvTimer.setText("ناموفق بود!");
                binding.tvTimer.setTextColor(ContextCompat.getColor(this, R.color.redOff));
                binding.rlAutoDetectEcuLoading.setVisibility(View.GONE);
                break;
            case 0://0:initial
                resetTimer();
                binding.tvAutoDetectionTitle.setText("شناسایی خودکار ایسیو");
                binding.tvAutoDetectionTitle.setTextColor(ContextCompat.getColor(this, android.R.color.black));
                binding.imgSearch.setColorFilter(ContextCompat.getColor(this, android.R.color.black),
                        android.graphics.PorterDuff.Mode.SRC_IN);
                binding.rlAutoDetectEcuLoading.setVisibility(View.GONE);
                binding.tvTimer.setVisibility(View.GONE);
                binding.rcEcus.setVisibility(View.GONE);
                break;
            // Greys the title and icon, shows the countdown and the loading layout, and hides the
            // ECU list until detection ends.
            case 1://1:loading
                startTimer();
                binding.tvAutoDetectionTitle.setTextColor(ContextCompat.getColor(this, R.color.grayC));
                binding.imgSearch.setColorFilter(ContextCompat.getColor(this, R.color.grayC),
                        android.graphics.PorterDuff.Mode.SRC_IN);
                binding.tvTimer.setTextColor(ContextCompat.getColor(this, R.color.colorSecondary));
                binding.tvTimer.setVisibility(View.VISIBLE);
                binding.rlAutoDetectEcuLoading.setVisibility(View.VISIBLE);
                binding.rcEcus.setVisibility(View.GONE);
                binding.layoutDetectEcuLoading.setVisibility(View.VISIBLE);

                break;
            // The loading container stays visible but now shows the ECU list, while its spinner
            // layout and the timer are hidden.
            case 2://2:success
                resetTimer();
                binding.tvAutoDetectionTitle.setText("شناسایی خودکار ایسیو");
                binding.tvAutoDetectionTitle.setTextColor(ContextCompat.getColor(this, android.R.color.black));
                binding.imgSearch.setColorFilter(ContextCompat.getColor(this, android.R.color.black),
                        android.graphics.PorterDuff.Mode.SRC_IN);
                binding.rlAutoDetectEcuLoading.setVisibility(View.VISIBLE);
                binding.tvTimer.setVisibility(View.GONE);
                binding.rcEcus.setVisibility(View.VISIBLE);
                binding.layoutDetectEcuLoading.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the general OBD choice dialog. Connect asks the service for the chosen ECU's commands,
     * which are filtered against hiddenCommands and then grouped by FilterCommands; cancel tells
     * the remote unit directly to break off.
     */
    private void showGeneralObdFragment(ArrayList<GeneralObdButtonModel> generalObds) {

        generalObdFragment = new AlertDialogGeneralObdFragment(new AlertDialogGeneralObdFragment.GeneralObdAlertDialogListener() {
            @Override
            public void onGeneralObdConnect(int responseCommand) {

                // Shown before the request; it stays up until the service answers or asks for a
                // prompt.
                ecuOperationDialog.showLoading();
                Spd
                        .onlineGeneralObdChooseEcu()
                        .setResponseCommand(responseCommand)
                        .execute(new GeneralCallback<>() {
                            @Override
                            public void onResponse(RemoteGeneralObdChooseEcuResponse response) {

                                // Example: with hiddenCommands [3, 7] and command orders 1, 3, 5,
                                // 7, only the commands with orders 1 and 5 are kept, in their
                                // original order. The cast to int makes contains compare boxed
                                // Integers, the list's element type.
                                List<Command> allCommands = response.getAllCommands();
                                List<Command> allCommandsV2 = new ArrayList<>();
                                for (int i = 0; i < allCommands.size(); i++) {
                                    if (!hiddenCommands.contains(((int) allCommands.get(i).getOrder()))) {
                                        allCommandsV2.add(allCommands.get(i));
                                    }
                                }
                                FilterCommands(allCommandsV2);
                            }

                            @Override
                            public void onError(com.galtatec.spd.error.Error errorResponse) {

                            }

                            @Override
                            public void onShowMessage(int btn, int type, int ProgressValue, boolean ReDraw, int format, int msgLen, String Msg) {

                                ecuOperationDialog.dismiss();
                                if (alertShow != null && btn != 5) {
                                    alertShow.cancel();
                                }
                                alertShow.setConfig(btn, type, ProgressValue, "--", Msg);
                                alertShow.setAlertShowCallback(new AlertShow.AlertShowCallback() {

                                    @Override
                                    public void YES(byte responseType) {
                                        Spd.onlineMessageResponse().responseType(responseType).execute();
                                        ecuOperationDialog.showLoading();
                                    }

                                    @Override
                                    public void NO(byte responseType) {
                                        Spd.onlineMessageResponse().responseType(responseType).execute();
                                        ecuOperationDialog.showLoading();
                                    }

                                    @Override
                                    public void CANCEL(byte responseType) {
                                        Spd.onlineMessageResponse().responseType(responseType).execute();
                                        ecuOperationDialog.showLoading();
                                    }

                                    @Override
                                    public void ABORT(byte responseType) {
                                        Spd.onlineMessageResponse().responseType(responseType).execute();
                                        ecuOperationDialog.showLoading();
                                    }

                                    @Override
                                    public void MAP(byte responseType) {
                                        Spd.onlineMessageResponse().responseType(responseType).execute();
                                        ecuOperationDialog.showLoading();
                                    }
                                });
                            }
                        });


            }

            @Override
            public void onGeneralObdCancel() {
                // The break request goes straight to the remote unit over MQTT as the bytes of
                // "ForceCommand_Break___", not through the Spd service.
                mqttManager.publish(PublishTopic(), "ForceCommand_Break___".getBytes(), 1, false);
            }
        });

        // The buttons are set before show, so the fragment has them when it builds its view.
        generalObdFragment.setSpdButtons(generalObds);

        generalObdFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Sorts commands into four groups by the request type from CommandType.dbType2Request and
     * skips sub-commands, except in the erase group, which keeps them. Empty groups are left out,
     * and the rest keep the order identification, fault, parameter, erase. Example: one
     * Identification command, a ReadFaultCode named "Freeze Frame" and one EraseFaultCode give the
     * identification, parameter and erase groups.
     */
    private void FilterCommands(List<Command> commandList) {

        ArrayList<SpdEcuCommand> spdEcuCommands = new ArrayList<>();
        List<Command> identificationCommands = new ArrayList<>();
        List<Command> faultCommands = new ArrayList<>();
        List<Command> eraseFaultCommands = new ArrayList<>();
        List<Command> paramCommands = new ArrayList<>();


        for (Command command : commandList) {
            RequestsType requestsType = CommandType.dbType2Request(command.getType());
            switch (requestsType) {
                case Identification:
                    if (!command.isSubCommand()) {
                        identificationCommands.add(command);
                    }
                    break;
                case ReadFaultCode:
                    if (!command.isSubCommand()) {
                        // The name is lower-cased before the "freez" check, so "Freeze Frame" and
                        // "FREEZE DATA" both go to the parameter group and not to the fault group.
                        if (command.getNameEn().toLowerCase().contains("freez")) {
                            paramCommands.add(command);
                        } else {
                            faultCommands.add(command);
                        }
                    }
                    break;
                case EraseFaultCode:
                    eraseFaultCommands.add(command);
                    break;
                case ParameterMeasurement:
                    if (!command.isSubCommand()) {
                        paramCommands.add(command);
                    }
                    break;
                default:
                    break;
            }
        }

        if (!identificationCommands.isEmpty()) {

            spdEcuCommands.add(new SpdEcuCommand(
                    getString(R.string.identification_title),
                    identificationCommands,
                    R.drawable.ic_identification,
                    getString(R.string.identification_desc),
                    DiagMenu.IDENTIFICATION));

        }

        if (!faultCommands.isEmpty()) {

            spdEcuCommands.add(new SpdEcuCommand(
                    getString(R.string.fault_title),
                    faultCommands,
                    R.drawable.ic_faults,
                    getString(R.string.fault_desc),
                    DiagMenu.FAULT));

        }

        if (!paramCommands.isEmpty()) {

            spdEcuCommands.add(new SpdEcuCommand(
                    getString(R.string.parameter_title),
                    paramCommands,
                    R.drawable.ic_params,
                    getString(R.string.parameter_desc),
                    DiagMenu.PARAMETER));

        }

        if (!eraseFaultCommands.isEmpty()) {

            spdEcuCommands.add(new SpdEcuCommand(
                    getString(R.string.erase_fault_title),
                    eraseFaultCommands,
                    R.drawable.ic_params,
                    getString(R.string.erase_fault_desc),
                    DiagMenu.ERASE_FAULTS));

        }
        // Called even when every group is empty, in which case the next screen gets an empty list.
        startDiagActivity(spdEcuCommands);
    }

    /**
     * Stops the detection countdown, serialises the groups with Gson into the ecuCommandsJson
     * extra, looks up the ECU type for 543 in the database, and starts SpdDiagItemActivity with
     * both session ids so it can keep talking to the same remote unit.
     */
    private void startDiagActivity(ArrayList<SpdEcuCommand> EcuCommandList) {
        cancelTimer();
        Intent intent = new Intent(this, SpdDiagItemActivity.class);

        String EcuCommandListJson = new Gson().toJson(EcuCommandList, new TypeToken<ArrayList<EcuCommand>>() {
        }.getType());
        // The database sits under rayanTemp/sys in the app's external files directory, the same
        // root as the RDM folders used above, and has to be opened before getEcuType is called.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this, getExternalFilesDir(null).getPath() + File.separator + "rayanTemp" + File.separator + "sys");
        databaseAccess.open();

        intent.putExtra("ecuCommandsJson", EcuCommandListJson);
        intent.putExtra("ecuName", "عیب یابی عمومی");

        intent.putExtra("ecuId", 543);
        intent.putExtra("brandName", "brandName");
        intent.putExtra("brandId", "brandId");
        intent.putExtra("modelName", "modelName");
        intent.putExtra("modelId", "modelId");
        intent.putExtra("ecu_type", databaseAccess.getEcuType(543));

        intent.putExtra("ReceiverId", ReceiverId);
        intent.putExtra("SenderId", SenderId);

        startActivity(intent);
    }

    /**
     * The isVisible check stops a second tap from showing the sheet again while it is open.
     * Confirming in the sheet runs Spd.onlineFinishRemoteDiag, whose result comes back through the
     * callback registered in onResume.
     */
    private void backPressed() {
        if (!finishRemoteDiagBottomSheet.isVisible()) {
            finishRemoteDiagBottomSheet.show(getSupportFragmentManager(), "tag");
        }
    }

}
