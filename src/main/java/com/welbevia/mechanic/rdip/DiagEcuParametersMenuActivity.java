/*
 * Shows the commands of one ECU, runs the selected command and displays its result as a parameter
 * dialog, a fault dialog or a menu sheet. With forRemoteDiag 0, commands run on the local device
 * through Rdip builder calls, and their callbacks drive the dialogs. Otherwise commands, prompt
 * replies, erases and freeze-frame requests are posted as EventBus events for the MQTT layer, and
 * results return as MqttRecievedEvent payloads decoded by Rdip.showRemoteDataForMechanic. The
 * fields parameterCommandId, parameterTitle, isGetParameterCanceled and
 * isGobdMenuSubCommandPressed are shared by the selection, cancel and result paths, and they
 * decide whether a result is shown or a command is re-sent. Fault dialogs can request AI
 * explanations: a single fault is streamed as server-sent events on a background thread and
 * rendered in batches, while several faults are posted once and then polled.
 */
package com.welbevia.mechanic.rdip;

import android.animation.Animator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbevia.mechanic.MainActivity2;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.analyzingtools.dialogs.AIGuideView;
import com.welbevia.mechanic.bus.MqttDisconnectEvent;
import com.welbevia.mechanic.bus.MqttPublishExeCommandEvent;
import com.welbevia.mechanic.bus.MqttPublishFreezeFrameEvent;
import com.welbevia.mechanic.bus.MqttPublishShowMessageEvent;
import com.welbevia.mechanic.bus.MqttRecievedEvent;
import com.welbevia.mechanic.bus.MqttStatusEvent;
import com.welbevia.mechanic.bus.ParameterViewCancelEvent;
import com.welbevia.mechanic.bus.paidservicebus;
import com.welbevia.mechanic.chat.eventbus.SendMessage;
import com.welbevia.mechanic.databinding.ActivityEcuParametersMenuBinding;
import com.welbevia.mechanic.rayanActivation.Dialogs.AlertShow;
import com.welbevia.mechanic.rayanActivation.Dialogs.LoadingDialog;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.Util.Convert;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rayanActivation.stepOne.DiagActivityUtils.AlertShowMessage;
import com.welbevia.mechanic.rdip.adapters.CommandAdapter;
import com.welbevia.mechanic.rdip.adapters.ParameterView;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.datamodels.AiExplainNormalResponse;
import com.welbevia.mechanic.retrofit.models.datamodels.AiExplainPayloadDataModel;
import com.welbevia.mechanic.retrofit.models.requests.AiExplainMultiPostRequest;
import com.welbevia.mechanic.retrofit.models.requests.AiExplainPostRequest;
import com.welbevia.mechanic.retrofit.models.requests.AiMultiFaultDataModel;
import com.welbevia.mechanic.retrofit.models.responses.AiExplainGetResponse;
import com.welbevia.mechanic.retrofit.models.responses.AiExplainPostResponse;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.utils.SnackBarType;
import com.welbevia.mechanic.utils.UIHelper;
import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.callbacks.RemoteDataCallback;
import com.galtatec.hardware.db.DatabaseModel.Command;
import com.galtatec.hardware.db.DatabaseModel.SubCommand;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.operations.fault.EraseFaultResponse;
import com.galtatec.hardware.rayan.Constant;
import com.galtatec.hardware.model.FaultModel;
import com.galtatec.hardware.model.GeneralObdButtonModel;
import com.galtatec.hardware.operations.fault.AllFaultsResponse;
import com.galtatec.hardware.operations.variable.VariableResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;

import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class DiagEcuParametersMenuActivity extends MyActivity {

    ActivityEcuParametersMenuBinding binding;

    /**
     * Filled from the commands_json extra in onCreate before setupAdapter passes this same list to
     * CommandAdapter.
     */
    private List<Command> commands = new ArrayList<Command>();
    private CommandAdapter adapter;
    /**
     * Created once in setUpDialogViews and reused for every parameter result, whether it comes
     * from the local device or from MQTT.
     */
    private ParameterView parameterView;
    /**
     * Created once in setUpDialogViews and reused for every fault result; its AI callback can be
     * replaced in sendCommands when online.
     */
    private FaultView faultView;

    /**
     * Id and title of the last command passed to sendCommands. The parameter-view cancel listener
     * re-sends this command, and the fault and parameter dialogs take their title from
     * parameterTitle.
     */
    private int parameterCommandId;
    private String parameterTitle;

    private int ecuId;
    private int brandId;
    private int modelId;
    private String carBrand;
    private String carModel;
    private String title;
    /**
     * Defaults to true when the isOnline extra is absent; when true, the local fault path in
     * sendCommands swaps in a different FaultView AI callback.
     */
    private boolean isOnline = true;
    private boolean retained;
    private String TAG = "DiagMainParametersFragment";
    /**
     * Set when the user leaves a parameter view (back key, cancel listener or a
     * ParameterViewCancelEvent). While it is true, parameter and fault results from the device or
     * from MQTT are dropped. Item selection, sendCommands and a successful MQTT connection clear
     * it.
     */
    private boolean isGetParameterCanceled = false;
    /**
     * True from picking an item in a GOBD menu sheet until that sheet closes. While set, closing
     * the sheet also cancels the running command, and cancelling the parameter view re-sends the
     * last command.
     */
    private boolean isGobdMenuSubCommandPressed = false;
    /**
     * Holds the most recently built sub-command sheet; both setupAdapter and the GOBD branch of
     * sendCommands overwrite it.
     */
    AlertShowSubCommandsFragment subCommandAlertFragment;
    private int gobdMenuRootCommandId;
    /**
     * Command title plus ECU type text, built in sendCommands and inserted into the dsLog chat
     * message that is posted when a remote result is first shown.
     */
    private String mechanicRemoteDiagMessage;
    /**
     * Segment at index 3 of the last MQTT topic received, after splitting the topic on '/'.
     */
    private String driverCategory = "";

    private boolean isConnectingAnimationRunning = false;
    ProgressDialog pdReconnect;

    /**
     * One worker thread for AI streams, so a new stream task waits until the previous one returns.
     * The previous task returns soon after streamGeneration changes, because its read loop
     * compares generations after each line.
     */
    private final ExecutorService streamExecutor = Executors.newSingleThreadExecutor();
    private volatile boolean isStreaming = false;
    /**
     * When set, it suppresses stream error display and further rendering; aiGetExplainStream
     * resets it to false when a stream starts.
     */
    private volatile boolean userCancelled = false;
    /**
     * Raised on the UI thread for every new stream. A stream whose number is no longer current
     * stops reading and leaves the shared state alone.
     */
    private volatile int streamGeneration = 0;
    /**
     * Main-thread handler used only for batched text rendering. Its queue is cleared when a new
     * stream starts and when a stream finishes normally.
     */
    private final Handler renderHandler = new Handler(Looper.getMainLooper());
    /**
     * Whole text accumulated so far, not a delta. The stream worker writes it, and the render
     * callback on the main thread reads it.
     */
    private volatile String pendingText = null;
    /**
     * Keeps at most one render callback posted at a time: scheduleRender sets it, and the posted
     * callback clears it.
     */
    private volatile boolean renderScheduled = false;
    /**
     * Length of the text already handed to aiGuideView.appendContent, so each render appends only
     * the new tail. It is reset to 0 for every new stream.
     */
    private int lastSentLen = 0;

    private Gson gson;
    /**
     * Remaining poll budget for aiGetExplain; aiPostMultiExplain resets it to 10.
     */
    private int pollCount = 10;
    /**
     * Main-looper handler, so the delayed aiGetExplain re-runs on the main thread; pollingRunnable
     * keeps the latest scheduled poll so it can be removed.
     */
    private Handler pollingHandler;
    private Runnable pollingRunnable;
    /**
     * Shared spinner. It is shown for device commands, erases and AI requests, and dismissed by
     * their callbacks, by any incoming MQTT message or by ChangeUiState.
     */
    private LoadingDialog loadingDialog;

    /**
     * 0 means commands run on the locally connected device through Rdip; any other value routes
     * commands and replies through MQTT bus events.
     */
    private int forRemoteDiag = 0;

    AIGuideView aiGuideView;
    private String faultCode;
    private String faultDescription;
    private String faultCodes;
    private String faultDescriptions;
    /**
     * Command id used to erase faults, read from the erase_fault_command_id extra; it is -1 when
     * the extra is absent.
     */
    private int eraseFaultCommandId = -1;

    /**
     * Id of the last command published over MQTT; it is handed to Rdip.showRemoteDataForMechanic
     * together with each remote payload.
     */
    private int publishedCommandId;
    /**
     * Paths under the app's external files dir, one for this ECU id and one for the fixed folder
     * named 56; both are passed to the remote-data decoder.
     */
    private String ecuDbPath;
    private String ecu56DbPath;

    /**
     * Type of the last command sent with type 3, 4 or 6; it is passed to parameterView.showDialog
     * on both the local and the remote path.
     */
    private int commandType;

    /**
     * One AlertShow instance reused for every device prompt; each prompt reconfigures it and
     * replaces its callback.
     */
    private AlertShow alertShow;

    private AlertShowMessage aiGuideSheetFragment;

    DatabaseAccess databaseAccess;
    private EcuFileHelper ecuFileHelper;

    /**
     * The launching intent must carry extras, because getExtras() is dereferenced with no null
     * check throughout this method. Field setup must finish before setUpDialogViews, which reads
     * forRemoteDiag and eraseFaultCommandId into the dialogs it builds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEcuParametersMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // The reconnect spinner cannot be dismissed by the user; only an MQTT connection_success
        // status cancels it.
        pdReconnect = new ProgressDialog(this);
        pdReconnect.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pdReconnect.setMessage("در حال برقراری ارتباط...");
        pdReconnect.setCancelable(false);

        gson = new Gson();
        pollingHandler = new Handler(Looper.getMainLooper());

        setupAIGuidView();

        // A missing or empty commands_json leaves the list empty. Otherwise Gson rebuilds the
        // Command objects through a TypeToken, because List<Command> loses its element type at
        // runtime.
        String commandsJson = getIntent().getExtras().getString("commands_json", "");

        commands.clear();
        if (!commandsJson.equals("")) {
            commands.addAll(new Gson().fromJson(commandsJson, new TypeToken<List<Command>>() {
            }.getType()));
        }

        // Absent extras fall back to defaults: ids 0, empty strings, isOnline and retained true,
        // forRemoteDiag 0 (local device) and erase command -1.
        ecuId = getIntent().getExtras().getInt("ecu_id", 0);
        brandId = getIntent().getExtras().getInt("brand_id", 0);
        modelId = getIntent().getExtras().getInt("model_id", 0);
        carBrand = getIntent().getExtras().getString("car_brand", "");
        carModel = getIntent().getExtras().getString("car_model", "");
        title = getIntent().getExtras().getString("title", "");
        isOnline = getIntent().getExtras().getBoolean("isOnline", true);
        retained = getIntent().getExtras().getBoolean("retained", true);
        forRemoteDiag = getIntent().getExtras().getInt("forRemoteDiag", 0);
        eraseFaultCommandId = getIntent().getExtras().getInt("erase_fault_command_id", -1);

        loadingDialog = new LoadingDialog(this);
        alertShow = new AlertShow(this, 1);

        Log.d(TAG, "onViewCreated: DiagMainParametersFragment");
        // Registered here and unregistered in onDestroy; the @Subscribe handlers below receive
        // MQTT, cancel and payment events only while registered.
        EventBus.getDefault().register(this);

        binding.rlHeader.tvTitle.setText(title);
        binding.rlHeader.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Item clicks call sendCommands, which queries databaseAccess; that database is opened at
        // the end of this method, before any click can arrive.
        setupAdapter();

        // setUpDialogViews builds a ParameterView with a cancel listener. setUpParameterView then
        // adds a key listener to that same view, so both listeners stay on the field.
        setUpDialogViews();
        setUpParameterView();
        // Example: ecuId 12 gives <external files dir>/rayanTemp/sys/RDM/12, while ecu56DbPath
        // always ends in /56.
        ecu56DbPath = getExternalFilesDir(null).getPath() + "/rayanTemp/sys/RDM/" + "56";
        ecuDbPath = getExternalFilesDir(null).getPath() + "/rayanTemp/sys/RDM/" + ecuId;
        ecuFileHelper = new EcuFileHelper(this, getSupportFragmentManager());
        // The database at the ECU file helper's menu path is opened here; sendCommands reads the
        // ECU type and its text from it.
        databaseAccess = DatabaseAccess.getInstance(this, ecuFileHelper.getRayanMenuPath());
        databaseAccess.open();
    }

    /**
     * Builds the command list adapter. Plain items go straight to sendCommands. Items with
     * sub-commands open a sheet whose callbacks choose between running a sub-command and answering
     * a GOBD menu by index.
     */
    private void setupAdapter() {
        adapter = new CommandAdapter(commands, new CommandAdapter.OnItemSelect() {
            @Override
            public void onItemSelected(int commandId, int commandType, String commandTitle) {
                isGetParameterCanceled = false;
                sendCommands(commandId, commandType, commandTitle);
            }

            @Override
            public void onShowSubCommands(int commandId, String commandTitle, List<SubCommand> subCommands) {

                // A new sheet is built for each click, keyed to the parent command id and title.
                subCommandAlertFragment = new AlertShowSubCommandsFragment(commandId, commandTitle);
                subCommandAlertFragment.setRdipSubCommands(subCommands,
                        new AlertShowSubCommandsFragment.OnRdipItemSelect() {
                            @Override
                            public void onSubCommandSelect(int commandId, int commandType, String title) {
                                // A regular sub-command clears the GOBD state, so closing the
                                // sheet later sends only escape.
                                isGobdMenuSubCommandPressed = false;
                                sendCommands(commandId, commandType, title);
                            }

                            @Override
                            public void onGobdMenuSubCommandSelect(int commandId, int index) {
                                // The GOBD selection is recorded before the index reply is sent,
                                // so the later cancel and sheet-close logic know a GOBD command is
                                // running.
                                isGobdMenuSubCommandPressed = true;
                                gobdMenuRootCommandId = commandId;
                                Log.d(TAG, "onGobdMenuItemSelect: gobdMenuRootCommandId : " + gobdMenuRootCommandId);
                                Rdip.responseCreateMenuGeneralObd().index(index).execute();
                            }

                            @Override
                            public void onSubCommandSheetClose() {
                                // Escape is sent on every close. cancelCommand is added only when
                                // a GOBD item was chosen, and the flag is then cleared, so a
                                // second close sends escape alone.
                                Rdip.escape().execute();
                                if (isGobdMenuSubCommandPressed) {
                                    Rdip.cancelCommand().execute();
                                    isGobdMenuSubCommandPressed = false;
                                }
                            }
                        });
                subCommandAlertFragment.show(getSupportFragmentManager(), null);
            }
        });
        binding.rvItems.setAdapter(adapter);
    }

    /**
     * Builds the single ParameterView and FaultView reused for every result and wires their
     * callbacks. Those callbacks read activity fields when they fire, not when they are set.
     */
    private void setUpDialogViews() {
        parameterView = new ParameterView(this, forRemoteDiag);
        parameterView.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Marks results as unwanted, so further device or MQTT responses are ignored until
                // another command is sent.
                isGetParameterCanceled = true;
                Log.d(TAG, "handleVariableData cancel isGetParameterCanceled : " + isGetParameterCanceled);
                if (isGobdMenuSubCommandPressed) {
                    // In a GOBD flow a spinner covers the one-second wait before the re-send; the
                    // isFinishing check avoids showing it on a closing activity.
                    if (!isFinishing())
                        loadingDialog.showLoading();
                }
                // The flag is read when the runnable fires, not when it is posted, so a sheet
                // close that clears it within the 1000 ms stops the re-send. The re-send reuses
                // parameterCommandId, commandType and parameterTitle. These still hold the command
                // whose reply opened the GOBD menu, because picking a menu index does not call
                // sendCommands.
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (isGobdMenuSubCommandPressed) {
                            sendCommands(parameterCommandId, commandType, parameterTitle);
                        }
                    }
                };
                // new Handler() with no argument binds to the looper of the thread running this
                // listener, so the delayed runnable runs on that same thread.
                new Handler().postDelayed(r, 1000);
            }
        });
        // Default AI callbacks: search streams a single-fault explanation, and the assistant
        // action posts all faults and then polls for the result.
        faultView = new FaultView(this, forRemoteDiag, eraseFaultCommandId, new FaultView.AiCallback() {
            @Override
            public void onSearch(String faultCode, String faultDescription) {
                aiPostExplain(faultCode, faultDescription);
            }

            @Override
            public void onAssistant(String faultCodes, String faultDescriptions) {
                // Codes and descriptions arrive as '@'-joined strings matched by position.
                // Example: codes 'C1@C2' and descriptions 'first@' give the pairs (C1, first) and
                // (C2, ''). The -1 limit keeps that trailing empty description, so both arrays
                // have two entries. A null or empty code string shows a toast instead.
                if (faultCodes != null && !faultCodes.isEmpty()) {
                    List<AiMultiFaultDataModel> aiMultiFaultDataModel = new ArrayList<>();
                    String[] array = faultCodes.split("@");
                    String[] descriptionsArray = faultDescriptions.split("@", -1);
                    for (int i = 0; i < array.length; i++) {
                        aiMultiFaultDataModel.add(new AiMultiFaultDataModel(array[i], descriptionsArray[i]));
                    }
                    aiPostMultiExplain(aiMultiFaultDataModel, carBrand, carModel);
                } else {
                    Toast.makeText(DiagEcuParametersMenuActivity.this, " خطایی ثبت نشده است!"
                            , Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Returning true consumes every key event, so only the back key's release acts, and the
        // dialog's own key handling does not run.
        faultView.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                faultView.cancel();
            }
            return true;
        });
        faultView.setEraseFaultCallback(new FaultView.EraseFaultCallback() {
            @Override
            public void onErase() {
                // The spinner covers both paths. Locally the erase callback dismisses it; remotely
                // it is dismissed when the next MQTT message arrives in onMessageEvent.
                loadingDialog.showLoading();
                // Locally the device erases and confirms directly.
                if (forRemoteDiag == 0) {
                    Rdip.eraseCarFaults().ecuId(ecuId).commandId(eraseFaultCommandId).execute(new GeneralCallback<EraseFaultResponse>() {
                        @Override
                        public void onSuccess(EraseFaultResponse response) {
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onError(RdipError rdipError) {
                            loadingDialog.dismiss();
                            showMessageSheet(rdipError.getMessage());
                        }

                        @Override
                        public void onShowMessage(int number, int buttonType, int progressBarValue, String time, boolean controlEachSecond, int failResponseNumber, int validation, String message, ArrayList<GeneralObdButtonModel> buttons) {
                        }
                    });
                    return;
                }
                // Remote erase: the command id is recorded so the returning payload is decoded
                // with it, and the command is then published as an execute-command event for the
                // MQTT layer.
                publishedCommandId = eraseFaultCommandId;
                EventBus.getDefault().post(new MqttPublishExeCommandEvent(ecuId, eraseFaultCommandId));
            }
        });
    }

    /**
     * Runs one command. Title, id, cancel flag and remote log text are updated on every call, but
     * only command types 3, 4 and 6 are executed; any other type returns after those updates.
     * Locally the result arrives in the GeneralCallback below. Remotely the command is published,
     * and its result comes back through onMessageEvent(MqttRecievedEvent).
     */
    private void sendCommands(long commandId, long commandType, String commandTitle) {
        Log.d(TAG, "debug click dialog commandId : " + commandId);
        Log.d(TAG, "Command Type : " + commandType);
        parameterTitle = commandTitle;
        parameterCommandId = (int) commandId;
        isGetParameterCanceled = false;
        // The ECU type lookup runs before the type check, so databaseAccess must already be open
        // even for command types that are not executed.
        int ecuType = databaseAccess.getEcuType(ecuId);
        // Example: a title 'Sensors' with an ECU type string 'Engine' gives 'Sensors Engine'.
        mechanicRemoteDiagMessage = parameterTitle
                + " " + databaseAccess.getECUTypeString(ecuType, 1L).getString();

        if (commandType == 6 || commandType == 3 || commandType == 4) {
            this.commandType = (int) commandType;
            loadingDialog.showLoading();
            if (forRemoteDiag == 0) {
                Rdip.getCarParameters()
                        .ecuId(ecuId)
                        .commandId((int) commandId)
                        .quiteMode(false)
                        .language(1)
                        .execute(new GeneralCallback<VariableResponse>() {
                            @Override
                            public void onSuccess(VariableResponse variableResponse) {
                                // Device callbacks can arrive after the activity starts closing;
                                // in that case every UI change is skipped, including dismissing
                                // the spinner.
                                if (!isFinishing() && !isDestroyed()) {
                                    loadingDialog.dismiss();
                                    alertShow.cancel();

                                    // GOBD menu mode: the device sends a list of titles for the
                                    // user to choose from. Each title becomes a SubCommand built
                                    // with its list index, so titles [A, B] give (A, 0) and (B,
                                    // 1). The sheet callbacks mirror those in setupAdapter, and
                                    // choosing a menu item replies with an index through
                                    // responseCreateMenuGeneralObd.
                                    if (variableResponse.isCreateMenuGobdMode()) {
                                        List<SubCommand> gobdSubCommands = new ArrayList<>();
                                        for (int i = 0; i < variableResponse.getGobdCommandTitles().size(); i++) {
                                            gobdSubCommands.add(new SubCommand(variableResponse.getGobdCommandTitles().get(i), i));
                                        }
                                        // The sheet is keyed to the command that produced the
                                        // menu, taken from parameterCommandId and parameterTitle.
                                        subCommandAlertFragment = new AlertShowSubCommandsFragment(parameterCommandId, parameterTitle);
                                        subCommandAlertFragment.setRdipSubCommands(gobdSubCommands,
                                                new AlertShowSubCommandsFragment.OnRdipItemSelect() {
                                                    @Override
                                                    public void onSubCommandSelect(int commandId, int commandType, String title) {
                                                        isGobdMenuSubCommandPressed = false;
                                                        sendCommands(commandId, commandType, title);
                                                    }

                                                    @Override
                                                    public void onGobdMenuSubCommandSelect(int commandId, int index) {
                                                        isGobdMenuSubCommandPressed = true;
                                                        gobdMenuRootCommandId = commandId;
                                                        Log.d(TAG, "onGobdMenuItemSelect: gobdMenuRootCommandId : " + gobdMenuRootCommandId);
                                                        Rdip.responseCreateMenuGeneralObd().index(index).execute();
                                                    }

                                                    @Override
                                                    public void onSubCommandSheetClose() {
                                                        Rdip.escape().execute();
                                                        if (isGobdMenuSubCommandPressed) {
                                                            Rdip.cancelCommand().execute();
                                                            isGobdMenuSubCommandPressed = false;
                                                        }
                                                    }
                                                });
                                        subCommandAlertFragment.show(getSupportFragmentManager(), null);
                                        // This return comes before the cancel check, so a menu
                                        // request is shown even if the parameter view was
                                        // cancelled earlier.
                                        return;
                                    }
                                    if (isGetParameterCanceled) return;

                                    if (variableResponse.isFaultMode()) {
                                        faultView.setTitle(parameterTitle);
                                        // When online, the FaultView callback set in
                                        // setUpDialogViews is replaced: search still calls
                                        // aiPostExplain, while the replacement's assistant method
                                        // has an empty body.
                                        if (isOnline) {
                                            faultView.setAiCallback(new FaultView.AiCallback() {
                                                @Override
                                                public void onSearch(String faultCode, String faultDescription) {
                                                    aiPostExplain(faultCode, faultDescription);
                                                }

                                                @Override
                                                public void onAssistant(String faultCodes, String faultDescriptions) {

                                                }
                                            });
                                        }
                                        // The third argument is true on this local path; the
                                        // remote fault path passes false to the same call.
                                        faultView.showDialog(variableResponse.getFaultResponse().getFaultCodes(),
                                                variableResponse.getFaultResponse().getFault56Codes(),
                                                true);
                                        faultView.setFaults(variableResponse.getFaultResponse().getItems());
                                        // With freeze data, tapping a fault item asks the device
                                        // for that item's details by index; the remote path
                                        // publishes a freeze-frame event instead.
                                        if (variableResponse.getFaultResponse().isHasFreeze()) {
                                            faultView.setFreezFaults(variableResponse.getFaultResponse().isHasFreeze(),
                                                    variableResponse.getFaultResponse().getFaultCodes(),
                                                    variableResponse.getFaultResponse().getFault56Codes(),
                                                    variableResponse.getFaultResponse().getItems());
                                            faultView.setFaultItemsCallback(new FaultView.FaultItemsCallback() {
                                                @Override
                                                public void event(int index) {
                                                    Rdip.showFaultDetails()
                                                            .index(index)
                                                            .execute();
                                                }
                                            });
                                        }
                                    } else {
                                        parameterView.setTitle(parameterTitle);
                                        // The dialog is opened only for a result that arrives
                                        // while it is closed; results that arrive while it is open
                                        // only refresh its items through setParameter.
                                        if (!parameterView.isShowing()) {
                                            Log.e(TAG, "handleVariableData isGetParameterCanceled -> " + isGetParameterCanceled);
                                            Log.e(TAG, "handleVariableData ParamterView.isShowing -> " + parameterView.isShowing());
                                            parameterView.showDialog(commandType, variableResponse.getVariables(), variableResponse.getEcuStrings());
                                        }
                                        Log.d(TAG, "getParameters : " + variableResponse.isFrequentCommand());
                                        parameterView.setParameter(variableResponse.getItems(), variableResponse.isFrequentCommand());
                                    }
                                }
                            }

                            @Override
                            public void onShowMessage(int number, int buttonType, int progressBarValue, String time, boolean controlEachSecond, int failResponseNumber, int validation, String message, ArrayList<GeneralObdButtonModel> buttons) {
                                // Device prompt: the shared AlertShow is reconfigured for each
                                // message, and every button answers the device with its own
                                // responseType byte. All five buttons run the same reply call, so
                                // the byte alone tells the device which button was pressed.
                                if (!isFinishing() && !isDestroyed()) {
                                    alertShow.cancel();
                                    loadingDialog.dismiss();
                                    alertShow.setConfig(number, buttonType, progressBarValue, time, message);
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
                            }

                            @Override
                            public void onError(RdipError rdipError) {
                                if (!isFinishing() && !isDestroyed()) {
                                    // Any open prompt and the spinner are cleared before the error
                                    // is handled.
                                    alertShow.cancel();
                                    loadingDialog.dismiss();
                                    // A Bluetooth connection error closes the diagnosis activities
                                    // through MyActivity.finishAllDiagActivities, starts a new
                                    // instance of this activity with the extra forOperation set to
                                    // 1, and finishes this one. Any other error is shown in a
                                    // message sheet.
                                    if (rdipError.getErrorType() == ErrorEnum.BLE_CONNECT_ERROR) {
                                        MyActivity.finishAllDiagActivities(DiagEcuParametersMenuActivity.this);
                                        Intent intent2 = new Intent(DiagEcuParametersMenuActivity.this, DiagEcuParametersMenuActivity.class);
                                        intent2.putExtra("forOperation", 1);
                                        startActivity(intent2);
                                        finish();
                                    } else {
                                        showMessageSheet(rdipError.getMessage());
                                    }
                                }
                            }
                        });
            } else {
                // Remote: the id is kept for decoding the reply, and the spinner shown above stays
                // up until an MQTT message arrives.
                publishedCommandId = (int) commandId;
                EventBus.getDefault().post(new MqttPublishExeCommandEvent(ecuId, (int) commandId));
            }
        }
    }

    /**
     * Single-fault explanation, step one: a POST returns a stream token and a payload, and
     * aiGetExplainStream then opens the stream with them. The spinner shown by state 0 stays up
     * until the first streamed token (state 3) or an error state.
     */
    private void aiPostExplain(String faultCode, String faultDetails) {
        ChangeUiState(0, null);
        ApiService apiService = ApiClient.getAiClient().create(ApiService.class);
        AiExplainPostRequest request = new AiExplainPostRequest(
                "mechanic",
                faultCode,
                faultDetails,
                carModel,
                carModel
        );
        Call<AiExplainPostResponse> call = apiService.aiExplainPost(Prefs.getAccessToken(), request);

        call.enqueue(new GeneralCallback2<AiExplainPostResponse>() {
            @Override
            public void onSuccess(Response<AiExplainPostResponse> response) {
                Log.e("DLG", "POST onSuccess");
                AiExplainPostResponse body = response.body();
                // A body missing its payload or its stream token ends the flow with an error
                // snackbar, and no stream is opened.
                if (body == null || body.getPayload() == null || body.getStream_token() == null) {
                    Log.e("DLG", "POST body invalid -> bodyNull=" + (body == null));
                    ChangeUiState(1, "پاسخ نامعتبر از سرور");
                    return;
                }

                Log.e("DLG", "calling prepareForNewStream + aiGetExplainStream");
                // The guide view is reset with the fault code in its heading before streaming
                // starts, so appended chunks land in a fresh view.
                aiGuideView.prepareForNewStream("شرح خطا " + faultCode);

                aiGetExplainStream(body.getStream_token(), body.getPayload());
            }

            @Override
            public void onError(EnhancedResponse error) {
                Log.e("DLG", "POST onError: " + error.getMessage());
                ChangeUiState(1, error.getMessage());
            }

            @Override
            public void onConnectivityError() {
                Log.e("DLG", "POST onConnectivityError");
                ChangeUiState(4, null);
            }
        });
    }

    /**
     * Starts a server-sent-event stream on streamExecutor. Raising streamGeneration first makes
     * any older stream stop after its next line. The render state is reset and pending render
     * callbacks are dropped, so leftovers of an older stream cannot reach the view. Chunks are
     * accumulated into pendingText, rendered in batches by scheduleRender and flushed by a final
     * UI task.
     */
    private void aiGetExplainStream(String streamToken, AiExplainPayloadDataModel payload) {
        // Kept as a local final, so the worker and the UI tasks it posts can compare it against
        // the live field.
        final int generation = ++streamGeneration;
        isStreaming = true;
        userCancelled = false;
        pendingText = null;
        renderScheduled = false;
        lastSentLen = 0;
        renderHandler.removeCallbacksAndMessages(null);

        streamExecutor.execute(() -> {
            okhttp3.Response httpResponse = null;
            StringBuilder full = new StringBuilder();
            try {
                // A fresh client is built for each stream with no read limit, so long gaps between
                // events do not fail the read.
                okhttp3.OkHttpClient client = buildStreamingClient();
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                okhttp3.RequestBody body = okhttp3.RequestBody.create(JSON, gson.toJson(payload));
                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(ApiClient.getAiStreamUrl())
                        .header("Authorization", Prefs.getAccessToken())
                        .header("X-LLM-Stream-Token", streamToken)
                        .header("Accept", "text/event-stream")
                        .post(body)
                        .build();

                // This call blocks the worker thread; it returns once the response headers arrive,
                // and the body is then read line by line.
                httpResponse = client.newCall(request).execute();
                Log.e("DLG", "stream HTTP code=" + httpResponse.code());
                if (!httpResponse.isSuccessful() || httpResponse.body() == null) {
                    final int code = httpResponse.code();
                    // A failed HTTP status ends the stream with its code shown. The finally block
                    // still closes the body, and clears isStreaming if this is the current stream.
                    runOnUiThread(() -> ChangeUiState(1, "خطا در استریم: " + code));
                    return;
                }

                BufferedSource source = httpResponse.body().source();
                String currentEvent = null;
                boolean firstTokenReceived = false;

                // Server-sent events: "event:" names the type, "data:" carries the JSON, a blank line ends the event
                while (isStreaming && generation == streamGeneration && !source.exhausted()) {
                    // readUtf8Line blocks until a full line arrives, so a change of generation or
                    // isStreaming is noticed only after the next line.
                    String line = source.readUtf8Line();
                    if (line == null) break;

                    // A blank line closes the event; clearing currentEvent stops later data lines
                    // from being read as tokens until a new event line arrives.
                    if (line.isEmpty()) {
                        currentEvent = null;
                        continue;
                    }
                    if (line.startsWith("event:")) {
                        // Example: 'event: token' gives 'token', the six-character prefix removed
                        // and the rest trimmed.
                        currentEvent = line.substring(6).trim();
                        continue;
                    }
                    if (!line.startsWith("data:")) {
                        continue;
                    }

                    // Example: 'data: {"text":"Hi"}' gives '{"text":"Hi"}', which extractText
                    // turns into 'Hi'.
                    String data = line.substring(5).trim();

                    // The stream ends on the first data line under a 'done' event, not on the
                    // event line itself.
                    if ("done".equals(currentEvent)) {
                        Log.e("DLG", "got done event");
                        break;
                    }

                    if ("token".equals(currentEvent)) {
                        String chunk = extractText(data);
                        // The generation is checked again so that a chunk from a superseded stream
                        // never overwrites the new stream's pendingText.
                        if (chunk != null && generation == streamGeneration) {
                            full.append(chunk);
                            pendingText = full.toString();
                            // The first chunk dismisses the spinner through state 3; later chunks
                            // only schedule renders.
                            if (!firstTokenReceived) {
                                firstTokenReceived = true;
                                runOnUiThread(() -> ChangeUiState(3, null));
                            }
                            scheduleRender();
                        }
                    }
                }

            } catch (Exception e) {
                // On an exception the worker returns after the finally block runs, so the final
                // flush below is skipped; an error is shown unless userCancelled is set.
                Log.e("DLG", "stream exception: " + e.getMessage(), e);
                if (!userCancelled) {
                    final String msg = e.getMessage();
                    runOnUiThread(() -> ChangeUiState(1, msg));
                }
                return;
            } finally {
                if (generation == streamGeneration) isStreaming = false;
                // Closing the body releases the connection on every exit: failed status,
                // exception, done event or normal loop end.
                if (httpResponse != null && httpResponse.body() != null) {
                    httpResponse.body().close();
                }
            }

            // Reached only when the loop ends without an exception: done event, exhausted source,
            // null line, or a change of generation or isStreaming.
            final String finalText = full.toString();
            runOnUiThread(() -> {
                // The task is dropped if another stream started in the meantime, which leaves the
                // newer stream's state alone. Otherwise pending renders are cancelled, and the
                // tail not yet sent is appended at once. Example: a finalText of 120 characters
                // with lastSentLen 100 appends the last 20 characters.
                if (generation != streamGeneration) return;
                renderHandler.removeCallbacksAndMessages(null);
                renderScheduled = false;
                if (!userCancelled && aiGuideView != null) {
                    if (finalText.length() > lastSentLen) {
                        String diff = finalText.substring(lastSentLen);
                        lastSentLen = finalText.length();
                        aiGuideView.appendContent(diff);
                    }
                }
                ChangeUiState(3, null);
            });
        });
    }

    /**
     * Coalesces renders: at most one callback is pending. It runs 80 ms after the first chunk of a
     * burst and appends whatever pendingText holds by then. Example: with lastSentLen 5 and
     * pendingText 'Hello wor', it appends ' wor' and sets lastSentLen to 9.
     */
    private void scheduleRender() {
        if (renderScheduled) return;
        renderScheduled = true;
        renderHandler.postDelayed(() -> {
            renderScheduled = false;
            String snap = pendingText;
            // The snapshot is read once, so the worker can keep replacing pendingText while this
            // callback runs.
            if (userCancelled || snap == null || aiGuideView == null) return;
            if (snap.length() > lastSentLen) {
                String diff = snap.substring(lastSentLen);
                lastSentLen = snap.length();
                Log.d("appendContent", "appendContent");
                aiGuideView.appendContent(diff);
            }
        }, 80);
    }

    /**
     * Returns the string value of a top-level "text" field. Malformed JSON, a JSON null, a missing
     * field or a value that cannot be read as a string all give null, and the caller then skips
     * that data line.
     */
    private String extractText(String jsonStr) {
        try {
            com.google.gson.JsonObject obj = gson.fromJson(jsonStr, com.google.gson.JsonObject.class);
            if (obj == null)
                return null;
            if (obj.has("text")) {
                return obj.get("text").getAsString();
            }
        } catch (Exception  ignore) {
        }
        return null;
    }

    /**
     * Connect and write limits are 30 seconds; a read timeout of 0 disables the read limit in
     * OkHttp, so the stream can stay open as long as the server keeps it open.
     */
    private okhttp3.OkHttpClient buildStreamingClient() {
        return new okhttp3.OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    // 0: loading, 1: error message, 2 and 3: finished, 4: no connectivity
    private void ChangeUiState(int state, String errorMessage) {
        // Any other state value does nothing; only state 1 uses errorMessage.
        switch (state) {
            case 2:
            case 3:
                loadingDialog.dismiss();
                break;
            case 0:
                loadingDialog.showLoading();
                break;
            case 1:
                loadingDialog.dismiss();
                UIHelper.showSnackBar(binding.getRoot(), errorMessage, SnackBarType.ERROR);
                break;
            case 4:
                loadingDialog.dismiss();
                UIHelper.showNoConnectivityDialog(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Polls a multi-fault request every 5 seconds. pollCount is decremented for each processing or
     * pending reply, and polling stops once it drops below 0. Starting from 10, that allows at
     * most 11 GET requests with 10 waits of 5 seconds between them.
     */
    private void aiGetExplain(String requestId) {
        if (pollCount < 0) {
            loadingDialog.dismiss();
            return;
        }
        ApiService apiService = ApiClient.getAiClient().create(ApiService.class);
        Call<AiExplainGetResponse> call = apiService.aiExplainGet(Prefs.getAccessToken(), requestId);
        call.enqueue(new GeneralCallback2<AiExplainGetResponse>() {
            @Override
            public void onSuccess(Response<AiExplainGetResponse> response) {
                // A reply body with data is required. Any status other than processing or pending
                // is treated as finished, and its explanation text is shown.
                if (response.body().getData().getRequest_status().equals("processing") ||
                        response.body().getData().getRequest_status().equals("pending")) {
                    pollCount -= 1;
                    if (pollCount < 0) {
                        if (pollingRunnable != null) {
                            pollingHandler.removeCallbacks(pollingRunnable);
                        }
                        loadingDialog.dismiss();
                        UIHelper.showSnackBar(binding.getRoot(), "خطا در دریافت اطلاعات", SnackBarType.ERROR);
                        return;
                    }
                    // Each round replaces pollingRunnable, so removeCallbacks always targets the
                    // latest scheduled poll.
                    pollingRunnable = () -> aiGetExplain(requestId);
                    pollingHandler.postDelayed(pollingRunnable, 5000);
                } else {
                    loadingDialog.dismiss();
                    aiGuideView.showFullTextTyped(
                            "شرح خطا",
                            response.body().getData().getResponse().getExplain().getExplainString()
                    );
                }
            }

            @Override
            public void onError(EnhancedResponse error) {
                loadingDialog.dismiss();
                UIHelper.showSnackBar(binding.getRoot(), error.getMessage(), SnackBarType.ERROR);
            }

            @Override
            public void onConnectivityError() {
                loadingDialog.dismiss();
                UIHelper.showSnackBar(binding.getRoot(), "خطا در اتصال به شبکه", SnackBarType.ERROR);
            }
        });
    }

    /**
     * Multi-fault explanation: resets the poll budget, posts all code and description pairs at
     * once, and hands the returned request id to aiGetExplain. A 'completed' reply also goes
     * through at least one GET, because the explanation text is read from the GET response.
     */
    private void aiPostMultiExplain(
            List<AiMultiFaultDataModel> aiMultiFaultDataModel,
            String carBrand,
            String carModel
    ) {
        pollCount = 10;
        loadingDialog.showLoading();
        ApiService apiService = ApiClient.getAiClient().create(ApiService.class);
        AiExplainMultiPostRequest request = new AiExplainMultiPostRequest(
                "mechanic",
                aiMultiFaultDataModel,
                carBrand,
                carModel
        );
        Call<AiExplainNormalResponse> call = apiService.aiExplainMultiPost(Prefs.getAccessToken(), request);
        call.enqueue(new GeneralCallback2<AiExplainNormalResponse>() {
            @Override
            public void onSuccess(Response<AiExplainNormalResponse> response) {
                if (response.body().getRequest_status().equals("processing") ||
                        response.body().getRequest_status().equals("pending") ||
                        response.body().getRequest_status().equals("completed")
                ) {
                    aiGetExplain(response.body().getRequest_id());

                } else {
                    loadingDialog.dismiss();
                    UIHelper.showSnackBar(binding.getRoot(), "خطا در دریافت اطلاعات", SnackBarType.ERROR);
                }
            }

            @Override
            public void onError(EnhancedResponse error) {
                loadingDialog.dismiss();
                UIHelper.showSnackBar(binding.getRoot(), error.getMessage(), SnackBarType.ERROR);
            }

            @Override
            public void onConnectivityError() {
                loadingDialog.dismiss();
                UIHelper.showSnackBar(binding.getRoot(), "خطا در اتصال به شبکه", SnackBarType.ERROR);
            }
        });
    }

    /**
     * Shows a message fragment built by AlertShowMessage.getInstance; it is used for device errors
     * and fixed notices.
     */
    private void showMessageSheet(String message) {
        AlertShowMessage.getInstance(message).show(getSupportFragmentManager(), null);
    }


    /**
     * Fades a view in or out over 300 ms; only VISIBLE and GONE are handled, and other values
     * leave the view unchanged. Fade-in clears the animator listener, so a listener left by an
     * earlier fade-out cannot hide the view when this animation ends.
     */
    private void animateViewVisibility(View view, int visibility) {
        if (visibility == View.VISIBLE) {
            // Alpha is set to 0 before the view becomes visible, so it does not flash at full
            // opacity.
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setListener(null);
        } else if (visibility == View.GONE) {
            view.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The view leaves the layout only after the fade ends, so it stays
                            // visible while it fades.
                            view.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The subscriber registered in onCreate is removed before the superclass teardown, so bus
        // events stop reaching this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only a true isCanceled sets the flag; an event with false does not clear it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ParameterViewCancelEvent parameterViewCancelEvent) {
        if (parameterViewCancelEvent.isCanceled) {
            isGetParameterCanceled = true;
        }
    }

    /**
     * Remote results arrive here on the main thread. The topic is split on '/': its last segment
     * picks the handler, and the segment at index 3 is stored as driverCategory, so topics need at
     * least four segments. Example: 'a/b/c/x/d' gives subTopic 'd' and driverCategory 'x'. Only
     * 'd' is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MqttRecievedEvent mqttRecievedEvent) {
        if (mqttRecievedEvent != null) {
            Log.d(TAG, "MQTT mechanicMessageArrived : " + Convert.byteArrayToHex(mqttRecievedEvent.getMessage().getPayload()));
            Log.d(TAG, "MQTT messageArrived : " + mqttRecievedEvent.getTopic());
            String[] topicParts = mqttRecievedEvent.getTopic().split("/");
            String subTopic = topicParts[topicParts.length - 1];
            driverCategory = topicParts[3];
            Log.d(TAG, "MQTT messageArrived driverCategory -> " + driverCategory);
            // The spinner from sendCommands or an erase is dismissed for any message, whatever its
            // subtopic.
            loadingDialog.dismiss();
            switch (subTopic) {
                case "d":
                    retained = false;
                    // The payload is decoded with both ECU database paths and the last published
                    // command id, and the outcome reaches the callbacks below.
                    Rdip.showRemoteDataForMechanic()
                            .context(getApplicationContext())
                            .ecuDbPath(ecuDbPath)
                            .ecuDb56Path(ecu56DbPath)
                            .remoteData(mqttRecievedEvent.getMessage().getPayload())
                            .publishedCommandId(publishedCommandId)
                            .showRemoteData(new RemoteDataCallback() {

                                @Override
                                public void onShowVariables(VariableResponse variableResponse) {
                                    Log.d(TAG, "MQTT onShowVariables: isParameterViewCancelled : " + isGetParameterCanceled);
                                    if (alertShow != null) alertShow.cancel();
                                    if (isGetParameterCanceled) return;
                                    // Fault results post a dsLog chat message with the remote
                                    // diagnosis text before the FaultView is filled; showDialog
                                    // gets false here where the local path passes true.
                                    if (variableResponse.isFaultMode()) {
                                        JSONObject json = new JSONObject();
                                        try {
                                            json.put("auto", true);
                                            json.put("message", getString(R.string.ds_log_txt, mechanicRemoteDiagMessage));
                                            json.put("cmd", "dsLog");
                                            json.put("isvisible", true);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                        EventBus.getDefault().post(new SendMessage(json.toString()));

                                        faultView.setTitle(parameterTitle);
                                        faultView.showDialog(variableResponse.getFaultResponse().getFaultCodes(),
                                                variableResponse.getFaultResponse().getFault56Codes(),
                                                false);
                                        faultView.setFaults(variableResponse.getFaultResponse().getItems());
                                        if (variableResponse.getFaultResponse().isHasFreeze()) {
                                            faultView.setFreezFaults(variableResponse.getFaultResponse().isHasFreeze(),
                                                    variableResponse.getFaultResponse().getFaultCodes(),
                                                    variableResponse.getFaultResponse().getFault56Codes(),
                                                    variableResponse.getFaultResponse().getItems());
                                            // Remotely, a fault item tap publishes a freeze-frame
                                            // request with that item's index instead of querying a
                                            // local device.
                                            faultView.setFaultItemsCallback(new FaultView.FaultItemsCallback() {
                                                @Override
                                                public void event(int index) {
                                                    EventBus.getDefault().post(new MqttPublishFreezeFrameEvent(index));
                                                }
                                            });
                                        }
                                    } else {
                                        parameterView.setTitle(parameterTitle);
                                        // The dsLog message is posted only when the remote
                                        // parameter dialog first opens, so refreshes of an open
                                        // dialog do not repeat it.
                                        if (!parameterView.isShowing()) {
                                            JSONObject json = new JSONObject();
                                            try {
                                                json.put("auto", true);
                                                json.put("message", getString(R.string.ds_log_txt, mechanicRemoteDiagMessage));
                                                json.put("cmd", "dsLog");
                                                json.put("isvisible", true);
                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }
                                            EventBus.getDefault().post(new SendMessage(json.toString()));
                                            parameterView.showDialog(commandType, variableResponse.getVariables(), variableResponse.getEcuStrings());
                                        }
                                        parameterView.setParameter(variableResponse.getItems(), variableResponse.isFrequentCommand());
                                    }
                                }

                                // Any open fault dialog is closed and replaced by the new list,
                                // titled after the first item's command. An empty list shows a
                                // fixed alert text instead, with a different text when ecuId
                                // equals Constant.GENERAL_OBD_ECU_ID.
                                @Override
                                public void onShowFaults(AllFaultsResponse faultsResponse) {
                                    loadingDialog.dismiss();
                                    alertShow.cancel();
                                    if (faultView.isShowing()) faultView.cancel();
                                    if (!faultsResponse.getItems().isEmpty()) {
                                        if (faultView.isShowing()) faultView.cancel();
                                        faultView.setTitle(faultsResponse.getItems().get(0).getFaultCommandTitle());
                                        faultView.showDialog(
                                                faultsResponse.getFaultCodes(),
                                                faultsResponse.getFault56Codes(),
                                                true
                                        );
                                        faultView.setFaults(faultsResponse.getItems());
                                    } else {
                                        if (faultView.isShowing()) faultView.cancel();
                                        if (ecuId == Constant.GENERAL_OBD_ECU_ID) {
                                            alertShow.setConfig(0, 0, 0, "",
                                                    "از طریق عیب یابی عمومی خطایی یافت نشد، لطفا جهت بررسی خطاهای احتمالی موجود در خودرو، از " +
                                                            " عیب یابی تخصصی استفاده نمایید.");
                                        } else {
                                            alertShow.setConfig(0, 0, 0, "", "خطایی یافت نشد");
                                        }
                                    }
                                }

                                // Remote prompt: each button builds the reply through
                                // responseRemotelyShowMessage and publishes it over MQTT as an
                                // MqttPublishShowMessageEvent instead of sending it to a local
                                // device.
                                @Override
                                public void onShowMessage(int number, int buttonType, int progressBarValue, String time, boolean controlEachSecond, int failReason, int validation, String message) {
                                    alertShow.setConfig(number, buttonType, progressBarValue, time, message);
                                    alertShow.setAlertShowCallback(new AlertShow.AlertShowCallback() {
                                        @Override
                                        public void YES(byte responseType) {
                                            EventBus.getDefault().post(new MqttPublishShowMessageEvent(
                                                    Rdip.replyRdipMessage()
                                                            .responseType(responseType)
                                                            .responseRemotelyShowMessage()));
                                        }

                                        @Override
                                        public void NO(byte responseType) {
                                            EventBus.getDefault().post(new MqttPublishShowMessageEvent(Rdip.replyRdipMessage()
                                                    .responseType(responseType)
                                                    .responseRemotelyShowMessage()));
                                        }

                                        @Override
                                        public void CANCEL(byte responseType) {
                                            EventBus.getDefault().post(new MqttPublishShowMessageEvent(Rdip.replyRdipMessage()
                                                    .responseType(responseType)
                                                    .responseRemotelyShowMessage()));
                                        }

                                        @Override
                                        public void ABORT(byte responseType) {
                                            EventBus.getDefault().post(new MqttPublishShowMessageEvent(Rdip.replyRdipMessage()
                                                    .responseType(responseType)
                                                    .responseRemotelyShowMessage()));
                                        }

                                        @Override
                                        public void MAP(byte responseType) {
                                            EventBus.getDefault().post(new MqttPublishShowMessageEvent(Rdip.replyRdipMessage()
                                                    .responseType(responseType)
                                                    .responseRemotelyShowMessage()));
                                        }
                                    });
                                }

                                @Override
                                public void onError(RdipError rdipError) {
                                    Log.d(TAG, "onError...");
                                    if (alertShow != null) alertShow.cancel();
                                    if (!isFinishing())
                                        showMessageSheet(rdipError.getMessage());
                                }

                                @Override
                                public void onPublishCommand(int commandId) {

                                }
                            });
                    break;
            }
        }
    }

    /**
     * Reacts to MQTT connection status. Success closes the reconnect spinner and clears the cancel
     * flag so later results show. A lost connection only dismisses the loading spinner. A failure
     * picks a dialog by exact match of the message text, and unmatched statuses and messages are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttServerStatus(MqttStatusEvent mqttStatusEvent) {
        if (mqttStatusEvent != null) {
            switch (mqttStatusEvent.getStatus()) {
                case "connection_success":
                    pdReconnect.cancel();
                    isGetParameterCanceled = false;
                    break;
                case "connection_lost":
                    loadingDialog.dismiss();
                    break;
                case "connection_failed":
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mqttStatusEvent.getString().equals("Unable to connect to server")) {
                                AlertDialogNoConnectivityFragment.getInstance().show(getSupportFragmentManager(), null);
                            } else if (mqttStatusEvent.getString().equals("Not authorized to connect")) {
                                // The reconnect spinner is shown only if it is not already
                                // showing, and it stays up until connection_success arrives.
                                if (!pdReconnect.isShowing()) pdReconnect.show();
                            }

                        }
                    });
                    break;
            }
        }
    }

    /**
     * Payment result: service_id holds a JSON object whose service_type picks the path. Types 4
     * and 5 end remote diagnosis: an MQTT disconnect is posted, activities from
     * MyActivity.activeActivities are finished by the loop below, and the main screen is started.
     * Other types show a success toast and start the main screen. Both paths finish this activity;
     * a JSON error is only printed, and the screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(paidservicebus paidservicebusevent) {
        Log.e("PaidService", "paid service Diag" + paidservicebusevent.service_id);
        try {
            JSONObject json = new JSONObject(paidservicebusevent.service_id);
            String service_type = json.getString("service_type");
            if (service_type.equals("4") || service_type.equals("5")) {
                EventBus.getDefault().post(new MqttDisconnectEvent());
                Toast.makeText(this, getString(R.string.finish_remote_diag_txt), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, MainActivity2.class);

                Log.d("PaidService", "main starting 8");

                // The loop runs over a copy, so it does not depend on the shared list while
                // activities are being finished.
                List<Activity> activitiesCopy = new ArrayList<>(MyActivity.activeActivities);
                for (Activity activity : activitiesCopy) {
                    String className = activity.getClass().getSimpleName();
                    if (!className.equals("AcceptedRequestActivity2") && !className.startsWith("Diag") && activity == this) {
                        continue;
                    }
                    activity.finish();
                }

                startActivity(intent);


            } else {

                Toast.makeText(this, "پرداخت با موفقیت انجام شد", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, MainActivity2.class);

                Log.d("PaidService", "main starting 8");
                startActivity(intent);

            }

            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releasing the back key closes the parameter view and marks results as cancelled. On the
     * local device it also sends escape; in remote mode nothing is sent, and only a log line is
     * written. Every key event is consumed.
     */
    private void setUpParameterView() {
        parameterView.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                parameterView.cancel();
                isGetParameterCanceled = true;
                if (forRemoteDiag == 0) {
                    Rdip.escape()
                            .execute();
                } else {
                    Log.e(TAG, "[IDiag] escape command sent : ");
                }
            }
            return true;
        });
    }

    /**
     * Shows a fixed notice sheet on every call; no request is made with the given arguments.
     */
    void getSingleFaultAiGuide(String faultCode, String faultDescription, int brandId, int modelId, String carBrand, String carModel) {
        showMessageSheet("این سرویس در حال حاضر در دسترس نمی باشد.");
    }

    /**
     * Shows the same fixed notice as getSingleFaultAiGuide; the arguments are not read.
     */
    public void getAllFaultsAiGuide(String faultCodes, String faultDescriptions, int brandId, int modelId, String carBrand, String carModel) {
        showMessageSheet("این سرویس در حال حاضر در دسترس نمی باشد.");
    }

    /**
     * Creates the AI guide dialog that both explanation flows write into. Releasing the back key
     * cancels it, and every key event is consumed so the dialog's own key handling does not run.
     */
    private void setupAIGuidView() {
        aiGuideView = new AIGuideView(this);
        aiGuideView.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                aiGuideView.cancel();
            }
            return true;
        });
    }


}
