/*
 * Lets the user drill down from car manufacturers to cars or nested car groups, then to ECU types,
 * then to single ECUs. Each level is read through DatabaseAccess on a background AsyncTask and
 * shown in the one RecyclerView by swapping its adapter. Each forward click records a MenuModel
 * breadcrumb in menuModels, and hasMenuBack walks that list backwards to rebuild the previous
 * level when Back is pressed. The caller_page extra decides where a selection leads: the analysis
 * caller opens FaultCodeAnalysisActivity on a car click, while the IDIAG caller goes on to ECU
 * types and finally returns the chosen ECU as an activity result. Further helpers connect to an
 * ECU through Rdip, group its commands into a JSON menu for DiagMainMenuActivity, and publish an
 * ECU-select event guarded by a timeout.
 */
package com.welbevia.mechanic.analyzingtools.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.MqttPublishEcuSelectEvent;
import com.welbevia.mechanic.customdialog.CustomLoadingDialog;
import com.welbevia.mechanic.databinding.ActivitySpdEcuMenuBinding;
import com.welbevia.mechanic.rayanActivation.DataModels.EcuCommand;
import com.welbevia.mechanic.rayanActivation.Dialogs.AlertShow;
import com.welbevia.mechanic.rayanActivation.Dialogs.LoadingDialog;
import com.welbevia.mechanic.rayanActivation.Menu.CarsViewAdapter;
import com.welbevia.mechanic.rayanActivation.Menu.EcuTypeViewAdapter;
import com.welbevia.mechanic.rayanActivation.Menu.EcusViewAdapter;
import com.welbevia.mechanic.rayanActivation.Menu.MENU;
import com.welbevia.mechanic.rayanActivation.Menu.ManufactureViewAdapter;
import com.welbevia.mechanic.rayanActivation.Menu.MenuModel;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.Car;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.CarManufacturer;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.CommandType;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.ECU;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.ECUTypes;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.RequestsType;
import com.welbevia.mechanic.rdip.DiagMainMenuActivity;
import com.welbevia.mechanic.rdip.DiagMenu;
import com.welbevia.mechanic.rdip.EcuFileHelper;
import com.welbevia.mechanic.rdip.EcuOperationWaitDialog;
import com.welbevia.mechanic.utils.CallerPage;
import com.welbevia.mechanic.utils.SnackBarType;
import com.welbevia.mechanic.utils.UIHelper;
import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.db.DatabaseModel.Command;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.model.GeneralObdButtonModel;
import com.galtatec.hardware.operations.connectecu.ConnectEcuResponse;
import com.galtatec.hardware.rayan.ConnectionMode;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EcuManagementActivity extends MyActivity {

    private static final String TAG = "EcuManagementActivity";
    /**
     * True while the manufacturer list is the root screen. A manufacturer click clears it, and
     * hasMenuBack uses it to tell whether an empty breadcrumb list means reload the manufacturer
     * list or leave the activity.
     */
    private static boolean getMENU = true;
    /**
     * True while menuModels is held newest-first after a Back press. Every forward click checks it
     * and reverses the list back to oldest-first before appending, so new entries always land at
     * the logical end.
     */
    private static boolean reversed = false;

    ActivitySpdEcuMenuBinding binding;
    DatabaseAccess databaseAccess;
    private String path;
    private String ecuName = "";
    private String carString, manufacturerString, carManufacturerString;
    private String brandName, modelName;
    private int carId, manufacturerId, ecuId, ecuType, carManufacturerId, brandId, modelId;
    /**
     * Breadcrumb list of visited levels. Each entry holds the MENU level to rebuild plus the ids
     * that are passed back to getCars, getEcuTypes or getEcus.
     */
    private LinkedList<MenuModel> menuModels;
    private LoadingDialog loadingDialog;
    private EcuOperationWaitDialog waitDialog;
    /**
     * Set when a nested car group, not a plain car, was opened, so that the ECU-type click records
     * the group's CARS entry instead of an ECU_TYPES entry for a car.
     */
    private boolean isCarGroupClicked;
    private EcuFileHelper ecuFileHelper;
    private AlertShow alertShow;
    /**
     * Default used when no extras arrive; otherwise it is replaced by the caller_page extra and
     * compared against CallerPage names to choose the car-click and ECU-click behaviour.
     */
    private String callerPage = CallerPage.ANALYSIS_FRAGMENT.name();
    /**
     * Rebuilt by getCommands on each call and serialised to JSON by showDiagMainMenuActivity.
     */
    private ArrayList<EcuCommand> ecuCommands = new ArrayList<>();
    private String carName;
    private String driverMqttId;
    private String deviceSerial;
    /**
     * Session key under which the chosen ECU is saved in Prefs; stays 0 when the extra is absent.
     */
    private int sessionId = 0;
    private int selectedEcuType = 0;

    private CustomLoadingDialog ecuSelectLoadingDialog;
    /**
     * Bound to the main looper so the ECU-select timeout runs on the UI thread and can touch
     * dialogs and views. All of its callbacks are removed on cancel and in onDestroy.
     */
    private final android.os.Handler ecuSelectTimeoutHandler =
            new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * 150_000 ms is 150 seconds, matching the timeout log text.
     */
    private static final long ECU_SELECT_TIMEOUT_MS = 150_000L;

    /**
     * Inflates the view binding and wires both the system Back dispatcher and the header back
     * button to the same backPressed path. It then reads the launch extras, creates the dialogs
     * and file helper, and loads the root manufacturer list. setMenu is called last because its
     * background task builds the database path from path and its click handler appends to
     * menuModels, and both are set just above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpdEcuMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        // A dispatcher callback that is enabled from the start intercepts every Back gesture, so
        // the breadcrumb navigation runs before the activity can close.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        });

        binding.rlHeader.btnBack.setOnClickListener(view -> backPressed());
        binding.rlHeader.btnSupport.setVisibility(View.GONE);

        // Each extra falls back to an empty string or 0 when its key is missing, except
        // caller_page, which has no default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            callerPage = getIntent().getExtras().getString("caller_page");
            carName = getIntent().getExtras().getString("car_name", "");
            driverMqttId = getIntent().getExtras().getString("driver_mqtt_id", "");
            deviceSerial = getIntent().getExtras().getString("device_serial", "");
            sessionId = getIntent().getExtras().getInt("session_id", 0);
        }
        loadingDialog = new LoadingDialog(EcuManagementActivity.this);
        alertShow = new AlertShow(EcuManagementActivity.this, 1);
        waitDialog = new EcuOperationWaitDialog(EcuManagementActivity.this, 1);
        ecuFileHelper = new EcuFileHelper(this, getSupportFragmentManager());
        menuModels = new LinkedList<>();
        // App-specific external files directory; the database is opened from rayanTemp/sys inside
        // it.
        path = getExternalFilesDir(null).getPath();
        binding.menuRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        setMenu();

    }

    /**
     * Loads the top-level manufacturer list on a background thread and installs
     * ManufactureViewAdapter when it completes. The AsyncTask is created inside runOnUiThread
     * because AsyncTask must be executed from the main thread. onPostExecute then updates the
     * RecyclerView on that thread.
     */
    @SuppressLint("NewApi")
    private void setMenu() {
        runOnUiThread(() -> {
            // One-slot array so that the result can be stored from inside the anonymous task.
            List<CarManufacturer>[] manufacturers = new List[]{null};
            new AsyncTask<Void, Void, List<CarManufacturer>>() {
                @Override
                protected List<CarManufacturer> doInBackground(Void... voids) {
                    // databaseAccess is first assigned here, so getCars, getEcuTypes and getEcus
                    // rely on this task having finished at least once, and they all read this
                    // shared instance.
                    databaseAccess = DatabaseAccess.getInstance(EcuManagementActivity.this, path + File.separator + "rayanTemp" + File.separator + "sys");
                    databaseAccess.open();
                    // Fixed list of manufacturer ids handed to getCarManufacturers with the query;
                    // what it does with them is decided inside DatabaseAccess.
                    List<Integer> deactiveManFactureForDoneOnClone = Arrays.asList(44, 22, 17, 19, 178, 146, 15);
                    return databaseAccess.getCarManufacturers(deactiveManFactureForDoneOnClone);
                }

                @Override
                protected void onPostExecute(List<CarManufacturer> manufacturers1) {
                    super.onPostExecute(manufacturers1);

                    manufacturers[0] = manufacturers1;
                    ManufactureViewAdapter adapter = new ManufactureViewAdapter(EcuManagementActivity.this, manufacturers[0], 1);
                    binding.menuRv.scheduleLayoutAnimation();
                    binding.menuRv.setAdapter(adapter);
                    // A manufacturer click makes it the current brand, with manufacturerId and
                    // brandId both taking its id. It leaves the root state so that a later Back
                    // reloads this list, pushes a CARS breadcrumb for it and loads its cars.
                    adapter.setClickListener((id, name) -> {
                        isCarGroupClicked = false;
                        getMENU = false;
                        // If a Back press left the list newest-first, restore oldest-first order
                        // before appending; the same guard opens every click handler below.
                        if (reversed) {
                            Collections.reverse(menuModels);
                            reversed = false;
                        }
                        manufacturerString = name;
                        manufacturerId = (int) id;
                        brandId = (int) id;
                        brandName = name;
                        MenuModel menu = new MenuModel(MENU.CARS, name, id);
                        if (!menuModels.contains(menu)) {
                            menuModels.add(menu);
                        }
                        binding.rlHeader.tvTitle.setText(name);
                        getCars(id);
                    });
                }
            }.execute();
        });
        // Header title for the root manufacturer level; it is set at once, before the background
        // load finishes.
        binding.rlHeader.tvTitle.setText("شرکت سازنده");
    }

    //get & set cars
    private void getCars(long manufacture_id) {

        // Fetches off the main thread both the cars of manufacture_id that pass the ECU-type
        // filter and its child manufacturers (car groups), and shows them together in
        // CarsViewAdapter. Clicking a group calls getCars again with the group id, so groups can
        // nest level after level. Clicking a car either opens fault-code analysis or continues to
        // ECU types, depending on callerPage.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AsyncTask<Void, Void, Pair<List<Car>, List<CarManufacturer>>>() {
                    @Override
                    protected Pair<List<Car>, List<CarManufacturer>> doInBackground(Void... voids) {
                        ArrayList<String> availableData = new ArrayList<>();
                        // The saved filter is an @-separated id list, so "1@6@12" becomes ["1",
                        // "6", "12"]. When nothing is saved, a fixed default list of seven ids is
                        // used instead.
                        String filters = Prefs.getEcuTypeFilters();
                        if (!filters.equals("")) {
                            Collections.addAll(availableData, filters.split("@"));
                        } else {
                            availableData.add("1");
                            availableData.add("2");
                            availableData.add("6");
                            availableData.add("7");
                            availableData.add("10");
                            availableData.add("12");
                            availableData.add("8");
                        }
                        // Pair.first holds the filtered cars and Pair.second the child
                        // manufacturers, in the order the adapter constructor takes them.
                        return new Pair<>(databaseAccess.getFilteredCars(manufacture_id, availableData), databaseAccess.getCarManufacturers(manufacture_id));

                    }

                    @Override
                    protected void onPostExecute(Pair<List<Car>, List<CarManufacturer>> listListPair) {
                        super.onPostExecute(listListPair);
                        CarsViewAdapter adapter = new CarsViewAdapter(EcuManagementActivity.this, listListPair.first, listListPair.second, 1);
                        binding.menuRv.scheduleLayoutAnimation();
                        binding.menuRv.setAdapter(adapter);
                        adapter.setClickListener(new CarsViewAdapter.ItemClickListener() {
                            @Override
                            public void onCarItemClick(Car carItem) {
                                if (reversed) {
                                    Collections.reverse(menuModels);
                                    reversed = false;
                                }
                                carString = carItem.getTableString().getString();
                                carId = (int) carItem.getID();
                                // Records the current manufacturer level, not the car, so that
                                // Back from the next screen returns to this car list; contains
                                // keeps an equal entry from being added twice.
                                MenuModel menu = new MenuModel(MENU.CARS, manufacturerString, manufacturerId);
                                if (!menuModels.contains(menu)) {
                                    menuModels.add(menu);
                                }
                                // The analysis caller stops here and hands the car model and brand
                                // name to FaultCodeAnalysisActivity while this activity stays on
                                // the stack. Only the IDIAG caller goes on to ECU types.
                                if (callerPage.equals(CallerPage.ANALYSIS_FRAGMENT.name())) {
                                    Intent intent = new Intent(EcuManagementActivity.this, FaultCodeAnalysisActivity.class);
                                    intent.putExtra("car_model", carItem.getTableString().getString());
                                    intent.putExtra("brandName", brandName);
                                    startActivity(intent);

                                } else if (callerPage.equals(CallerPage.IDIAG_ACTIVITY.name())) {
                                    getEcuTypes(carItem.getID());
                                }

                            }

                            @Override
                            public void onManufacturerItemClick(CarManufacturer carManufacturerItem) {
                                if (reversed) {
                                    Collections.reverse(menuModels);
                                    reversed = false;
                                }
                                // Marks that a group is open, so that a later ECU-type click
                                // records the group level.
                                isCarGroupClicked = true;
                                binding.rlHeader.tvTitle.setText(carManufacturerItem.getTableString().getString());
                                carManufacturerString = carManufacturerItem.getTableString().getString();
                                carManufacturerId = (int) carManufacturerItem.getID();
                                MenuModel menu = new MenuModel(MENU.CARS, manufacturerString, manufacturerId);
                                if (!menuModels.contains(menu)) {
                                    menuModels.add(menu);
                                }
                                // Pushes both the parent manufacturer and the group. On Back the
                                // group entry is popped first and its car list is reloaded.
                                MenuModel car = new MenuModel(MENU.CARS, carManufacturerItem.getTableString().getString(), carManufacturerItem.getID());
                                if (!menuModels.contains(car)) {
                                    menuModels.add(car);
                                }
                                getCars(carManufacturerItem.getID());
                            }
                        });
                    }
                }.execute();
            }
        });
    }

    //get & set ecu types
    public void getEcuTypes(long carItem_id) {
        // Loads the ECU types available for one car, using the same saved-or-default filter as
        // getCars, and lists them with EcuTypeViewAdapter. A type click pushes breadcrumb entries
        // for the level being left and for the type itself, then loads the matching ECUs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AsyncTask<Void, Void, List<ECUTypes>>() {
                    @Override
                    protected List<ECUTypes> doInBackground(Void... voids) {
                        ArrayList<String> availableData = new ArrayList<>();
                        String filters = Prefs.getEcuTypeFilters();
                        if (!filters.equals("")) {
                            Collections.addAll(availableData, filters.split("@"));
                        } else {
                            availableData.add("1");
                            availableData.add("2");
                            availableData.add("6");
                            availableData.add("7");
                            availableData.add("10");
                            availableData.add("12");
                            availableData.add("8");
                        }
                        return databaseAccess.getEcuTypes(carItem_id, availableData);
                    }

                    @Override
                    protected void onPostExecute(List<ECUTypes> ecuTypes) {
                        super.onPostExecute(ecuTypes);
                        EcuTypeViewAdapter adapter = new EcuTypeViewAdapter(EcuManagementActivity.this, ecuTypes, 1);
                        binding.menuRv.scheduleLayoutAnimation();
                        binding.menuRv.setAdapter(adapter);
                        adapter.setClickListener(new EcuTypeViewAdapter.ItemListener() {
                            @Override
                            public void onECUTypeItemClick(ECUTypes types) {
                                if (reversed) {
                                    Collections.reverse(menuModels);
                                    reversed = false;
                                }
                                // The ECUS entry keeps both the type id and the car id, because
                                // getEcus needs both to rebuild that list on Back.
                                MenuModel menu = new MenuModel(MENU.ECUS, types.getTableString().getString(), types.getID(), carItem_id);
                                // The level the user came from decides which entry is pushed: the
                                // open car group as CARS, or the chosen car as ECU_TYPES so that
                                // Back reloads this car's ECU types.
                                if (isCarGroupClicked) {
                                    MenuModel menuCars = new MenuModel(MENU.CARS, carManufacturerString, carManufacturerId);
                                    if (!menuModels.contains(menuCars)) {
                                        menuModels.add(menuCars);
                                    }
                                } else {
                                    MenuModel menuCars = new MenuModel(MENU.ECU_TYPES, carString, carId);
                                    if (!menuModels.contains(menuCars)) {
                                        menuModels.add(menuCars);
                                    }
                                }
                                if (!menuModels.contains(menu)) {
                                    menuModels.add(menu);
                                }
                                binding.rlHeader.tvTitle.setText(types.getTableString().getString());
                                // getEcus does not read ecuType, so assigning it after the load
                                // starts does not affect the query.
                                getEcus(types.getID(), carItem_id);
                                ecuType = (int) types.getID();


                            }
                        });
                    }
                }.execute();
            }
        });
    }

    //get & set ecus
    @SuppressLint("StaticFieldLeak")
    private void getEcus(long ecuTypesItem_id, long carItem_id) {
        // Lists the ECUs of one type for one car. An ECU click looks up the ECU's display name.
        // For the IDIAG caller only, it also reads the ECU type and asks EcuFileHelper to prepare
        // that ECU's files. Only when all files are ready does it save the choice for the session
        // and return it as the activity result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AsyncTask<Void, Void, List<ECU>>() {
                    @Override
                    protected List<ECU> doInBackground(Void... voids) {
                        return databaseAccess.getEcus(carItem_id, ecuTypesItem_id);
                    }

                    @Override
                    protected void onPostExecute(List<ECU> ecus) {
                        super.onPostExecute(ecus);
                        EcusViewAdapter adapter = new EcusViewAdapter(EcuManagementActivity.this, ecus, 1, 0);
                        binding.menuRv.scheduleLayoutAnimation();
                        binding.menuRv.setAdapter(adapter);
                        adapter.setClickListener(ecu -> {
                            ecuId = (int) ecu.getID();
                            // Unlike the list queries, this name lookup runs on the main thread
                            // inside the click handler.
                            ecuName = databaseAccess.getECUString(ecuId, 1L).getString();
                            if (callerPage.equals(CallerPage.IDIAG_ACTIVITY.name())) {
                                selectedEcuType = databaseAccess.getEcuType(ecuId);
                                ecuFileHelper.checkEcuFile(String.valueOf(ecuId), new EcuFileHelper.FileManagerCallback() {
                                    @Override
                                    public void onAllFilesReady() {
                                        // Saved under sessionId before returning, with the same
                                        // three values that go into the result intent.
                                        Prefs.saveMechanicEcuForSession(sessionId, ecuId, ecuName, selectedEcuType);

                                        Intent intent = new Intent();
                                        intent.putExtra("ecuId", ecuId);
                                        intent.putExtra("ecuName", ecuName);
                                        intent.putExtra("ecuType", selectedEcuType);
                                        // RESULT_OK with ecuId, ecuName and ecuType goes back to
                                        // the starting activity, and finish closes the picker
                                        // without passing through the breadcrumb Back path.
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        // On a file error the picker stays open on the ECU list,
                                        // so the user can choose again.
                                        UIHelper.showSnackBar(binding.getRoot(), "خطا در آماده‌سازی فایل‌های ایسیو.", SnackBarType.ERROR);
                                    }
                                });
                            }
                        });
                    }
                }.execute();
            }
        });
    }

    /**
     * Starts an Rdip ECU connection with the given ECU id and the two database file paths, in
     * REMOTE mode for remote diagnosis and NEAR otherwise. Results arrive through GeneralCallback:
     * success hands the ECU's command list to getCommands, device prompts are shown in alertShow,
     * and errors appear as a toast.
     */
    private void connectEcu(int ecuId, String ecuDbPath, String ecu56DbPath, boolean isRemoteDiag) {
        Rdip.connectEcu()
                .context(getApplicationContext())
                .ecuId(ecuId)
                .ecuDbPath(ecuDbPath)
                .ecuDb56Path(ecu56DbPath)
                .connectionMode(isRemoteDiag ? ConnectionMode.REMOTE : ConnectionMode.NEAR)
                .execute(new GeneralCallback<ConnectEcuResponse>() {


                    @Override
                    public void onSuccess(ConnectEcuResponse connectEcuResponse) {
                        loadingDialog.dismiss();
                        if (alertShow != null) {
                            alertShow.cancel();
                        }
                        // Both dialogs are closed before the command menu is built and
                        // DiagMainMenuActivity is started.
                        getCommands(connectEcuResponse.getCommands(), ecuId, isRemoteDiag);

                    }

                    // Called when the device needs the user to see or answer a message. The button
                    // set, type, progress and time values configure the same reusable alertShow
                    // dialog.
                    @Override
                    public void onShowMessage(int btn, int type, int ProgressValue, String timeToWrite, boolean ReDraw,
                                              int format, int msgLen, String message,
                                              ArrayList<GeneralObdButtonModel> arrayList) {
                        loadingDialog.dismiss();
                        alertShow.setConfig(btn, type, ProgressValue, timeToWrite, message);
                        // Each button sends its own responseType back through replyRdipMessage, so
                        // the device learns which answer was chosen; the handlers differ only in
                        // which button invoked them.
                        alertShow.setAlertShowCallback(new AlertShow.AlertShowCallback() {
                            @Override
                            public void YES(byte responseType) {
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


                    @Override
                    public void onError(RdipError rdipError) {
                        // alertShow is null-checked before cancel on both the success and error
                        // paths.
                        loadingDialog.dismiss();
                        if (alertShow != null) {
                            alertShow.cancel();
                        }
                        Toast.makeText(EcuManagementActivity.this, rdipError.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Sorts the connected ECU's commands into buckets by request type. It then builds ecuCommands
     * from the non-empty identification, fault, parameter and erase-fault groups, in that order,
     * each with its title, icon, description and DiagMenu id. For example, commands of types
     * Identification, ReadFaultCode and ParameterMeasurement with no erase command give a
     * three-entry menu. It ends by launching DiagMainMenuActivity with that list.
     */
    private void getCommands(List<Command> commands, int ecuId, boolean isRemoteDiag) {
        // Cleared first because ecuCommands is a field reused across connections.
        ecuCommands.clear();
        List<Command> basicCommandList = new ArrayList<>();
        List<Command> identificationCommandList = new ArrayList<>();
        List<Command> faultCommandList = new ArrayList<>();
        List<Command> eraseFaultCommandList = new ArrayList<>();
        List<Command> paramCommandList = new ArrayList<>();
        List<Command> actuatorCommandList = new ArrayList<>();
        List<Command> configurationCommandList = new ArrayList<>();
        List<Command> resetAdaptiveCommandList = new ArrayList<>();


        // dbType2Request maps each stored type value to a RequestsType; values with no case here
        // are skipped.
        for (Command command : commands) {
            RequestsType commandType = CommandType.dbType2Request(command.getType());
            switch (commandType) {
                case None:
                case Idle:
                case Start:
                case Stop:
                case Pulse:
                    basicCommandList.add(command);
                    break;
                case Identification:
                    // Sub-commands are left out of the identification, fault and parameter groups
                    // so that only top-level entries appear there; erase, actuator and
                    // configuration commands are kept whether or not they are sub-commands.
                    if (!command.isSubCommand())
                        identificationCommandList.add(command);
                    break;
                case ReadFaultCode:
                    if (!command.isSubCommand())
                        faultCommandList.add(command);
                    break;
                case EraseFaultCode:
                    eraseFaultCommandList.add(command);
                    break;
                case ParameterMeasurement:
                    if (!command.isSubCommand())
                        paramCommandList.add(command);
                    break;
                case Actuator:
                    actuatorCommandList.add(command);
                    break;
                case Configuration:
                    configurationCommandList.add(command);
                    break;
                case ResetAdaptive:
                    resetAdaptiveCommandList.add(command);
                    break;
            }
        }

        // A group with no commands produces no menu entry.
        if (!identificationCommandList.isEmpty())
            ecuCommands.add(new EcuCommand(
                    getString(R.string.identification_title),
                    identificationCommandList,
                    R.drawable.ic_identification,
                    getString(R.string.identification_desc),
                    DiagMenu.IDENTIFICATION));

        if (!faultCommandList.isEmpty())
            ecuCommands.add(new EcuCommand(
                    getString(R.string.fault_title),
                    faultCommandList,
                    R.drawable.ic_faults,
                    getString(R.string.fault_desc),
                    DiagMenu.FAULT));

        if (!paramCommandList.isEmpty())
            ecuCommands.add(new EcuCommand(
                    getString(R.string.parameter_title),
                    paramCommandList,
                    R.drawable.ic_params,
                    getString(R.string.parameter_desc),
                    DiagMenu.PARAMETER));
        if (!eraseFaultCommandList.isEmpty())
            ecuCommands.add(new EcuCommand(
                    getString(R.string.erase_fault_title),
                    eraseFaultCommandList,
                    R.drawable.ic_params,
                    getString(R.string.erase_fault_desc),
                    DiagMenu.ERASE_FAULTS));

        // Launches even when no group was filled, in which case an empty list is sent.
        showDiagMainMenuActivity(ecuId, isRemoteDiag);
    }

    /**
     * Passes the command menu and ECU details to DiagMainMenuActivity through intent extras. The
     * list travels as a JSON string, and the ECU name and type are read again from the database
     * for ecuId.
     */
    private void showDiagMainMenuActivity(int ecuId, boolean isRemoteDiag) {
        Intent diagMainMenuIntent = new Intent(EcuManagementActivity.this, DiagMainMenuActivity.class);
        Gson gson = new Gson();
        // The TypeToken keeps the ArrayList<EcuCommand> element type, so Gson serialises each
        // EcuCommand's fields.
        Type listType = new TypeToken<ArrayList<EcuCommand>>() {
        }.getType();
        String json = gson.toJson(ecuCommands, listType);
        diagMainMenuIntent.putExtra("ecuCommandsJson", json);
        diagMainMenuIntent.putExtra("ecuName", databaseAccess.getECUString(ecuId, 1L).getString());
        diagMainMenuIntent.putExtra("ecuId", ecuId);
        diagMainMenuIntent.putExtra("carModel", carName);
        diagMainMenuIntent.putExtra("ecu_type", databaseAccess.getEcuType(ecuId));
        // Remote mode is sent as an int flag: 1 for remote, 0 for near.
        diagMainMenuIntent.putExtra("forRemoteDiag", isRemoteDiag ? 1 : 0);
        diagMainMenuIntent.putExtra("driverMqttId", driverMqttId);
        diagMainMenuIntent.putExtra("deviceSerial", deviceSerial);
        startActivity(diagMainMenuIntent);
    }

    //this method control menu back pressees
    public boolean hasMenuBack() {
        // Moves one level back through menuModels. It returns false only when the root
        // manufacturer list is showing and no entry is left, which tells backPressed to finish. On
        // the first Back after forward navigation the list is reversed to newest-first and its
        // head, the level on screen, is dropped; later Back presses just pop the head. Example:
        // with [CARS M, ECU_TYPES C, ECUS T], Back from the ECU list drops ECUS T and reloads C's
        // ECU types. The next Back reloads M's cars, the next reloads the manufacturers, and the
        // last finishes the activity.
        if (!(menuModels == null)) {
            if (!reversed && menuModels.size() > 0) {
                Collections.reverse(menuModels);
                menuModels.removeFirst();
                reversed = true;
            }
            // An empty list means either the root screen is showing (getMENU true, so return
            // false) or the user is on a first-level car list, in which case the manufacturer list
            // is rebuilt and marked as root again.
            if (menuModels.isEmpty()) {
                if (getMENU) {
                    return false;
                } else {
                    binding.rlHeader.tvTitle.setText("شرکت سازنده");
                    setMenu();
                    getMENU = true;
                    menuModels.clear();
                }
            } else {
                MenuModel menuModel = menuModels.removeFirst();
                binding.rlHeader.tvTitle.setText(menuModel.getTitle());
                if (menuModel.getMenu() == MENU.CARS) {
                    // Restores the group flag: an id other than the top-level manufacturerId means
                    // this CARS entry is a nested group.
                    isCarGroupClicked = menuModel.getId()[0] != manufacturerId;
                    getCars(menuModel.getId()[0]);
                }
                if (menuModel.getMenu() == MENU.ECU_TYPES) {
                    getEcuTypes(menuModel.getId()[0]);
                }
                if (menuModel.getMenu() == MENU.ECUS) {
                    getEcus(menuModel.getId()[0], menuModel.getId()[1]);
                }
            }
        }
        return true;
    }

    /**
     * Shows a non-cancellable "connecting" dialog, posts MqttPublishEcuSelectEvent with the chosen
     * ECU id on the default EventBus, and arms a 150-second timeout. If the timeout fires while
     * the activity is still alive, it closes the dialog and shows an error snackbar. The dialog's
     * cancel button removes the pending timeout and closes the dialog.
     */
    private void startEcuSelectFlow(int selectedEcuId) {
        Log.d(TAG, "startEcuSelectFlow: ecuId=" + selectedEcuId + " ecuName=" + ecuName);
        ecuSelectLoadingDialog = new CustomLoadingDialog(this)
                .setCancelable(false)
                .setTitle("در حال اتصال به ایسیو...")
                .showCancelButton(true, () -> {
                    Log.d(TAG, "startEcuSelectFlow: mechanic cancelled ecusel for ecuId=" + selectedEcuId);
                    // Removing all handler callbacks stops the timeout from later showing its
                    // error after the user has already cancelled.
                    ecuSelectTimeoutHandler.removeCallbacksAndMessages(null);
                    ecuSelectLoadingDialog.dismiss();
                });
        ecuSelectLoadingDialog.show();

        EventBus.getDefault().post(new MqttPublishEcuSelectEvent(selectedEcuId));

        ecuSelectTimeoutHandler.postDelayed(() -> {
            // Skips all UI work if the activity is closing or already destroyed when the delay
            // elapses.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            Log.w(TAG, "startEcuSelectFlow: ecusel TIMEOUT (150s) — ecuId=" + selectedEcuId);
            if (ecuSelectLoadingDialog != null) {
                ecuSelectLoadingDialog.dismiss();
            }
            UIHelper.showSnackBar(binding.getRoot(),
                    "پاسخی از راننده دریافت نشد. لطفاً مجدداً تلاش کنید.",
                    SnackBarType.ERROR);
        }, ECU_SELECT_TIMEOUT_MS);
    }

    /**
     * Drops any pending ECU-select timeout so that it cannot run against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ecuSelectTimeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shared by the system Back callback and the header back button; the activity closes only when
     * hasMenuBack reports that no level is left to return to.
     */
    private void backPressed() {
        if (!hasMenuBack()) {
            finish();
        }
    }
}
