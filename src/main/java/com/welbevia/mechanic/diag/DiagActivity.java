/*
 * Runs the diagnostics chooser screen and, for near diagnosis, drives the ECU connection from the
 * start through to the command menu. A tap on the near module either opens the device connection
 * screen or, when the device is linked and an ECU id is already known, goes straight to
 * connectActiveEcu. The connection screen posts an Integer that reaches onMessageEvent, which
 * stores the id and calls the same method. connectActiveEcu makes the ECU files ready, connects
 * through Rdip and relays the device's prompts through one AlertShow. On success, showDiagMainMenu
 * groups the returned commands into menu entries and starts the menu screen, and activeEcuId is
 * the state all of these share.
 */
package com.welbevia.mechanic.diag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.databinding.ActivityDiag2Binding;
import com.welbevia.mechanic.idiag.IdiagActivity;
import com.welbevia.mechanic.rayanActivation.DataModels.EcuCommand;
import com.welbevia.mechanic.rayanActivation.Dialogs.AlertShow;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.CommandType;
import com.welbevia.mechanic.rdip.DiagMainMenuActivity;
import com.welbevia.mechanic.rdip.DiagMenu;
import com.welbevia.mechanic.rdip.EcuFileHelper;
import com.welbevia.mechanic.rdip.RdipConnectionActivity;
import com.welbevia.mechanic.spd.activities.SpdConnectActivity;
import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.db.DatabaseModel.Command;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.model.GeneralObdButtonModel;
import com.galtatec.hardware.operations.connectecu.ConnectEcuResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's diagnostics chooser: near diagnosis with the ICAP device (Bluetooth), remote ICAP
 * (iDiag) and remote SPD. For near diagnosis the device is connected on RdipConnectionActivity,
 * which posts the device's active ECU id; that ECU's files are made ready, the ECU is connected
 * and its command menu opens. A failure shows the error with a reconnect button.
 */
public class DiagActivity extends MyActivity {

    private ActivityDiag2Binding binding;
    private EcuFileHelper ecuFileHelper;
    private AlertShow alertShow;
    /**
     * -1 means no ECU id has been received yet; while it holds, a tap on the near module always
     * opens the connection screen instead of connecting.
     */
    private int activeEcuId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDiag2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rlHeader.tvTitle.setText("عیب یابی");
        binding.rlHeader.btnBack.setOnClickListener(v -> finish());
        ecuFileHelper = new EcuFileHelper(this, getSupportFragmentManager());
        alertShow = new AlertShow(this, 1);

        binding.rlNearIcapModule.setOnClickListener(v -> {
            // Both conditions matter: a stored id is no use once the Bluetooth link has dropped,
            // and a live link has nothing to connect until the connection screen has posted an id.
            if (!Rdip.isBleConnect() || activeEcuId == -1)
                startActivity(new Intent(this, RdipConnectionActivity.class));
            else
                connectActiveEcu();
        });
        binding.rlRemoteIcapModule.setOnClickListener(v -> startActivity(new Intent(this, IdiagActivity.class)));
        binding.rlRemoteSpd.setOnClickListener(v -> startActivity(new Intent(this, SpdConnectActivity.class)));
        // Retries with the last stored ECU id; the button sits in the error panel, which only
        // showError makes visible.
        binding.btnReconnect.setOnClickListener(v -> connectActiveEcu());
        // Both panels start hidden, and connectActiveEcu and showError switch between them.
        binding.rlError.setVisibility(View.GONE);
        binding.rlLoading.setVisibility(View.GONE);
        // Registered here and unregistered only in onDestroy, so an ECU id posted while the
        // connection screen covers this one is still received.
        EventBus.getDefault().register(this);
    }

    /** The device's active ECU, posted by RdipConnectionActivity once the device is connected. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer ecuId) {
        if (ecuId != null) {
            activeEcuId = ecuId;
            // Connects as soon as the id arrives, so coming back from the connection screen needs
            // no further tap.
            connectActiveEcu();
        }
    }

    private void connectActiveEcu() {
        // Hiding the error first matters on a retry from the reconnect button, so the old message
        // does not stay behind the loading panel.
        binding.rlError.setVisibility(View.GONE);
        binding.rlLoading.setVisibility(View.VISIBLE);
        // The helper takes the id as text, so 12 becomes "12"; the device connection starts only
        // after it reports every file ready.
        ecuFileHelper.checkEcuFile(String.valueOf(activeEcuId), new EcuFileHelper.FileManagerCallback() {
            @Override
            public void onAllFilesReady() {
                // Files are read from the app's external files directory: for ECU 12 the main
                // database path becomes <external>/rayanTemp/sys/RDM/12, while the second database
                // is always the file named 56 in the same folder.
                String rdm = getExternalFilesDir(null).getPath() + "/rayanTemp/sys/RDM/";
                Rdip.connectEcu()
                        .context(getApplicationContext())
                        .ecuId(activeEcuId)
                        .ecuDbPath(rdm + activeEcuId)
                        .ecuDb56Path(rdm + "56")
                        .execute(new GeneralCallback<ConnectEcuResponse>() {
                            @Override
                            public void onSuccess(ConnectEcuResponse connectEcuResponse) {
                                binding.rlLoading.setVisibility(View.GONE);
                                // Closes any prompt the device was still showing before the menu
                                // opens.
                                alertShow.cancel();
                                showDiagMainMenu(connectEcuResponse.getCommands());
                            }

                            @Override
                            public void onError(RdipError rdipError) {
                                // showError also hides the loading panel, so the screen ends on
                                // the error with the reconnect button.
                                alertShow.cancel();
                                showError(rdipError.getMessage());
                            }

                            @Override
                            public void onShowMessage(int btn, int type, int ProgressValue, String timeToWrite, boolean ReDraw, int format, int msgLen, String message, ArrayList<GeneralObdButtonModel> arrayList) {
                                // During connection the device may ask the user something; the
                                // same AlertShow is reconfigured for each message, and its
                                // callback is replaced each time.
                                alertShow.setConfig(btn, type, ProgressValue, timeToWrite, message);
                                alertShow.setAlertShowCallback(new AlertShow.AlertShowCallback() {
                                    @Override
                                    public void YES(byte responseType) {
                                        // Each of the five buttons hands the response type it was
                                        // given back to the device unchanged, so the meaning of
                                        // each answer is decided on the device side.
                                        Rdip.replyRdipMessage().responseType(responseType).execute();
                                    }

                                    @Override
                                    public void NO(byte responseType) {
                                        Rdip.replyRdipMessage().responseType(responseType).execute();
                                    }

                                    @Override
                                    public void CANCEL(byte responseType) {
                                        Rdip.replyRdipMessage().responseType(responseType).execute();
                                    }

                                    @Override
                                    public void ABORT(byte responseType) {
                                        Rdip.replyRdipMessage().responseType(responseType).execute();
                                    }

                                    @Override
                                    public void MAP(byte responseType) {
                                        Rdip.replyRdipMessage().responseType(responseType).execute();
                                    }
                                });
                            }
                        });
            }

            @Override
            public void onError(String message) {
                // The helper's own message is dropped, and one fixed text is shown whatever the
                // file failure was.
                showError("امکان عیب یابی وجود ندارد!");
            }
        });
    }

    /**
     * Shared by both failure paths; it hides the loading panel so the panel never shows alongside
     * the error.
     */
    private void showError(String message) {
        binding.rlLoading.setVisibility(View.GONE);
        binding.txterror.setText(message);
        binding.rlError.setVisibility(View.VISIBLE);
    }

    /** Groups the commands as RdipConnectionActivity does and opens the ECU's diagnostic menu. */
    private void showDiagMainMenu(List<Command> commands) {
        // Four buckets are filled in one pass, and a command whose type maps to none of the listed
        // cases is dropped.
        List<Command> identification = new ArrayList<>();
        List<Command> faults = new ArrayList<>();
        List<Command> params = new ArrayList<>();
        List<Command> erase = new ArrayList<>();
        for (Command command : commands) {
            switch (CommandType.dbType2Request(command.getType())) {
                case Identification -> {
                    // Sub-commands are left out of the identification, fault and parameter lists,
                    // but not out of the erase list.
                    if (!command.isSubCommand()) identification.add(command);
                }
                case ReadFaultCode -> {
                    if (!command.isSubCommand()) {
                        // A read-fault command whose English name contains "freez" in any letter
                        // case, such as "Read Freeze Frame", goes to parameters instead of faults.
                        if (command.getCommandNameEng().toLowerCase().contains("freez")) params.add(command);
                        else faults.add(command);
                    }
                }
                case EraseFaultCode -> erase.add(command);
                case ParameterMeasurement -> {
                    if (!command.isSubCommand()) params.add(command);
                }
                default -> {
                }
            }
        }
        ArrayList<EcuCommand> ecuCommands = new ArrayList<>();
        // An entry is added only for a non-empty bucket, in the fixed order identification,
        // faults, parameters, erase; the erase entry reuses the parameter icon.
        if (!identification.isEmpty())
            ecuCommands.add(new EcuCommand(getString(R.string.identification_title), identification, R.drawable.ic_identification, getString(R.string.identification_desc), DiagMenu.IDENTIFICATION));
        if (!faults.isEmpty())
            ecuCommands.add(new EcuCommand(getString(R.string.fault_title), faults, R.drawable.ic_faults, getString(R.string.fault_desc), DiagMenu.FAULT));
        if (!params.isEmpty())
            ecuCommands.add(new EcuCommand(getString(R.string.parameter_title), params, R.drawable.ic_params, getString(R.string.parameter_desc), DiagMenu.PARAMETER));
        if (!erase.isEmpty())
            ecuCommands.add(new EcuCommand(getString(R.string.erase_fault_title), erase, R.drawable.ic_params, getString(R.string.erase_fault_desc), DiagMenu.ERASE_FAULTS));

        // The menu database is opened here to look up the ECU's display name and type for the
        // intent.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this, ecuFileHelper.getRayanMenuPath());
        databaseAccess.open();
        Intent intent = new Intent(this, DiagMainMenuActivity.class);
        // The TypeToken carries the list's element type into the JSON call, so the receiver can
        // read the list back as EcuCommand objects.
        intent.putExtra("ecuCommandsJson", new Gson().toJson(ecuCommands, new TypeToken<ArrayList<EcuCommand>>() {
        }.getType()));
        intent.putExtra("ecuName", databaseAccess.getECUString(activeEcuId, 1L).getString());
        intent.putExtra("ecuId", activeEcuId);
        intent.putExtra("ecu_type", databaseAccess.getEcuType(activeEcuId));
        intent.putExtra("for_remote_diag", 0);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering ECU ids to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
