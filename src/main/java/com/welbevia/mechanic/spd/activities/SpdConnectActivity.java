/*
 * Runs a remote-diagnosis session in which this phone relays bytes between the diagnostic device
 * library (Spd) and a remote peer over MQTT. The user gives a QR link, a scanned code or a
 * nine-digit key: a link yields serial and password directly, while a key is first exchanged with
 * the server in getMqttConnectionUrl, and both paths end in ConnectMqtt. After the MQTT
 * connection, requestRemoteDiag asks Spd for control, connectEcu resolves brand, model and ECU
 * names from the local database, and the start button either opens the ECU menu or loads commands,
 * which FilterCommands groups for the next screen. uiState is set only through ChangeUiState, runs
 * from 0 to 4, and decides how back navigation and the finish callback behave. Device bytes are
 * published to the PublishTopic topic, and messages on subscribed topics are fed back into Spd.
 */
package com.welbevia.mechanic.spd.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.customalertdialog.CustomAlertDialog;
import com.welbevia.mechanic.databinding.ActivitySpdBinding;
import com.welbevia.mechanic.rayanActivation.DataModels.EcuCommand;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.Util.Convert;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.CommandType;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.RequestsType;
import com.welbevia.mechanic.rdip.DiagMenu;
import com.welbevia.mechanic.rdip.EcuFileHelper;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallBack;
import com.welbevia.mechanic.retrofit.models.datamodels.GetSpdRemoteDiagUserPassResponse;
import com.welbevia.mechanic.spd.datamodels.SpdEcuCommand;
import com.welbevia.mechanic.spd.mqtt.MqttManager;
import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.InitCallback;
import com.galtatec.spd.diag.Command;
import com.galtatec.spd.operations.remote.DataReponse;
import com.galtatec.spd.operations.remote.finishRemoteDiag.RemoteFinishRemoteDiagResponse;
import com.galtatec.spd.operations.remote.getCommands.RemoteGetCommandsResponse;
import com.galtatec.spd.operations.remote.requestRemoteDiag.RequestRemoteDiagResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttException;

import retrofit2.Response;

/**
 * Session identity lives in fields (ReceiverId, SenderId, Password, ecuId) that the click
 * handlers, the Spd callbacks and the MQTT listener all read and write.
 */
public class SpdConnectActivity extends MyActivity {

    ActivitySpdBinding binding;

    /**
     * A nonzero value means a session is in progress. backPressed then resets to step 0 instead of
     * closing the screen, and at 0 the finish-remote-diag callback returns without acting.
     */
    private int uiState = 0;

    //SPD Properties
    private String ReceiverId = "";
    /**
     * Derived once, when the activity is constructed, from the stored mobile with the first "09"
     * removed, so "09121234567" becomes "121234567". It prefixes the subscription topic and is
     * part of the publish topic, and ConnectMqtt computes the same value again as the client id.
     */
    private String SenderId = Prefs.getMobile().replaceFirst("09", "");
    /**
     * Filled from the intent extras, the QR "pw" parameter or the server response, and handed to
     * mqttManager.connect as the broker password.
     */
    private String Password = "";
    /**
     * -1 means no ECU has been taken over. The start button opens the ECU menu for -1 and
     * otherwise runs startDiag for this id. The requestRemoteDiag response sets it, and a file
     * error or back navigation resets it.
     */
    private int ecuId = -1;

    //SPD: MQTT Properties
    public MqttManager mqttManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        // The light flags switch the system bar icons to a dark colour so they stay visible
        // against the white navigation bar set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Both the system back gesture and the header button go through backPressed, so an active
        // session is torn down instead of the activity simply closing.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        });

        binding.rlHeader.btnBack.setOnClickListener(view -> backPressed());
        binding.rlHeader.tvTitle.setText("عیب یابی از طریق دستگاه دیاگ");
        binding.rlHeader.btnSupport.setVisibility(View.GONE);


        // Typed input takes the same path as a scanned QR result and the keyboard Done action:
        // setData decides whether it is a link or a numeric key.
        binding.btnSubmitLink.setOnClickListener(v -> setData(binding.etLink.getText().toString()));
        binding.btnSendRequest.setOnClickListener(v -> requestRemoteDiag());
        // Both cancel buttons only call ChangeUiState(0). Unlike backPressed, they leave
        // mqttManager and ecuId as they are.
        binding.btnCancel.setOnClickListener(v -> ChangeUiState(0));
        binding.btnCancelSession.setOnClickListener(v -> ChangeUiState(0));

        // With no ECU id, the RDIP files are checked first and the ECU menu is opened with both
        // ids so the user can pick an ECU. With an id, startDiag goes straight to loading that
        // ECU's commands. A file error disconnects MQTT and resets both the screen and ecuId.
        binding.btnStart.setOnClickListener(view -> {
            if (ecuId == -1)
                new EcuFileHelper(SpdConnectActivity.this, getSupportFragmentManager()).checkRdipFiles(new EcuFileHelper.FileManagerCallback() {
                    @Override
                    public void onAllFilesReady() {
                        Intent i = new Intent(SpdConnectActivity.this, SpdEcuMenuActivity.class);
                        i.putExtra("ReceiverId", ReceiverId);
                        i.putExtra("SenderId", SenderId);
                        startActivity(i);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        mqttManager.disconnect();
                        ChangeUiState(0);
                        ecuId = -1;
                    }
                });
            else
                startDiag();
        });

        // Paste clipboard text into the link field
        binding.imgPaste.setOnClickListener(v -> {
            // Pasting only fills the field. Nothing is submitted until the user presses submit or
            // Done, and an empty clipboard gives an empty field.
            String pastedText = pasteFromClipboard();
            binding.etLink.setText(pastedText);
        });

        binding.etLink.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                setData(binding.etLink.getText().toString());
                hideKeyboard();
                return true; // consumed the action
            }
            return false; // not handled
        });

        // Extras can carry ReceiverId and Password in advance. When both are present and
        // non-empty, the scan step is skipped and the connection starts right away.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            ReceiverId = extra.getString("");
            Password = extra.getString("");
        }

        // The null checks come before equals because getString returns null when an extra is
        // absent. ReceiverId is lowercased so it matches the lowercase topic segment compared in
        // onMessageReceived, and on this path it is also the MQTT username.
        if (Password == null || ReceiverId == null || Password.equals("") || ReceiverId.equals(""))
            ChangeUiState(0);
        else {
            ReceiverId = ReceiverId.toLowerCase();
            ConnectMqtt(ReceiverId.toLowerCase());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Spd.init runs on every resume, so both callbacks are registered again each time the
        // service connects. Each data chunk from the device is logged as hex and published to
        // PublishTopic with QoS 1, not retained.
        Spd.init(getApplicationContext(), new InitCallback() {
            @Override
            public void onServiceConnect() {
                Spd.setOnlineDataCallback(new GeneralCallback<>() {
                    @Override
                    public void onResponse(DataReponse response) {
                        Log.d("setOnlineDataCallback", Convert.byteArrayToHex(response.getData()));
                        mqttManager.publish(PublishTopic(), response.getData(), 1, false);
                    }

                    @Override
                    public void onError(com.galtatec.spd.error.Error errorResponse) {

                    }

                    @Override
                    public void onShowMessage(int i1, int i2, int i3, boolean b, int i4, int i5, String s) {
                    }
                });

                // At step 0 there is no session to finish, so the callback returns. On a hardware
                // error an empty payload is published to the session topic before the disconnect
                // dialog is shown. In both branches mqttManager.destroy runs right after the
                // dialog appears, and the dialog button later resets the screen. Any exception in
                // this block is caught and ignored.
                Spd.onlineFinishRemoteDiag().set(new GeneralCallback<>() {
                    @Override
                    public void onResponse(RemoteFinishRemoteDiagResponse response) {
                        try {
                            if (uiState == 0)
                                return;
                            if (response.isByHWError()) {
                                mqttManager.publish(PublishTopic(), new byte[]{}, 1, false);
                                new CustomAlertDialog(SpdConnectActivity.this)
                                        .setTitle("")
                                        .setMessage("اتصال دستگاه عیب یاب قطع شده است!")
                                        .setIcon(R.drawable.ic_warning)
                                        .setSingleButton("متوجه شدم", () -> runOnUiThread(() -> ChangeUiState(0)))
                                        .show();
                            } else
                                new CustomAlertDialog(SpdConnectActivity.this)
                                        .setTitle("")
                                        .setMessage("عملیات عیب یابی از راه دور به پایان رسید.")
                                        .setIcon(R.drawable.ic_info_circle)
                                        .setSingleButton("متوجه شدم", () -> ChangeUiState(0))
                                        .show();

                            mqttManager.destroy();
                        } catch (Exception ignore) {

                        }
                    }

                    @Override
                    public void onError(com.galtatec.spd.error.Error errorResponse) {

                    }

                    @Override
                    public void onShowMessage(int i1, int i2, int i3, boolean b, int i4, int i5, String s) {
                    }
                });
            }

            @Override
            public void onServiceDisconnect() {

            }
        });
    }

    /**
     * hideSoftInputFromWindow needs a window token, so the root view stands in when nothing has
     * focus.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view == null) {
            view = binding.getRoot(); // Use root view if no focus
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the loading step, then sends the access token, SenderId and the key. On success the
     * returned serial, lowercased, becomes ReceiverId, the returned password is stored, and
     * ConnectMqtt gets the returned username rather than ReceiverId. A rejected key shows a dialog
     * and returns to step 0. On a network or server error the dialog button retries with the same
     * key.
     */
    void getMqttConnectionUrl(String key) {
        ChangeUiState(1);

        ApiClient.getCdb().create(ApiService.class).getSpdRemoteDiagUrl(
                Prefs.getAccessToken(),
                SenderId,
                key
        ).enqueue(new GeneralCallBack<GetSpdRemoteDiagUserPassResponse>() {
            @Override
            public void onSucess(Response<GetSpdRemoteDiagUserPassResponse> response) {
                if (response.body().isSuccess()) {
                    ReceiverId = response.body().getUserInfo().getSerialNumber().toLowerCase();
                    Password = response.body().getUserInfo().getPassword();
                    ConnectMqtt(response.body().getUserInfo().getUsername());
                } else {
                    new CustomAlertDialog(SpdConnectActivity.this)
                            .setTitle("")
                            .setMessage("کد وارد شده صحیح نمی باشد!")
                            .setIcon(R.drawable.ic_warning)
                            .setSingleButton("متوجه شدم", () -> {

                            })
                            .show();

                    runOnUiThread(() -> ChangeUiState(0));
                }
            }

            @Override
            public void onError(String response) {
                runOnUiThread(() -> ChangeUiState(0));
                new CustomAlertDialog(SpdConnectActivity.this)
                        .setTitle("")
                        .setMessage("عملیات ناموفق بود! لطفا دوباره تلاش کنید")
                        .setIcon(R.drawable.ic_warning)
                        .setSingleButton("متوجه شدم", () -> getMqttConnectionUrl(key))
                        .show();
            }

            @Override
            public void onConnectivityError() {
                runOnUiThread(() -> ChangeUiState(0));
                new CustomAlertDialog(SpdConnectActivity.this)
                        .setTitle("")
                        .setMessage("اتصال ناموفق بود! لطفا اتصال اینترنت خود را چک کنید")
                        .setIcon(R.drawable.ic_warning)
                        .setSingleButton("متوجه شدم", () -> getMqttConnectionUrl(key))
                        .show();
            }
        });
    }

    /**
     * Shows the loading step, takes the shared MqttManager instance, and installs the listener and
     * the will message before connect. MQTT registers a last-will message when the client
     * connects, so calling connect earlier would leave both of them out.
     */
    private void ConnectMqtt(@NonNull String userName) {
        ChangeUiState(1);
        mqttManager = MqttManager.getInstance(this);
        mqttManager.setListener(new MqttManager.MqttListener() {
            @Override
            public void onConnected() {
                // Both subscriptions use QoS 1: one covers every topic under SenderId, the other
                // is built from ReceiverId. After subscribing, step 2 shows the request button.
                mqttManager.subscribe(SenderId + "/#"
                        , 1);
                mqttManager.subscribe("" + ReceiverId + ""
                        , 1);

                ChangeUiState(2);
            }

            @Override
            public void onDisconnected() {
                // Losing the connection destroys the manager, closes the related remote-diagnosis
                // SPD screens through finishRemoteDiagSpdActivities, and shows a dialog whose
                // button returns to step 0.
                mqttManager.destroy();
                finishRemoteDiagSpdActivities(SpdConnectActivity.this);
                new CustomAlertDialog(SpdConnectActivity.this)
                        .setTitle("")
                        .setMessage("اتصال شما قطع شده است. لطفا دوباره تلاش کنید.")
                        .setIcon(R.drawable.ic_warning)
                        .setSingleButton("متوجه شدم", () -> runOnUiThread(() -> ChangeUiState(0)))
                        .show();
            }

            @Override
            public void onMessageReceived(String topic, byte[] message) {
                // Topics are split on "/". After the first segment passes the check, the third
                // must equal ReceiverId before the payload reaches Spd.getOnlineResponse. For
                // example, "121234567/x/abc123" with ReceiverId "abc123" is forwarded, while
                // "121234567/x/zzz" is dropped.
                String[] data = topic.split("/");
                if (data[0].equals(SenderId) || data[0].equals(""))
                    if (data[2].equals(ReceiverId))
                        Spd.getOnlineResponse(message);
            }

            @Override
            public void onError(MqttException exception) {
                Log.d("onError", "onError");
                // A null exception or one of the listed reason codes shows a generic failure
                // dialog whose button resets to step 0. Any other code shows the exception's own
                // message and leaves the current step unchanged.
                if (exception == null
                        || exception.getReasonCode() == 1
                        || exception.getReasonCode() == 2
                        || exception.getReasonCode() == 4
                        || exception.getReasonCode() == 5
                        || exception.getReasonCode() == 32105
                        || exception.getReasonCode() == 32106) {
                    //operation failed
                    new CustomAlertDialog(SpdConnectActivity.this)
                            .setTitle("")
                            .setMessage("عملیات ناموفق بود! لطفا دوباره تلاش کنید")
                            .setIcon(R.drawable.ic_warning)
                            .setSingleButton("متوجه شدم", () -> runOnUiThread(() -> ChangeUiState(0)))
                            .show();
                } else
                    new CustomAlertDialog(SpdConnectActivity.this)
                            .setTitle("")
                            .setMessage(exception.getMessage())
                            .setIcon(R.drawable.ic_warning)
                            .setSingleButton("متوجه شدم", () -> {
                            })
                            .show();
            }
        });
        // The will has an empty payload, QoS 1 and is not retained. Its topic string is the same
        // concatenation that PublishTopic returns.
        mqttManager.setWillMessage(ReceiverId + "" + SenderId + ""
                , new byte[]{}, 1
                , false);

        // The client id repeats the SenderId derivation from the stored mobile. The username comes
        // from the caller, the password from the Password field, and UrlList.server resolves the
        // broker address.
        mqttManager.connect(com.welbevia.mechanic.UrlList.server("tcp://203.0.113.10:46885"), Prefs.getMobile().replaceFirst("09", ""), userName, Password);
    }

    /**
     * This single topic carries device data from the online data callback and the empty
     * hardware-error payload, and it matches the will topic set in ConnectMqtt.
     */
    private String PublishTopic() {
        return ReceiverId + "" + SenderId + "";
    }

    @Override
    public void onDestroy() {
        // Clearing the listener stops MQTT events from reaching dialogs and bindings of a
        // destroyed activity. The connection itself is not closed here.
        super.onDestroy();
        if (mqttManager != null)
            mqttManager.setListener(null);
    }

    /**
     * Step 3 shows the inner spinner while Spd is asked, with the stored user name and mobile, for
     * remote control. If the response is not "on my control", the ECU id is kept and connectEcu
     * moves to step 4 once the names are resolved. Otherwise ecuId is cleared and step 4 is shown
     * at once, so the start button opens the ECU menu. On an error MQTT is destroyed and a dialog
     * resets the screen.
     */
    private void requestRemoteDiag() {
        ChangeUiState(3);

        Spd.requestRemoteDiag().setData(Prefs.getUserName(), Prefs.getMobile()).execute(new GeneralCallback<>() {
            @Override
            public void onResponse(RequestRemoteDiagResponse response) {
                if (!response.isOnMyControl()) {
                    ecuId = response.getEcuId();
                    connectEcu();
                } else {
                    ecuId = -1;
                    ChangeUiState(4);
                }
            }

            @Override
            public void onError(com.galtatec.spd.error.Error errorResponse) {
                mqttManager.destroy();
                new CustomAlertDialog(SpdConnectActivity.this)
                        .setTitle("")
                        .setMessage("درخواست دیاگ از راه دور شما رد شد!")
                        .setIcon(R.drawable.ic_warning)
                        .setSingleButton("متوجه شدم", () -> runOnUiThread(() -> ChangeUiState(0)))
                        .show();
            }

            @Override
            public void onShowMessage(int i, int i1, int i2, boolean b, int i3, int i4, String s) {

            }
        });
    }

    /**
     * Set only by connectEcu and read later by FilterCommands to fill the extras for the diagnosis
     * screen, so these fields are empty when no ECU id came back.
     */
    DatabaseAccess databaseAccess;
    private String brandName;
    private String ecuName;
    private String modelName;
    private int brandId;
    private int modelId;

    private void connectEcu() {
        new EcuFileHelper(SpdConnectActivity.this, getSupportFragmentManager()).checkRdipFiles(new EcuFileHelper.FileManagerCallback() {
            @Override
            public void onAllFilesReady() {
                // The database lives under the app's external files directory in rayanTemp/sys and
                // is opened after the RDIP files are confirmed. Brand and model are looked up
                // through the ECU id, and the long ids are cast to int for the intent extras.
                databaseAccess = DatabaseAccess.getInstance(SpdConnectActivity.this, getExternalFilesDir(null).getPath() + File.separator + "rayanTemp" + File.separator + "sys");
                databaseAccess.open();
                brandName = databaseAccess.getCarManufactoerString(databaseAccess.getRootManufacturerIdByEcuId(ecuId), 1L).getString();
                brandId = (int) databaseAccess.getRootManufacturerIdByEcuId(ecuId);
                modelName = databaseAccess.getCarString(databaseAccess.getCarIdByEcuId(ecuId), 1L).getString();
                modelId = (int) databaseAccess.getCarIdByEcuId(ecuId);
                ecuName = databaseAccess.getECUString(ecuId, 1L).getString();
                // The screen moves to the accepted step only after every lookup has finished. An
                // error from the file check leaves the screen at step 3.
                ChangeUiState(4);
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * The ECU's own file is confirmed first, because Spd reads its commands from
     * rayanTemp/sys/RDM/<ecuId>. The loaded command list goes to FilterCommands, and errors from
     * either stage are ignored.
     */
    private void startDiag() {
        new EcuFileHelper(SpdConnectActivity.this, getSupportFragmentManager()).checkEcuFile(String.valueOf(ecuId), new EcuFileHelper.FileManagerCallback() {
            @Override
            public void onAllFilesReady() {
                Spd.onlineGetCommands()
                        .path(getExternalFilesDir(null).getPath() + "/rayanTemp/sys/RDM/" + ecuId)
                        .ecuid(ecuId)
                        .execute(new GeneralCallback<>() {
                            @Override
                            public void onResponse(RemoteGetCommandsResponse response) {
                                FilterCommands(response.getCommands());
                            }

                            @Override
                            public void onError(com.galtatec.spd.error.Error errorResponse) {

                            }

                            @Override
                            public void onShowMessage(int i, int i1, int i2, boolean b, int i3, int i4, String s) {
                            }
                        });
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * Commands are sorted by the request type that CommandType.dbType2Request maps from their
     * database type. Sub-commands are dropped except for erase commands. A read-fault command
     * whose English name contains "freez" counts as a parameter, so "Freeze Frame" lowercased to
     * "freeze frame" lands in the parameter group. Types outside the four cases are skipped.
     */
    private void FilterCommands(List<Command> commands) {
        List<SpdEcuCommand> ecuCommands = new ArrayList<>();

        List<Command> identifcationCommands = new ArrayList<>();
        List<Command> faultCommands = new ArrayList<>();
        List<Command> paramCommands = new ArrayList<>();
        List<Command> EraseCommands = new ArrayList<>();

        for (Command c : commands) {
            switch (CommandType.dbType2Request(c.getType())) {
                case Identification:
                    if (!c.isSubCommand())
                        identifcationCommands.add(c);
                    break;
                case ReadFaultCode:
                    if (!c.isSubCommand()) {
                        if (c.getNameEn().toLowerCase().contains("freez"))
                            paramCommands.add(c);
                        else
                            faultCommands.add(c);
                    }
                    break;
                case ParameterMeasurement:
                    if (!c.isSubCommand())
                        paramCommands.add(c);
                    break;
                case EraseFaultCode:
                    EraseCommands.add(c);
                    break;
            }
        }

        // Empty groups get no menu entry, so entries always appear in the order identification,
        // fault, parameter, erase.
        if (!identifcationCommands.isEmpty())
            ecuCommands.add(new SpdEcuCommand(getString(R.string.identification_title), identifcationCommands, R.drawable.ic_identification, getString(R.string.identification_desc), DiagMenu.IDENTIFICATION));
        if (!faultCommands.isEmpty())
            ecuCommands.add(new SpdEcuCommand(getString(R.string.fault_title), faultCommands, R.drawable.ic_faults, getString(R.string.fault_desc), DiagMenu.FAULT));
        if (!paramCommands.isEmpty())
            ecuCommands.add(new SpdEcuCommand(getString(R.string.parameter_title), paramCommands, R.drawable.ic_params, getString(R.string.parameter_desc), DiagMenu.PARAMETER));
        if (!EraseCommands.isEmpty())
            ecuCommands.add(new SpdEcuCommand(getString(R.string.erase_fault_title), EraseCommands, R.drawable.ic_params, getString(R.string.erase_fault_desc), DiagMenu.ERASE_FAULTS));


        //Now Open Diagnostic Activity
        Intent intent = new Intent(this, SpdDiagItemActivity.class);
        // The groups travel to SpdDiagItemActivity as one JSON string, along with the names and
        // ids that connectEcu resolved.
        String commandsJson = new Gson().toJson(ecuCommands, new TypeToken<ArrayList<EcuCommand>>() {
        }.getType());
        intent.putExtra("ecuCommandsJson", commandsJson);
        intent.putExtra("ecuName", ecuName);
        intent.putExtra("ecuId", ecuId);
        intent.putExtra("brandName", brandName);
        intent.putExtra("brandId", brandId);
        intent.putExtra("modelName", modelName);
        intent.putExtra("modelId", modelId);
        // This reads from databaseAccess, which connectEcu assigns.
        intent.putExtra("ecu_type", databaseAccess.getEcuType(ecuId));
        intent.putExtra("ReceiverId", ReceiverId);
        intent.putExtra("SenderId", SenderId);

        startActivity(intent);
        // finish removes this screen from the back stack, so leaving the diagnosis screen does not
        // come back here.
        finish();
    }

    /**
     * Only the first clip item is used. When it has no text, or the clipboard is empty, a toast is
     * shown and an empty string is returned.
     */
    private String pasteFromClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Check if clipboard contains text
        if (clipboard.hasPrimaryClip()) {
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // Get the first item from clipboard
                ClipData.Item item = clipData.getItemAt(0);
                CharSequence text = item.getText();

                if (text != null) {
                    return text.toString();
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


    /**
     * States:
     * 0: init
     * 1: loading
     * 2: connected
     * 3: Sent Request
     * 4: Accepted Request
     */
    private void ChangeUiState(int state) {
        // uiState is recorded before the views change, so callbacks that read it see the new step
        // right away. Each case sets the visibility of the scan, loading, request and accepted
        // panels, and also the three step circles and their two connectors.
        uiState = state;
        switch (state) {
            // The reset clears the link field. The first circle goes back to plain green, the
            // other two and both connectors to gray, and all ticks and tints are removed.
            case 0:
                binding.rlScan.setVisibility(View.VISIBLE);
                binding.rlLoading.setVisibility(View.GONE);
                binding.rlSendRequest.setVisibility(View.GONE);
                binding.rlAcceptedRequest.setVisibility(View.GONE);
                binding.etLink.setText("");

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
                break;
            case 1:
                binding.rlScan.setVisibility(View.GONE);
                binding.rlLoading.setVisibility(View.VISIBLE);
                binding.rlSendRequest.setVisibility(View.GONE);
                binding.rlAcceptedRequest.setVisibility(View.GONE);
                break;
            // Connected: step 1 is ticked and tinted, step 2 turns green without a tick, the first
            // connector takes the secondary colour, and the request button loses its gray tint.
            case 2:
                binding.rlScan.setVisibility(View.GONE);
                binding.rlLoading.setVisibility(View.GONE);
                binding.rlSendRequest.setVisibility(View.VISIBLE);
                binding.rlAcceptedRequest.setVisibility(View.GONE);
                binding.rlLoading2.setVisibility(View.GONE);
                binding.btnSendRequest.setBackgroundTintList(null);
                binding.imgStep1.setImageResource(R.drawable.ic_tick);
                binding.imgStep2.setImageDrawable(null);
                binding.imgStep3.setImageDrawable(null);
                binding.imgStep1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorSecondary)));
                binding.imgStep2.setBackgroundTintList(null);
                binding.imgStep3.setBackgroundTintList(null);
                binding.imgStep1.setBackground(getResources().getDrawable(R.drawable.green_circle));
                binding.imgStep2.setBackground(getResources().getDrawable(R.drawable.green_circle));
                binding.imgStep3.setBackground(getResources().getDrawable(R.drawable.gray_circle));
                binding.l1.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                binding.l2.setBackgroundColor(getResources().getColor(R.color.grayMedium));
                break;
            // Request sent: the request panel stays visible with its inner spinner, the button is
            // tinted gray, steps 1 and 2 are ticked, and both connectors take the secondary
            // colour.
            case 3:
                binding.rlScan.setVisibility(View.GONE);
                binding.rlLoading.setVisibility(View.GONE);
                binding.rlSendRequest.setVisibility(View.VISIBLE);
                binding.rlAcceptedRequest.setVisibility(View.GONE);
                binding.rlLoading2.setVisibility(View.VISIBLE);
                binding.btnSendRequest.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grayC)));
                binding.imgStep1.setImageResource(R.drawable.ic_tick);
                binding.imgStep2.setImageResource(R.drawable.ic_tick);
                binding.imgStep3.setImageDrawable(null);
                binding.imgStep1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorSecondary)));
                binding.imgStep2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorSecondary)));
                binding.imgStep3.setBackgroundTintList(null);
                binding.imgStep1.setBackground(getResources().getDrawable(R.drawable.green_circle));
                binding.imgStep2.setBackground(getResources().getDrawable(R.drawable.green_circle));
                binding.imgStep3.setBackground(getResources().getDrawable(R.drawable.gray_circle));
                binding.l1.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                binding.l2.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                break;
            // Accepted: only the accepted panel is visible, and all three steps are ticked and
            // tinted.
            case 4:
                binding.rlScan.setVisibility(View.GONE);
                binding.rlAcceptedRequest.setVisibility(View.VISIBLE);
                binding.rlSendRequest.setVisibility(View.GONE);
                binding.rlLoading.setVisibility(View.GONE);
                binding.imgStep1.setImageResource(R.drawable.ic_tick);
                binding.imgStep2.setImageResource(R.drawable.ic_tick);
                binding.imgStep3.setImageResource(R.drawable.ic_tick);
                binding.imgStep1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorSecondary)));
                binding.imgStep2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorSecondary)));
                binding.imgStep3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorSecondary)));
                binding.imgStep1.setBackground(getResources().getDrawable(R.drawable.green_circle));
                binding.imgStep2.setBackground(getResources().getDrawable(R.drawable.green_circle));
                binding.imgStep3.setBackground(getResources().getDrawable(R.drawable.green_circle));
                binding.l1.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                binding.l2.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                break;
        }
    }

    private void backPressed() {
        // During a session the MQTT manager is destroyed, and any exception from it is ignored.
        // ecuId is cleared so the start button goes back to the menu path, and the screen returns
        // to step 0. At step 0, back closes the activity.
        if (uiState != 0) {
            try {
                mqttManager.destroy();
            } catch (Exception ignore) {
            }
            ecuId = -1;

            ChangeUiState(0);
        } else
            finish();
    }

    /**
     * Matched in onRequestPermissionsResult to pick out the camera request from other permission
     * results.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 1001;

    // Check if camera permission is granted
    public void checkAndRequestCamera() {
        // When permission is already granted the scanner opens at once. Otherwise the request
        // continues in onRequestPermissionsResult.
        if (hasCameraPermission()) {
            // Permission already granted, open camera
            onCameraPermissionGranted();
        } else {
            // Request camera permission
            requestCameraPermission();
        }
    }

    // Check if camera permission is granted
    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    // Request camera permission
    public void requestCameraPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA},
                CAMERA_PERMISSION_REQUEST);
    }

    // Handle permission request result
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            // An empty grantResults array, as for an interrupted request, counts as denied. If the
            // rationale flag is false after a denial, the denial is treated as permanent and the
            // app settings screen is opened.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted - open camera
                onCameraPermissionGranted();
            } else {
                // Permission denied
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    // User selected "Don't ask again" - direct to app settings
                    onCameraPermissionDeniedPermanently();
                } else {
                    onCameraPermissionDenied();
                }
            }
        }
    }

    // Open camera when permission is granted
    private void onCameraPermissionGranted() {
        // The integrator starts the scanner with a portrait-locked prompt. Its result arrives in
        // onActivityResult.
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setPrompt("لطفا QrCode نمایش داده شده در دستگاه را اسکن کنید.");
        integrator.setOrientationLocked(true);
        integrator.initiateScan();
    }

    // Handle permission denied (temporary)
    private void onCameraPermissionDenied() {
        Toast.makeText(this, "دسترسی به دوربین داده نشد", Toast.LENGTH_SHORT).show();
    }

    // Handle permission permanently denied
    private void onCameraPermissionDeniedPermanently() {
        Toast.makeText(this, "دسترسی به دوربین به صورت دائم رد شده است. لطفاً به تنظیمات بروید.", Toast.LENGTH_LONG).show();
        openAppSettings();
    }

    // Open app settings to manually grant permission
    private void openAppSettings() {
        try {
            // Opens the details screen for this package. If no activity can handle the intent, the
            // exception is caught and a toast is shown.
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "امکان باز کردن تنظیمات وجود ندارد", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Runs for any request code. The first "@" is removed and only results of format
            // QR_CODE reach setData. A cancelled scan yields null data or a null result, and the
            // exception that follows is ignored.
            String result = data.getStringExtra("SCAN_RESULT");
            result = result.replaceFirst("@", "");
            String format = data.getStringExtra("SCAN_RESULT_FORMAT");
            if (format != null) {
                if (format.equals("QR_CODE")) {
                    setData(result);
                }
            }
        } catch (Exception ignore) {
        }
    }

    private void setData(String code) {
        // Blank input stops here. After that only plain spaces are removed, so "12 345 6789"
        // becomes "123456789", while tabs or newlines stay in the code.
        if (code == null || code.trim().isEmpty()) {
            Toast.makeText(this, "کد وارد شده نامعتبر است", Toast.LENGTH_SHORT).show();
            return;
        }

        // حذف فاصله‌های اضافی
        code = code.replaceAll(" ", "");

        // بررسی الگوی اصلی QR
        if (code.startsWith("https://diag.example/qr/d.php?")) {
            // Splitting on "?" must give exactly two parts, so a second "?" in the link rejects
            // it.
            String[] parts = code.split("\\?");

            if (parts.length != 2) {
                Toast.makeText(this, "پارامترهای QR ناقص هستند", Toast.LENGTH_SHORT).show();
                return;
            }

            // Each parameter is split on "=". Pairs without exactly one "=" are skipped, so
            // "pw=a=b" splits into three pieces and is ignored. Unknown keys are ignored, and a
            // repeated key overwrites the earlier value.
            String[] query = parts[1].split("&");
            String type = null;
            String serial = null;
            String password = null;

            // استخراج پارامترها
            for (String pair : query) {
                String[] keyValue = pair.split("=");
                if (keyValue.length == 2) {
                    switch (keyValue[0]) {
                        case "t":
                            type = keyValue[1];
                            break;
                        case "sn":
                            serial = keyValue[1];
                            break;
                        case "pw":
                            password = keyValue[1];
                            break;
                    }
                }
            }

            // اعتبارسنجی
            if (type == null || serial == null || password == null) {
                // All three of t, sn and pw must be present before the type is checked.
                Toast.makeText(this, "اطلاعات QR کامل نیست", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!"".equals(type)) {
                Toast.makeText(this, "نوع QR پشتیبانی نمی‌شود", Toast.LENGTH_SHORT).show();
                return;
            }

            // ذخیره مقادیر
            ReceiverId = serial.toLowerCase();
            // The lowercased serial becomes ReceiverId and also the MQTT username passed below,
            // while pw becomes the broker password.
            Password = password;

            // اتصال به شبکه
            ConnectMqtt(ReceiverId.toLowerCase());
            // Returning here stops a recognised link from also being checked as a numeric key.
            return;
        }

        // اگر URL ثابت نبود
        isValidNumericString(code);
    }

    /**
     * The length is checked before conversion. Each Persian or Arabic-Indic digit is a single
     * char, so conversion keeps the length: "۱۲۳۴۵۶۷۸۹" passes the length check, becomes
     * "123456789", and is sent to getMqttConnectionUrl.
     */
    private void isValidNumericString(String input) {
        // ابتدا چک کنید null نباشد و طول آن ۹ باشد
        if (input == null || input.length() != 9) {
            Toast.makeText(this, "کد وارد شده صحیح نمی باشد", Toast.LENGTH_SHORT).show();
            return;
        }

        // تبدیل اعداد فارسی به انگلیسی
        input = convertPersianToEnglishNumbers(input);

        // حالا فقط ارقام پذیرفته می‌شوند
        for (char c : input.toCharArray()) {
            if (!Character.isDigit(c)) {
                Toast.makeText(this, "کد وارد شده صحیح نمی باشد", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        getMqttConnectionUrl(input);
    }

    public static String convertPersianToEnglishNumbers(String input) {
        // Null or empty input comes back unchanged.
        if (input == null || input.isEmpty()) {
            return input;
        }

        // اعداد فارسی (۰-۹)
        String persianNumbers = "۰۱۲۳۴۵۶۷۸۹";
        // اعداد عربی (۰-۹)
        String arabicNumbers = "٠١٢٣٤٥٦٧٨٩";
        // اعداد انگلیسی (۰-۹)
        String englishNumbers = "0123456789";

        // Each char is looked up first in the Persian digit table and then in the Arabic-Indic
        // one, and its index selects the ASCII digit. Other chars stay as they are, so "۴٥a"
        // becomes "45a".
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // بررسی اعداد فارسی
            int persianIndex = persianNumbers.indexOf(chars[i]);
            if (persianIndex != -1) {
                chars[i] = englishNumbers.charAt(persianIndex);
                continue; // ادامه حلقه بدون بررسی اعداد عربی
            }

            // بررسی اعداد عربی (برای کامل بودن تابع)
            int arabicIndex = arabicNumbers.indexOf(chars[i]);
            if (arabicIndex != -1) {
                chars[i] = englishNumbers.charAt(arabicIndex);
            }
        }

        // The converted chars form a new String.
        return new String(chars);
    }
}
