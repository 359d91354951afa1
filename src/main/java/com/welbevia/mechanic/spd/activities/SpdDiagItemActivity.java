/*
 * Runs the remote diagnostic menu for one ECU. It reads the ECU's command groups from the
 * launching intent, shows only the menu entries that have commands, and passes each user action to
 * the Spd library. Requests and replies travel over MQTT: onResume sets up the MqttManager
 * listener, subscribes to topics built from SenderId and ReceiverId, hands matching incoming
 * payloads to Spd.getOnlineResponse, and publishes each outgoing Spd data block to PublishTopic.
 * Results come back through GeneralCallback objects. Device prompts from onShowMessage appear in
 * the shared AlertShow, and each answer is sent back with onlineMessageResponse. The firstFault
 * flag lets an erase that asks for a re-read refresh the fault count in place, while a
 * finish-remote-diag notice or a final MQTT error ends the session and returns to
 * SpdConnectActivity.
 */
package com.welbevia.mechanic.spd.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.customalertdialog.CustomAlertDialog;
import com.welbevia.mechanic.customdialog.CustomLoadingDialog;
import com.welbevia.mechanic.databinding.ActivitySpdDiagItemBinding;
import com.welbevia.mechanic.diag.dialogs.EcuDisconnectDialog;
import com.welbevia.mechanic.rayanActivation.Dialogs.AlertShow;
import com.welbevia.mechanic.rayanActivation.stepOne.DiagActivityUtils.AlertShowMessage;
import com.welbevia.mechanic.rdip.DiagMenu;
import com.welbevia.mechanic.spd.datamodels.SpdEcuCommand;
import com.welbevia.mechanic.spd.dialogs.EcuOperationDialog;
import com.welbevia.mechanic.spd.dialogs.SpdFaultView;
import com.welbevia.mechanic.spd.mqtt.MqttManager;
import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.InitCallback;
import com.galtatec.spd.datamodels.FaultDataModel;
import com.galtatec.spd.diag.Command;
import com.galtatec.spd.error.Error;
import com.galtatec.spd.operations.remote.DataReponse;
import com.galtatec.spd.operations.remote.disconnectEcu.RemoteDisconnectEcuResponse;
import com.galtatec.spd.operations.remote.eraseFaults.RemoteEraseFaultsResponse;
import com.galtatec.spd.operations.remote.finishRemoteDiag.RemoteFinishRemoteDiagResponse;
import com.galtatec.spd.operations.remote.freezeCode.RemoteFreezeCodeResponse;
import com.galtatec.spd.operations.remote.readAllFaults.RemoteReadAllFaultsResponse;
import com.galtatec.spd.operations.remote.resetEcu.RemoteResetEcuResponse;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Shows the diagnostic menu of an ECU:
 * - identification
 * - parameters
 * - DTC
 * - Erase fault code
 * - reset ecu
 */
public class SpdDiagItemActivity extends MyActivity {

    ActivitySpdDiagItemBinding binding;
    /**
     * Ids and names come from the launching intent extras. ecuId is forwarded to the parameter
     * screens, and brandName and modelName go to the fault view.
     */
    private int ecuId, brandId, modelId, ecuType;
    private String ecuName, brandName, modelName;
    private AlertShow alertShow;
    private EcuOperationDialog ecuOperationDialog;
    public MqttManager mqttManager;
    private CustomLoadingDialog retryConnectDialog;
    /**
     * Both ids start empty but are replaced in onCreate by getStringExtra, which yields null when
     * the extra is absent. SenderId leads the first subscribed topic, ReceiverId must be the third
     * segment of any accepted topic, and both appear in PublishTopic.
     */
    private String ReceiverId = "";
    private String SenderId = "";
    /**
     * Command groups as parsed from the intent. Each group carries a DiagMenu that decides which
     * of the lists or ids below its commands feed.
     */
    private ArrayList<SpdEcuCommand> ecuCommands = new ArrayList<>();
    private ArrayList<Command> identificationCommands = new ArrayList<>();
    private ArrayList<Command> parameterCommands = new ArrayList<>();
    private ArrayList<Command> resetCommands = new ArrayList<>();
    private ArrayList<Command> faultCommands = new ArrayList<>();
    /**
     * Distinct ids of faultCommands, in first-seen order. The whole list is sent with each
     * read-all-faults request.
     */
    private List<Long> faultCommandsList = new ArrayList<>();
    /**
     * Only the first command id of the RESET_ECU and ERASE_FAULTS groups is kept. Each stays 0
     * when no such group exists.
     */
    int resetEcuCommandId, eraseFaultsCommandId;
    /**
     * One dialog is reused for every erase result message. It is dismissed before a new message is
     * set and then shown again.
     */
    CustomAlertDialog faultAlertDialog;
    /**
     * True only between an erase reply of readFaultsAgain and the end of the read that follows it.
     * While it is set, readAllFaults updates the fault count on the menu instead of opening the
     * fault list.
     */
    boolean firstFault = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpdDiagItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        // Created once and reused for every device prompt in the reset and freeze flows.
        alertShow = new AlertShow(this, 2);

        // Back press and the header back button both go through showEcuDisconnectDialog, so the
        // screen is left only when the user picks disconnect in that dialog.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showEcuDisconnectDialog();
            }
        });

        binding.rlHeader.btnBack.setOnClickListener(view -> {
            showEcuDisconnectDialog();
        });
        binding.rlHeader.tvTitle.setText("عیب یابی");
        binding.rlHeader.btnSupport.setVisibility(View.GONE);
        // The user cannot dismiss the retry dialog. Its cancel button ends the whole remote
        // session: MQTT is destroyed, the remote-diag activities are finished and
        // SpdConnectActivity is opened. mqttManager is assigned in onResume, and only its listener
        // ever shows this dialog.
        retryConnectDialog = new CustomLoadingDialog(this).setCancelable(false).setTitle("در حال اتصال...").showCancelButton(true, () -> {
            mqttManager.destroy();
            finishRemoteDiagSpdActivities(this);
            startActivity(new Intent(this, SpdConnectActivity.class));
            finish();
        });


        // The button runs no extra action beyond what the dialog itself does.
        faultAlertDialog = new CustomAlertDialog(this).setTitle("اطلاعات").setIcon(R.drawable.ic_warning).setSingleButton("متوجه شدم", () -> {
        });

        // Without extras every id stays 0 and ecuCommands stays empty, so all four menu entries
        // are hidden.
        if (getIntent().getExtras() != null) {
            String ecuCommandsJson = getIntent().getExtras().getString("ecuCommandsJson", "");
            ecuName = getIntent().getExtras().getString("ecuName", "");
            ecuId = getIntent().getExtras().getInt("ecuId", 0);
            ecuType = getIntent().getIntExtra("ecu_type", 0);
            brandName = getIntent().getExtras().getString("brandName", "");
            brandId = getIntent().getExtras().getInt("brandId", 0);
            modelName = getIntent().getExtras().getString("modelName", "");
            modelId = getIntent().getExtras().getInt("modelId", 0);

            // The TypeToken keeps the generic element type, so Gson builds SpdEcuCommand objects
            // rather than plain maps.
            ecuCommands.addAll(new Gson().fromJson(ecuCommandsJson, new TypeToken<ArrayList<SpdEcuCommand>>() {
            }.getType()));
            ReceiverId = getIntent().getStringExtra("ReceiverId");
            SenderId = getIntent().getStringExtra("SenderId");
        }

        binding.tvEcuName.setText(modelName + "\n" + ecuName);

        // One loading dialog is shared by reset, read, freeze and erase. Its timeout only shows a
        // toast, and cancelling it sends an escape request.
        ecuOperationDialog = new EcuOperationDialog(this, "در حال دریافت اطلاعات", 180, new EcuOperationDialog.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                Toast.makeText(SpdDiagItemActivity.this, "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                // The escape request is built and executed, like the escape calls made elsewhere
                // in this class.
                Spd.onlineScape().execute();
            }
        });

        // Routes each group by its DiagMenu. Identification and parameter groups append their
        // commands, and FAULT groups feed faultCommands. ERASE_FAULTS and RESET_ECU keep only the
        // id of their first command, so such a group must hold at least one command. Groups of any
        // other menu are ignored. The fault entry becomes visible for either FAULT or
        // ERASE_FAULTS.
        boolean idVisible = false, paramVisible = false, faultVisible = false, resetVisible = false;
        for (SpdEcuCommand item : ecuCommands) {
            if (item.getDiagMenu() == DiagMenu.IDENTIFICATION) {
                identificationCommands.addAll(item.getCommands());
                idVisible = true;
            } else if (item.getDiagMenu() == DiagMenu.PARAMETER) {
                parameterCommands.addAll(item.getCommands());
                paramVisible = true;
            } else if (item.getDiagMenu() == DiagMenu.FAULT || item.getDiagMenu() == DiagMenu.ERASE_FAULTS) {
                if (item.getDiagMenu() == DiagMenu.FAULT) {
                    faultCommands.addAll(item.getCommands());
                } else {
                    eraseFaultsCommandId = (int) item.getCommands().get(0).getID();
                }
                faultVisible = true;
            } else if (item.getDiagMenu() == DiagMenu.RESET_ECU) {
                resetEcuCommandId = (int) item.getCommands().get(0).getID();
                resetVisible = true;
            }

        }
        // Drops repeated ids while keeping their order. For example, fault commands with ids 3, 3
        // and 7 give faultCommandsList [3, 7].
        for (int i = 0; i < faultCommands.size(); i++) {
            if (!faultCommandsList.contains(faultCommands.get(i).getID())){
                faultCommandsList.add(faultCommands.get(i).getID());
            }
        }
        binding.llIdentification.setVisibility(idVisible ? View.VISIBLE : View.GONE);
        binding.llFault.setVisibility(faultVisible ? View.VISIBLE : View.GONE);
        binding.llParameters.setVisibility(paramVisible ? View.VISIBLE : View.GONE);
        binding.llResetEcu.setVisibility(resetVisible ? View.VISIBLE : View.GONE);

        // Parameters and identification open the same screen. Only the serialized command list and
        // the title differ.
        binding.llParameters.setOnClickListener(view -> {
            Intent i = new Intent(this, SpdDiagEcuParametersMenuActivity.class);
            i.putExtra("commands_json", new Gson().toJson(parameterCommands));
            i.putExtra("ecu_id", ecuId);
            i.putExtra("title", "پارامترها");
            startActivity(i);
        });

        binding.llIdentification.setOnClickListener(view -> {
            Intent i = new Intent(this, SpdDiagEcuParametersMenuActivity.class);
            i.putExtra("commands_json", new Gson().toJson(identificationCommands));
            i.putExtra("ecu_id", ecuId);
            i.putExtra("title", "شناسایی");
            startActivity(i);
        });

        binding.llFault.setOnClickListener(view -> {
            readAllFaults();
        });

        // The reset request's onResponse and onError do nothing. The loading dialog therefore
        // stays up until onShowMessage dismisses it or its timeout fires.
        binding.llResetEcu.setOnClickListener(view -> {
            ecuOperationDialog.showLoading();
            Spd
                    .onlineResetEcu()
                    .setCommandId(resetEcuCommandId)
                    .execute(new GeneralCallback<RemoteResetEcuResponse>() {
                        @Override
                        public void onResponse(RemoteResetEcuResponse dataItemResponse) {

                        }

                        @Override
                        public void onError(Error errorResponse) {

                        }

                        @Override
                        public void onShowMessage(int button, int type, int percent, boolean animate, int iconType, int time, String message) {
                            // Each device prompt replaces the previous one. The loading dialog
                            // closes, the current alert is cancelled unless button is 5, and the
                            // alert is then reconfigured with the new text.
                            ecuOperationDialog.dismiss();
                            if (alertShow != null) {
                                if (button != 5) {
                                    alertShow.cancel();
                                }
                            }

                            alertShow.setConfig(button, type, percent, "--", message);
                            // A fresh callback is installed for every prompt. Whichever answer is
                            // picked, its response type is sent back to the device and the loading
                            // dialog returns while the operation continues.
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
        });

    }


    /**
     * On disconnect, finish is called right after the request is sent, without waiting for its
     * reply. Cancel leaves the user on this screen.
     */
    private void showEcuDisconnectDialog() {
        EcuDisconnectDialog dialog = EcuDisconnectDialog.getInstance(ecuName);
        dialog.setOnItemSelectListener(new EcuDisconnectDialog.OnItemSelect() {
            @Override
            public void onDisconnect() {
                Spd.onlineDisconnectEcu()
                        .execute(new GeneralCallback<RemoteDisconnectEcuResponse>() {
                            @Override
                            public void onResponse(RemoteDisconnectEcuResponse response) {
                                finish();
                            }

                            @Override
                            public void onError(Error errorResponse) {

                            }

                            @Override
                            public void onShowMessage(int button, int type, int percent, boolean animate, int iconType, int time, String message) {

                            }
                        });
                finish();
            }

            @Override
            public void onCancel() {

            }
        });

        dialog.show(getSupportFragmentManager(), "ecu_disconnect");
    }
    /**
     * Works in two modes set by firstFault. Normally the loading dialog is shown and the results
     * open an SpdFaultView. After an erase that asked for a re-read, the fault entry shows its
     * scan indicator instead, and the count, fault row and icon tint are cleared until the reply
     * arrives.
     */
    private void readAllFaults() {
        if (firstFault ){
            binding.scan.setVisibility(View.VISIBLE);
            binding.tvFaultCounts.setVisibility(View.GONE);
            binding.llFaultExist.setVisibility(View.GONE);
            binding.imgFault.clearColorFilter();

        }else {
            ecuOperationDialog.showLoading();
        }

        // All distinct fault command ids go in one request. The reply holds a list of fault
        // groups, and their faults are merged into a single list.
        Spd
                .onlineReadAllFaults()
                .setCommandID(faultCommandsList)
                .execute(new GeneralCallback<RemoteReadAllFaultsResponse>() {
                    @Override
                    public void onResponse(RemoteReadAllFaultsResponse dataItemResponse) {
                        ecuOperationDialog.dismiss();
                        // For example, groups with 2 and 1 faults give a list of 3, which is the
                        // count shown in the inline mode.
                        List<FaultDataModel> faults = new ArrayList<>();
                        for (int i = 0; i < dataItemResponse.getFaults().size(); i++) {
                            faults.addAll(dataItemResponse.getFaults().get(i).getFaults());
                        }
                        if (firstFault){
                            binding.scan.setVisibility(View.GONE);
                            binding.tvFaultCounts.setVisibility(View.VISIBLE);
                            binding.tvFaultCounts.setText(String.valueOf(faults.size()));

                            binding.llFaultExist.setVisibility(View.VISIBLE);
                            // The orange tint marks the fault icon once a count is shown. It is
                            // cleared again at the start of the next inline read.
                            binding.imgFault.setColorFilter(getResources().getColor(R.color.color_orange_48), PorterDuff.Mode.SRC_ATOP);

                        }else {
                            SpdFaultView faultView = new SpdFaultView(SpdDiagItemActivity.this, brandName, modelName, true, new SpdFaultView.Callback() {
                                @Override
                                public void onFreeze(int index) {
                                    // The freeze-code reply itself is ignored. The loading dialog
                                    // is closed either by an error, which also shows the error
                                    // message, or by a device prompt.
                                    ecuOperationDialog.showLoading();
                                    Spd
                                            .onlineFreezeCode()
                                            .setIndex(index)
                                            .execute(new GeneralCallback<RemoteFreezeCodeResponse>() {
                                                @Override
                                                public void onResponse(RemoteFreezeCodeResponse dataItemResponse) {

                                                }

                                                @Override
                                                public void onError(Error errorResponse) {
                                                    ecuOperationDialog.dismiss();
                                                    new CustomAlertDialog(SpdDiagItemActivity.this).setTitle("اطلاعات").setIcon(R.drawable.ic_warning).setMessage(errorResponse.getMessage()).setSingleButton("متوجه شدم", () -> {
                                                    }).show();
                                                }

                                                @Override
                                                public void onShowMessage(int button, int type, int percent, boolean animate, int iconType, int time, String message) {
                                                    ecuOperationDialog.dismiss();
                                                    if (alertShow != null) {
                                                        if (button != 5) {
                                                            alertShow.cancel();
                                                        }
                                                    }

                                                    alertShow.setConfig(button, type, percent, "--", message);
                                                    alertShow.setAlertShowCallback(new AlertShow.AlertShowCallback() {
                                                        @Override
                                                        public void YES(byte responseType) {
                                                            Spd
                                                                    .onlineMessageResponse().responseType(responseType)
                                                                    .execute();
                                                            ecuOperationDialog.showLoading();

                                                        }

                                                        @Override
                                                        public void NO(byte responseType) {
                                                            Spd
                                                                    .onlineMessageResponse().responseType(responseType)
                                                                    .execute();
                                                            ecuOperationDialog.showLoading();

                                                        }

                                                        @Override
                                                        public void CANCEL(byte responseType) {
                                                            Spd
                                                                    .onlineMessageResponse().responseType(responseType)
                                                                    .execute();
                                                            ecuOperationDialog.showLoading();

                                                        }

                                                        @Override
                                                        public void ABORT(byte responseType) {
                                                            Spd
                                                                    .onlineMessageResponse().responseType(responseType)
                                                                    .execute();
                                                            ecuOperationDialog.showLoading();

                                                        }

                                                        @Override
                                                        public void MAP(byte responseType) {
                                                            Spd
                                                                    .onlineMessageResponse().responseType(responseType)
                                                                    .execute();
                                                            ecuOperationDialog.showLoading();

                                                        }
                                                    });

                                                }
                                            });
                                }

                                @Override
                                public void onErase() {
                                    ecuOperationDialog.showLoading();
                                    Spd.onlineScape().execute();
                                    new Handler().postDelayed(() -> Spd.onlineEraseFaults()
                                            .setCommandID(eraseFaultsCommandId)
                                            .execute(new GeneralCallback<RemoteEraseFaultsResponse>() {
                                                @Override
                                                public void onResponse(RemoteEraseFaultsResponse dataItemResponse) {
                                                    // A reply message of readFaultsAgain sets firstFault
                                                    // and re-reads at once, so the count on the menu is
                                                    // refreshed. The loading dialog stays open until
                                                    // that read's reply dismisses it. Any other message
                                                    // closes the loading dialog and is shown in
                                                    // faultAlertDialog.
                                                    if (dataItemResponse.getMessage().equals("readFaultsAgain")){
                                                        firstFault = true;
                                                        readAllFaults();
                                                    }else {
                                                        faultAlertDialog.dismiss();
                                                        ecuOperationDialog.dismiss();
                                                        faultAlertDialog.setMessage(dataItemResponse.getMessage());
                                                        faultAlertDialog.show();
                                                    }


                                                }

                                                // An erase error or a device prompt only closes the
                                                // loading dialog. Prompts in this flow are not shown
                                                // to the user.
                                                @Override
                                                public void onError(Error errorResponse) {
                                                    ecuOperationDialog.dismiss();
                                                }

                                                @Override
                                                public void onShowMessage(int button, int type, int percent, boolean animate, int iconType, int time, String message) {
                                                    ecuOperationDialog.dismiss();
                                                }
                                            }), 500);
                                }
                            });

                            // Closing the fault view sends an escape request.
                            faultView.setOnDismissListener(() -> {
                                Spd.onlineScape().execute();
                            });

                            faultView.setData(faults);
                            faultView.show();
                        }



                        // Cleared after either branch, so only the single read started by
                        // readFaultsAgain uses the inline mode.
                        firstFault = false;
                    }

                    @Override
                    public void onError(Error errorResponse) {
                        ecuOperationDialog.dismiss();
                    }

                    @Override
                    public void onShowMessage(int button, int type, int percent, boolean animate, int iconType, int time, String message) {

                    }
                });

    }


    /**
     * Called from each onResume. It takes the shared MqttManager instance and sets a listener
     * bound to this activity.
     */
    private void initMqtt() {
        mqttManager = MqttManager.getInstance(this);
        mqttManager.setListener(new MqttManager.MqttListener() {
            @Override
            public void onConnected() {
                // Subscribes with QoS 1 to everything under SenderId, and to mx topics whose third
                // segment is ReceiverId and sixth segment is wm. Then it closes the retry dialog.
                mqttManager.subscribe(SenderId + "/#", 1);
                mqttManager.subscribe("mx/+/" + ReceiverId + "/+/+/wm/+", 1);

                retryConnectDialog.dismiss();
            }

            @Override
            public void onDisconnected() {
                // The check keeps repeated disconnects from stacking dialogs.
                if (!retryConnectDialog.isShowing())
                    retryConnectDialog.show();
            }

            @Override
            public void onMessageReceived(String topic, byte[] message) {
                // Only payloads whose first topic segment is SenderId or mx, and whose third
                // segment equals ReceiverId, reach Spd. For example, with ReceiverId R, topic
                // mx/a/R/b/c/wm/d has mx first and R third, so it is forwarded.
                String[] subTopics = topic.split("/");
                if ((subTopics[0].equals(SenderId) || subTopics[0].equals("mx")) && subTopics[2].equals(ReceiverId)) {
                    Spd.getOnlineResponse(message);
                }

            }

            @Override
            public void onError(MqttException exception) {
                // A null exception or one of the listed reason codes is treated as final. The
                // session is torn down, and the user is sent to SpdConnectActivity after
                // confirming. Any other code only shows the retry dialog.
                if (exception == null || exception.getReasonCode() == 1 || exception.getReasonCode() == 2 || exception.getReasonCode() == 4 || exception.getReasonCode() == 5 || exception.getReasonCode() == 32105 || exception.getReasonCode() == 32106) {
                    retryConnectDialog.dismiss();
                    mqttManager.destroy();
                    finishRemoteDiagSpdActivities(SpdDiagItemActivity.this);
                    new CustomAlertDialog(SpdDiagItemActivity.this).setTitle("خطا").setMessage("عملیات ناموفق بود! لطفا دوباره تلاش کنید").setIcon(R.drawable.ic_warning).setSingleButton("متوجه شدم", () -> {

                        startActivity(new Intent(SpdDiagItemActivity.this, SpdConnectActivity.class));
                        finish();

                    }).show();
                } else {
                    if (!retryConnectDialog.isShowing())
                        retryConnectDialog.show();
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // MQTT is set up before Spd.init, so mqttManager is already assigned when the service
        // callbacks start publishing.
        initMqtt();
        Spd.init(getApplicationContext(), new InitCallback() {


            @Override
            public void onServiceConnect() {


                // Every data block Spd produces for the remote side is published to PublishTopic
                // with QoS 2 and no retain flag.
                Spd.setOnlineDataCallback(new GeneralCallback<DataReponse>() {
                    @Override
                    public void onResponse(DataReponse response) {
                        mqttManager.publish(PublishTopic(), response.getData(), 2, false);

                    }

                    @Override
                    public void onError(Error errorResponse) {

                    }

                    @Override
                    public void onShowMessage(int button, int type, int percent, boolean animate, int iconType, int time, String message) {

                    }
                });

                // Registers the handler for the end of remote diagnosis. Both outcomes show a
                // dialog whose button opens SpdConnectActivity. MQTT and the remote-diag
                // activities are then torn down.
                Spd.onlineFinishRemoteDiag()
                        .set(new GeneralCallback<RemoteFinishRemoteDiagResponse>() {
                            @Override
                            public void onResponse(RemoteFinishRemoteDiagResponse remoteFinishRemoteDiagResponse) {
                                if (remoteFinishRemoteDiagResponse.isByHWError()) {
                                    // A hardware-error finish also publishes a fixed byte payload
                                    // to PublishTopic with QoS 1 before the connection is
                                    // destroyed below.
                                    mqttManager.publish(PublishTopic(), new byte[]{79, 102, 102, 108, 105, 110, 101}, 1, false);
                                    new CustomAlertDialog(SpdDiagItemActivity.this)
                                            .setTitle("اطلاعات")
                                            .setMessage("اتصال دستگاه عیب یاب قطع شده است!")
                                            .setIcon(R.drawable.ic_info_circle)
                                            .setSingleButton("متوجه شدم", () -> {
                                                startActivity(new Intent(SpdDiagItemActivity.this, SpdConnectActivity.class));
                                                finish();
                                            }).show();
                                } else {
                                    new CustomAlertDialog(SpdDiagItemActivity.this)
                                            .setTitle("اطلاعات")
                                            .setMessage("عملیات عیب یابی از راه دور به پایان رسید.")
                                            .setIcon(R.drawable.ic_info_circle)
                                            .setSingleButton("متوجه شدم", () -> {
                                                startActivity(new Intent(SpdDiagItemActivity.this, SpdConnectActivity.class));
                                                finish();
                                            }).show();
                                }

                                // These steps run right after the dialog is shown, not when its
                                // button is pressed.
                                retryConnectDialog.dismiss();
                                mqttManager.destroy();
                                finishRemoteDiagSpdActivities(SpdDiagItemActivity.this);
                            }

                            @Override
                            public void onError(Error error) {
                            }

                            @Override
                            public void onShowMessage(int button, int type, int percent, boolean animate, int iconType, int time, String message) {

                            }
                        });
            }

            @Override
            public void onServiceDisconnect() {

            }
        });

    }


    /**
     * Builds a seven-segment topic from the two ids. For example, ReceiverId R1 and SenderId S1
     * give R1/na/S1/na/na/ds/req.
     */
    private String PublishTopic() {
        return ReceiverId + "/" +
                "na" + "/" +
                SenderId + "/" +
                "na" + "/" +
                "na" + "/" +
                "ds" + "/" +
                "req";
    }


    /**
     * Shows the message in an AlertShowMessage fragment added without a tag.
     */
    private void showMessageSheet(String message) {
        AlertShowMessage dialog = AlertShowMessage.getInstance(message);
        dialog.show(getSupportFragmentManager(), null);

    }
}
