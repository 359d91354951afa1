/*
 * Lets the user pick one ECU by drilling down through four lists in one RecyclerView:
 * manufacturers, then cars and sub-manufacturers, then ECU types, then ECUs. It returns the chosen
 * ECU's id and name as the activity result. Each level loads its rows from DatabaseAccess in an
 * AsyncTask and installs a new adapter whose click listener calls the next level's loader.
 * menuModels is a breadcrumb trail that click handlers append to; hasMenuBack pops it to rebuild
 * the previous level, with the static reversed flag tracking its order. setMenu must run first,
 * because it opens the database every later loader uses.
 */
package com.welbevia.mechanic.minidashboard.ticket.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.databinding.ActivitySpdEcuMenuBinding;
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
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.ECU;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.ECUTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Started for a result: choosing an ECU finishes with RESULT_OK and the extras ecuId (int) and
 * ecuName (String). Backing out past the manufacturer list finishes without setting a result, so
 * the caller sees RESULT_CANCELED.
 */
public class TicketChooseEcuActivity extends MyActivity {
    ActivitySpdEcuMenuBinding binding;
    /**
     * Ids of the current selection at each level, cast from the rows' long ids to int;
     * manufacturerId is the top-level manufacturer, which hasMenuBack compares trail entries
     * against, and carManufacturerId is the active sub-manufacturer.
     */
    private int carId, ecuType, modelId, manufacturerId, brandId, carManufacturerId, ecuId;
    /**
     * When true, the car and ECU type handlers also put the sub-manufacturer's CARS entry into the
     * trail so back passes through it.
     */
    private boolean isCarGroupClicked;
    /**
     * carString and carId hold the last clicked car so the ECU type handler can re-add its entry;
     * path is the app's external files directory, set in onCreate.
     */
    private String brandName, carString, carManufacturerString, modelName, manufacturerString,
            path, ecuName = "";
    /**
     * Static, so both flags outlive this instance and are shared by all instances. reversed is
     * true while menuModels is held newest-first after a back step; getMENU is true while the
     * manufacturer list is showing, so the next back press finishes.
     */
    private static boolean reversed, getMENU = true;
    /**
     * Assigned and opened in setMenu's background task, then reused by every later loader and by
     * the ECU click handler.
     */
    DatabaseAccess databaseAccess;
    /**
     * Trail of levels entered, oldest first unless reversed; each entry holds its MENU level,
     * title and the ids needed to reload that level.
     */
    private LinkedList<MenuModel> menuModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySpdEcuMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        // The light-bar flags make the system icons dark so they stay visible on the white bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // Both the system back action and the header back button go through backPressed, so each
        // steps up one level instead of leaving at once.
        getOnBackPressedDispatcher().addCallback(this,new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        });
        binding.rlHeader.btnBack.setOnClickListener(view -> backPressed());
        binding.rlHeader.btnSupport.setVisibility(View.GONE);

        menuModels = new LinkedList<>();
        // The database file lives under this directory, in rayanTemp/sys, as built in setMenu.
        path = this.getExternalFilesDir(null).getPath();

        binding.menuRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false));

        // Starts at the manufacturer level, which also opens the database.
        setMenu();
    }

    /**
     * Loads a fixed set of manufacturers off the main thread and shows them; a click makes that
     * manufacturer the first trail entry and loads its cars.
     */
    private void setMenu() {
        runOnUiThread(() -> {
            // A one-element array lets the anonymous task store its result in this local.
            List<CarManufacturer>[] carManufacturers = new List[]{null};

            new AsyncTask<Void, Void, List<CarManufacturer>>() {
                @Override
                protected List<CarManufacturer> doInBackground(Void... voids) {
                    //init database
                    databaseAccess = DatabaseAccess.getInstance(TicketChooseEcuActivity.this,
                            path + File.separator + "rayanTemp" + File.separator + "sys");
                    // Opened once here; the later loaders reuse this instance without opening it
                    // again.
                    databaseAccess.open();
                    // manufacturers listed on the first menu
                    List<Integer> manufactureIds = Arrays.asList(44, 22, 17, 19, 178, 146, 15);
                    return databaseAccess.getCarManufacturers(manufactureIds);
                }

                @Override
                protected void onPostExecute(List<CarManufacturer> carManufacturer) {
                    super.onPostExecute(carManufacturer);
                    carManufacturers[0] = carManufacturer;
                    ManufactureViewAdapter manufactureViewAdapter =
                            new ManufactureViewAdapter(TicketChooseEcuActivity.this, carManufacturers[0], 1);
                    // Scheduling the layout animation before swapping the adapter plays it on the
                    // new rows; every level does the same.
                    binding.menuRv.scheduleLayoutAnimation();
                    binding.menuRv.setAdapter(manufactureViewAdapter);
                    manufactureViewAdapter.setClickListener((id, manufacturerName) -> {
                        // A top manufacturer click clears the sub-manufacturer flag and marks that
                        // the first menu was left, so back returns here before finishing.
                        isCarGroupClicked = false;
                        getMENU = false;
                        // After back steps the trail is newest-first; flipping it back to
                        // oldest-first before appending keeps the newest entry at the end, where
                        // the next back press drops it.
                        if (reversed) {
                            Collections.reverse(menuModels);
                            reversed = false;
                        }
                        manufacturerString = manufacturerName;
                        manufacturerId = (int) id;
                        brandId = (int) id;
                        brandName = manufacturerName;
                        // contains relies on MenuModel's equals, so an entry already in the trail
                        // is not added twice.
                        MenuModel menuModel = new MenuModel(MENU.CARS, manufacturerName, id);
                        if (!menuModels.contains(menuModel)) {
                            menuModels.add(menuModel);
                        }
                        binding.rlHeader.tvTitle.setText(manufacturerName);
                        getCars(id);
                    });

                }
            }.execute();

        });
        // Set right away, while the list still loads in the background.
        binding.rlHeader.tvTitle.setText("شرکت سازنده");
    }

    /**
     * Loads, for one manufacturer id, the cars that pass the ECU type filter together with a
     * second manufacturer list, and shows both in one adapter. A car click rebuilds the trail up
     * to that car and loads its ECU types; a sub-manufacturer click reloads this same level for
     * the sub-manufacturer's id.
     */
    private void getCars(long manufacture_id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                new AsyncTask<Void, Void, Pair<List<Car>, List<CarManufacturer>>>() {

                    @Override
                    protected Pair<List<Car>, List<CarManufacturer>> doInBackground(Void... voids) {
                        ArrayList<String> types = new ArrayList<>();
                        // The filter is a preference string of type ids separated by @, so "1@2"
                        // gives [1, 2]; when the string is empty a fixed default set of six ids is
                        // used instead.
                        String conf = Prefs.getEcuTypeFilters();

                        if (!conf.equals("")) {
                            Collections.addAll(types, conf.split("@"));
                        } else {
                            types.add("1");
                            types.add("2");
                            types.add("6");
                            types.add("7");
                            types.add("10");
                            types.add("12");
                        }
                        List<Car> cars = databaseAccess.getFilteredCars(manufacture_id,
                                types);
                        // The second query uses the same id and supplies the manufacturer rows
                        // that CarsViewAdapter lists beside the cars.
                        return new Pair<>(cars, databaseAccess.getCarManufacturers(manufacture_id));
                    }

                    @Override
                    protected void onPostExecute(Pair<List<Car>, List<CarManufacturer>> obj) {
                        super.onPostExecute(obj);
                        CarsViewAdapter carsViewAdapter =
                                new CarsViewAdapter(TicketChooseEcuActivity.this, obj.first, obj.second,
                                        1);
                        binding.menuRv.scheduleLayoutAnimation();
                        binding.menuRv.setAdapter(carsViewAdapter);
                        carsViewAdapter.setClickListener(new CarsViewAdapter.ItemClickListener() {
                            @Override
                            public void onCarItemClick(Car carItem) {
                                if (reversed) {
                                    Collections.reverse(menuModels);
                                    reversed = false;
                                }
                                // carString and carId are read back by the ECU type handler when
                                // it re-adds this car's entry.
                                carString = carItem.getTableString().getString();
                                carId = (int) carItem.getID();
                                modelName = carItem.getTableString().getString();
                                modelId = (int) carItem.getID();
                                // Re-adding the top manufacturer covers a return to this list by
                                // back steps, which removed its entry from the trail.
                                MenuModel carGroupMenuModel = new MenuModel(MENU.CARS,
                                        manufacturerString, manufacturerId);
                                if (!menuModels.contains(carGroupMenuModel)) {
                                    menuModels.add(carGroupMenuModel);
                                }
                                // For a sub-manufacturer's list, its entry follows the top
                                // manufacturer's so back reloads both lists in turn.
                                if (isCarGroupClicked) {
                                    MenuModel carManufacturerMenuModel = new MenuModel(MENU.CARS,
                                            carManufacturerString, carManufacturerId);
                                    if (!menuModels.contains(carManufacturerMenuModel)) {
                                        menuModels.add(carManufacturerMenuModel);
                                    }
                                }
                                MenuModel menuModel = new MenuModel(MENU.ECU_TYPES, carItem.getTableString().getString(), carItem.getID());
                                if (!menuModels.contains(menuModel)) {
                                    menuModels.add(menuModel);
                                }

                                binding.rlHeader.tvTitle.setText(carItem.getTableString().getString());
                                // The car id goes straight to the loader, which also stores it for
                                // its own click handler.
                                getEcuTypes(carItem.getID());
                            }

                            @Override
                            public void onManufacturerItemClick(CarManufacturer carManufacturer) {
                                if (reversed) {
                                    Collections.reverse(menuModels);
                                    reversed = false;
                                }
                                // Marks that the current car list belongs to a sub-manufacturer,
                                // so later levels add it to the trail. A click on a top
                                // manufacturer, or going back to its car list, clears the flag.
                                isCarGroupClicked = true;
                                binding.rlHeader.tvTitle.setText(carManufacturer.getTableString().getString());
                                carManufacturerString = carManufacturer.getTableString().getString();
                                carManufacturerId = (int) carManufacturer.getID();
                                MenuModel carGroupMenuModel = new MenuModel(MENU.CARS,
                                        manufacturerString, manufacturerId);
                                if (!menuModels.contains(carGroupMenuModel)) {
                                    menuModels.add(carGroupMenuModel);
                                }
                                MenuModel menuModel =
                                        new MenuModel(MENU.CARS, carManufacturer.getTableString().getString(),
                                                carManufacturer.getID());
                                if (!menuModels.contains(menuModel)) {
                                    menuModels.add(menuModel);
                                }
                                // Recurses into the same level; the new adapter replaces this one.
                                getCars(carManufacturer.getID());
                            }
                        });

                    }
                }.execute();
            }
        });
    }

    /**
     * Loads the ECU types of one car, filtered like the car list, and shows them. A click re-adds
     * any missing trail entries for the sub-manufacturer and the car, appends an ECUS entry
     * holding the type id and the car id, then loads the ECUs.
     */
    public void getEcuTypes(long carItem_id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                new AsyncTask<Void, Void, List<ECUTypes>>() {

                    @Override
                    protected List<ECUTypes> doInBackground(Void... voids) {
                        ArrayList<String> types = new ArrayList<>();
                        String conf = Prefs.getEcuTypeFilters();

                        // Same filter parsing and defaults as in getCars.
                        if (!conf.equals("")) {
                            Collections.addAll(types, conf.split("@"));
                        } else {
                            types.add("1");
                            types.add("2");
                            types.add("6");
                            types.add("7");
                            types.add("10");
                            types.add("12");
                        }
                        return databaseAccess.getEcuTypes(carItem_id,
                                types);
                    }

                    @Override
                    protected void onPostExecute(List<ECUTypes> ecuTypes) {
                        super.onPostExecute(ecuTypes);
                        EcuTypeViewAdapter ecuTypeViewAdapter =
                                new EcuTypeViewAdapter(TicketChooseEcuActivity.this, ecuTypes, 1);
                        binding.menuRv.scheduleLayoutAnimation();
                        binding.menuRv.setAdapter(ecuTypeViewAdapter);
                        long finalCarItem_id = carItem_id;
                        ecuTypeViewAdapter.setClickListener(ecuTypesItem -> {
                            if (reversed) {
                                Collections.reverse(menuModels);
                                reversed = false;
                            }
                            MenuModel menuModel =
                                    new MenuModel(MENU.ECUS, ecuTypesItem.getTableString().getString()
                                            , ecuTypesItem.getID(), finalCarItem_id);
                            MenuModel carMenuModel;
                            // Entries dropped by earlier back steps are restored here so the trail
                            // again runs manufacturer, sub-manufacturer if any, car, ECU type.
                            if (isCarGroupClicked) {
                                carMenuModel = new MenuModel(MENU.CARS,
                                        carManufacturerString, carManufacturerId);
                                if (!menuModels.contains(carMenuModel)) {
                                    menuModels.add(carMenuModel);
                                }
                                carMenuModel = new MenuModel(MENU.ECU_TYPES,
                                        carString, carId);
                                if (!menuModels.contains(carMenuModel)) {
                                    menuModels.add(carMenuModel);
                                }
                            } else {
                                carMenuModel = new MenuModel(MENU.ECU_TYPES,
                                        carString, carId);
                                if (!menuModels.contains(carMenuModel)) {
                                    menuModels.add(carMenuModel);
                                }
                            }
                            if (!menuModels.contains(menuModel)) {
                                menuModels.add(menuModel);
                            }
                            binding.rlHeader.tvTitle.setText(ecuTypesItem.getTableString().getString());
                            getEcus(ecuTypesItem.getID(), finalCarItem_id);
                            // getEcus takes the type id as an argument, so setting this field
                            // after the call does not affect what it loads.
                            ecuType = (int) ecuTypesItem.getID();
                        });
                    }
                }.execute();
            }
        });
    }

    /**
     * Loads the ECUs matching one ECU type and one car and shows them; this is the last level, so
     * a click ends the activity with the choice instead of extending the trail.
     */
    private void getEcus(long ecuTypesItem_id, long finalCarItem_id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AsyncTask<Void, Void, List<ECU>>() {
                    @Override
                    protected List<ECU> doInBackground(Void... voids) {
                        return databaseAccess.getEcus(finalCarItem_id
                                , ecuTypesItem_id);
                    }

                    @Override
                    protected void onPostExecute(List<ECU> ecu) {
                        super.onPostExecute(ecu);
                        EcusViewAdapter ecusViewAdapter = new EcusViewAdapter(TicketChooseEcuActivity.this, ecu,
                                1, 0);
                        binding.menuRv.scheduleLayoutAnimation();
                        binding.menuRv.setAdapter(ecusViewAdapter);
                        ecusViewAdapter.setClickListener(ecuItem -> {
                            ecuId = (int) ecuItem.getID();
                            // The name is fetched by id on the click, on the main thread, with a
                            // second argument of 1, rather than taken from the clicked row.
                            ecuName = databaseAccess.getECUString(ecuId, 1L).getString();
                            Intent intent = new Intent();
                            intent.putExtra("ecuId", ecuId);
                            intent.putExtra("ecuName", ecuName);
                            // Hands the id and name to the caller; finish closes the activity, so
                            // the trail is not used again by this instance.
                            setResult(RESULT_OK, intent);
                            finish();
                        });

                    }
                }.execute();
            }
        });
    }

    /**
     * Steps back one level and returns true, or returns false at the manufacturer list so the
     * caller finishes. The first back after forward moves flips the trail newest-first and drops
     * the newest entry, the level on screen; each back then removes and reloads the next. Example:
     * trail [CARS M, ECU_TYPES C, ECUS T] while ECUs show; one back shows C's ECU types leaving
     * [CARS M], the next shows M's cars leaving it empty, the next shows manufacturers, and the
     * one after returns false.
     */
    public boolean hasMenuBack() {
        if (menuModels != null) {
            if (!reversed) {
                if (menuModels.size() > 0) {
                    Collections.reverse(menuModels);
                    menuModels.removeFirst();
                    reversed = true;
                }
            }
            // An empty trail with getMENU false means the top manufacturer's cars were showing, so
            // the manufacturer list is reloaded; with getMENU true the manufacturer list itself
            // was showing.
            if (menuModels.isEmpty()) {
                if (getMENU) return false;
                binding.rlHeader.tvTitle.setText("شرکت سازنده");
                setMenu();
                getMENU = true;
                menuModels.clear();
            } else {
                MenuModel menuModel = menuModels.removeFirst();
                binding.rlHeader.tvTitle.setText(menuModel.getTitle());
                if (menuModel.getMenu() == MENU.CARS) {
                    // A CARS entry whose id differs from the top manufacturer's belongs to a
                    // sub-manufacturer, so the flag is restored for the reloaded list.
                    isCarGroupClicked = menuModel.getId()[0] != manufacturerId;
                    getCars(menuModel.getId()[0]);
                }
                if (menuModel.getMenu() == MENU.ECU_TYPES) {
                    getEcuTypes(menuModel.getId()[0]);
                }
                if (menuModel.getMenu() == MENU.ECUS) {
                    // ECUS entries carry the ECU type id at index 0 and the car id at index 1.
                    getEcus(menuModel.getId()[0], menuModel.getId()[1]);
                }
            }
        }
        return true;
    }

    /**
     * Closes the activity only when hasMenuBack reports no level left to return to.
     */
    private void backPressed() {
        if (!hasMenuBack()) {
            finish();
        }
    }
}
