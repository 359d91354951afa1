/*
 * Shows a drill-down menu for choosing an ECU: manufacturers, then cars (or groups of cars), then
 * ECU types, then ECUs, and opens LibreryActivity for the chosen ECU. onCreate starts a file check
 * through EcuFileHelper, and only when it reports success does setMenu open the database and load
 * the first level. Each level is loaded by an AsyncTask, and each click handler loads the next
 * level. menuModels, reversed and getMENU act as a breadcrumb stack that hasMenuBack uses to
 * rebuild the previous level when Back is pressed.
 */
package com.welbevia.mechanic.academy.librery;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.academy.librery.adapters.LibreryMenuAdapter;
import com.welbevia.mechanic.customalertdialog.CustomAlertDialog;
import com.welbevia.mechanic.databinding.ActivityLibreryMenuBinding;
import com.welbevia.mechanic.rayanActivation.Menu.CarsViewAdapter;
import com.welbevia.mechanic.rayanActivation.Menu.EcuTypeViewAdapter;
import com.welbevia.mechanic.rayanActivation.Menu.EcusViewAdapter;
import com.welbevia.mechanic.rayanActivation.Menu.MENU;
import com.welbevia.mechanic.rayanActivation.Menu.MenuModel;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.Car;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.CarManufacturer;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.ECU;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.ECUTypes;
import com.welbevia.mechanic.rdip.EcuFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LibreryMenuActivity extends MyActivity {
    ActivityLibreryMenuBinding binding;
    /**
     * Static, so one value is shared by every instance. It is true while menuModels is in
     * newest-first order, which hasMenuBack sets up. Every forward click flips the list back to
     * oldest-first before it appends.
     */
    private static boolean reversed = false;
    /**
     * Static. It is false once a manufacturer has been picked. When Back empties the stack it
     * decides between reloading the manufacturer list (false) and letting the activity finish
     * (true).
     */
    private static boolean getMENU = true;
    /**
     * True while the current car list was opened from a group row inside a car list rather than
     * from the top manufacturer list. It decides which parent entries are recorded on later
     * clicks.
     */
    private boolean isCarGroupClicked;
    /**
     * Title and id of the group row chosen inside a car list. They are used to record a CARS entry
     * for that nested list.
     */
    private String carManufacturerString;
    private int carManufacturerId;
    private String carString;
    private int carId;
    /**
     * Title and id of the manufacturer picked on the first level. hasMenuBack compares ids against
     * manufacturerId to tell a top-level car list from a group list.
     */
    private String manufacturerString;
    private int manufacturerId;
    private int ecuId;
    private String ecuName = "";
    /**
     * Breadcrumb of screens reached, appended oldest-first and checked with contains before each
     * add, so a screen is recorded once.
     */
    private LinkedList<MenuModel> menuModels;
    /**
     * Assigned only inside setMenu's background task. getCars, getEcuTypes and getEcus use it, so
     * they depend on setMenu having run first.
     */
    private DatabaseAccess databaseAccess;
    private String path;
    EcuFileHelper ecuFileHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLibreryMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        // Dark icons on light status and navigation bars
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        // Routes system Back through the same logic as the header back button.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        });

        binding.rlHeader.tvTitle.setText("شرکت سازنده");
        binding.rlHeader.btnBack.setOnClickListener(view -> {
            backPressed();
        });
        binding.menuRv.scheduleLayoutAnimation();
        binding.menuRv.setHasFixedSize(true);
        binding.menuRv.setItemViewCacheSize(1000);
        binding.menuRv.setDrawingCacheEnabled(true);
        binding.menuRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        binding.menuRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Base directory under which the database is opened in setMenu.
        path = getExternalFilesDir(null).getPath();
        menuModels = new LinkedList<>();
        ecuFileHelper = new EcuFileHelper(this, getSupportFragmentManager());
        // The menu is built only after the file check succeeds, through the callback in
        // CheckFiles.
        CheckFiles();

    }

    /**
     * Asks EcuFileHelper to check the required files. On success it builds the first menu level.
     * On error it shows a dialog with two buttons: retry runs this method again with a new
     * callback, and cancel finishes the activity.
     */
    private void CheckFiles() {
        EcuFileHelper.FileManagerCallback callback = new EcuFileHelper.FileManagerCallback() {
            @Override
            public void onAllFilesReady() {
                setMenu();
            }

            @Override
            public void onError(String Message) {
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(LibreryMenuActivity.this);
                customAlertDialog.setTitle("خطا").setMessage(Message)
                        .setIcon(R.drawable.ic_warning)
                        .setTwoButtons("تلاش دوباره", () -> {
                                    CheckFiles();
                                }
                                , "لغو", () -> {
                                    finish();
                                }).show();
            }

        };
        ecuFileHelper.checkRdipFiles(callback);
    }

    /**
     * Closes the activity only when hasMenuBack reports there is no earlier level to show.
     */
    private void backPressed() {
        if (!hasMenuBack()) {
            finish();
        }
    }

    /**
     * Loads the manufacturer list off the main thread and shows it. Picking a manufacturer records
     * a CARS entry and loads its cars. It is also called from hasMenuBack to return to the first
     * level.
     */
    public void setMenu() {
        // A one-element array, because the anonymous classes below cannot assign a local variable
        // directly.
        List<CarManufacturer> carManufacturers[] = new List[]{null};
        // A Handler created without a Looper uses the calling thread's Looper. The task is
        // therefore started from that thread after a 10 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AsyncTask<Void, Void, List<CarManufacturer>> carManufacturersAsync = new AsyncTask<Void, Void, List<CarManufacturer>>() {
                    @Override
                    protected List<CarManufacturer> doInBackground(Void... voids) {
                        // Opens the database file at rayanTemp/sys under the external files
                        // directory and stores the shared instance that every later query uses.
                        databaseAccess = DatabaseAccess.getInstance(LibreryMenuActivity.this, path + File.separator + "rayanTemp/sys");
                        databaseAccess.open();

                        // Only these manufacturer ids are requested from the database.
                        List<Integer> manufacturers = new ArrayList<>(Arrays.asList(44, 22, 17, 19, 178, 146, 15));
                        return databaseAccess.getCarManufacturers(manufacturers);
                    }

                    @Override
                    protected void onPostExecute(List<CarManufacturer> result) {
                        super.onPostExecute(result);
                        carManufacturers[0] = result;
                        LibreryMenuAdapter carsAdapter = new LibreryMenuAdapter(LibreryMenuActivity.this, carManufacturers[0], 1);
                        binding.menuRv.scheduleLayoutAnimation();
                        binding.menuRv.setAdapter(carsAdapter);

                        carsAdapter.setClickListener((id, title) -> {
                            // Choosing from the top list resets the group flag and marks that Back
                            // should rebuild this list instead of finishing.
                            isCarGroupClicked = false;
                            getMENU = false;
                            // After a Back press the stack is newest-first. Reversing it here
                            // restores oldest-first order, so the add below goes to the end.
                            if (reversed) {
                                Collections.reverse(menuModels);
                                reversed = false;
                            }
                            manufacturerString = title;
                            manufacturerId = (int) id;
                            MenuModel menuModel = new MenuModel(MENU.CARS, title, id);
                            if (!menuModels.contains(menuModel))
                                menuModels.add(menuModel);

                            binding.rlHeader.tvTitle.setText(title);
                            getCars(id);
                        });
                    }
                };
                carManufacturersAsync.execute();
            }
        }, 10);

    }

    /**
     * Loads the cars for a manufacturer or group id together with its sub-groups, and shows both
     * in one list. Clicking a car moves to its ECU types. Clicking a group row calls this method
     * again with the group's id.
     */
    private void getCars(long manufacture_id) {
        AsyncTask<Void, Void, Pair<List<Car>, List<CarManufacturer>>> carsAsync = new AsyncTask<Void, Void, Pair<List<Car>, List<CarManufacturer>>>() {

            @Override
            protected Pair<List<Car>, List<CarManufacturer>> doInBackground(Void... voids) {
                ArrayList<String> EcuTypes = new ArrayList<>();
                // Filters are stored as one '@'-separated string. For example, "1@6" gives ["1",
                // "6"]. An empty string falls back to the six default type ids below.
                String getFilters = Prefs.getEcuTypeFilters();
                if (!getFilters.equals("")) {
                    Collections.addAll(EcuTypes, getFilters.split("@"));
                } else {
                    EcuTypes.add("1");
                    EcuTypes.add("2");
                    EcuTypes.add("6");
                    EcuTypes.add("7");
                    EcuTypes.add("10");
                    EcuTypes.add("12");
                }
                // The first list holds the cars that have ECUs of the allowed types. The second
                // holds the manufacturer rows nested under the same id.
                return new Pair<>(databaseAccess.getFilteredCars(manufacture_id, EcuTypes), databaseAccess.getCarManufacturers(manufacture_id));
            }

            @Override
            protected void onPostExecute(Pair<List<Car>, List<CarManufacturer>> result) {
                super.onPostExecute(result);
                CarsViewAdapter carsAdapter = new CarsViewAdapter(LibreryMenuActivity.this, result.first, result.second, 1);
                binding.menuRv.scheduleLayoutAnimation();
                binding.menuRv.setAdapter(carsAdapter);

                carsAdapter.setClickListener(new CarsViewAdapter.ItemClickListener() {
                    @Override
                    public void onCarItemClick(Car car) {
                        if (reversed) {
                            Collections.reverse(menuModels);
                            reversed = false;
                        }
                        carString = car.getTableString().getString();
                        carId = (int) car.getID();
                        // Re-records the top manufacturer entry in case Back has already popped
                        // it, so the stack again leads back to the first car list.
                        MenuModel menuModel = new MenuModel(MENU.CARS, manufacturerString, manufacturerId);
                        if (!menuModels.contains(menuModel))
                            menuModels.add(menuModel);
                        // When the car came from a group, the group's car list is recorded after
                        // the manufacturer's, so Back returns through both.
                        if (isCarGroupClicked) {
                            menuModel = new MenuModel(MENU.CARS, carManufacturerString, carManufacturerId);
                            if (!menuModels.contains(menuModel))
                                menuModels.add(menuModel);
                        }
                        // Records the ECU type screen for this car, so Back from the ECU list can
                        // reload it.
                        menuModel = new MenuModel(MENU.ECU_TYPES, car.getTableString().getString(), car.getID());
                        if (!menuModels.contains(menuModel))
                            menuModels.add(menuModel);
                        binding.rlHeader.tvTitle.setText(car.getTableString().getString());
                        getEcuTypes(car.getID());
                    }

                    @Override
                    public void onManufacturerItemClick(CarManufacturer car) {
                        if (reversed) {
                            Collections.reverse(menuModels);
                            reversed = false;
                        }
                        // From here on, clicks treat the shown car list as a group list. When Back
                        // later returns to a CARS entry, hasMenuBack recomputes this flag.
                        isCarGroupClicked = true;
                        binding.rlHeader.tvTitle.setText(car.getTableString().getString());
                        carManufacturerString = car.getTableString().getString();
                        carManufacturerId = (int) car.getID();
                        MenuModel menuModel = new MenuModel(MENU.CARS, manufacturerString, manufacturerId);
                        if (!menuModels.contains(menuModel))
                            menuModels.add(menuModel);

                        menuModel = new MenuModel(MENU.CARS, car.getTableString().getString(), car.getID());
                        if (!menuModels.contains(menuModel))
                            menuModels.add(menuModel);
                        // Reuses the same loading and click wiring, one level deeper.
                        getCars(car.getID());
                    }
                });
            }
        };
        carsAsync.execute();
    }

    /**
     * Loads the ECU types for a car, filtered in the same way as in getCars, and shows them.
     * Picking one records the parent entries and the ECUS entry, then loads the matching ECUs.
     */
    public void getEcuTypes(long carItem_id) {
        AsyncTask<Void, Void, List<ECUTypes>> ecuTypesAsync = new AsyncTask<Void, Void, List<ECUTypes>>() {
            @Override
            protected List<ECUTypes> doInBackground(Void... voids) {
                ArrayList<String> EcuTypes = new ArrayList<>();

                String getFilters = Prefs.getEcuTypeFilters();
                if (!getFilters.equals("")) {
                    Collections.addAll(EcuTypes, getFilters.split("@"));
                } else {
                    EcuTypes.add("1");
                    EcuTypes.add("2");
                    EcuTypes.add("6");
                    EcuTypes.add("7");
                    EcuTypes.add("10");
                    EcuTypes.add("12");
                }

                return databaseAccess.getEcuTypes(carItem_id, EcuTypes);
            }

            @Override
            protected void onPostExecute(List<ECUTypes> result) {
                super.onPostExecute(result);
                EcuTypeViewAdapter ecuTypesAdapter = new EcuTypeViewAdapter(LibreryMenuActivity.this, result, 1);

                binding.menuRv.scheduleLayoutAnimation();
                binding.menuRv.setAdapter(ecuTypesAdapter);

                ecuTypesAdapter.setClickListener(ecuTypesItem -> {
                    if (reversed) {
                        Collections.reverse(menuModels);
                        reversed = false;
                    }
                    // The ECUS entry stores two ids, the ECU type first and the car second.
                    // hasMenuBack reads them in that order to call getEcus.
                    MenuModel menuModel = new MenuModel(MENU.ECUS, ecuTypesItem.getTableString().getString(), ecuTypesItem.getID(), carItem_id);
                    // When a group was opened, the group entry is recorded before the chosen car
                    // as the parent of the ECU type list. Otherwise the chosen car is recorded.
                    if (isCarGroupClicked) {
                        MenuModel parentMenuModel = new MenuModel(MENU.CARS, carManufacturerString, carManufacturerId);
                        if (!menuModels.contains(parentMenuModel))
                            menuModels.add(parentMenuModel);
                        // Uses carString and carId saved by the last car click. The ECU_TYPES
                        // entry is keyed by the car, not by the group.
                        parentMenuModel = new MenuModel(MENU.ECU_TYPES, carString, carId);
                        if (!menuModels.contains(parentMenuModel))
                            menuModels.add(parentMenuModel);
                    } else {
                        MenuModel parentMenuModel = new MenuModel(MENU.ECU_TYPES, carString, carId);
                        if (!menuModels.contains(parentMenuModel))
                            menuModels.add(parentMenuModel);
                    }
                    if (!menuModels.contains(menuModel))
                        menuModels.add(menuModel);
                    binding.rlHeader.tvTitle.setText(ecuTypesItem.getTableString().getString());

                    // Passes the car id captured when this list was built, not the carId field.
                    getEcus(ecuTypesItem.getID(), carItem_id);
                });
            }
        };
        ecuTypesAsync.execute();
    }

    /**
     * Loads the ECUs for one ECU type of one car. The database call takes the car id first and the
     * type id second. Clicking an ECU reads its name and opens LibreryActivity.
     */
    private void getEcus(long ecuTypesItem_id, long carItem_id) {
        AsyncTask<Void, Void, List<ECU>> ecuAsync = new AsyncTask<Void, Void, List<ECU>>() {
            @Override
            protected List<ECU> doInBackground(Void... voids) {
                return databaseAccess.getEcus(carItem_id, ecuTypesItem_id);
            }

            @Override
            protected void onPostExecute(List<ECU> result) {
                super.onPostExecute(result);
                Log.d("ecus", String.valueOf(result.size()));
                EcusViewAdapter ecusAdapter = new EcusViewAdapter(LibreryMenuActivity.this, result, 1, 0);
                ecusAdapter.setClickListener(ecu -> {
                    // The name is looked up again by id, with 1L as the second argument. It is
                    // passed along with the id as intent extras "ecuId" and "ecuName".
                    ecuId = (int) ecu.getID();
                    ecuName = databaseAccess.getECUString(ecuId, 1L).getString();
                    Log.d("ecuName", ecuName);
                    Intent toLibreryIntent = new Intent(LibreryMenuActivity.this, LibreryActivity.class);
                    toLibreryIntent.putExtra("ecuId", ecuId);
                    toLibreryIntent.putExtra("ecuName", ecuName);
                    startActivity(toLibreryIntent);
                });
                binding.menuRv.scheduleLayoutAnimation();
                // The click listener is set before the adapter is attached, unlike in the other
                // levels.
                binding.menuRv.setAdapter(ecusAdapter);
            }
        };
        ecuAsync.execute();
    }

    /**
     * Pops the breadcrumb and reloads the previous level. It returns false only when nothing is
     * left and the first level is already showing. Example: with [CARS M, ECU_TYPES C, ECUS T] on
     * the ECU list, the first Back reverses the stack and drops ECUS T, then pops ECU_TYPES C and
     * reloads C's types. The next Back pops CARS M. The one after that finds the stack empty with
     * getMENU false and reloads manufacturers. The last one returns false.
     */
    public boolean hasMenuBack() {
        if (menuModels != null) {
            // The first Back after forward navigation reverses the list so the newest entry is
            // first. It then discards that entry, because it describes the screen being left.
            // Later Back presses skip this while reversed stays true.
            if (!reversed && menuModels.size() > 0) {
                Collections.reverse(menuModels);
                menuModels.removeFirst();
                reversed = true;
            }
            if (menuModels.isEmpty() && getMENU) {
                return false;
            } else if (menuModels.isEmpty()) {
                binding.rlHeader.tvTitle.setText("شرکت سازنده");
                setMenu();
                getMENU = true;
                menuModels.clear();
            } else {
                MenuModel menuModel = menuModels.removeFirst();
                binding.rlHeader.tvTitle.setText(menuModel.getTitle());
                switch (menuModel.getMenu()) {
                    case CARS:
                        // A CARS entry whose id differs from the top manufacturer's must belong to
                        // a group, so the flag is restored to match the list being reloaded.
                        isCarGroupClicked = menuModel.getId()[0] != manufacturerId;
                        getCars(menuModel.getId()[0]);
                        break;
                    case ECU_TYPES:
                        getEcuTypes(menuModel.getId()[0]);
                        break;
                    case ECUS:
                        getEcus(menuModel.getId()[0], menuModel.getId()[1]);
                        break;
                }
            }
        }
        return true;
    }
}
