/*
 * Runs the top-level diagnostic menu for one ECU. It reads the ECU id, car model, name and a JSON
 * list of command groups from the launching intent, sorts those commands into identification,
 * parameter and fault lists, shows only the tiles that have a group, and opens the parameter-menu
 * screen with the chosen list. Fault reading goes straight through the Rdip hardware API when
 * forRemoteDiag is 0, or is posted as an MQTT execute event when it is 1; the result drives a
 * fault counter, a FaultView dialog and an erase flow. An EventBus subscription, registered in
 * onStart and dropped in onDestroy, delivers chat, MQTT status, service start and payment events
 * on the main thread. Back presses open confirmation sheets whose callbacks either publish a
 * remote disconnect or disconnect the ECU locally before closing.
 */
package com.welbevia.mechanic.rdip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbevia.mechanic.MainActivity2;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.MqttDisconnectEvent;
import com.welbevia.mechanic.bus.MqttPublishEcuDisconnectEvent;
import com.welbevia.mechanic.bus.MqttPublishExeCommandEvent;
import com.welbevia.mechanic.bus.MqttStatusEvent;
import com.welbevia.mechanic.bus.ServiceStartEvent;
import com.welbevia.mechanic.bus.paidservicebus;
import com.welbevia.mechanic.chat.eventbus.NewMessage;
import com.welbevia.mechanic.chat.eventbus.StartChat;
import com.welbevia.mechanic.chat.eventbus.SubscribeChatEvent;
import com.welbevia.mechanic.databinding.ActivityMainMenuDiagBinding;
import com.welbevia.mechanic.diag.dialogs.AIGuideView;
import com.welbevia.mechanic.rayanActivation.DataModels.DeviceInfoModel;
import com.welbevia.mechanic.rayanActivation.DataModels.EcuCommand;
import com.welbevia.mechanic.rayanActivation.Dialogs.AlertShow;
import com.welbevia.mechanic.rayanActivation.Dialogs.LoadingDialog;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rayanActivation.stepOne.DiagActivityUtils.AlertShowMessage;
import com.welbevia.mechanic.rdip.adapters.ViewPagerAdapter2;
import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.db.DatabaseModel.Command;
import com.galtatec.hardware.db.DatabaseModel.FaultCode;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.model.FaultModel;
import com.galtatec.hardware.model.GeneralObdButtonModel;
import com.galtatec.hardware.rayan.Constant;
import com.galtatec.hardware.operations.connectecu.ConnectEcuResponse;
import com.galtatec.hardware.operations.fault.AllFaultsResponse;
import com.galtatec.hardware.operations.fault.EraseFaultResponse;
import com.galtatec.hardware.rayan.FAULTS;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the item-select callbacks of both exit sheets, so the user's choice in either sheet
 * comes back here as onConnect, onDisconnect or onFinishDiagService.
 */
public class DiagMainMenuActivity extends MyActivity implements AlertShowEcuConnectDisconnectFragment.OnItemSelect, AlertShowRemoteDiagFragment.OnItemSelect {




    ActivityMainMenuDiagBinding binding;
    private SharedPreferences setting;

    private LoadingDialog loadingDialog;
    private FaultView faultView;
    private String path;
    private String ecuDbPath;
    private String ecuDbPath56;
    private EcuFileHelper ecuFileHelper;
    ProgressDialog pd;
    ProgressDialog pdReconnect;
    ProgressDialog pdUnzip;
    boolean isActivityResumed = true, chat_ac_isopen = false;
    FloatingActionButton fab_chat;
    TextView newmsgcount;
    /**
     * Command groups parsed from the "ecuCommandsJson" extra. Each group carries a DiagMenu kind
     * and the commands for that menu.
     */
    private ArrayList<EcuCommand> ecuCommands = new ArrayList<>();
    private String ecuCommandsJson = "";
    /**
     * ECU ids parsed from the "@"-separated "ecuIds" extra. For example, "12@56" becomes [12, 56].
     */
    private ArrayList<Integer> ecuIds = new ArrayList<>();

    /**
     * Stays 0 when the intent has no extras. It is compared with Constant.GENERAL_OBD_ECU_ID to
     * pick the header text and the empty-result message.
     */
    private int ecuId;
    private String ecuName = "";
    String TAG = "DiagRdipActivity";
    private String carModel;
    /**
     * Selects the transport for every command: 0 sends it to the device through Rdip, 1 publishes
     * it over MQTT for a remote session. The value is also passed on to child screens and to
     * FaultView.
     */
    private int forRemoteDiag = 0;
    /**
     * Set to true when a remote session receives the dsEnd chat command.
     */
    private boolean forceDisconnect = false;
    private String driverMqttId;
    private String driverCategory = "";
    private String clientMobileNo;
    private boolean isDirectDiag;

    /**
     * Reconnect wait time in milliseconds: 60 * 1000 = 60000.
     */
    private final static long DRIVER_RECONNECT_TIMEOUT_MS = 60 * 1000; // 60 seconds



    /**
     * Static, so it is shared by every instance of this activity. onCreate replaces it with a new
     * model each time.
     */
    public static DeviceInfoModel deviceInfoModel;
    DatabaseAccess databaseAccess;
    /**
     * Passed unchanged to each child menu screen as the "retained" extra.
     */
    private boolean retained = true;
    private boolean isMqttConnect = false;

    /**
     * Filled from every PARAMETER group in onCreate, in group order, and serialized to JSON when
     * the parameters tile is tapped.
     */
    private List<Command> parameterCommands = new ArrayList<>();
    private List<Command> identificationCommands = new ArrayList<>();
    private List<Command> faultCommands = new ArrayList<>();
    /**
     * Stays -1 when no ERASE_FAULTS group exists. Otherwise it holds the id of the first command
     * of the last such group.
     */
    private int eraseFaultsCommandId = -1;


    AIGuideView aiGuideView;
    private boolean isShowMenu = false;
    /**
     * Ids of faultCommands in list order. getAllFaults passes them to the device and uses them as
     * the keys of faultCommandsMap.
     */
    private ArrayList<Integer> allFaultIds = new ArrayList<>();

    private AlertShow alertShow;

    /**
     * Flattened fault items from every FaultModel in the last read. Its size is the number shown
     * on the fault badge.
     */
    private List<FAULTS.Items> faultItems = new ArrayList<>();
    private List<FaultCode> faultCodesList = new ArrayList<>();

    private RelativeLayout layoutLoading;

    /**
     * Id and display name of the fault command last published over MQTT, kept so the remote reply
     * can be matched to the request.
     */
    private int publishedCommandId;
    private String publishedCommandName;

    /**
     * Tracks per fault command id whether a reply has arrived. getAllFaults resets every entry to
     * false before each read.
     */
    private HashMap<Integer, Boolean> faultCommandsMap = new HashMap<>();
    /**
     * True between onResume and onStop. Dialogs triggered by events are built only while it is
     * set.
     */
    private boolean isActivityInForground = false;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread. onDestroy removes all of
     * them.
     */
    private final Handler driverReconnectHandler = new Handler(Looper.getMainLooper());
    private Snackbar driverReconnectSnackbar;

    private ViewPagerAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the layout is inflated, so the font interceptor is in place before the views
        // are created.
        setFont();


        binding = ActivityMainMenuDiagBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        // Requests dark icons on both system bars, to match the white navigation bar set just
        // above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setting = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        alertShow = new AlertShow(this, 1);
        ecuFileHelper = new EcuFileHelper(this, getSupportFragmentManager());


        setupAIGuidView();
        // Needs ecuFileHelper, created above, for the menu database path. The database is opened
        // once here and later queried in getAllFaults for ECU type names.
        databaseAccess = DatabaseAccess.getInstance(this, ecuFileHelper.getRayanMenuPath());
        databaseAccess.open();

        loadingDialog = new LoadingDialog(this);
        pd = new ProgressDialog(this);
        pdReconnect = new ProgressDialog(this);
        pdReconnect.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pdReconnect.setMessage("در حال برقراری ارتباط...");
        pdReconnect.setCancelable(false);


        pdUnzip = new ProgressDialog(this);
        pdUnzip.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pdUnzip.setMessage("در حال آماده سازی فایل دانلود شده");
        pdUnzip.setCancelable(false);

        path = getExternalFilesDir(null).getPath();

        // Without extras every value below keeps its default: ecuId 0, forRemoteDiag 0, empty
        // command lists and null database paths.
        if (getIntent().getExtras() != null) {
            String ecuIdString = getIntent().getExtras().getString("ecuIds", "");
            Log.d(TAG, "onCreate: DiagRdipActivity : ecuIdString " + ecuIdString);
            if (!ecuIdString.equals("")) {
                // Each "@"-separated part must be a plain integer, or Integer.parseInt throws
                // NumberFormatException and onCreate fails.
                String[] parts = ecuIdString.split("@");
                for (int i = 0; i < parts.length; i++) {
                    ecuIds.add(Integer.parseInt(parts[i]));
                }
            }
            // Any exception while showing the unread-message count is swallowed, so a failure here
            // does not stop the rest of the setup.
            try {
                if (!getIntent().getExtras().getString("new_msg_count", "0").equals("0")) {
                    newmsgcount.setVisibility(View.VISIBLE);
                    newmsgcount.setText(getIntent().getExtras().getString("new_msg_count", "0"));
                }
            }catch (Exception e){}
            ecuCommandsJson = getIntent().getExtras().getString("ecuCommandsJson", "");
            forRemoteDiag = getIntent().getExtras().getInt("forRemoteDiag", 0);
            driverMqttId = getIntent().getExtras().getString("driverMqttId", "");
            // The "deviceSerial" extra is stored as driverCategory and becomes the second segment
            // of the MQTT command topic.
            driverCategory = getIntent().getExtras().getString("deviceSerial", "");
            Log.d(TAG, "onCreate: driverCategory -> " + driverCategory);
            clientMobileNo = getIntent().getExtras().getString("client_mobile_number", "");
            ecuId = getIntent().getExtras().getInt("ecuId", 0);
            carModel = getIntent().getExtras().getString("carModel", "");
            ecuName = getIntent().getExtras().getString("ecuName", "");

            ecuCommandsJson = getIntent().getExtras().getString("ecuCommandsJson", "");
            ecuCommands.addAll(new Gson().fromJson(ecuCommandsJson, new TypeToken<ArrayList<EcuCommand>>() {
            }.getType()));


            isDirectDiag = getIntent().getBooleanExtra("direct_diag",false);



            // Per-ECU database folder under the app's external files directory. For example, ecuId
            // 12 gives ".../rayanTemp/sys/RDM/12". The folder for id 56 is always built as well.
            ecuDbPath = getExternalFilesDir(null).getPath() + "/rayanTemp/sys/RDM/" + ecuId;
            ecuDbPath56 = getExternalFilesDir(null).getPath() + "/rayanTemp/sys/RDM/56";



        }


        deviceInfoModel = new DeviceInfoModel();
        // Runs after the extras are read, so FaultView receives the intent's forRemoteDiag value.
        setupFaultView();



        // The general OBD ECU gets a fixed header title; every other ECU shows the name passed in
        // the intent.
        if (ecuId == Constant.GENERAL_OBD_ECU_ID){
            binding.tvEcuName.setText("عیب یابی عمومی");
        }else {
            binding.tvEcuName.setText(ecuName);
        }

        binding.tvCarModel.setText(carModel);


        // The first pass only records which menu kinds exist. A tile stays hidden unless at least
        // one command group of its kind is present.
        boolean hasIdentification = false;
        boolean hasParameter = false;
        boolean hasFault = false;
        boolean hasResetEcu = false;

        for (EcuCommand ecuCommand : ecuCommands) {
            if (ecuCommand.getDiagMenu() == DiagMenu.IDENTIFICATION) {
                hasIdentification = true;
            } else if (ecuCommand.getDiagMenu() == DiagMenu.PARAMETER) {
                hasParameter = true;
            } else if (ecuCommand.getDiagMenu() == DiagMenu.FAULT) {
                hasFault = true;
            } else if (ecuCommand.getDiagMenu() == DiagMenu.RESET_ECU) {
                hasResetEcu = true;
            }
        }

        binding.llIdentification.setVisibility(hasIdentification ? View.VISIBLE : View.GONE);
        binding.llFault.setVisibility(hasFault ? View.VISIBLE : View.GONE);
        binding.llParameters.setVisibility(hasParameter ? View.VISIBLE : View.GONE);



        // The second pass collects the commands. Several groups of the same kind are concatenated
        // in order. An ERASE_FAULTS group keeps only its first command's id, so that group must
        // hold at least one command.
        for (EcuCommand ecuCommand : ecuCommands) {
            if (ecuCommand.getDiagMenu() == DiagMenu.IDENTIFICATION) {
                identificationCommands.addAll(ecuCommand.getCommands());
            } else if (ecuCommand.getDiagMenu() == DiagMenu.PARAMETER) {
                parameterCommands.addAll(ecuCommand.getCommands());
            } else if (ecuCommand.getDiagMenu() == DiagMenu.FAULT) {
                faultCommands.addAll(ecuCommand.getCommands());
            } else if (ecuCommand.getDiagMenu() == DiagMenu.ERASE_FAULTS) {
                eraseFaultsCommandId = ecuCommand.getCommands().get(0).getId();
                Log.d(TAG, "eraseFaultsCommandId : " + eraseFaultsCommandId);
            }
        }


        // Each tile serializes its own command list to JSON and opens the same parameter-menu
        // screen. The screens differ only in their title and in the extras they carry.
        binding.llIdentification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DiagMainMenuActivity.this, DiagEcuParametersMenuActivity.class);
                intent.putExtra("commands_json", new Gson().toJson(identificationCommands));
                intent.putExtra("ecu_id", ecuId);
                intent.putExtra("car_model", carModel);
                intent.putExtra("title", "شناسایی");
                intent.putExtra("retained", retained);
                intent.putExtra("forRemoteDiag", forRemoteDiag);
                startActivity(intent);
            }
        });

        binding.llParameters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DiagMainMenuActivity.this, DiagEcuParametersMenuActivity.class);
                intent.putExtra("commands_json", new Gson().toJson(parameterCommands));
                intent.putExtra("ecu_id", ecuId);
                intent.putExtra("car_model", carModel);
                intent.putExtra("title", "پارامترها");
                intent.putExtra("retained", retained);
                intent.putExtra("forRemoteDiag", forRemoteDiag);
                startActivity(intent);
            }
        });

        // The fault screen also receives eraseFaultsCommandId, which is -1 when no erase group was
        // found.
        binding.llFault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DiagMainMenuActivity.this, DiagEcuParametersMenuActivity.class);
                intent.putExtra("commands_json", new Gson().toJson(faultCommands));
                intent.putExtra("ecu_id", ecuId);
                intent.putExtra("car_model", carModel);
                intent.putExtra("title", "خطاها");
                intent.putExtra("retained", retained);
                intent.putExtra("forRemoteDiag", forRemoteDiag);
                intent.putExtra("erase_fault_command_id", eraseFaultsCommandId);
                startActivity(intent);
            }
        });


        // Pull-to-refresh is enabled only while the scroll view sits at the top. scrollY 0 enables
        // it and any other offset, such as 40, disables it, so scrolling up is not taken as a
        // refresh gesture.
        binding.sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
               boolean enable = scrollY == 0;
               binding.srl.setEnabled(enable);
            }
        });

        // Enabled from the start, so every system back press goes to backPressed and the activity
        // does not finish directly.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        });

        binding.rlHeader.btnBack.setOnClickListener(v -> backPressed());
        binding.rlHeader.tvTitle.setText("عیب یابی");

        // Built after faultCommands is filled above. Before that point the list would still be
        // empty.
        allFaultIds.clear();
        for (int i = 0; i < faultCommands.size(); i++) {
            allFaultIds.add(faultCommands.get(i).getId());
        }

    }

    /**
     * FaultView's search and assistant buttons call the AI guide methods with ids of -1 and
     * carModel as both the brand and the model.
     */
    private void setupFaultView() {
         faultView = new FaultView(this, forRemoteDiag, eraseFaultsCommandId, new FaultView.AiCallback() {
            @Override
            public void onSearch(String faultCode, String faultDesc) {
                getSingleFaultAiGuide(faultCode, faultDesc, -1, -1, carModel, carModel);
            }

            @Override
            public void onAssistant(String faultCodes, String faultDescriptions) {
                getAllFaultsAiGuide(faultCodes, faultDescriptions, -1, -1, carModel, carModel);
            }
        });
         // Returns true for every key, so the dialog consumes all key presses. Back closes the
         // dialog only on key release, and the activity never sees that press.
         faultView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    faultView.cancel();
                }
            }
            return true;
        });
    }

    /**
     * With showMenu false this is a background scan that only updates the fault badge. With true
     * it shows the loading dialog and then opens FaultView with the codes read. Locally the Rdip
     * callback handles the result; remotely only the MQTT request is sent here.
     */
    private void getAllFaults(boolean showMenu) {
        // Marks every fault command id as not yet answered before the new read starts.
        faultCommandsMap.clear();
        for (Integer faultId : allFaultIds) {
            faultCommandsMap.put(faultId, false);
        }
        Log.d(TAG, "getAllFaults isShowMenu : " + showMenu);
        isShowMenu = showMenu;
        faultCodesList.clear();
        faultItems.clear();

        // Badge mode resets the badge and the icon tint, so a previous result is not shown while
        // the scan runs.
        if (!showMenu) {
            binding.scan.setVisibility(View.VISIBLE);
            binding.tvFaultCounts.setVisibility(View.GONE);
            binding.llFaultExist.setVisibility(View.GONE);
            binding.imgFault.clearColorFilter();
        } else {
            loadingDialog.showLoading();
            binding.scan.setVisibility(View.GONE);

        }
        if (forRemoteDiag == 0) {
            Rdip.getCarFaults()
                    .ecuId(ecuId).commandIds(allFaultIds)
                    .executeAllFaults(new GeneralCallback<AllFaultsResponse>() {
                        @Override
                        public void onSuccess(AllFaultsResponse response) {

                            binding.scan.setVisibility(View.GONE);
                            binding.srl.setRefreshing(false);
                            loadingDialog.dismiss();
                            alertShow.cancel();
                            faultItems.clear();
                            if (faultView.isShowing()) {
                                faultView.cancel();
                            }

                            // Collects the fault items of every FaultModel into one list. For
                            // example, models with 2 and 3 items give a badge of 5.
                            for (int i = 0; i < response.getItems().size(); i++) {
                                FaultModel faultModel = response.getItems().get(i);
                                faultItems.addAll(faultModel.getFaultItems());
                            }

                            if (!faultItems.isEmpty()) {
                                faultCodesList.addAll(response.getFaultCodes());
                                if (!showMenu) {
                                    binding.tvFaultCounts.setVisibility(View.VISIBLE);
                                    binding.tvFaultCounts.setText(String.valueOf(faultItems.size()));
                                    binding.llFaultExist.setVisibility(View.VISIBLE);
                                    // Tints the fault icon orange while faults exist. The
                                    // badge-mode reset above clears the tint again.
                                    binding.imgFault.setColorFilter(getResources().getColor(R.color.color_orange_48), PorterDuff.Mode.SRC_ATOP);
                                } else {
                                    if (faultView.isShowing()) {
                                        faultView.cancel();
                                    }
                                    faultView.setTitle("خواندن خطا");
                                    faultView.showDialog(response.getFaultCodes(), response.getFault56Codes(), true);
                                    // Replaces the AI callbacks set in setupFaultView with empty
                                    // ones, so the search and assistant buttons do nothing in this
                                    // dialog.
                                    faultView.setAiCallback(new FaultView.AiCallback() {
                                        @Override
                                        public void onSearch(String faultCode, String faultDesc) {

                                        }

                                        @Override
                                        public void onAssistant(String faultCodes, String faultDescriptions) {

                                        }
                                    });
                                    // Erasing sends the stored erase command id to the device. The
                                    // dialogs below handle any prompts the device raises during
                                    // the erase.
                                    faultView.setEraseFaultCallback(new FaultView.EraseFaultCallback() {
                                        @Override
                                        public void onErase() {
                                            loadingDialog.showLoading();
                                            Rdip.eraseCarFaults()
                                                    .ecuId(ecuId)
                                                    .commandId(eraseFaultsCommandId)
                                                    .execute(new GeneralCallback<EraseFaultResponse>() {
                                                        @Override
                                                        public void onSuccess(EraseFaultResponse response) {
                                                            loadingDialog.dismiss();
                                                        }

                                                        @Override
                                                        public void onError(RdipError rdipError) {
                                                            // Only a BLE connect error is acted on. It closes
                                                            // every diagnostic screen and opens the connection
                                                            // screen with forOperation 1; other errors leave the
                                                            // loading dialog as it is.
                                                            if (rdipError.getErrorType() == ErrorEnum.BLE_CONNECT_ERROR) {
                                                                MyActivity.finishAllDiagActivities(DiagMainMenuActivity.this);
                                                                Intent intent = new Intent(DiagMainMenuActivity.this, RdipConnectionActivity.class);
                                                                intent.putExtra("forOperation", 1);
                                                                startActivity(intent);
                                                                finish();
                                                            }
                                                        }

                                                        @Override
                                                        public void onShowMessage(int btn, int AlertType, int ProgressValue, String timeToWrite, boolean ReDraw, int Failed_Attempt, int CommandLength, String message, ArrayList<GeneralObdButtonModel> btns) {
                                                            loadingDialog.dismiss();
                                                            // A button code of 0 is replaced by 11 before it
                                                            // reaches the alert; any other code is passed
                                                            // through unchanged, so 3 stays 3.
                                                            alertShow.setConfig(btn == 0 ? 11 : btn, AlertType, ProgressValue, timeToWrite, message);
                                                            alertShow.setAlertShowCallback(new AlertShow.AlertShowCallback() {
                                                                // Every button sends its own byte back to the device
                                                                // with replyRdipMessage, so the device can go on
                                                                // with the pending operation.
                                                                @Override
                                                                public void YES(byte btn) {
                                                                    Rdip.replyRdipMessage()
                                                                            .responseType(btn)
                                                                            .execute();
                                                                }

                                                                @Override
                                                                public void NO(byte btn) {
                                                                    Rdip.replyRdipMessage()
                                                                            .responseType(btn)
                                                                            .execute();
                                                                }

                                                                @Override
                                                                public void CANCEL(byte btn) {
                                                                    Rdip.replyRdipMessage()
                                                                            .responseType(btn)
                                                                            .execute();
                                                                }

                                                                @Override
                                                                public void ABORT(byte btn) {
                                                                    Rdip.replyRdipMessage()
                                                                            .responseType(btn)
                                                                            .execute();
                                                                }

                                                                @Override
                                                                public void MAP(byte btn) {
                                                                    Rdip.replyRdipMessage()
                                                                            .responseType(btn)
                                                                            .execute();
                                                                }

                                                                // After the erase flow, the device can ask for a new
                                                                // read. This closes the dialog and rescans in badge
                                                                // mode.
                                                                @Override
                                                                public void onReadFaultCodes() {
                                                                    if (faultView != null){
                                                                        faultView.cancel();
                                                                    }
                                                                    getAllFaults(false);
                                                                }
                                                            });
                                                        }
                                                    });


                                        }
                                    });
                                    // Called after showDialog, so the dialog is already set up
                                    // with the codes before it receives the full fault models.
                                    faultView.setFaults(response.getItems());
                                }

                            } else {
                                // No items were read, so the badge is hidden and a message is
                                // shown. The general OBD ECU gets a longer message than the
                                // others.
                                binding.tvFaultCounts.setVisibility(View.GONE);
                                binding.llFaultExist.setVisibility(View.GONE);
                                if (faultView.isShowing()) {
                                    faultView.cancel();
                                }
                                if (ecuId == Constant.GENERAL_OBD_ECU_ID){
                                    alertShow.setConfig(0, 0, 0, "", "از طریق عیب یابی عمومی خطایی یافت نشد، لطفا جهت بررسی خطاهای احتمالی موجود در خودرو، از  عیب یابی تخصصی استفاده نمایید.");
                                }else {
                                    alertShow.setConfig(0, 0, 0, "", "خطایی یافت نشد");
                                }

                            }

                        }

                        // Errors and device messages during the read are ignored. In menu mode the
                        // loading dialog then stays on screen.
                        @Override
                        public void onError(RdipError rdipError) {

                        }

                        @Override
                        public void onShowMessage(int btn, int AlertType, int ProgressValue, String timeToWrite, boolean ReDraw, int Failed_Attempt, int CommandLength, String message, ArrayList<GeneralObdButtonModel> btns) {

                        }
                    });
        } else {
            // The remote path publishes only the first fault command, so faultCommands must not be
            // empty. The name is built from the ECU type string found in the local database.
            publishedCommandId = faultCommands.get(0).getId();
            int ecuType = databaseAccess.getEcuType(ecuId);
            publishedCommandName = "کدهای خطا " + databaseAccess.getECUTypeString(ecuType, 1L).getString();
            Log.e(TAG, "MQTT getAllFaults ecuId : " + ecuId);
            EventBus.getDefault().post(new MqttPublishExeCommandEvent(ecuId, publishedCommandId));
        }
    }

    /**
     * Remote sessions ask whether to leave the remote diagnosis. Local ones show the ECU
     * connect/disconnect sheet with isConnected set to false.
     */
    private void backPressed() {
        if (forRemoteDiag == 1) {
            showRemoteDiagAlert();
        } else {
            showEcuConnectAlert(false);
        }
    }

    private void showEcuConnectAlert(boolean isConnected) {
        AlertShowEcuConnectDisconnectFragment.getInstance(ecuName, isConnected).show(getSupportFragmentManager(), null);
    }

    private void showRemoteDiagAlert() {
        AlertShowRemoteDiagFragment.getInstance("آیا قصد خروج از عیب یابی را دارید؟").show(getSupportFragmentManager(), null);
    }

    private void setFont() {
        // ViewPump.init sets a process-wide interceptor. The default font path and the font
        // attribute apply to every view inflated after this call.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Estedad_Regular.ttf").setFontAttrId(R.attr.fontPath).build())).build());
    }

    private void showMessageSheet(String message) {
        AlertShowMessage.getInstance(message).show(getSupportFragmentManager(), null);
    }

    /**
     * Choosing connect in the sheet does nothing on this screen.
     */
    @Override
    public void onConnect() {

    }

    /**
     * Remote sessions post the ECU disconnect event and close. Locally the disconnect request is
     * sent and finish runs right after it, without waiting for the callback.
     */
    @Override
    public void onDisconnect() {
        if (forRemoteDiag == 1) {
            EventBus.getDefault().post(new MqttPublishEcuDisconnectEvent());
            finish();
        } else {
            Rdip.disconnectEcu()
                    .execute(new GeneralCallback<ConnectEcuResponse>() {
                        @Override
                        public void onSuccess(ConnectEcuResponse connectEcuResponse) {
                            boolean isConnected = connectEcuResponse.isConnected();
                        }

                        @Override
                        public void onError(RdipError rdipError) {

                        }

                        @Override
                        public void onShowMessage(int btn, int AlertType, int ProgressValue, String timeToWrite, boolean ReDraw, int Failed_Attempt, int CommandLength, String message, ArrayList<GeneralObdButtonModel> btns) {

                        }
                    });
            finish();
        }


    }

    @Override
    public void onFinishDiagService() {
        finish();
    }

    /**
     * Joins the driver id, the driverCategory value, the stored MQTT username and the fixed suffix
     * "na/ds/dexe". For example, "d1", "s9" and "u5" give "d1/s9/u5/na/ds/dexe".
     */
    public String exeCommandTopic() {
        String mechanicPublishTopic = driverMqttId + "/" + driverCategory + "/" + Prefs.getMqttUsername() + "/na/ds/dexe";
        Log.d(TAG, "MQTT mechanicPublishTopic : " + mechanicPublishTopic);
        return mechanicPublishTopic;
    }

    /**
     * onStart runs each time the screen becomes visible. The check stops a second registration,
     * which EventBus rejects with an exception.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters from EventBus and drops any pending reconnect runnables, so nothing posted to
     * the handler runs after the activity is gone.
     */
    @Override
    public void onDestroy() {
        Log.d("appdebug", "location service destroyed");
        EventBus.getDefault().unregister(this);
        driverReconnectHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Messages this user sent, and any message while the chat screen is open, are ignored. JSON
     * with "auto" set to true is treated as a command. Anything else, including text that fails to
     * parse or has no "auto" key, counts as a visible message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewMessage msg) {
        Log.d(TAG, "NewMessage received");
        if (!msg.i_sent && !chat_ac_isopen) {
            try {
                if (new JSONObject(msg.message.getMessage()).getBoolean("auto")){
                    handle_commandes_from_chat(msg);
                }else {
                    have_new_visible_message(msg);
                }
            } catch (JSONException e) {
                have_new_visible_message(msg);
            }
        }

    }

    /**
     * Only direct diagnosis starts a chat. Each id drops the first two characters of a mobile
     * number and adds a prefix. For example, "09121234567" becomes "m121234567".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceStartEvent msg) {
        if (msg.isStarted() && isDirectDiag) {
            EventBus.getDefault().post(new StartChat(
                    "m" + Prefs.getMobile().substring(2),
                    Prefs.getchatpassword(),
                    "c" + clientMobileNo.substring(2)));
        }
    }

    /**
     * Logs the subscription state and takes no other action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubscribeChatEvent msg) {
        Log.d(TAG, "onMessageEvent: event.subscribe : " + msg.isSubscribed);
        if (!isFinishing()){
            if (!msg.isSubscribed) {
            }else {
            }
        }
    }

    /**
     * Uses LENGTH_INDEFINITE, so the snackbar stays until dismissDriverReconnectSnackbar is
     * called.
     */
    private void showDriverReconnectingSnackbar() {
        Log.d(TAG, "showDriverReconnectingSnackbar: showing indefinite snackbar");
        // جلوگیری از ساخت چند اسنک‌بار همزمان
        if (driverReconnectSnackbar != null && driverReconnectSnackbar.isShown()) {
            return; // اسنک‌بار قبلاً نمایش داده شده است
        }

        driverReconnectSnackbar = Snackbar.make(
                binding.getRoot(),
                "راننده در حال اتصال مجدد است، لطفاً صبر کنید...",
                Snackbar.LENGTH_INDEFINITE
        );
        driverReconnectSnackbar.show();
    }

    /**
     * Clears the reference, so the next show call builds a new snackbar instead of returning
     * early.
     */
    private void dismissDriverReconnectSnackbar() {
        Log.d(TAG, "dismissDriverReconnectSnackbar: dismissing snackbar");
        if (driverReconnectSnackbar != null) {
            driverReconnectSnackbar.dismiss();
            driverReconnectSnackbar = null;
        }
    }

    /**
     * A missing "isvisible" or "cmd" key throws JSONException up to onMessageEvent, which then
     * treats the message as a visible one.
     */
    void handle_commandes_from_chat(NewMessage msg) throws JSONException {
        int cmd = -1;
        JSONObject jobj;
        jobj = new JSONObject(msg.message.getMessage());

        if (jobj.getBoolean("isvisible")){
            have_new_visible_message(msg);
        }

        // Maps the command string to an int. An unknown string leaves cmd at -1, which falls
        // through to default. Any exception inside this block is swallowed.
        try {
            switch (jobj.getString("cmd")) {
                case "dsRes":
                    cmd = 0;
                    break;
                case "dsReq":
                    cmd = 1;
                    break;
                case "dsLog":
                    cmd = 2;
                    break;
                case "dsEnd":
                    cmd = 3;
                    break;
                case "dsError":
                    cmd = 4;
                    break;

            }
            switch (cmd) {
                // dsRes hides the inline loading layout when it is visible; otherwise it dismisses
                // the loading dialog.
                case 0: //dsRes
                    if (!isFinishing()) {
                       if (layoutLoading.getVisibility() == View.VISIBLE){
                           layoutLoading.setVisibility(View.GONE);
                       }else {
                           loadingDialog.dismiss();
                       }

                    }
                    break;
                case 1: //dsReq
                    break;
                case 2: //dsLog
                    break;
                // dsEnd acts only in a remote session with the screen in the foreground. The
                // dialog cannot be cancelled, and its button closes the activity. In the
                // background the command has no effect.
                case 3: //dsEnd
                    if (forRemoteDiag == 1) {

                        if (isActivityInForground) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("پیغام");
                            builder.setCancelable(false);
                            builder.setMessage(jobj.getString("message"));
                            forceDisconnect = true;
                            builder.setPositiveButton("متوجه شدم", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    finish();

                                }
                            });
                            builder.show();
                        }
                    }
                    break;
                case 4: //dsError
                    break;
                default:
                    break;
            }


        }catch (Exception e){

        }




    }

    /**
     * A positive unseen count updates the badge, bounces the badge and the chat button, and
     * vibrates for 130 ms. On API 26 and later the amplitude is 1, the lowest value above 0. A
     * count of 0 or less hides the badge.
     */
    void have_new_visible_message(NewMessage msg){
        if (msg.unseen_count > 0){
            newmsgcount.setVisibility(View.VISIBLE);
            newmsgcount.setText(String.valueOf(msg.unseen_count));
            YoYo.with(Techniques.Bounce).duration(700).repeat(0).playOn(newmsgcount);
            YoYo.with(Techniques.Bounce).duration(700).repeat(0).playOn(fab_chat);
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(130, 1));
            } else {
                v.vibrate(130);
            }
        }
        else newmsgcount.setVisibility(View.GONE);
    }

    /**
     * Resets chat_ac_isopen, so chat messages are handled on this screen again after returning
     * from the chat.
     */
    @Override
    public void onResume() {
        super.onResume();
        isActivityResumed = true;
        chat_ac_isopen = false;
        isActivityInForground = true;
    }

    /**
     * onStop clears the foreground flag, and onPause clears only isActivityResumed. A paused but
     * visible screen therefore still counts as in the foreground.
     */
    @Override
    public void onStop() {
        isActivityResumed = false;
        isActivityInForground = false;
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityResumed = false;
    }

    /**
     * The event carries a JSON string. Service types "4" and "5" end the remote session: they post
     * an MQTT disconnect, close activities and open the main screen. Any other type only shows a
     * toast and opens the main screen. Bad JSON or a missing "service_type" is printed, and
     * nothing else happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(paidservicebus event) {
        Log.e("appdebug", "paid service Diag" + event.service_id);
        Intent i;

        JSONObject jobj;
        try {
            jobj = new JSONObject(event.service_id);
            String service_type = jobj.getString("service_type");
            if (service_type.equals("4") || service_type.equals("5")) {
                EventBus.getDefault().post(new MqttDisconnectEvent());
                Toast.makeText(DiagMainMenuActivity.this, getString(R.string.finish_remote_diag_txt), Toast.LENGTH_LONG).show();
                i = new Intent(DiagMainMenuActivity.this, MainActivity2.class);

                Log.d("appdebug", "main starting 8");
                // Loops over a copy, because finishing activities can change activeActivities
                // while the loop runs. Any activity other than this one meets the condition, and
                // this one meets it through its "Diag" class-name prefix.
                Collection<Activity> activitiesCopy = new ArrayList<>(activeActivities);

                for (Activity activity : activitiesCopy) {
                    if (activity.getClass().getSimpleName().equals("AcceptedRequestActivity2") || activity.getClass().getSimpleName().startsWith("Diag") || activity != this) {
                        activity.finish();
                    }
                }
                startActivity(i);
            } else {
                Toast.makeText(DiagMainMenuActivity.this, "پرداخت با موفقیت انجام شد", Toast.LENGTH_LONG).show();

                i = new Intent(DiagMainMenuActivity.this, MainActivity2.class);

                Log.d("appdebug", "main starting 8");
                startActivity(i);

            }
            finish();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each status string is handled on its own. Statuses not listed below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MqttStatusEvent mqttStatusEvent) {
        if (mqttStatusEvent != null) {
            switch (mqttStatusEvent.getStatus()) {
                case "connection_success":
                    // The reconnect spinner is cancelled before the finishing check, so it closes
                    // even when the activity is shutting down.
                    pdReconnect.cancel();
                    if (!isFinishing() && !isDestroyed()) {
                        Log.d(TAG, "MQTT connectComplete");
                        pdReconnect.cancel();
                        loadingDialog.dismiss();
                        if (isActivityInForground) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage("ارتباط جهت عیب یابی از راه دور برقرار شد شما اکنون میتوانید به عیب یابی خودرو از راه دور بپردازید")
                                    .setCancelable(false)
                                    .setPositiveButton("متوجه شدم",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                }
                                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }
                    break;
                case "connection_failed":
                    if (isActivityInForground) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The failure text is compared exactly with two server messages.
                                // An unreachable server opens the no-connectivity sheet, and an
                                // authorization failure shows the reconnect spinner unless it is
                                // already showing.
                                if (mqttStatusEvent.getString().equals("Unable to connect to server")) {
                                    AlertDialogNoConnectivityFragment.getInstance().show(getSupportFragmentManager(), null);
                                } else if (mqttStatusEvent.getString().equals("Not authorized to connect")) {
                                    if (!pdReconnect.isShowing()) {
                                        pdReconnect.show();
                                    }
                                }
                            }
                        });

                    }
                    break;
                // A lost connection only dismisses the loading dialog. The MQTT layer is left to
                // report the next status.
                case "connection_lost":
                    loadingDialog.dismiss();
                    break;

            }


        }
    }

    /**
     * Ignores every argument and shows a fixed message sheet.
     */
    void getSingleFaultAiGuide(String faultCode, String faultDesc, int carId, int brandId, String carBran, String carModel) {
        showMessageSheet("این سرویس در حال حاضر در دسترس نمی باشد.");
    }

    /**
     * Like getSingleFaultAiGuide, ignores every argument and shows the same fixed message sheet.
     */
    public void getAllFaultsAiGuide(String faultCodes, String faultDescriptions, int carId, int brandId, String carBran, String carModel) {
        showMessageSheet("این سرویس در حال حاضر در دسترس نمی باشد.");
    }


    /**
     * The key listener works as in setupFaultView: it consumes every key and closes the guide when
     * back is released.
     */
    private void setupAIGuidView() {
        aiGuideView = new AIGuideView(this);
        aiGuideView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    aiGuideView.cancel();
                }
            }
            return true;
        });

    }

}
