/*
 * Runs the mechanic's side of a remote diagnostic session: it asks the REST API for the current
 * session, then shows either the code-entry layout or the session card with its step indicator and
 * action buttons. While a session exists it keeps IdiagForegroundService started with the
 * session's extras. It receives IdiagMqttStatusEvent on the main thread, both for the connection
 * status card and for driver messages, whose type is the last segment of the topic. ECU access
 * runs in this order: check the shared files, pick an ECU in the bottom sheet, post
 * MqttPublishEcuSelectEvent, then wait up to 150 seconds for an "ecuready" message. After that it
 * prepares that ECU's files, connects through Rdip in REMOTE mode and opens DiagMainMenuActivity
 * with the grouped commands as JSON. currentIdiagItem, currentSessionId and
 * pendingEcuId/pendingEcuName carry state between these steps; cancel, end and accept go to the
 * server first and then to the service.
 */
package com.welbevia.mechanic.idiag;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.MqttPublishEcuSelectEvent;
import com.welbevia.mechanic.customdialog.CustomLoadingDialog;
import com.welbevia.mechanic.databinding.ActivityIdiagBinding;
import com.welbevia.mechanic.idiag.bus.IdiagMqttStatusEvent;
import com.welbevia.mechanic.idiag.fragments.AlertShowCancelIdiagFragment;
import com.welbevia.mechanic.idiag.fragments.AlertShowEndIdiagFragment;
import com.welbevia.mechanic.idiag.fragments.SelectEcuBottomSheet;
import com.welbevia.mechanic.idiag.service.IdiagForegroundService;
import com.welbevia.mechanic.rayanActivation.DataModels.EcuCommand;
import com.welbevia.mechanic.rayanActivation.Dialogs.AlertShow;
import com.welbevia.mechanic.rayanActivation.Dialogs.LoadingDialog;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.CommandType;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.RequestsType;
import com.welbevia.mechanic.rdip.AlertDialogNoConnectivityFragment;
import com.welbevia.mechanic.rdip.DiagMainMenuActivity;
import com.welbevia.mechanic.rdip.DiagMenu;
import com.welbevia.mechanic.rdip.EcuFileHelper;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.datamodels.EcuVehicle;
import com.welbevia.mechanic.retrofit.models.datamodels.IdiagItem;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetIdiagStatusResponse;
import com.welbevia.mechanic.retrofit.models.responses.PostRequestByCodeResponse;
import com.welbevia.mechanic.utils.NoItem;
import com.welbevia.mechanic.utils.SnackBarType;
import com.welbevia.mechanic.utils.UIHelper;
import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.db.DatabaseModel.Command;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.model.GeneralObdButtonModel;
import com.galtatec.hardware.operations.connectecu.ConnectEcuResponse;
import com.galtatec.hardware.rayan.ConnectionMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The two dialog interfaces are how the cancel and end confirmation fragments report back; their
 * callbacks at the bottom of the class start the matching server request.
 */
public class IdiagActivity extends MyActivity implements AlertShowCancelIdiagFragment.OnCancelIDiag
        , AlertShowEndIdiagFragment.OnEndIDiag {
    private static final String TAG = "IdiagActivity";


    ActivityIdiagBinding binding;
    /**
     * Shared by every field's TextWatcher in setupCodeInputs, so the setText calls that spread a
     * paste across fields do not trigger another paste pass in the fields they write to.
     */
    private boolean isPasting = false;
    /**
     * Indefinite snackbar for MQTT reconnect notices; it is kept so later RECONNECTING events can
     * update its text instead of stacking new snackbars, and it is nulled when dismissed.
     */
    private Snackbar mqttReconnectSnackbar;

    /**
     * Separate indefinite snackbar for the driver-side connection loss, shown on "drvlost" and
     * dismissed on "drvback" or when the service is stopped.
     */
    private Snackbar drvLostSnackbar;

    /**
     * Non-null only while the status dot is blinking; stopDotBlinkAnimation cancels it and sets it
     * back to null.
     */
    private ObjectAnimator mqttDotAnimator;
    private IdiagForegroundService idiagService;
    /**
     * Session from the latest successful status response, or null when the server reports none;
     * onResume, the ECU flow and the car label all read it.
     */
    private IdiagItem currentIdiagItem;
    boolean shouldRefreshSession = true;
    /**
     * Session id sent with cancel, end and accept requests and used as the key for the cached
     * per-session ECU list in Prefs; it stays 0 until a status response first carries a session.
     */
    private int currentSessionId;
    private LoadingDialog loadingDialog;
    private EditText[] codeInputs;
    private NoItem noItem;
    /**
     * Static flag that is true from onResume until onStop.
     */
    public static boolean isVisible = false;

    private EcuFileHelper ecuFileHelper;
    private CustomLoadingDialog ecuSelectLoadingDialog;
    /**
     * ECU chosen in the bottom sheet; handleEcuReadyResponse may replace it with the id the driver
     * sends, and the final value picks the database folder, the Rdip connection and the intent
     * extra.
     */
    private int pendingEcuId;
    private String pendingEcuName = "";
    private AlertShow alertShow;
    /**
     * Main-looper handler that only holds the ECU-select timeout; removeCallbacksAndMessages(null)
     * clears every queued timeout at once when "ecuready" arrives, the mechanic cancels, or the
     * activity is destroyed.
     */
    private final Handler ecuSelectTimeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * 150,000 ms, which is 150 seconds; the timeout log divides by 1000 to print 150.
     */
    private static final long ECU_SELECT_TIMEOUT_MS = 150_000L;
    private static final int REQUEST_DETAIL = 1001;
    /**
     * Rebuilt by getCommands on each successful ECU connection and serialized into the
     * DiagMainMenuActivity intent.
     */
    private ArrayList<EcuCommand> ecuCommands = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflates the view binding, sets the white navigation bar with dark system icons, creates
        // the dialogs and file helper, wires the buttons and starts the first status request.
        super.onCreate(savedInstanceState);
        binding = ActivityIdiagBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        // The light-bar flags switch the status and navigation bar icons to dark so they stay
        // visible on the white navigation bar set above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        loadingDialog = new LoadingDialog(this);
        alertShow = new AlertShow(this, 1);
        // One EcuFileHelper serves both the shared Rdip file check and the per-ECU file check
        // later in the flow.
        ecuFileHelper = new EcuFileHelper(this, getSupportFragmentManager());

        binding.btnRequestCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String accessCode = binding.etCode.getText().toString();
                // The request is only sent when the typed code has at least nine characters;
                // shorter input gets a toast and no network call.
                if (!accessCode.isEmpty() && accessCode.length() >= 9) {
                    requestIDiagByCode();
                } else {
                    Toast.makeText(IdiagActivity.this, "کد به درستی وارد نشده است.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // When the clipboard has no text, pasteFromClipboard shows a toast and returns "", so the
        // field is cleared rather than left unchanged.
        binding.imgPaste.setOnClickListener(view -> {
            String text = pasteFromClipboard();
            binding.etCode.setText(text);

        });

        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling goes through a confirmation fragment; its confirmation comes back
                // through onCancel with the entered description as the reason.
                AlertShowCancelIdiagFragment.getInstance().show(getSupportFragmentManager(), null);
            }
        });

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptIdiag();
            }
        });

        binding.btnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ending also goes through a confirmation fragment, which calls onEnd.
                AlertShowEndIdiagFragment.getInstance().show(getSupportFragmentManager(), null);
            }
        });

        binding.btnRemoteDiag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the ECU flow only after the shared files are confirmed; the session-null
                // check happens inside.
                checkFilesAndShowEcuSheet();
            }
        });

        // Manual retry first sets the card to the orange reconnecting look, then sends the retry
        // action to the service; later MQTT events from the service overwrite this status.
        binding.btnMqttRetry.setOnClickListener(view -> {
            Log.d(TAG, "btnMqttRetry clicked — triggering manual MQTT reconnect");
            updateMqttStatusUi(IdiagMqttStatusEvent.Type.RECONNECTING,
                    "در حال اتصال مجدد...");
            android.content.Intent reconnectIntent = new android.content.Intent(this,
                    IdiagForegroundService.class);
            reconnectIntent.setAction("action_retry_mqtt");
            startService(reconnectIntent);
        });


        binding.rlHeader.tvTitle.setText("عیب یابی از طریق ماژول آیکپ");
        binding.rlHeader.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The header support button is hidden on this screen; only the title and back button are
        // used.
        binding.rlHeader.btnSupport.setVisibility(View.GONE);
        // The initial status request chooses between the code-entry layout and the session layout,
        // so both stay hidden behind the loading view until it returns.
        getIDiagStatus();
    }

    /**
     * Returns the text of the first clipboard item; for no clip, an empty clip or an item without
     * text it shows a toast and falls through to return "".
     */
    private String pasteFromClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboard.hasPrimaryClip()) {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                CharSequence pastedText = clip.getItemAt(0).getText();
                if (pastedText != null) {
                    return pastedText.toString();
                } else {
                    Toast.makeText(this, "کلیپ‌بورد خالی است یا محتوای متنی ندارد.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "کلیپ‌بورد خالی است.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "کلیپ‌بورد خالی است.", Toast.LENGTH_SHORT).show();
        }
        return "";
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onStop undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // On every resume with a known session, action_idiag_start is sent to the service again
        // with the same session extras.
        if (currentIdiagItem != null) {
            startIdiagService(currentIdiagItem);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
        // After unregistering, events posted while the activity is stopped are not delivered here,
        // so the status card shows the last state it received before stopping.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animator and the pending ECU-select timeout are cleared here so neither touches
        // views after destruction.
        stopDotBlinkAnimation();
        ecuSelectTimeoutHandler.removeCallbacksAndMessages(null);
    }


    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so every branch can update views
     * directly whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdiagMqttEvent(IdiagMqttStatusEvent event) {
        if (event == null) return;
        switch (event.getType()) {
            case CONNECTED:
                Log.d(TAG, "MQTT status check: connected");
                updateMqttStatusUi(IdiagMqttStatusEvent.Type.CONNECTED,
                        "متصل");
                break;
            case RECONNECTED:
                Log.d(TAG, "MQTT reconnected successfully — dismissing snackbar");
                // A successful reconnect clears the indefinite reconnect snackbar before the card
                // turns green.
                dismissMqttReconnectSnackbar();
                updateMqttStatusUi(IdiagMqttStatusEvent.Type.RECONNECTED,
                        "متصل");
                break;

            case DISCONNECTED:
                Log.w(TAG, "MQTT disconnected — waiting for reconnect");
                updateMqttStatusUi(IdiagMqttStatusEvent.Type.DISCONNECTED,
                        "عدم اتصال");
                break;

            case RECONNECTING:
                int attempt = event.getAttempt();
                Log.w(TAG, "MQTT reconnecting — attempt=" + attempt);
                String statusText;
                // Attempt 0 marks the first notice after a drop; later attempts show their number
                // against a fixed total of three in both the card and the snackbar, for example
                // attempt 2 shows 2 of 3.
                if (attempt == 0) {
                    statusText = "در حال اتصال مجدد...";
                    showMqttReconnectSnackbar("اتصال قطع شد، در حال اتصال مجدد...");
                } else {
                    statusText = "تلاش " + attempt + " از 3 برای اتصال...";
                    showMqttReconnectSnackbar("تلاش برای اتصال مجدد... (" + attempt + " از 3)");
                }
                updateMqttStatusUi(IdiagMqttStatusEvent.Type.RECONNECTING, statusText);
                break;

            case MAX_RETRIES_EXCEEDED:
                Log.e(TAG, "MQTT max retries exceeded — showing connectivity dialog");
                // Once retries are exhausted the snackbar is removed, and the connectivity dialog
                // is shown only if the activity can still host a fragment.
                dismissMqttReconnectSnackbar();
                updateMqttStatusUi(IdiagMqttStatusEvent.Type.MAX_RETRIES_EXCEEDED,
                        "عدم اتصال");
                if (!isFinishing() && !isDestroyed()) {
                    AlertDialogNoConnectivityFragment
                            .getInstance("اتصال به سرور موفقیت‌آمیز نبود. لطفاً اتصال اینترنت خود را بررسی کرده و مجدداً تلاش کنید.")
                            .show(getSupportFragmentManager(), "mqtt_no_connectivity");
                }
                break;

            case MESSAGE_RECEIVED:
                // Topic and payload go to handleDriverMessage, which picks the action from the
                // topic's last segment.
                handleDriverMessage(event.getTopic(), event.getPayload());
                break;

            case ERROR:
                // ERROR is only logged here; the card is not switched to its red style by this
                // branch.
                Log.e(TAG, "MQTT error");
                break;
        }
    }

    /**
     * If the snackbar is already on screen its text is replaced; otherwise a new indefinite one is
     * made on the root view.
     */
    private void showMqttReconnectSnackbar(String message) {
        Log.d(TAG, "showMqttReconnectSnackbar: " + message);
        if (mqttReconnectSnackbar != null && mqttReconnectSnackbar.isShown()) {
            mqttReconnectSnackbar.setText(message);
            return;
        }
        mqttReconnectSnackbar = Snackbar.make(
                binding.getRoot(), message,
                Snackbar.LENGTH_INDEFINITE);
        mqttReconnectSnackbar.show();
    }

    private void dismissMqttReconnectSnackbar() {
        // Nulling the field after dismissing makes the next show call create a fresh snackbar
        // instead of updating a dismissed one.
        if (mqttReconnectSnackbar != null) {
            Log.d(TAG, "dismissMqttReconnectSnackbar");
            mqttReconnectSnackbar.dismiss();
            mqttReconnectSnackbar = null;
        }
    }

    private void showDrvLostSnackbar() {
        Log.w(TAG, "showDrvLostSnackbar: driver MQTT connection lost");
        // At most one driver-lost snackbar is shown; unlike the MQTT snackbar, one already on
        // screen keeps its text.
        if (drvLostSnackbar != null && drvLostSnackbar.isShown()) return;
        drvLostSnackbar = Snackbar.make(
                binding.getRoot(),
                "اتصال رانند\u0647 قطع شد، در حال اتصال مجدد...",
                Snackbar.LENGTH_INDEFINITE);
        View drvSnackView = drvLostSnackbar.getView();
        // The snackbar view is set to right-to-left layout so its text and action follow RTL
        // order.
        drvSnackView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        drvLostSnackbar.show();
    }

    private void dismissDrvLostSnackbar() {
        if (drvLostSnackbar != null) {
            Log.d(TAG, "dismissDrvLostSnackbar: driver reconnected");
            drvLostSnackbar.dismiss();
            drvLostSnackbar = null;
        }
    }

    /**
     * Maps the status to one of three looks: green and still for CONNECTED/RECONNECTED, orange and
     * blinking for DISCONNECTED/RECONNECTING and any other value, red and still for
     * MAX_RETRIES_EXCEEDED/ERROR.
     */
    private void updateMqttStatusUi(IdiagMqttStatusEvent.Type connectionType, String displayText) {
        // Events and service callbacks can arrive after the activity starts finishing, so the
        // update is skipped then.
        if (isFinishing() || isDestroyed()) return;
        Log.d(TAG, "updateMqttStatusUi: type=" + connectionType + " text=" + displayText);

        int bgDrawable;
        int dotColorRes;
        int textColorRes;
        boolean animate;

        switch (connectionType) {
            case CONNECTED:
            case RECONNECTED:
                bgDrawable = R.drawable.shape_mqtt_card_connected;
                dotColorRes = R.color.color_green_6A;
                textColorRes = R.color.color_green_55;
                animate = false;
                break;
            case DISCONNECTED:
            case RECONNECTING:
                bgDrawable = R.drawable.shape_mqtt_card_connecting;
                dotColorRes = R.color.color_orange_28;
                textColorRes = R.color.color_orange_28;
                animate = true;
                break;
            case MAX_RETRIES_EXCEEDED:
            case ERROR:
                bgDrawable = R.drawable.shape_mqtt_card_error;
                dotColorRes = R.color.color_red_20;
                textColorRes = R.color.color_red_20;
                animate = false;
                break;
            default:
                bgDrawable = R.drawable.shape_mqtt_card_connecting;
                dotColorRes = R.color.color_orange_28;
                textColorRes = R.color.color_orange_28;
                animate = true;
                break;
        }

        binding.llMqttStatus.setBackgroundResource(bgDrawable);
        binding.tvMqttStatus.setText(displayText);
        binding.tvMqttStatus.setTextColor(
                ContextCompat.getColor(this, textColorRes));

        // Update small dot color programmatically
        android.graphics.drawable.GradientDrawable dot =
                new android.graphics.drawable.GradientDrawable();
        // A new oval GradientDrawable is built on each call, so the dot always gets a solid fill
        // in the chosen color, whatever drawable it had before.
        dot.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        dot.setColor(ContextCompat.getColor(this, dotColorRes));
        binding.viewMqttDot.setBackground(dot);

        if (animate) {
            startDotBlinkAnimation();
        } else {
            stopDotBlinkAnimation();
        }

        // Show retry button only in error states
        boolean showRetry = connectionType
                == IdiagMqttStatusEvent.Type.MAX_RETRIES_EXCEEDED
                || connectionType == IdiagMqttStatusEvent.Type.ERROR;
        // Only the two red states show the retry button; every other state hides it.
        binding.btnMqttRetry.setVisibility(showRetry ? View.VISIBLE : View.GONE);
    }

    private void startDotBlinkAnimation() {
        // Repeated blinking states arrive in a row during reconnects; this guard keeps one running
        // animator instead of restarting the blink each time.
        if (mqttDotAnimator != null && mqttDotAnimator.isRunning()) return;
        Log.d(TAG, "startDotBlinkAnimation");
        mqttDotAnimator = ObjectAnimator.ofFloat(
                binding.viewMqttDot, "alpha", 1f, 0.15f);
        // Alpha goes from 1 to 0.15 in 700 ms and back in REVERSE mode forever, so one full blink
        // takes 1.4 seconds.
        mqttDotAnimator.setDuration(700);
        mqttDotAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mqttDotAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        mqttDotAnimator.start();
    }

    private void stopDotBlinkAnimation() {
        if (mqttDotAnimator != null) {
            Log.d(TAG, "stopDotBlinkAnimation");
            mqttDotAnimator.cancel();
            mqttDotAnimator = null;
            // Cancelling leaves alpha wherever the animation stopped, so it is reset to fully
            // opaque.
            binding.viewMqttDot.setAlpha(1f);
        }
    }

    /**
     * Picks the action from the topic's last "/" segment; types not listed are ignored.
     */
    private void handleDriverMessage(String topic, byte[] payload) {
        if (topic == null) return;
        // For example "a/b/ecuready" gives "ecuready"; a topic without "/" is used whole, and
        // String.split drops trailing empty strings, so "a/accept/" still gives "accept".
        String type = topic.split("/")[topic.split("/").length - 1];
        switch (type) {
            case "accept":
                // Accept, cancel and end from the driver all trigger a new status request, so the
                // buttons and steps follow the server's state instead of being changed locally.
                shouldRefreshSession = false;
                getIDiagStatus();
                break;
            case "cancel":
                UIHelper.showSnackBar(binding.getRoot(), "جلسه عیب یابی توسط رانند\u0647 لغو شد.", SnackBarType.WARNING);
                shouldRefreshSession = false;
                getIDiagStatus();
                break;
            case "end":
                UIHelper.showSnackBar(binding.getRoot(), "جلسه عیب یابی توسط رانند\u0647 پایان یافت.", SnackBarType.WARNING);
                shouldRefreshSession = false;
                getIDiagStatus();
                break;
            case "ecuready":
                // "ecuready" is the reply that ends the wait started by startEcuSelectFlow.
                handleEcuReadyResponse(payload);
                break;
            case "drvlost":
                // Driver loss and return only toggle the driver snackbar; the MQTT status card is
                // not changed.
                showDrvLostSnackbar();
                break;
            case "drvback":
                dismissDrvLostSnackbar();
                break;
        }
    }

    /**
     * Ends the wait for the driver: it clears the timeout and loading dialog, settles the ECU id,
     * prepares that ECU's files and then connects.
     */
    private void handleEcuReadyResponse(byte[] payload) {
        Log.d(TAG, "handleEcuReadyResponse: payload=" + (payload != null ? new String(payload) : "null"));
        // Clearing the timeout first stops the 150-second timeout error from appearing after the
        // reply has already arrived.
        ecuSelectTimeoutHandler.removeCallbacksAndMessages(null);
        Log.d(TAG, "handleEcuReadyResponse: ecusel timeout cancelled");
        if (ecuSelectLoadingDialog != null) ecuSelectLoadingDialog.dismiss();

        // Use the selected ecuId unless the driver sent back a valid one.
        int ecuId = pendingEcuId;
        if (payload != null && payload.length > 0) {
            try {
                JSONObject data = new JSONObject(new String(payload));
                int resolvedEcuId = data.optInt("ecu_id", -1);
                if (resolvedEcuId > 0) ecuId = resolvedEcuId;
                Log.d(TAG, "handleEcuReadyResponse: ecuId from driver=" + ecuId);
            } catch (Exception e) {
                Log.e(TAG, "handleEcuReadyResponse: JSON parse error — using pendingEcuId=" + ecuId, e);
            }
        }
        // The settled id is written back so the file callback, connectEcu and the intent extras
        // all use the same value.
        pendingEcuId = ecuId;
        Log.d(TAG, "handleEcuReadyResponse: checking ECU file for ecuId=" + ecuId);
        // Only onAllFilesReady continues to the connection; progress, unzip and download-error
        // callbacks only log, and onError shows a snackbar and stops the flow.
        ecuFileHelper.checkEcuFile(String.valueOf(pendingEcuId), new EcuFileHelper.FileManagerCallback() {
            @Override
            public void onAllFilesReady() {
                Log.d(TAG, "handleEcuReadyResponse: ECU file ready — navigating to DiagMainMenuActivity ecuId=" + pendingEcuId+" ecuName="+pendingEcuName);

                // Both database paths are under the app's external files dir: a fixed "56" folder
                // and a folder named after the ECU id, for example ecuId 34 gives
                // .../rayanTemp/sys/RDM/34.
                String ECU_DB_56_PATH = getExternalFilesDir(null).getPath() + "/rayanTemp/sys/RDM/56";
                String ECU_DB_PATH = getExternalFilesDir(null).getPath() + "/rayanTemp/sys/RDM/" + pendingEcuId;

                connectEcu(ECU_DB_PATH,ECU_DB_56_PATH);
            }

            @Override
            public void onError(String message) {
                Log.e(TAG, "handleEcuReadyResponse: ECU file prepare error=" + message);
                UIHelper.showSnackBar(binding.getRoot(),
                        "خطا در آماده‌سازی فایل‌های ایسیو.", SnackBarType.ERROR);
            }

            @Override
            public void onDownloadFileProgress(int progress) {
                Log.d(TAG, "handleEcuReadyResponse: ECU file download progress=" + progress + "%");
            }

            @Override
            public void onDownloadFileError() {
                Log.e(TAG, "handleEcuReadyResponse: ECU file download failed");
            }

            @Override
            public void onUnzipFileStarted() {
                Log.d(TAG, "handleEcuReadyResponse: ECU file unzip started");
            }

            @Override
            public void onUnzipFileSuccess() {
                Log.d(TAG, "handleEcuReadyResponse: ECU file unzip success");
            }

        });


    }

    /**
     * Connects to the ECU in pendingEcuId through the Rdip builder in REMOTE mode; success builds
     * the menu and opens it, messages become AlertShow dialogs, and errors become a toast.
     */
    private void connectEcu(String ecuDbPath, String ecuDb56Path) {
        Rdip.connectEcu().context(getApplicationContext())
                .ecuId(pendingEcuId)
                .ecuDbPath(ecuDbPath)
                .ecuDb56Path(ecuDb56Path)
                .connectionMode(ConnectionMode.REMOTE)
                .execute(new GeneralCallback<ConnectEcuResponse>() {
                    @Override
                    public void onSuccess(ConnectEcuResponse response) {
                        // Any loading dialog and open AlertShow are closed before the returned
                        // commands are grouped and the next activity starts.
                        loadingDialog.dismiss();
                        if (alertShow != null)
                            alertShow.cancel();
                        getCommands(response.getCommands());
                    }

                    @Override
                    public void onShowMessage(int description,
                                              int messageType,
                                              int showTime,
                                              String time,
                                              boolean userReadable,
                                              int absoluteCoding,
                                              int rawDataLength,
                                              String rawData, ArrayList<GeneralObdButtonModel> buttons) {
                        loadingDialog.dismiss();
                        // The message parameters configure the shared AlertShow instance; the
                        // button list is not passed to it here.
                        alertShow.setConfig(description, messageType, showTime, time, rawData);
                        // Each of the five buttons replies with the response type byte it
                        // receives, so the chosen answer is told apart by that byte, not by which
                        // callback ran.
                        alertShow.setAlertShowCallback(new AlertShow.AlertShowCallback() {
                            @Override
                            public void YES(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }

                            @Override
                            public void NO(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }

                            @Override
                            public void CANCEL(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }

                            @Override
                            public void ABORT(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }

                            @Override
                            public void MAP(byte responseType) {
                                Rdip.replyRdipMessage()
                                        .responseType(responseType)
                                        .execute();
                            }
                        });
                    }

                    @Override
                    public void onError(RdipError error) {
                        loadingDialog.dismiss();
                        if (alertShow != null)
                            alertShow.cancel();
                        // The Rdip error message is shown as a long toast; the activity stays on
                        // the session screen.
                        Toast.makeText(IdiagActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Sorts the connection's commands into groups by request type and builds menu entries, then
     * opens the diagnosis menu.
     */
    private void getCommands(List<Command> commands) {
        // Cleared first so a second connection in the same activity does not add its groups after
        // the ones from the first.
        ecuCommands.clear();


        List<Command> basicCmds = new ArrayList<>();
        List<Command> identCmds = new ArrayList<>();
        List<Command> readFaultsCmds = new ArrayList<>();
        List<Command> eraseFaultsCmds = new ArrayList<>();
        List<Command> paramsCmds = new ArrayList<>();
        List<Command> actuatorCmds = new ArrayList<>();
        List<Command> configCmds = new ArrayList<>();
        List<Command> resetAdaptiveCmds = new ArrayList<>();

        for (Command cmd : commands) {
            // Each command's database type is mapped to a RequestsType; types not handled by the
            // switch are skipped.
            RequestsType type = CommandType.dbType2Request(cmd.getType());
            switch (type) {
                case Start:
                case Stop:
                case Idle:
                case Pulse:
                case None:
                    basicCmds.add(cmd);
                    break;
                case Identification:
                    // For identification, read-fault and parameter commands only top-level
                    // commands are kept; erase-fault, actuator, configuration and reset commands
                    // are kept whether or not they are sub-commands.
                    if (!cmd.isSubCommand()) {
                        identCmds.add(cmd);
                    }
                    break;
                case ReadFaultCode:
                    if (!cmd.isSubCommand()) {
                        readFaultsCmds.add(cmd);
                    }
                    break;
                case EraseFaultCode:
                    eraseFaultsCmds.add(cmd);
                    break;
                case ParameterMeasurement:
                    if (!cmd.isSubCommand()) {
                        paramsCmds.add(cmd);
                    }
                    break;
                case Actuator:
                    actuatorCmds.add(cmd);
                    break;
                case Configuration:
                    configCmds.add(cmd);
                    break;
                case ResetAdaptive:
                    resetAdaptiveCmds.add(cmd);
                    break;
            }
        }
        // Menu entries are made only for identification, read faults, parameters and erase faults,
        // each only when its group is non-empty, and in that order.
        if (!identCmds.isEmpty()) {
            ecuCommands.add(new EcuCommand(getString(R.string.identification_title), identCmds, R.drawable.ic_identification, getString(R.string.identification_desc), DiagMenu.IDENTIFICATION));
        }
        if (!readFaultsCmds.isEmpty()) {
            ecuCommands.add(new EcuCommand(getString(R.string.fault_title), readFaultsCmds, R.drawable.ic_faults, getString(R.string.fault_desc), DiagMenu.FAULT));
        }
        if (!paramsCmds.isEmpty()) {
            ecuCommands.add(new EcuCommand(getString(R.string.parameter_title), paramsCmds, R.drawable.ic_params, getString(R.string.parameter_desc), DiagMenu.PARAMETER));
        }
        if (!eraseFaultsCmds.isEmpty()) {
            ecuCommands.add(new EcuCommand(getString(R.string.erase_fault_title), eraseFaultsCmds, R.drawable.ic_params, getString(R.string.erase_fault_desc), DiagMenu.ERASE_FAULTS));
        }

        // Navigation happens even when no group produced an entry, in which case an empty list is
        // sent.
        navigateToRemoteDiag();
    }

    /**
     * Starts DiagMainMenuActivity for remote use, passing the ECU, the car label, the driver
     * details held by the service and the commands as JSON.
     */
    private void navigateToRemoteDiag() {
        if (isFinishing() || isDestroyed()) return;
        Log.d(TAG, "navigateToRemoteDiag: driverMqttId=" + IdiagForegroundService.getDriverMqttId()
                + " driverCategory=" + IdiagForegroundService.getDriverCategory()
                + " clientMobile=" + IdiagForegroundService.getClientMobile()
                + " ecuId=" + pendingEcuId + " ecuName=" + pendingEcuName);

        // The label is brand, a space, then model, trimmed, so a missing part leaves no stray
        // space: a null brand with model "X" gives "X".
        String carBrandModel = "";
        if (currentIdiagItem != null && currentIdiagItem.getEcuVehicle() != null) {
            carBrandModel = ((currentIdiagItem.getEcuVehicle().getCarBrand() != null ? currentIdiagItem.getEcuVehicle().getCarBrand().getName() : "") + " "
                    + (currentIdiagItem.getEcuVehicle().getCarModel() != null ? currentIdiagItem.getEcuVehicle().getCarModel().getName() : "")).trim();
        }

        Intent intent = new Intent(IdiagActivity.this, DiagMainMenuActivity.class);
        intent.putExtra("forRemoteDiag", 1);
        intent.putExtra("ecuId", pendingEcuId);
        intent.putExtra("ecuName", pendingEcuName);
        intent.putExtra("carModel", carBrandModel.trim());

        // The driver values come from the service's static getters, not from currentIdiagItem, so
        // they hold whatever the service stored when it was last started.
        intent.putExtra("driverMqttId", IdiagForegroundService.getDriverMqttId());
        // The "deviceSerial" extra is filled with the service's driver category value.
        intent.putExtra("deviceSerial", IdiagForegroundService.getDriverCategory());
        intent.putExtra("client_mobile_number", IdiagForegroundService.getClientMobile());
        // The TypeToken keeps the list's element type, so the JSON is an array of EcuCommand
        // objects; the receiver has to parse it with the same type.
        intent.putExtra("ecuCommandsJson", new Gson().toJson(
                ecuCommands, new TypeToken<ArrayList<EcuCommand>>() {
                }.getType()));
        startActivity(intent);
    }

    /**
     * Needs a known session; it shows a non-cancellable dialog while the shared Rdip files are
     * checked or downloaded, then opens the ECU bottom sheet.
     */
    private void checkFilesAndShowEcuSheet() {
        if (currentIdiagItem == null) {
            Toast.makeText(this, "اطلاعات جلسه در دسترس نیست.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Show CustomLoadingDialog while checking/downloading files
        CustomLoadingDialog fileCheckDialog = new CustomLoadingDialog(this)
                .setCancelable(false)
                .setTitle("در حال بررسی فایل‌ها...")
                .showCancelButton(false, () -> {
                });
        fileCheckDialog.show();

        ecuFileHelper.checkRdipFiles(new EcuFileHelper.FileManagerCallback() {
            @Override
            public void onAllFilesReady() {
                // The file callbacks can return after the activity starts finishing, so the dialog
                // and the sheet are only handled while it is alive.
                if (!isFinishing() && !isDestroyed()) {
                    fileCheckDialog.dismiss();
                    showSelectEcuBottomSheet();
                }
            }

            @Override
            public void onError(String message) {
                if (!isFinishing() && !isDestroyed()) {
                    fileCheckDialog.dismiss();
                    UIHelper.showSnackBar(binding.getRoot(), "امکان عیب یابی وجود ندارد. (خطا در آماده سازی فایل)", SnackBarType.ERROR);
                }
            }
        });
    }

    /**
     * Builds the bottom sheet's arguments from the session, putting "" in place of every missing
     * field.
     */
    private void showSelectEcuBottomSheet() {
        String ecuIds = (currentIdiagItem.getEcuVehicle() != null && currentIdiagItem.getEcuVehicle().getEcuIds() != null)
                ? currentIdiagItem.getEcuVehicle().getEcuIds() : "";
        // The driver topic id is "c" plus the mobile number without its first two characters, for
        // example "ab12345" gives "c12345"; a number of two or fewer characters gives "".
        String driverMqttId = (currentIdiagItem.getClientMobile() != null && currentIdiagItem.getClientMobile().length() > 2)
                ? "c" + currentIdiagItem.getClientMobile().substring(2) : "";
        String serialNumber = (currentIdiagItem.getClient() != null && currentIdiagItem.getClient().getRtedSerialNumber() != null)
                ? currentIdiagItem.getClient().getRtedSerialNumber() : "";
        String clientMobile = currentIdiagItem.getClientMobile() != null ? currentIdiagItem.getClientMobile() : "";
        // This label needs both brand and model, else it is ""; navigateToRemoteDiag builds its
        // own label and accepts either part alone.
        String carBrandModel = (currentIdiagItem.getEcuVehicle() != null
                && currentIdiagItem.getEcuVehicle().getCarBrand() != null
                && currentIdiagItem.getEcuVehicle().getCarModel() != null)
                ? (currentIdiagItem.getEcuVehicle().getCarBrand().getName() + " " + currentIdiagItem.getEcuVehicle().getCarModel().getName())
                : "";
        // When the client has no serial number, a fixed fallback serial is passed instead.
        SelectEcuBottomSheet bottomSheet = SelectEcuBottomSheet.getInstance(ecuIds, driverMqttId, serialNumber.isEmpty() ? "rd00000879" : serialNumber, clientMobile, currentSessionId, carBrandModel);
        // The chosen id and name are stored before the flow starts, because the "ecuready" handler
        // and the navigation read them later.
        bottomSheet.setOnEcuSelectedListener((ecuId, ecuName) -> {
            pendingEcuId = ecuId;
            pendingEcuName = ecuName;
            startEcuSelectFlow(ecuId);
        });
        bottomSheet.show(getSupportFragmentManager(), null);
    }

    /**
     * Shows a cancellable loading dialog, posts the ECU-select event on EventBus, and queues a
     * 150-second timeout that gives up if no "ecuready" message comes.
     */
    private void startEcuSelectFlow(int ecuId) {
        Log.d(TAG, "startEcuSelectFlow: ecuId=" + ecuId + " ecuName=" + pendingEcuName + " — showing loading dialog and posting MqttPublishEcuSelectEvent");
        ecuSelectLoadingDialog = new CustomLoadingDialog(this)
                .setCancelable(false)
                .setTitle("در حال اتصال به ایسیو...")
                .showCancelButton(true, () -> {
                    Log.d(TAG, "startEcuSelectFlow: mechanic cancelled ecusel for ecuId=" + ecuId);
                    ecuSelectTimeoutHandler.removeCallbacksAndMessages(null);
                    ecuSelectLoadingDialog.dismiss();
                });
        ecuSelectLoadingDialog.show();

        // The event goes out on the default EventBus with only the ECU id; the name stays in
        // pendingEcuName.
        EventBus.getDefault().post(new MqttPublishEcuSelectEvent(ecuId));

        // Timeout fallback — if no ecucon received in 150s
        ecuSelectTimeoutHandler.postDelayed(() -> {
            if (!isFinishing() && !isDestroyed()) {
                Log.w(TAG, "startEcuSelectFlow: ecusel TIMEOUT (" + ECU_SELECT_TIMEOUT_MS / 1000 + "s) — no ecucon received for ecuId=" + ecuId);
                if (ecuSelectLoadingDialog != null) ecuSelectLoadingDialog.dismiss();
                UIHelper.showSnackBar(binding.getRoot(),
                        "پاسخی از رانند\u0647 دریافت نشد. لطفاً مجدداً تلاش کنید.", SnackBarType.ERROR);
            }
        }, ECU_SELECT_TIMEOUT_MS);
    }

    /**
     * Shows the status card the first time, then sends action_idiag_start with the session id,
     * status, driver topic id, driver category and client mobile.
     */
    private void startIdiagService(IdiagItem item) {
        if (item == null) return;
        // The reconnecting look is set only when the card is hidden, so later calls from onResume
        // and from each status refresh keep the status the service last reported.
        if (binding.llMqttStatus.getVisibility() != View.VISIBLE) {
            Log.d(TAG, "startIdiagService: showing MQTT status card");
            binding.llMqttStatus.setVisibility(View.VISIBLE);
            updateMqttStatusUi(IdiagMqttStatusEvent.Type.RECONNECTING,
                    "در حال اتصال به سرور...");
        }

        Intent intent = new Intent(this, IdiagForegroundService.class);
        intent.setAction("action_idiag_start");
        intent.putExtra("session_id", item.getId());
        intent.putExtra("session_status", item.getStatus());
        String driverMqttId = (item.getClientMobile() != null && item.getClientMobile().length() > 2) ? "c" + item.getClientMobile().substring(2) : "";
        intent.putExtra("driver_mqtt_id", driverMqttId);
        String driverCategory = (item.getClient() != null && item.getClient().getRtedSerialNumber() != null) ? item.getClient().getRtedSerialNumber() : "";
        // The driver category is the client's serial number, or the session's device serial when
        // that is missing or empty.
        intent.putExtra("driver_category", driverCategory.isEmpty() ? item.getDeviceSerial() : driverCategory);
        intent.putExtra("client_mobile", item.getClientMobile() != null ? item.getClientMobile() : "");
        // From Android O on, a foreground service must be started with startForegroundService, and
        // the service must then call startForeground soon after; older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }


    /**
     * Sends a new session status to the running service through the action_idiag_update_status
     * intent.
     */
    private void updateServiceStatus(int status) {
        Intent intent = new Intent(this, IdiagForegroundService.class);
        intent.setAction("action_idiag_update_status");
        intent.putExtra("session_status", status);
        startService(intent);
    }

    /**
     * Clears the local session UI (blink, driver snackbar, status card), drops the cached ECU list
     * for the current session, then tells the service to stop.
     */
    private void stopIdiagService() {
        Log.d(TAG, "stopIdiagService: hiding MQTT status card");
        stopDotBlinkAnimation();
        dismissDrvLostSnackbar();
        binding.llMqttStatus.setVisibility(View.GONE);
        Prefs.clearMechanicEcusForSession(currentSessionId);
        Intent intent = new Intent(this, IdiagForegroundService.class);
        intent.setAction("action_idiag_stop");
        startService(intent);
    }

    /**
     * Sets up a row of code fields: each takes up to 9 characters, a multi-character insert is
     * spread one character per field, typing into an empty field moves focus on, and backspace in
     * an empty field moves focus back.
     */
    private void setupCodeInputs(EditText[] inputs) {
        for (int i = 0; i < inputs.length; i++) {
            final int index = i;
            EditText currentInput = inputs[i];

            // Limit each field to 9 characters
            currentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});

            currentInput.addTextChangedListener(new TextWatcher() {
                // The watcher keeps its own previous text and paste flag, so each field judges its
                // own edits.
                private String previousText = "";
                private boolean isPaste = false;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                    // Reset before every change, so the flag only holds for the insert currently
                    // being applied.
                    isPaste = false;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Detect paste: if more than 1 char was added at once
                    isPaste = count > 1;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (isPasting) return;

                    String text = s.toString();

                    // Handle paste
                    if (isPaste && text.length() > 1) {
                        isPasting = true;
                        int startIndex = index;
                        int maxLength = inputs.length - startIndex;

                        // Distribute pasted characters across fields
                        for (int j = 0; j < Math.min(text.length(), maxLength); j++) {
                            // The first write replaces the pasted text in the starting field with
                            // only its first character.
                            inputs[startIndex + j].setText(String.valueOf(text.charAt(j)));
                        }

                        // Focus on the last filled field
                        int lastFilledIndex = Math.min(startIndex + text.length() - 1, inputs.length - 1);
                        // Focus and the cursor move in a posted runnable after the text changes
                        // above are applied, and isPasting is only cleared there, so the watchers
                        // of the fields written above see it still set.
                        inputs[lastFilledIndex].post(() -> {
                            inputs[lastFilledIndex].requestFocus();
                            inputs[lastFilledIndex].setSelection(inputs[lastFilledIndex].getText().length());
                            isPasting = false;
                        });
                        return;
                    }

                    // Normal character input
                    if (text.length() == 1 && previousText.isEmpty()) {
                        // Move to next field
                        if (index < inputs.length - 1) {
                            inputs[index + 1].post(() -> {
                                inputs[index + 1].requestFocus();
                            });
                        }
                    }
                }
            });

            // Handle backspace to move to previous field
            currentInput.setOnKeyListener((v, keyCode, event) -> {
                // Only ACTION_DOWN is handled so one backspace press moves focus once, not again
                // on key up; returning true consumes the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_DEL &&
                        currentInput.getText().toString().isEmpty() &&
                        index > 0) {

                    // Move to previous field
                    inputs[index - 1].post(() -> {
                        inputs[index - 1].requestFocus();
                    });
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * Joins the text of the code fields in order, or returns "" when no fields are set;
     * requestIDiagByCode reads etCode directly instead.
     */
    private String getAccessCode() {
        if (codeInputs == null) return "";
        StringBuilder code = new StringBuilder();
        for (EditText editText : codeInputs) {
            code.append(editText.getText().toString());
        }
        return code.toString();
    }

    /**
     * Empties the single code field and gives it focus for the next entry.
     */
    private void clearCodeInputs() {
        binding.etCode.setText("");
        binding.etCode.requestFocus();
    }


    /**
     * Shows the loading view, fetches the current session with the stored token, and then renders
     * the session layout or the code-entry layout; an API error or a connectivity failure gets its
     * own retry view.
     */
    void getIDiagStatus() {
        ChangeUiState(0, null);
        try {
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<GetIdiagStatusResponse> call = service.getIdiagStatue(Prefs.getAccessToken());
            call.enqueue(new GeneralCallback2<GetIdiagStatusResponse>() {
                @Override
                public void onSuccess(Response<GetIdiagStatusResponse> response) {
                    // State 3 only hides the loader; the branches below choose which layout
                    // becomes visible.
                    ChangeUiState(3, null);
                    GetIdiagStatusResponse data = response.body();
                    if (data != null) {
                        if (data.getIdiagItem() != null) {
                            // Clear cached ecus if switching to a different session
                            int newSessionId = data.getIdiagItem().getId();
                            // A session id different from the previous non-zero one drops the old
                            // session's cached ECU list; for example going from session 5 to 7
                            // clears 5, while the first load from 0 clears nothing.
                            if (currentSessionId > 0 && currentSessionId != newSessionId) {
                                Prefs.clearMechanicEcusForSession(currentSessionId);
                            }
                            currentIdiagItem = data.getIdiagItem();
                            binding.llEnterCode.setVisibility(View.GONE);
                            binding.llSessionInfo.setVisibility(View.VISIBLE);
                            binding.tvCustomerName.setText(data.getIdiagItem().getClient().getName());
                            binding.tvSessionTitle.setText("جلسه عیب یابی #" + data.getIdiagItem().getId());
                            currentSessionId = data.getIdiagItem().getId();

                            if (data.getIdiagItem().getEcuVehicle() != null) {
                                if (data.getIdiagItem().getEcuVehicle().getCarBrand() != null && data.getIdiagItem().getEcuVehicle().getCarModel() != null) {
                                    binding.tvVehicle.setText(data.getIdiagItem().getEcuVehicle().getCarBrand().getName() + "-" + data.getIdiagItem().getEcuVehicle().getCarModel().getName());
                                } else binding.tvVehicle.setText("--");
                            } else binding.tvVehicle.setText("--");

                            int status = data.getIdiagItem().getStatus();
                            // The service is started for every returned session, whatever its
                            // status, before the buttons are set.
                            startIdiagService(data.getIdiagItem());
                            // Statuses 0 to 3 set the buttons, status text and the three-step
                            // progress; any other value leaves them as they were.
                            switch (status) {
                                case 0:
                                    // Status 0 keeps the remote button visible but not clickable,
                                    // with the second button style, and only cancelling is
                                    // offered.
                                    binding.btnRemoteDiag.setClickable(false);
                                    binding.btnRemoteDiag.setBackground(getDrawable(R.drawable.shape_bg_button2));
                                    binding.btnCancel.setVisibility(View.VISIBLE);
                                    binding.btnEnd.setVisibility(View.GONE);
                                    binding.btnConfirm.setVisibility(View.GONE);
                                    binding.tvStatue.setText("در انتظار تایید رانند\u0647");

                                    binding.llProgress.setVisibility(View.VISIBLE);
                                    binding.imgStep1.setImageResource(R.drawable.ic_tick);
                                    binding.imgStep2.setImageDrawable(null);
                                    binding.imgStep3.setImageDrawable(null);
                                    binding.imgStep1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(IdiagActivity.this, R.color.colorSecondary)));
                                    binding.imgStep2.setBackgroundTintList(null);
                                    binding.imgStep3.setBackgroundTintList(null);
                                    binding.imgStep1.setBackground(getResources().getDrawable(R.drawable.green_circle));
                                    binding.imgStep2.setBackground(getResources().getDrawable(R.drawable.green_circle));
                                    binding.imgStep3.setBackground(getResources().getDrawable(R.drawable.gray_circle));
                                    binding.l1.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                                    binding.l2.setBackgroundColor(getResources().getColor(R.color.grayMedium));
                                    break;
                                // Status 1 hides the remote button, and statuses 2 and 3 show it
                                // again.
                                case 1:
                                    binding.btnRemoteDiag.setVisibility(View.GONE);
                                    binding.btnCancel.setVisibility(View.VISIBLE);
                                    binding.btnConfirm.setVisibility(View.VISIBLE);
                                    binding.btnEnd.setVisibility(View.GONE);
                                    binding.tvStatue.setText("در انتظار تایید شما");
                                    binding.llProgress.setVisibility(View.VISIBLE);
                                    binding.imgStep1.setImageResource(R.drawable.ic_tick);
                                    binding.imgStep2.setImageDrawable(null);
                                    binding.imgStep3.setImageDrawable(null);
                                    binding.imgStep1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(IdiagActivity.this, R.color.colorSecondary)));
                                    binding.imgStep2.setBackgroundTintList(null);
                                    binding.imgStep3.setBackgroundTintList(null);
                                    binding.imgStep1.setBackground(getResources().getDrawable(R.drawable.green_circle));
                                    binding.imgStep2.setBackground(getResources().getDrawable(R.drawable.green_circle));
                                    binding.imgStep3.setBackground(getResources().getDrawable(R.drawable.gray_circle));
                                    binding.l1.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                                    binding.l2.setBackgroundColor(getResources().getColor(R.color.grayMedium));
                                    break;
                                // Statuses 2 and 3 render the same way: remote button enabled, end
                                // offered, all three steps ticked and both connecting lines
                                // coloured.
                                case 2:
                                    binding.btnRemoteDiag.setClickable(true);
                                    binding.btnRemoteDiag.setVisibility(View.VISIBLE);
                                    binding.btnRemoteDiag.setBackground(getDrawable(R.drawable.shape_bg_button));
                                    binding.btnCancel.setVisibility(View.GONE);
                                    binding.btnEnd.setVisibility(View.VISIBLE);
                                    binding.btnConfirm.setVisibility(View.GONE);
                                    binding.tvStatue.setText("فعال");
                                    binding.llProgress.setVisibility(View.VISIBLE);
                                    binding.imgStep1.setImageResource(R.drawable.ic_tick);
                                    binding.imgStep2.setImageResource(R.drawable.ic_tick);
                                    binding.imgStep3.setImageResource(R.drawable.ic_tick);
                                    binding.imgStep1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(IdiagActivity.this, R.color.colorSecondary)));
                                    binding.imgStep2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(IdiagActivity.this, R.color.colorSecondary)));
                                    binding.imgStep3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(IdiagActivity.this, R.color.colorSecondary)));
                                    binding.imgStep1.setBackground(getResources().getDrawable(R.drawable.green_circle));
                                    binding.imgStep2.setBackground(getResources().getDrawable(R.drawable.green_circle));
                                    binding.imgStep3.setBackground(getResources().getDrawable(R.drawable.green_circle));
                                    binding.l1.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                                    binding.l2.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                                    break;
                                case 3:
                                    binding.btnRemoteDiag.setClickable(true);
                                    binding.btnRemoteDiag.setVisibility(View.VISIBLE);
                                    binding.btnRemoteDiag.setBackground(getDrawable(R.drawable.shape_bg_button));
                                    binding.btnCancel.setVisibility(View.GONE);
                                    binding.btnEnd.setVisibility(View.VISIBLE);
                                    binding.btnConfirm.setVisibility(View.GONE);
                                    binding.tvStatue.setText("فعال");
                                    binding.llProgress.setVisibility(View.VISIBLE);
                                    binding.imgStep1.setImageResource(R.drawable.ic_tick);
                                    binding.imgStep2.setImageResource(R.drawable.ic_tick);
                                    binding.imgStep3.setImageResource(R.drawable.ic_tick);
                                    binding.imgStep1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(IdiagActivity.this, R.color.colorSecondary)));
                                    binding.imgStep2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(IdiagActivity.this, R.color.colorSecondary)));
                                    binding.imgStep3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(IdiagActivity.this, R.color.colorSecondary)));
                                    binding.imgStep1.setBackground(getResources().getDrawable(R.drawable.green_circle));
                                    binding.imgStep2.setBackground(getResources().getDrawable(R.drawable.green_circle));
                                    binding.imgStep3.setBackground(getResources().getDrawable(R.drawable.green_circle));
                                    binding.l1.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                                    binding.l2.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                                    break;
                            }
                        } else {
                            // With no session the item is dropped and code entry comes back, with
                            // only the first step circle green and no ticks; the service is not
                            // stopped here.
                            currentIdiagItem = null;
                            binding.llEnterCode.setVisibility(View.VISIBLE);
                            binding.llSessionInfo.setVisibility(View.GONE);
                            binding.llProgress.setVisibility(View.VISIBLE);
                            binding.imgStep1.setImageDrawable(null);
                            binding.imgStep2.setImageDrawable(null);
                            binding.imgStep3.setImageDrawable(null);
                            binding.imgStep1.setBackgroundTintList(null);
                            binding.imgStep2.setBackgroundTintList(null);
                            binding.imgStep3.setBackgroundTintList(null);
                            binding.imgStep1.setBackground(getResources().getDrawable(R.drawable.green_circle));
                            binding.imgStep2.setBackground(getResources().getDrawable(R.drawable.gray_circle));
                            binding.imgStep3.setBackground(getResources().getDrawable(R.drawable.gray_circle));
                            binding.l1.setBackgroundColor(getResources().getColor(R.color.grayMedium));
                            binding.l2.setBackgroundColor(getResources().getColor(R.color.grayMedium));
                        }
                    }
                }

                @Override
                public void onError(EnhancedResponse response) {
                    // API errors show the error view with a retry that calls getIDiagStatus again.
                    ChangeUiState(1, response.getMessage());
                }

                @Override
                public void onConnectivityError() {
                    ChangeUiState(4, null);
                }
            });
        } catch (Exception e) {
            // Any exception while building or enqueuing the call is only logged; the loading view
            // from state 0 stays visible.
            Log.d("get_interfaces", e.getMessage());
        }
    }

    /**
     * Sends the code in etCode as "access_code"; on success it clears the field, shows a success
     * snackbar and reloads the status, which shows the new session.
     */
    private void requestIDiagByCode() {
        // The button's progress animation runs until one of the three callbacks reverts it.
        binding.btnRequestCode.startAnimation();
        ApiService service = ApiClient.getClient().create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("access_code", binding.etCode.getText().toString());
        Call<PostRequestByCodeResponse> call = service.requestIDiagByCode(Prefs.getAccessToken(), map);
        call.enqueue(new GeneralCallback2<PostRequestByCodeResponse>() {
            @Override
            public void onSuccess(Response<PostRequestByCodeResponse> response) {
                if (!isFinishing() && !isDestroyed()) {
                    binding.btnRequestCode.revertAnimation();
                    clearCodeInputs();
                    UIHelper.showSnackBar(binding.getRoot(), "درخواست عیب یابی با موفقیت ایجاد شد", SnackBarType.SUCCESS);
                    getIDiagStatus();
                }
            }

            @Override
            public void onError(EnhancedResponse response) {
                if (!isFinishing() && !isDestroyed()) {
                    binding.btnRequestCode.revertAnimation();
                    UIHelper.showSnackBar(binding.getRoot(), response.getMessage(), SnackBarType.ERROR);
                }
            }

            @Override
            public void onConnectivityError() {
                if (!isFinishing() && !isDestroyed()) {
                    binding.btnRequestCode.revertAnimation();
                    UIHelper.showNoConnectivityDialog(getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * Sends the reason and current session id to the cancel endpoint; on success it asks the
     * service to publish the cancel, stops the service, and reloads the status.
     */
    private void cancelIdiag(String reason) {
        loadingDialog.showLoading();
        ApiService service = ApiClient.getClient().create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("reason", reason);
        map.put("session_id", currentSessionId);
        Call<EnhancedResponse> call2 = service.cancelIDiagSession(Prefs.getAccessToken(), map);
        call2.enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                if (!isFinishing() && !isDestroyed()) {
                    loadingDialog.dismiss();
                    // The publish intent is sent before the stop intent, so the service receives
                    // the publish action first.
                    notifyServicePublishCancel();
                    stopIdiagService();
                    UIHelper.showSnackBar(binding.getRoot(), "جلسه عیب یابی با موفقیت لغو شد.", SnackBarType.SUCCESS);
                    getIDiagStatus();
                }
            }

            @Override
            public void onError(EnhancedResponse response) {
                if (!isFinishing() && !isDestroyed()) {
                    loadingDialog.dismiss();
                    UIHelper.showSnackBar(binding.getRoot(), response.getMessage(), SnackBarType.ERROR);
                }
            }

            @Override
            public void onConnectivityError() {
                if (!isFinishing() && !isDestroyed()) {
                    loadingDialog.dismiss();
                    UIHelper.showNoConnectivityDialog(getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * Same order as cancelling, without a reason: the server ends the session, then the service
     * publishes the end and is stopped, then the status is reloaded.
     */
    private void endIdiag() {
        loadingDialog.showLoading();
        ApiService service = ApiClient.getClient().create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("session_id", currentSessionId);
        Call<EnhancedResponse> call2 = service.endIDiagSession(Prefs.getAccessToken(), map);
        call2.enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                if (!isFinishing() && !isDestroyed()) {
                    loadingDialog.dismiss();
                    notifyServicePublishEnd();
                    stopIdiagService();
                    UIHelper.showSnackBar(binding.getRoot(), "جلسه عیب یابی با موفقیت به اتمام رسید.", SnackBarType.SUCCESS);
                    getIDiagStatus();
                }
            }

            @Override
            public void onError(EnhancedResponse response) {
                if (!isFinishing() && !isDestroyed()) {
                    loadingDialog.dismiss();
                    UIHelper.showSnackBar(binding.getRoot(), response.getMessage(), SnackBarType.ERROR);
                }
            }

            @Override
            public void onConnectivityError() {
                if (!isFinishing() && !isDestroyed()) {
                    loadingDialog.dismiss();
                    UIHelper.showNoConnectivityDialog(getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * Accepting keeps the service running; it publishes the acceptance, and the reload switches
     * the screen to the active layout.
     */
    private void acceptIdiag() {
        loadingDialog.showLoading();
        ApiService service = ApiClient.getClient().create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("session_id", currentSessionId);
        Call<EnhancedResponse> call2 = service.acceptIDiagSession(Prefs.getAccessToken(), map);
        call2.enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                if (!isFinishing() && !isDestroyed()) {
                    loadingDialog.dismiss();
                    notifyServicePublishAccept();
                    UIHelper.showSnackBar(binding.getRoot(), "جلسه عیب یابی با موفقیت تایید شد", SnackBarType.SUCCESS);
                    getIDiagStatus();
                }
            }

            @Override
            public void onError(EnhancedResponse response) {
                if (!isFinishing() && !isDestroyed()) {
                    loadingDialog.dismiss();
                    UIHelper.showSnackBar(binding.getRoot(), response.getMessage(), SnackBarType.ERROR);
                }
            }

            @Override
            public void onConnectivityError() {
                if (!isFinishing() && !isDestroyed()) {
                    loadingDialog.dismiss();
                    UIHelper.showNoConnectivityDialog(getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * Each notify method sends one action-only intent to the service with startService and no
     * extras.
     */
    private void notifyServicePublishCancel() {
        Intent intent = new Intent(this, IdiagForegroundService.class);
        intent.setAction("action_publish_cancel");
        startService(intent);
    }

    private void notifyServicePublishEnd() {
        Intent intent = new Intent(this, IdiagForegroundService.class);
        intent.setAction("action_publish_end");
        startService(intent);
    }

    private void notifyServicePublishAccept() {
        Intent intent = new Intent(this, IdiagForegroundService.class);
        intent.setAction("action_publish_accept");
        startService(intent);
    }

    /**
     * UI states: 0 shows the loader and hides content and any error view, 1 shows the API error
     * view, 3 only hides the loader, 4 shows the connectivity error view; any other value changes
     * nothing.
     */
    private void ChangeUiState(int state, String errorMessage) {
        switch (state) {
            case 0: // Loading state
                binding.lottieLoading.setVisibility(View.VISIBLE);
                binding.llEnterCode.setVisibility(View.GONE);
                binding.llSessionInfo.setVisibility(View.GONE);

                // Hide error views
                if (noItem != null) noItem.dismiss();
                break;

            case 1: // Error state
                // The returned view is kept in noItem so the next loading state can dismiss it;
                // the retry button calls getIDiagStatus.
                noItem = UIHelper.showApiErrorView(binding.getRoot(), IdiagActivity.this,
                        errorMessage, new UIHelper.OnButtonClick() {
                            @Override
                            public void onTryClick() {
                                getIDiagStatus();
                            }
                        });
                binding.lottieLoading.setVisibility(View.GONE);
                binding.llEnterCode.setVisibility(View.GONE);
                binding.llSessionInfo.setVisibility(View.GONE);
                break;
            case 3: // Success state
                binding.lottieLoading.setVisibility(View.GONE);
                // Content visibility will be handled by the calling method
                break;
            case 4: // Internet connection error
                // A connectivity error also stops the request-code button's progress animation.
                binding.btnRequestCode.revertAnimation();
                noItem = UIHelper.showInternetConnectionErrorView(binding.getRoot(),
                        IdiagActivity.this, new UIHelper.OnButtonClick() {
                            @Override
                            public void onTryClick() {
                                getIDiagStatus();
                            }
                        });
                binding.lottieLoading.setVisibility(View.GONE);
                binding.llEnterCode.setVisibility(View.GONE);
                binding.llSessionInfo.setVisibility(View.GONE);
                // Only this state calls show on the returned view; state 1 does not call show on
                // its view.
                noItem.show();
                break;
        }
    }

    /**
     * The cancel dialog's description is passed on as the reason field of the cancel request.
     */
    @Override
    public void onCancel(String description) {
        cancelIdiag(description);
    }

    /**
     * Confirming the end dialog sends the end request for currentSessionId.
     */
    @Override
    public void onEnd() {
        endIdiag();
    }
}
