/*
 * Drives a four-level drill-down over the local menu database, then hands one ECU's commands to
 * the diagnostic screen. Each level method sets the header title and puts a new adapter on the
 * single RecyclerView. show() pushes the level being left onto the levels stack, and backPressed
 * re-runs the last one. Picking an ECU makes EcuFileHelper ready its files, fetches its command
 * list through the SPD library, sorts the commands into up to four menus and starts
 * SpdDiagItemActivity, closing this screen. ReceiverId and SenderId from the launching intent pass
 * through unchanged.
 */
package com.welbevia.mechanic.spd.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.databinding.ActivitySpdEcuMenuBinding;
import com.welbevia.mechanic.rayanActivation.Menu.CarsViewAdapter;
import com.welbevia.mechanic.rayanActivation.Menu.EcuTypeViewAdapter;
import com.welbevia.mechanic.rayanActivation.Menu.EcusViewAdapter;
import com.welbevia.mechanic.rayanActivation.Menu.ManufactureViewAdapter;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.Car;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.CarManufacturer;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.CommandType;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.ECUTypes;
import com.welbevia.mechanic.rdip.DiagMenu;
import com.welbevia.mechanic.rdip.EcuFileHelper;
import com.welbevia.mechanic.spd.datamodels.SpdEcuCommand;
import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.diag.Command;
import com.galtatec.spd.operations.remote.getCommands.RemoteGetCommandsResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Remote SPD session without a chosen ECU: the mechanic walks the menu database (manufacturer, car,
 * ECU type, ECU), the chosen ECU's files are made ready, its commands are grouped and the SPD
 * diagnostic screen opens for it with the session's ReceiverId and SenderId.
 */
public class SpdEcuMenuActivity extends MyActivity {

    ActivitySpdEcuMenuBinding binding;
    private DatabaseAccess databaseAccess;
    /**
     * Empty by default; it is set from the intent only when extras exist, and becomes null if the
     * extras lack the key.
     */
    private String ReceiverId = "";
    private String SenderId = "";
    /** One entry per level shown above the current one; back re-shows the last. */
    private final LinkedList<Runnable> levels = new LinkedList<>();
    /**
     * The level now on screen. It is not itself on the stack; it is pushed only when a deeper
     * level replaces it.
     */
    private Runnable current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpdEcuMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // White navigation bar with the light-bar flags, so the system icons draw dark on the
        // light bars.
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Both the system back and the header back button go through backPressed, so each steps up
        // one level instead of closing the screen at once.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        });
        binding.rlHeader.btnBack.setOnClickListener(view -> backPressed());
        binding.rlHeader.btnSupport.setVisibility(View.GONE);

        if (getIntent().getExtras() != null) {
            ReceiverId = getIntent().getStringExtra("ReceiverId");
            SenderId = getIntent().getStringExtra("SenderId");
        }
        // The menu database sits under rayanTemp/sys in the app's external files directory, the
        // same root openEcu uses for ECU files. It is opened before the first level queries it.
        databaseAccess = DatabaseAccess.getInstance(this, getExternalFilesDir(null).getPath() + File.separator + "rayanTemp" + File.separator + "sys");
        databaseAccess.open();
        binding.menuRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // false because nothing is on screen yet: the stack stays empty, so back from this first
        // level finishes the activity.
        show(this::showManufacturers, false);
    }

    /**
     * Makes a level current and runs it; with keepCurrent the level being left is pushed first.
     * Example: on the manufacturers level, tapping a manufacturer gives stack [manufacturers] with
     * cars current. Tapping a car gives [manufacturers, cars]. Back then pops cars and re-runs it.
     */
    private void show(Runnable level, boolean keepCurrent) {
        if (keepCurrent && current != null) levels.add(current);
        current = level;
        level.run();
    }

    private void showManufacturers() {
        binding.rlHeader.tvTitle.setText("شرکت سازنده");
        // Only manufacturers whose ids are in this fixed list are offered.
        List<CarManufacturer> manufacturers = databaseAccess.getCarManufacturers(Arrays.asList(44, 22, 17, 19, 178, 146, 15));
        ManufactureViewAdapter adapter = new ManufactureViewAdapter(this, manufacturers, 1);
        // The lambda captures id and name, so re-running it from the stack rebuilds the same car
        // list.
        adapter.setClickListener((id, name) -> show(() -> showCars(id, name), true));
        binding.menuRv.setAdapter(adapter);
    }

    private void showCars(long manufacturerId, String title) {
        binding.rlHeader.tvTitle.setText(title);
        // Cars are narrowed by the same ECU type filter that the ECU type level uses. The adapter
        // also gets the manufacturers queried for this id, and tapping one of them opens another
        // car level.
        CarsViewAdapter adapter = new CarsViewAdapter(this, databaseAccess.getFilteredCars(manufacturerId, ecuTypeFilters()),
                databaseAccess.getCarManufacturers(manufacturerId), 1);
        adapter.setClickListener(new CarsViewAdapter.ItemClickListener() {
            @Override
            public void onManufacturerItemClick(CarManufacturer manufacturer) {
                // A nested manufacturer is pushed like any other level, so back returns to this
                // list.
                show(() -> showCars(manufacturer.getID(), manufacturer.getTableString().getString()), true);
            }

            @Override
            public void onCarItemClick(Car car) {
                show(() -> showEcuTypes(car.getID(), car.getTableString().getString()), true);
            }
        });
        binding.menuRv.setAdapter(adapter);
    }

    private void showEcuTypes(long carId, String title) {
        binding.rlHeader.tvTitle.setText(title);
        List<ECUTypes> types = databaseAccess.getEcuTypes(carId, ecuTypeFilters());
        EcuTypeViewAdapter adapter = new EcuTypeViewAdapter(this, types, 1);
        // carId is captured as well, because the ECU level queries by both car and ECU type.
        adapter.setClickListener(type -> show(() -> showEcus(carId, type.getID(), type.getTableString().getString()), true));
        binding.menuRv.setAdapter(adapter);
    }

    private void showEcus(long carId, long ecuType, String title) {
        binding.rlHeader.tvTitle.setText(title);
        EcusViewAdapter adapter = new EcusViewAdapter(this, databaseAccess.getEcus(carId, ecuType), 1, 0);
        // Choosing an ECU pushes no level; the id is narrowed from long to int for openEcu.
        adapter.setClickListener(ecu -> openEcu((int) ecu.getID()));
        binding.menuRv.setAdapter(adapter);
    }

    /** The same filter rule as the ECU management menu: '@'-joined ECU type ids, else the default set. */
    private ArrayList<String> ecuTypeFilters() {
        ArrayList<String> filters = new ArrayList<>();
        String stored = Prefs.getEcuTypeFilters();
        // Example: a stored "1@6" gives ["1","6"], and an empty stored value gives the seven
        // default ids. equals is called on the stored value, so it must not be null.
        if (!stored.equals("")) Collections.addAll(filters, stored.split("@"));
        else Collections.addAll(filters, "1", "2", "6", "7", "10", "12", "8");
        return filters;
    }

    private void openEcu(int ecuId) {
        // The ECU id goes to the file helper as text. The SPD command fetch starts only after it
        // reports all files ready, so the folder below holds them by then.
        new EcuFileHelper(this, getSupportFragmentManager()).checkEcuFile(String.valueOf(ecuId), new EcuFileHelper.FileManagerCallback() {
            @Override
            public void onAllFilesReady() {
                // The path uses the same external files root as the menu database, with the ECU's
                // own folder under RDM.
                Spd.onlineGetCommands()
                        .path(getExternalFilesDir(null).getPath() + "/rayanTemp/sys/RDM/" + ecuId)
                        .ecuid(ecuId)
                        .execute(new GeneralCallback<RemoteGetCommandsResponse>() {
                            @Override
                            public void onResponse(RemoteGetCommandsResponse response) {
                                // The command list goes straight to grouping; this activity keeps
                                // no copy of it.
                                startDiag(ecuId, response.getCommands());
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
     * Sorts commands by database type into four lists. Sub-commands are skipped in every group
     * except erase. A read-fault command whose English name contains "freez" goes to the
     * parameters list, not to faults. Example: "Freeze Frame" lowercases to "freeze frame",
     * matches, and lands in params. Types outside the four cases are dropped.
     */
    private void startDiag(int ecuId, List<Command> commands) {
        List<Command> identification = new ArrayList<>();
        List<Command> faults = new ArrayList<>();
        List<Command> params = new ArrayList<>();
        List<Command> erase = new ArrayList<>();
        for (Command c : commands) {
            switch (CommandType.dbType2Request(c.getType())) {
                case Identification:
                    if (!c.isSubCommand()) identification.add(c);
                    break;
                case ReadFaultCode:
                    if (!c.isSubCommand()) {
                        if (c.getNameEn().toLowerCase().contains("freez")) params.add(c);
                        else faults.add(c);
                    }
                    break;
                case ParameterMeasurement:
                    if (!c.isSubCommand()) params.add(c);
                    break;
                case EraseFaultCode:
                    erase.add(c);
                    break;
            }
        }
        // Only non-empty groups become menu entries, always in the order identification, faults,
        // parameters, erase.
        ArrayList<SpdEcuCommand> ecuCommands = new ArrayList<>();
        if (!identification.isEmpty())
            ecuCommands.add(new SpdEcuCommand(getString(R.string.identification_title), identification, R.drawable.ic_identification, getString(R.string.identification_desc), DiagMenu.IDENTIFICATION));
        if (!faults.isEmpty())
            ecuCommands.add(new SpdEcuCommand(getString(R.string.fault_title), faults, R.drawable.ic_faults, getString(R.string.fault_desc), DiagMenu.FAULT));
        if (!params.isEmpty())
            ecuCommands.add(new SpdEcuCommand(getString(R.string.parameter_title), params, R.drawable.ic_params, getString(R.string.parameter_desc), DiagMenu.PARAMETER));
        if (!erase.isEmpty())
            ecuCommands.add(new SpdEcuCommand(getString(R.string.erase_fault_title), erase, R.drawable.ic_params, getString(R.string.erase_fault_desc), DiagMenu.ERASE_FAULTS));

        Intent intent = new Intent(this, SpdDiagItemActivity.class);
        // The groups travel as one JSON string, written with the explicit list type so the
        // receiving screen can rebuild an ArrayList of SpdEcuCommand.
        intent.putExtra("ecuCommandsJson", new Gson().toJson(ecuCommands, new TypeToken<ArrayList<SpdEcuCommand>>() {
        }.getType()));
        intent.putExtra("ecuName", databaseAccess.getECUString(ecuId, 1L).getString());
        intent.putExtra("ecuId", ecuId);
        intent.putExtra("ecu_type", databaseAccess.getEcuType(ecuId));
        intent.putExtra("ReceiverId", ReceiverId);
        intent.putExtra("SenderId", SenderId);
        startActivity(intent);
        // Finishing takes the menu off the back stack, so returning from the diagnostic screen
        // does not come back here.
        finish();
    }

    /**
     * An empty stack means the first level is showing, so back closes the activity. Otherwise the
     * last pushed level becomes current and re-runs, rebuilding its adapter from the database.
     */
    private void backPressed() {
        if (levels.isEmpty()) {
            finish();
        } else {
            current = levels.removeLast();
            current.run();
        }
    }
}
