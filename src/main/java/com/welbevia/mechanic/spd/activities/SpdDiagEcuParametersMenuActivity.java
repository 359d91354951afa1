/*
 * Shows the ECU commands passed in as JSON, sends the chosen command or sub-command to the Spd
 * library as an online request, and shows the reply in a parameter dialog or a fault list. The
 * click handlers in setupAdapter store the chosen name in CommandName before calling SendCommand
 * or SendSubCommand, and the variable-reading response handlers read that field to title the
 * dialog and to find a saved order. One EcuOperationDialog, one SpdParameterView and one AlertShow
 * are shared by every request, and device prompts and errors go through showDeviceMessage and
 * showError. The parameter order the user sets is kept per command name in tempOrderMap, in memory
 * only, while the activity lives.
 */
package com.welbevia.mechanic.spd.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.customalertdialog.CustomAlertDialog;
import com.welbevia.mechanic.databinding.ActivitySpdDiagEcuParametersMenuBinding;
import com.welbevia.mechanic.rayanActivation.Dialogs.AlertShow;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.CommandType;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.RequestsType;
import com.welbevia.mechanic.rayanActivation.stepOne.DiagActivityUtils.AlertShowMessage;
import com.welbevia.mechanic.rdip.AlertShowSubCommandsFragment;
import com.welbevia.mechanic.spd.adapters.CommandsAdapter;
import com.welbevia.mechanic.spd.dialogs.EcuOperationDialog;
import com.welbevia.mechanic.spd.dialogs.SpdFaultView;
import com.welbevia.mechanic.spd.dialogs.SpdParameterView;
import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.datamodels.VariableDataModel;
import com.galtatec.spd.diag.Command;
import com.galtatec.spd.diag.SubCommand;
import com.galtatec.spd.operations.remote.freezeCode.RemoteFreezeCodeResponse;
import com.galtatec.spd.operations.remote.readFault.RemoteReadFaultsResponse;
import com.galtatec.spd.operations.remote.readVariable.RemoteReadVariableResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpdDiagEcuParametersMenuActivity extends MyActivity {


    ActivitySpdDiagEcuParametersMenuBinding binding;
    CommandsAdapter adapter;

    private int ecuId;
    private String title;
    AlertShowSubCommandsFragment subCommandAlertFragment;
    private ArrayList<Command> commands = new ArrayList<>(); //لیست دستورات ایسیو
    private AlertShow alertShow;

    EcuOperationDialog ecuOperationDialog;
    SpdParameterView spdParameterView;
    /**
     * Name of the last command or sub-command clicked. It is set before the request is sent, so
     * the response handlers can use it as the dialog title and as the tempOrderMap key. It is null
     * until the first click.
     */
    private String CommandName;
    /**
     * Maps a command name to its parameter names in the order the user last arranged them. It is
     * never persisted, so the order is lost when the activity is destroyed.
     */
    private Map<String, ArrayList<String>> tempOrderMap = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is assigned inside this expression, so it is set before any later line uses it.
        setContentView((binding = ActivitySpdDiagEcuParametersMenuBinding.inflate(getLayoutInflater())).getRoot());
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        // The light flags ask for dark status and navigation icons, to suit the white navigation
        // bar colour set on the line above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);



        binding.rlHeader.btnBack.setOnClickListener(v -> finish());
        binding.rlHeader.tvTitle.setText("عیب یابی");
        binding.rlHeader.btnSupport.setVisibility(View.GONE);

        alertShow = new AlertShow(this, 2);
        // The same dialog instance is reused for every request in this activity. The 180 is passed
        // to it as the timeout value. On cancel, Spd.onlineScape() is built and executed here, as
        // at the other call sites.
        ecuOperationDialog = new EcuOperationDialog(this, "در حال دریافت اطلاعات", 180, new EcuOperationDialog.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                Toast.makeText(SpdDiagEcuParametersMenuActivity.this, "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Spd.onlineScape().execute();
            }
        });
        // getExtras() must not be null, so the activity has to be started with an intent that
        // carries extras. A missing ecu_id falls back to 0 and a missing title to an empty string.
        ecuId = getIntent().getExtras().getInt("ecu_id", 0);
        title = getIntent().getExtras().getString("title", "");
        String json = getIntent().getExtras().getString("commands_json", "");
        // An absent or empty commands_json leaves the list empty. Otherwise Gson parses a JSON
        // array into Command objects, and the anonymous TypeToken keeps the List<Command> element
        // type that erasure would lose.
        this.commands.clear();
        if (!json.equals(""))
            this.commands.addAll(new Gson().fromJson(json, new TypeToken<List<Command>>() {}.getType()));

        binding.rlHeader.tvTitle.setText(title);
        binding.rlHeader.btnBack.setOnClickListener(v -> finish());
        // Created once and reused. The response handlers call isShowing() to choose between
        // opening this view and refreshing it in place.
        spdParameterView =new SpdParameterView(this);
        // Each reorder by the user is stored under whatever CommandName holds when the listener
        // fires, which is the last command clicked.
        spdParameterView.setOnOrderChangedListener(new SpdParameterView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(ArrayList<VariableDataModel> newOrderedList) {
                // ذخیره ترتیب جدید در حافظه موقت
                saveParametersOrderTemp(CommandName, newOrderedList);
            }
        });

        // Runs after spdParameterView and ecuOperationDialog exist, because the click handlers use
        // both.
        setupAdapter();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // پاک کردن حافظه موقت
        if (tempOrderMap != null) {
            tempOrderMap.clear();
        }
    }

    /**
     * Binds the commands to the RecyclerView. A plain click sends the command directly. A command
     * with sub-commands opens a sheet whose selection is sent through SendSubCommand.
     */
    private void setupAdapter() {
        adapter = new CommandsAdapter(this.commands, new CommandsAdapter.OnCommandClickListener() {
            @Override
            public void onCommandClick(Command item) {
                // The key here comes from getNameFa(), while sub-commands use getCommandName(). A
                // command and a sub-command share a saved order only when those strings are equal.
                CommandName =item.getNameFa();
                SendCommand(item);
            }

            @Override
            public void onShowSubCommands(long id, String title, List<SubCommand> subList) {
                // A new fragment is built for each request, and the long id is cast to int for its
                // constructor.
                subCommandAlertFragment = new AlertShowSubCommandsFragment((int) id, title);
                subCommandAlertFragment.setSpdSubCommands(subList, new AlertShowSubCommandsFragment.OnSpdItemSelect() {
                    @Override
                    public void onSubCommandSelect(SubCommand item) {
                        CommandName=item.getCommandName();
                        SendSubCommand(item);
                    }

                    @Override
                    public void onGobdMenuSubCommandSelect(int item, int callId) {

                    }

                    @Override
                    public void onSubCommandSheetClose() {

                    }
                });
                subCommandAlertFragment.show(getSupportFragmentManager(), null);
            }
        });
        binding.rvItems.setAdapter(adapter);
    }

    /**
     * Shows the loading dialog and then starts the online request that matches the command's type.
     * Identification and parameter reads end in spdParameterView, and fault reads end in a new
     * SpdFaultView. Errors from any of them go to showError, which also closes the loading dialog.
     */
    private void SendCommand(Command selectedItem) {
        ecuOperationDialog.showLoading();

        // dbType2Request converts the stored command type into the RequestsType that the switch
        // dispatches on. Types without a case start no request.
        RequestsType requestsType = CommandType.dbType2Request(selectedItem.getType());
        switch (requestsType) {
            case Identification:{
                Spd.onlineReadIdentification().setCommandID(selectedItem.getID()).execute(new GeneralCallback<RemoteReadVariableResponse>() {
                    @Override
                    public void onShowMessage(int BTN, int msgType, int ProgressValue, boolean ReDraw, int Format, int MsgLen, String Msg) {

                    }

                    @Override
                    public void onResponse(RemoteReadVariableResponse response) {
                        // The dialog work is posted with runOnUiThread so it runs on the main
                        // thread, whatever thread the library calls back on. If the parameter view
                        // is closed, it is filled, given a dismiss listener that runs
                        // Spd.onlineScape(), and shown. If it is already open, as with a repeated
                        // reading, only its data is replaced.
                        runOnUiThread(() -> {
                            ecuOperationDialog.dismiss();
                            if(!spdParameterView.isShowing()){
                                setDataToDialogWithOrderTemp(response.getVariableDataModels(), CommandName);
                                spdParameterView.setOnDismissListener(dialog -> {
                                    Spd.onlineScape().execute();
                                });
                                spdParameterView.show();
                            }else setDataToDialogWithOrderTemp(response.getVariableDataModels(), CommandName);
                        });

                    }

                    @Override
                    public void onError(com.galtatec.spd.error.Error error) {
                        showError(error);
                    }



                });
            }break;
            case ReadFaultCode:{
                Spd.onlineReadFaults().setCommandID(selectedItem.getID()).execute(new GeneralCallback<RemoteReadFaultsResponse>() {
                    @Override
                    public void onShowMessage(int BTN, int msgType, int ProgressValue, boolean ReDraw, int Format, int MsgLen, String Msg) {

                    }

                    @Override
                    public void onResponse(RemoteReadFaultsResponse response) {
                        ecuOperationDialog.dismiss();
                        // A new fault view is built for every response. Its freeze callback shows
                        // the shared loading dialog again and sends the chosen fault index to
                        // Spd.onlineFreezeCode(), and any device prompt from that request goes
                        // through showDeviceMessage.
                        SpdFaultView spdFaultView = new SpdFaultView(SpdDiagEcuParametersMenuActivity.this,"", "", false, new SpdFaultView.Callback() {
                            @Override
                            public void onFreeze(int index) {
                                ecuOperationDialog.showLoading();
                                Spd.onlineFreezeCode().setIndex(index).execute(new GeneralCallback<RemoteFreezeCodeResponse>() {
                                    @Override
                                    public void onShowMessage(int BTN, int msgType, int ProgressValue, boolean ReDraw, int Format, int MsgLen, String txt) {
                                        showDeviceMessage(BTN, msgType, ProgressValue, txt);
                                    }

                                    @Override
                                    public void onError(com.galtatec.spd.error.Error error) {
                                        showError(error);
                                    }

                                    @Override
                                    public void onResponse(RemoteFreezeCodeResponse response) {

                                    }
                                });
                            }

                            @Override
                            public void onErase() {

                            }
                        });
                        // Closing the fault list runs Spd.onlineScape(), the same call made when
                        // the loading dialog is cancelled. The faults are set before show(), so
                        // they are present when the view first appears.
                        spdFaultView.setOnDismissListener(() -> Spd.onlineScape().execute());                        spdFaultView.setData(response.getFaults());
                        spdFaultView.show();
                    }

                    @Override
                    public void onError(com.galtatec.spd.error.Error error) {
                        showError(error);
                    }

                });
            }break;
            case ParameterMeasurement: {
                Spd.onlineReadVariable().setCommandID(selectedItem.getID()).execute(new GeneralCallback<RemoteReadVariableResponse>() {
                    @Override
                    public void onShowMessage(int BTN, int msgType, int ProgressValue, boolean ReDraw, int Format, int MsgLen, String txt) {
                        // Parameter reads pass device messages to showDeviceMessage, so the user
                        // can answer prompts while a read is running.
                        showDeviceMessage(BTN, msgType, ProgressValue, txt);
                    }

                    @Override
                    public void onResponse(RemoteReadVariableResponse response) {
                        runOnUiThread(() -> {
                            ecuOperationDialog.dismiss();
                            if(!spdParameterView.isShowing()){
                                setDataToDialogWithOrderTemp(response.getVariableDataModels(), CommandName);
                                spdParameterView.setOnDismissListener(dialog -> {
                                    Spd.onlineScape().execute();
                                });
                                spdParameterView.show();
                            }else setDataToDialogWithOrderTemp(response.getVariableDataModels(), CommandName);
                        });
                    }

                    @Override
                    public void onError(com.galtatec.spd.error.Error error) {
                        showError(error);
                    }

                });
            }break;
            default:
                break;
        }
    }

    /**
     * Shows a message the Spd session sends during an online operation over the loading dialog,
     * and sends each button reply back to the session.
     */
    private void showDeviceMessage(int BTN, int msgType, int ProgressValue, String txt) {
        // The loading dialog is closed so that it does not cover the message. A previous alert is
        // cancelled before the new config is applied, except when BTN is 5, in which case
        // setConfig is called without cancelling first.
        ecuOperationDialog.dismiss();
        if (alertShow != null) {
            if (BTN != 5)
                alertShow.cancel();
        }
        alertShow.setConfig(BTN, msgType, ProgressValue, "--", txt);

        // All five button handlers do the same thing: send the button's byte value back through
        // Spd.onlineMessageResponse() and show the loading dialog again while the session goes on.
        // The callback is set again for each message.
        alertShow.setAlertShowCallback(new AlertShow.AlertShowCallback() {
            @Override
            public void YES(byte btnCallbackValue) {
                Spd.onlineMessageResponse().responseType(btnCallbackValue).execute();
                ecuOperationDialog.showLoading();
            }

            @Override
            public void NO(byte btnCallbackValue) {
                Spd.onlineMessageResponse().responseType(btnCallbackValue).execute();
                ecuOperationDialog.showLoading();
            }

            @Override
            public void CANCEL(byte btnCallbackValue) {
                Spd.onlineMessageResponse().responseType(btnCallbackValue).execute();
                ecuOperationDialog.showLoading();
            }

            @Override
            public void ABORT(byte btnCallbackValue) {
                Spd.onlineMessageResponse().responseType(btnCallbackValue).execute();
                ecuOperationDialog.showLoading();
            }

            @Override
            public void MAP(byte btnCallbackValue) {
                Spd.onlineMessageResponse().responseType(btnCallbackValue).execute();
                ecuOperationDialog.showLoading();
            }
        });
    }

    /**
     * Closes the loading dialog and shows the error the Spd session reported.
     */
    private void showError(com.galtatec.spd.error.Error error) {
        ecuOperationDialog.dismiss();
        // The message text comes straight from the library error, and the single button only
        // closes the dialog.
        new CustomAlertDialog(SpdDiagEcuParametersMenuActivity.this)
                .setTitle("اطلاعات").setIcon(R.drawable.ic_warning)
                .setMessage(error.getMessage())
                .setSingleButton("متوجه شدم", () -> {})
                .show();
    }

    private void showMessageSheet(String message) {
        AlertShowMessage.getInstance(message).show(getSupportFragmentManager(), null);
    }

    /**
     * Follows the same flow as SendCommand but reads the type from getCommandType() and the id
     * from getId(). Only identification and parameter reads are handled here, with no fault path.
     */
    private void SendSubCommand(SubCommand subCommand) {
        ecuOperationDialog.showLoading();
        RequestsType requestsType = CommandType.dbType2Request(subCommand.getCommandType());
        switch (requestsType) {
            case Identification:{
                Spd.onlineReadIdentification().setCommandID(subCommand.getId()).execute(new GeneralCallback<RemoteReadVariableResponse>() {
                    @Override
                    public void onShowMessage(int BTN, int msgType, int ProgressValue, boolean ReDraw, int Format, int MsgLen, String Msg) {

                    }

                    @Override
                    public void onResponse(RemoteReadVariableResponse response) {
                        // Uses the same open-or-refresh logic as SendCommand, so a sub-command's
                        // readings appear in the shared spdParameterView with the order saved
                        // under CommandName.
                        runOnUiThread(() -> {
                            ecuOperationDialog.dismiss();
                            if(!spdParameterView.isShowing()){
                                setDataToDialogWithOrderTemp(response.getVariableDataModels(), CommandName);
                                spdParameterView.setOnDismissListener(dialog -> {
                                    Spd.onlineScape().execute();
                                });
                                spdParameterView.show();
                            }else setDataToDialogWithOrderTemp(response.getVariableDataModels(), CommandName);
                        });

                    }

                    @Override
                    public void onError(com.galtatec.spd.error.Error error) {
                        showError(error);
                    }



                });
            }break;
            case ParameterMeasurement: {
                Spd.onlineReadVariable().setCommandID(subCommand.getId()).execute(new GeneralCallback<RemoteReadVariableResponse>() {
                    @Override
                    public void onShowMessage(int BTN, int msgType, int ProgressValue, boolean ReDraw, int Format, int MsgLen, String Msg) {
                        showDeviceMessage(BTN, msgType, ProgressValue, Msg);
                    }

                    @Override
                    public void onResponse(RemoteReadVariableResponse response) {
                        runOnUiThread(() -> {
                            ecuOperationDialog.dismiss();
                            if(!spdParameterView.isShowing()){
                                setDataToDialogWithOrderTemp(response.getVariableDataModels(), CommandName);
                                spdParameterView.setOnDismissListener(dialog -> {
                                    Spd.onlineScape().execute();
                                });
                                spdParameterView.show();
                            }else setDataToDialogWithOrderTemp(response.getVariableDataModels(), CommandName);
                        });

                    }

                    @Override
                    public void onError(com.galtatec.spd.error.Error error) {
                        showError(error);
                    }



                });
            } break;
            default:
                break;
        }
    }


    /**
     * Reorders fresh readings by the order saved for commandName, then passes them and the title
     * to the shared view. It runs both when the view is first shown and on each refresh, so the
     * user's reordering is kept across new readings.
     */
    private void setDataToDialogWithOrderTemp(ArrayList<VariableDataModel> variableList, String commandName) {
        ArrayList<VariableDataModel> orderedList = loadParametersOrderTemp(commandName, variableList);
        spdParameterView.setOrderedData(orderedList);
        spdParameterView.setTitle(commandName);
    }

    /**
     * Only the names are kept, not the models, so the order can be applied again to later readings
     * that arrive as new objects. A second call for the same command replaces the earlier list.
     */
    private void saveParametersOrderTemp(String commandName, ArrayList<VariableDataModel> orderedList) {
        ArrayList<String> names = new ArrayList<>();
        for (VariableDataModel param : orderedList) {
            names.add(param.getName());
        }
        tempOrderMap.put(commandName, names);
    }
    // بارگذاری ترتیب از حافظه موقت
    private ArrayList<VariableDataModel> loadParametersOrderTemp(String commandName, ArrayList<VariableDataModel> variableList) {
        // When there is no saved entry (null) or the entry is empty, the incoming order is copied
        // unchanged into a new list.
        ArrayList<String> savedOrder = tempOrderMap.get(commandName);

        ArrayList<VariableDataModel> orderedList = new ArrayList<>();

        if (savedOrder != null && !savedOrder.isEmpty()) {
            // بازچینی بر اساس ترتیب ذخیره شده
            for (String paramName : savedOrder) {
                // Saved names are matched against getName() with equals, and the first model with
                // that name is taken. A saved name with no match in this reading is skipped.
                // Example: a saved order of [B, A] and readings [A, B, C] give [B, A] at this
                // point.
                for (VariableDataModel param : variableList) {
                    if (param.getName().equals(paramName)) {
                        orderedList.add(param);
                        break;
                    }
                }
            }

            // اضافه کردن پارامترهای جدید
            for (VariableDataModel param : variableList) {
                // Readings whose names were not saved are added in their incoming order, so [B, A]
                // becomes [B, A, C]. This check uses List.contains, which depends on
                // VariableDataModel's equals.
                if (!orderedList.contains(param)) {
                    orderedList.add(param);
                }
            }
        } else {
            // بدون ترتیب ذخیره شده: ترتیب همان بماند
            orderedList.addAll(variableList);
        }

        // The returned list is always new, and variableList itself is only read, never reordered.
        return orderedList;
    }
}
