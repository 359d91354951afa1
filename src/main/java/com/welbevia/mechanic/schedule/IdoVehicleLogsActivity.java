/*
 * Imports diagnostic log files and lists the logs already stored on the device. A file comes
 * either from the intent that opened the screen or from the system document picker. Its JSON is
 * checked against three formats, converted into a `UnifiedScheduleDataModel` and written to the
 * "Analyzed" folder under the app's external files directory. `ReadData` then rescans that folder
 * on a single background thread and rebuilds the list on the UI thread. The `logs` list, the
 * `logPaths` list and the adapter's row list are kept index-aligned, so the play, delete and
 * comment callbacks can all use one position.
 */
package com.welbevia.mechanic.schedule;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.log.datamodels.DataPointsLog;
import com.welbevia.mechanic.RayanDiag.log.datamodels.ParametersLog;
import com.welbevia.mechanic.RayanDiag.log.datamodels.SPDlog;
import com.welbevia.mechanic.customalertdialog.CustomAlertDialog;
import com.welbevia.mechanic.databinding.ActivityIdoVehicleLogsBinding;
import com.welbevia.mechanic.minidashboard.MiniDashboardActivity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.schedule.adapters.LogAdapter;
import com.welbevia.mechanic.schedule.bottomsheets.SetCommentBottomSheet;
import com.welbevia.mechanic.schedule.datamodels.AnalyzedLogDataModel;
import com.welbevia.mechanic.schedule.datamodels.LogAdapterDataModel;
import com.welbevia.mechanic.schedule.datamodels.LogParameterModel;
import com.welbevia.mechanic.schedule.datamodels.VariableItem;
import com.welbevia.mechanic.unifiedSchedule.activities.UnifiedSchedulePlayerActivity;
import com.welbevia.mechanic.unifiedSchedule.dataHolder.UnifiedScheduleParameterMenuDataHolder;
import com.welbevia.mechanic.unifiedSchedule.dataModels.UnifiedScheduleDataModel;
import com.welbevia.mechanic.unifiedSchedule.dataModels.UnifiedScheduleParameterDataModel;
import com.welbevia.mechanic.unifiedSchedule.dataModels.UnifiedScheduleParameterMenuDataModel;
import com.welbevia.mechanic.unifiedSchedule.dataModels.UnifiedScheduleParameterValueDataModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import saman.zamani.persiandate.PersianDate;

public class IdoVehicleLogsActivity extends MyActivity {
    ActivityIdoVehicleLogsBinding binding;
    /**
     * A single-thread executor runs each `ReadData` scan in submission order. Their UI-thread
     * updates are posted in that same order, so the last reload always wins.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Holds the parsed model for each row, in the same order as `logPaths` and the adapter list.
     * Removals must touch all three at the same index.
     */
    public ArrayList<UnifiedScheduleDataModel> logs = new ArrayList<>();
    private List<String> logPaths = new ArrayList<>();
    private static final int REQUEST_PERMISSION = 1001;
    /**
     * Shares its value with `REQUEST_PERMISSION`. Each code is only checked inside its own
     * callback (permission result versus activity result), so the two are never compared with each
     * other.
     */
    private static final int REQUEST_PICK_FILE = 1001;
    private LogAdapter logAdapter;
    /**
     * Holds an incoming URI while a permission request is outstanding.
     * `onRequestPermissionsResult` consumes it and then clears it.
     */
    private Uri pendingFileUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIdoVehicleLogsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        // Light navigation and status bar flags switch the system icons to dark so they stay
        // visible on the white bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // قسمت جدید: حذف فایل های لاگ قبلی به صورت یکبار
        if (!Prefs.isLastScheduleFilesRemoved()) {
            // This one-time cleanup is gated by a preference flag. It removes the whole "Analyzed"
            // and "SpdLogs" trees, then sets the flag so later launches keep imported logs. It
            // runs before any import, so a file imported on this launch is not wiped.
            File oldLog = new File(getExternalFilesDir(null), "Analyzed");
            deleteRecursive(oldLog);
            File oldLog2 = new File(getExternalFilesDir(null), "SpdLogs");
            deleteRecursive(oldLog2);
            Prefs.setLastScheduleFilesRemoved(true);
        }

        // The intent carries data when the screen is opened with a file. `handleIncomingFile` ends
        // with its own `ReadData` call, so only the no-file branch needs to load the list
        // directly.
        Uri fileUri = getIntent().getData();
        if (fileUri != null) {
            if (checkAndRequestPermission()) {
                handleIncomingFile(fileUri);
            } else {
                // `checkAndRequestPermission` has already fired the request, so the URI waits here
                // until the result arrives.
                pendingFileUri = fileUri;
            }
        } else {
            ReadData();
        }
        // The system back gesture and the header button both go through `backPressed`, so both
        // behave the same way.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        });
        binding.rlHeader.btnBack.setOnClickListener(view -> backPressed());
        binding.rlHeader.tvTitle.setText("لاگ خوان");
        // Opens the document picker; the chosen file arrives in `onActivityResult`.
        binding.btnSelect.setOnClickListener(view -> pickFile());
    }

    /**
     * Starts `MiniDashboardActivity` only when its static flag says it is not already open, so the
     * user lands back on the dashboard. This screen is finished in both cases.
     */
    private void backPressed() {
        if (!MiniDashboardActivity.MiniDashboardActivityIsOpen) {
            Intent intent = new Intent(IdoVehicleLogsActivity.this, MiniDashboardActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Reads the whole stream into one string, appending "\n" after each line, and classifies it
     * with `getDataModelType`. Formats 1 and 2 are converted to the unified model; format 3 is
     * used as parsed. The result is saved as "<current millis>.log". Any exception while reading,
     * parsing or converting shows the same error dialog. `ReadData` runs afterwards in every case,
     * so the list always reflects what is on disk.
     */
    private void handleIncomingFile(Uri fileUri) {
        try {
            InputStream inputStream = getContentResolver().openInputStream(fileUri);
            if (inputStream != null) {
                // No charset is given, so the platform default is used; on Android that is UTF-8.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                reader.close();
                inputStream.close();

                Gson gson = new Gson();
                String timeStamp = String.valueOf(System.currentTimeMillis());
                // The same text is parsed again below into the detected class; the detection pass
                // only picks which branch runs.
                int numberSection = getDataModelType(sb.toString());

                switch (numberSection) {
                    // Returned when none of the three marker fields was found, so nothing is
                    // saved.
                    case -1:
                        new CustomAlertDialog(this)
                                .setTitle("خطا")
                                .setMessage("فایل انتخاب شده صحیح نمی باشد!")
                                .setIcon(R.drawable.ic_warning)
                                .setSingleButton("متوجه شدم", () -> {
                                }).show();
                        break;
                    case 1:
                        UnifiedScheduleDataModel unifiedScheduleDataModelSPDLogFormule = unifiedScheduleDataModel(gson.fromJson(sb.toString(), AnalyzedLogDataModel.class));
                        saveUnifiedFile(unifiedScheduleDataModelSPDLogFormule, timeStamp);
                        break;
                    case 2:
                        UnifiedScheduleDataModel unifiedScheduleDataModelSPDLog = unifiedScheduleDataModel(gson.fromJson(sb.toString(), SPDlog.class));
                        saveUnifiedFile(unifiedScheduleDataModelSPDLog, timeStamp);
                        break;
                    case 3:
                        // This file is already in the unified format, so it is stored unchanged
                        // under a new timestamp name.
                        UnifiedScheduleDataModel unifiedScheduleDataModel = gson.fromJson(sb.toString(), UnifiedScheduleDataModel.class);
                        saveUnifiedFile(unifiedScheduleDataModel, timeStamp);
                        break;
                }
            }
        } catch (Exception e) {
            new CustomAlertDialog(this)
                    .setTitle("خطا")
                    .setMessage("فایل انتخاب شده صحیح نمی باشد!")
                    .setIcon(R.drawable.ic_warning)
                    .setSingleButton("متوجه شدم", () -> {
                    }).show();
        }
        ReadData();
    }

    /**
     * Returns true only when the permission is already held. Otherwise it starts an asynchronous
     * request and returns false, and the caller must defer work until
     * `onRequestPermissionsResult`. From API 33 the media permission is checked, because on those
     * versions the broad storage read permission is replaced by per-media permissions.
     */
    private boolean checkAndRequestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_PERMISSION);
                return false;
            }
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION) {
            // The file is imported only if every entry in `grantResults` is granted.
            boolean granted = true;
            for (int result : grantResults) {
                if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }

            // A denial, or a result with no pending URI, shows a toast and closes the screen.
            if (granted && pendingFileUri != null) {
                handleIncomingFile(pendingFileUri);
                pendingFileUri = null;
            } else {
                Toast.makeText(this, "اجازه دسترسی داده نشد", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }


    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // Keeps only the read/write grant bits the picker actually set. Persisting
                    // them lets the URI stay readable after this activity ends.
                    int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    getContentResolver().takePersistableUriPermission(uri, takeFlags);
                    handleIncomingFile(uri);
                }
            }
        }
    }

    /**
     * On the executor, this parses every regular file in "Analyzed" as a unified model and skips
     * any that fail. For each good file it builds one adapter row holding the file name, the
     * Persian ECU name, a Solar Hijri date, the ECU type, the parameter menu names and the
     * comment. The collected lists are then handed to the UI thread, which swaps in
     * `logs`/`logPaths` and builds a new adapter.
     */
    private void ReadData() {
        // Run file reading on a background thread
        executor.execute(() -> {
            File dir = new File(getExternalFilesDir(null), "Analyzed");
            // `listFiles` returns null when the folder does not exist yet, for example before the
            // first import. That case falls through to the empty-state view.
            File[] files = dir.listFiles();

            // Collect data lists on background thread
            ArrayList<LogAdapterDataModel> tmpRawDataModelList = new ArrayList<>();
            List<UnifiedScheduleDataModel> tmplogs = new ArrayList<>();
            List<String> tmpPaths = new ArrayList<>();

            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        UnifiedScheduleDataModel tmpLog = loadJsonFromFile(file);
                        if (tmpLog != null) {
                            // The stored timestamp is in milliseconds. The date string has no zero
                            // padding, so year 1403, month 7, day 5 renders as "1403/7/5".
                            PersianDate persianDate = new PersianDate(Long.valueOf(tmpLog.getTimeStamp()));
                            String date = persianDate.getShYear() + "/" + persianDate.getShMonth() + "/" + persianDate.getShDay();
                            // The names come in menu order, so a row's parameter position equals
                            // the `paramIndex` used in `onParameterClick`.
                            List<String> logParameterList = CreateLog(tmpLog);
                            LogAdapterDataModel logAdapterDataModel = new LogAdapterDataModel(file.getName(), tmpLog.getEcuNameFA(), date, tmpLog.getEcuType(), logParameterList, tmpLog.getComment());
                            tmpRawDataModelList.add(logAdapterDataModel);
                            tmpPaths.add(file.getPath());
                            tmplogs.add(tmpLog);
                        }
                    }
                }
            }

            // Switch back to UI thread to update RecyclerView
            runOnUiThread(() -> {
                // The shared lists are replaced only here on the UI thread, where the click
                // callbacks also run, so a callback never sees a half-filled list.
                logs.clear();
                logs.addAll(tmplogs);
                logPaths.clear();
                logPaths.addAll(tmpPaths);

                // اگر لیست خالی بود
                if (tmpRawDataModelList.isEmpty()) {
                    binding.llNoLog.setVisibility(View.VISIBLE);
                    binding.rvItems.setVisibility(View.GONE);
                } else {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    binding.rvItems.setLayoutManager(linearLayoutManager);
                    // The adapter keeps `tmpRawDataModelList`. The delete and comment callbacks
                    // below change that same list, so adapter and lists stay in step.
                    logAdapter = new LogAdapter(tmpRawDataModelList, new LogAdapter.OnParameterClickListener() {
                        @Override
                        public void onParameterClick(int rawIndex, int paramIndex) {
                            // The chosen menu and the log's start timestamp go to the player
                            // through static holder fields. The file path and menu name go as
                            // extras. `rawIndex` indexes `logs` and `logPaths`; `paramIndex`
                            // indexes that log's menu list.
                            UnifiedScheduleParameterMenuDataHolder.unifiedScheduleParameterMenuDataModel = logs.get(rawIndex).getUnifiedScheduleParameterMenuDataModels().get(paramIndex);
                            UnifiedScheduleParameterMenuDataHolder.startTimeStamp = logs.get(rawIndex).getTimeStamp();
                            Intent intent = new Intent(IdoVehicleLogsActivity.this, UnifiedSchedulePlayerActivity.class);
                            intent.putExtra("path", logPaths.get(rawIndex));
                            intent.putExtra("ecuname", logs.get(rawIndex).getUnifiedScheduleParameterMenuDataModels().get(paramIndex).getName());
                            startActivity(intent);
                        }

                        @Override
                        public void onDelete(int index, String fileName, String reportName, String date) {
                            // Nothing changes until the user confirms in the dialog.
                            new CustomAlertDialog(IdoVehicleLogsActivity.this)
                                    .setTitle("حذف")
                                    .setMessage("آیا از حذف گزارش " + reportName + " در تاریخ " + date + " اطمینان دارید؟")
                                    .setIcon(R.drawable.baseline_info_24)
                                    .setTwoButtons("حذف گزارش", () -> runOnUiThread(() -> {
                                        // The entry is removed at the same index from `logPaths`,
                                        // `logs` and the adapter list, and its file is deleted.
                                        // The range notification rebinds the rows that shifted up.
                                        // With 5 rows, deleting index 1 leaves 4, so 4 - 1 = 3
                                        // rows from position 1 are rebound.
                                        logPaths.remove(index);
                                        File file = new File(getExternalFilesDir(null) + "/Analyzed", fileName);
                                        file.delete();
                                        logs.remove(index);
                                        tmpRawDataModelList.remove(index);
                                        logAdapter.notifyItemRemoved(index);
                                        logAdapter.notifyItemRangeChanged(index, tmpRawDataModelList.size() - index);
                                    }), "لغو", () -> {
                                    }).show();
                        }

                        @Override
                        public void onComment(int index, String fileName, String reportName, String comment) {
                            SetCommentBottomSheet setCommentBottomSheet = SetCommentBottomSheet.newInstance(reportName, comment);
                            setCommentBottomSheet.setOnCommentListener(s -> runOnUiThread(() -> {
                                // The row is updated and redrawn first. `SaveNewData` then writes
                                // the new comment into the model at the same index and rewrites
                                // that log's file.
                                tmpRawDataModelList.get(index).setComment(s);
                                logAdapter.notifyItemChanged(index);
                                SaveNewData(fileName, index, s);
                            }));
                            setCommentBottomSheet.show(getSupportFragmentManager(), "");
                        }
                    });
                    binding.rvItems.setAdapter(logAdapter);
                    binding.rvItems.setVisibility(View.VISIBLE);
                    binding.llNoLog.setVisibility(View.GONE);
                }
            });
        });
    }

    /**
     * Returns null on a read or JSON syntax error after logging it, so `ReadData` skips that file.
     * Gson also returns null for empty text, which is skipped by the same null check.
     */
    private UnifiedScheduleDataModel loadJsonFromFile(File file) {
        try {
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            reader.close();

            Gson gson = new Gson();
            return gson.fromJson(sb.toString(), UnifiedScheduleDataModel.class);
        } catch (IOException | JsonSyntaxException e) {
            Log.e("ReadData", "Error reading/parsing file: " + file.getName(), e);
            return null; // فایل نامعتبر
        }
    }

    /**
     * A model with a null menu list yields an empty name list, so its row shows no parameters.
     */
    private List<String> CreateLog(UnifiedScheduleDataModel unifiedScheduleDataModel) {
        List<String> logRecordParameterNameList = new ArrayList<>();
        if (unifiedScheduleDataModel.getUnifiedScheduleParameterMenuDataModels() != null)
            for (int i = 0; i < unifiedScheduleDataModel.getUnifiedScheduleParameterMenuDataModels().size(); i++)
                logRecordParameterNameList.add(unifiedScheduleDataModel.getUnifiedScheduleParameterMenuDataModels().get(i).getName());
        return logRecordParameterNameList;
    }

    /**
     * Sets the comment on the in-memory model and serialises the whole model over the file with
     * the same name. The folder is recreated if it is missing. Write errors are dropped, so the
     * screen can show a comment that was not stored.
     */
    private void SaveNewData(String fileName, int position, String updatedComment) {
        logs.get(position).setComment(updatedComment);
        String jsonString = new Gson().toJson(logs.get(position));
        File dir = new File(getExternalFilesDir(null), "Analyzed");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(jsonString);
        } catch (IOException e) {
        }
    }

    /**
     * Children are deleted depth-first so each directory is empty when its own delete runs. A path
     * that does not exist is not a directory, and its delete simply returns false.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) deleteRecursive(child);
        }
        //noinspection ResultOfMethodCallIgnored
        fileOrDirectory.delete();
    }

    /**
     * Tries the three formats in a fixed order. Gson skips JSON fields a class does not declare,
     * so text can parse into any of the classes; one marker field decides the result: `ecuString`
     * gives 1, `headerLog` gives 2, `ecuNameFA` gives 3. Malformed JSON throws in every attempt
     * and ends at -1. Because of the order, text carrying the first marker is always treated as
     * format 1.
     */
    private int getDataModelType(String requiredModelInString) {
        try {
            // تلاش برای parse به AnalyzedLogDataModel
            AnalyzedLogDataModel analyzedLogDataModel = new Gson().fromJson(requiredModelInString, AnalyzedLogDataModel.class);
            if (analyzedLogDataModel != null && analyzedLogDataModel.getEcuString() != null) {
                // اگر ecuString null نباشه، یعنی مدل‌ـی از نوع AnalyzedLogDataModel هست
                return 1;
            }
        } catch (Exception ignored) {
        }

        try {
            // تلاش برای parse به SPDlog
            SPDlog spDlog = new Gson().fromJson(requiredModelInString, SPDlog.class);
            if (spDlog != null && spDlog.getHeaderLog() != null) {
                // اگر headerLog null نباشه، یعنی مدل‌ـی از نوع SPDlog هست
                return 2;
            }
        } catch (Exception ignored) {
        }

        try {
            // تلاش برای parse به UnifiedScheduleDataModel
            UnifiedScheduleDataModel unifiedScheduleDataModel = new Gson().fromJson(requiredModelInString, UnifiedScheduleDataModel.class);
            if (unifiedScheduleDataModel != null && unifiedScheduleDataModel.getEcuNameFA() != null) {
                // اگر getEcuNameFA null نباشه، یعنی مدل‌ـی از نوع UnifiedScheduleDataModel هست
                return 3;
            }
        } catch (Exception ignored) {
        }
        // اگر هیچ کدام از موارد بالا نبودند
        return -1;
    }

    /**
     * Builds one menu per variable item, titled with the item's title. Each value is wrapped with
     * timestamp 0L, since this format stores none. Every parameter in a menu is then brought to
     * the most common sample count. For counts [10, 10, 8] the mode is 10, so the third parameter
     * gets its last value appended twice. A longer parameter is cut from the end.
     */
    private UnifiedScheduleDataModel unifiedScheduleDataModel(AnalyzedLogDataModel analyzedLogDataModel) {
        ArrayList<UnifiedScheduleParameterMenuDataModel> unifiedScheduleParameterMenuDataModels = new ArrayList<>();
        for (int i = 0; i < analyzedLogDataModel.getVariableItemList().size(); i++) {
            ArrayList<UnifiedScheduleParameterDataModel> unifiedScheduleParameterDataModels = new ArrayList<>();
            List<Integer> valueNumbers = new ArrayList<>();
            for (int j = 0; j < analyzedLogDataModel.getVariableItemList().get(i).logParameterModels().size(); j++) {
                ArrayList<UnifiedScheduleParameterValueDataModel> unifiedScheduleParameterValueDataModels = new ArrayList<>();
                for (int k = 0; k < analyzedLogDataModel.getVariableItemList().get(i).logParameterModels().get(j).getValue().size(); k++) {
                    UnifiedScheduleParameterValueDataModel unifiedScheduleParameterValueDataModel = new UnifiedScheduleParameterValueDataModel(analyzedLogDataModel.getVariableItemList().get(i).logParameterModels().get(j).getValue().get(k), 0L);
                    unifiedScheduleParameterValueDataModels.add(unifiedScheduleParameterValueDataModel);
                }
                // Records each parameter's raw value count before padding; these counts feed the
                // mode calculation.
                valueNumbers.add(analyzedLogDataModel.getVariableItemList().get(i).logParameterModels().get(j).getValue().size());
                UnifiedScheduleParameterDataModel unifiedScheduleParameterDataModel = new UnifiedScheduleParameterDataModel(analyzedLogDataModel.getVariableItemList().get(i).logParameterModels().get(j).getUnit(), "", analyzedLogDataModel.getVariableItemList().get(i).logParameterModels().get(j).getName(), unifiedScheduleParameterValueDataModels);
                unifiedScheduleParameterDataModels.add(unifiedScheduleParameterDataModel);
            }
            // The result is -1 only when the item has no parameters, and then both loops below
            // have nothing to iterate.
            int valueNumber = findMostFrequentValueNumber(valueNumbers);
            for (int j = 0; j < unifiedScheduleParameterDataModels.size(); j++) {
                for (int k = unifiedScheduleParameterDataModels.get(j).getUnifiedScheduleParameterValueDataModels().size(); k < valueNumber; k++) {
                    // Appends the same value-model instance that is currently last, not a new
                    // copy.
                    unifiedScheduleParameterDataModels.get(j).getUnifiedScheduleParameterValueDataModels().add(unifiedScheduleParameterDataModels.get(j).getUnifiedScheduleParameterValueDataModels().get(unifiedScheduleParameterDataModels.get(j).getUnifiedScheduleParameterValueDataModels().size() - 1));
                }
            }
            for (int j = 0; j < unifiedScheduleParameterDataModels.size(); j++) {
                for (int k = unifiedScheduleParameterDataModels.get(j).getUnifiedScheduleParameterValueDataModels().size(); k > valueNumber; k--) {
                    unifiedScheduleParameterDataModels.get(j).getUnifiedScheduleParameterValueDataModels().remove(unifiedScheduleParameterDataModels.get(j).getUnifiedScheduleParameterValueDataModels().size() - 1);
                }
            }
            UnifiedScheduleParameterMenuDataModel unifiedScheduleParameterMenuDataModel = new UnifiedScheduleParameterMenuDataModel(analyzedLogDataModel.getVariableItemList().get(i).getTitle(), unifiedScheduleParameterDataModels);
            unifiedScheduleParameterMenuDataModels.add(unifiedScheduleParameterMenuDataModel);
        }
        // The two leading empty strings and the argument order follow the unified constructor. The
        // ECU string, timestamp, comment, name and type are copied from the source model.
        return new UnifiedScheduleDataModel("", "", analyzedLogDataModel.getEcuString(), analyzedLogDataModel.getTimeStamp(), analyzedLogDataModel.getCommecnt(), analyzedLogDataModel.getEcuName(), analyzedLogDataModel.getEcuType(), unifiedScheduleParameterMenuDataModels);
    }

    /**
     * Puts every parameter into a single menu with a fixed title. Each data point keeps its own
     * value and timestamp. Counts are normalised to the mode exactly as in the analyzed-log
     * conversion above.
     */
    private UnifiedScheduleDataModel unifiedScheduleDataModel(SPDlog sPDlog) {
        ArrayList<UnifiedScheduleParameterMenuDataModel> unifiedScheduleParameterMenuDataModels = new ArrayList<>();
        ArrayList<UnifiedScheduleParameterDataModel> unifiedScheduleParameterDataModels = new ArrayList<>();
        List<Integer> valueNumbers = new ArrayList<>();
        for (int j = 0; j < sPDlog.getParameters().size(); j++) {
            ArrayList<UnifiedScheduleParameterValueDataModel> unifiedScheduleParameterValueDataModels = new ArrayList<>();
            for (int k = 0; k < sPDlog.getParameters().get(j).getDataPoints().size(); k++) {
                UnifiedScheduleParameterValueDataModel unifiedScheduleParameterValueDataModel = new UnifiedScheduleParameterValueDataModel(sPDlog.getParameters().get(j).getDataPoints().get(k).getValue(), sPDlog.getParameters().get(j).getDataPoints().get(k).getTs());
                unifiedScheduleParameterValueDataModels.add(unifiedScheduleParameterValueDataModel);
            }
            // Parameters with no data points are dropped, so the padding loop below always has a
            // last element to copy.
            if (unifiedScheduleParameterValueDataModels.size() > 0) {
                valueNumbers.add(unifiedScheduleParameterValueDataModels.size());
                UnifiedScheduleParameterDataModel unifiedScheduleParameterDataModel = new UnifiedScheduleParameterDataModel(sPDlog.getParameters().get(j).getUnit(), sPDlog.getParameters().get(j).getEnglishName(), sPDlog.getParameters().get(j).getFarsiName(), unifiedScheduleParameterValueDataModels);
                unifiedScheduleParameterDataModels.add(unifiedScheduleParameterDataModel);
            }
        }
        int valueNumber = findMostFrequentValueNumber(valueNumbers);
        for (int j = 0; j < unifiedScheduleParameterDataModels.size(); j++) {
            for (int k = unifiedScheduleParameterDataModels.get(j).getUnifiedScheduleParameterValueDataModels().size(); k < valueNumber; k++) {
                unifiedScheduleParameterDataModels.get(j).getUnifiedScheduleParameterValueDataModels().add(unifiedScheduleParameterDataModels.get(j).getUnifiedScheduleParameterValueDataModels().get(unifiedScheduleParameterDataModels.get(j).getUnifiedScheduleParameterValueDataModels().size() - 1));
            }
        }
        for (int j = 0; j < unifiedScheduleParameterDataModels.size(); j++) {
            for (int k = unifiedScheduleParameterDataModels.get(j).getUnifiedScheduleParameterValueDataModels().size(); k > valueNumber; k--) {
                unifiedScheduleParameterDataModels.get(j).getUnifiedScheduleParameterValueDataModels().remove(unifiedScheduleParameterDataModels.get(j).getUnifiedScheduleParameterValueDataModels().size() - 1);
            }
        }
        UnifiedScheduleParameterMenuDataModel unifiedScheduleParameterMenuDataModel = new UnifiedScheduleParameterMenuDataModel("پارامترها", unifiedScheduleParameterDataModels);
        unifiedScheduleParameterMenuDataModels.add(unifiedScheduleParameterMenuDataModel);
        // The header timestamp is a decimal string in seconds, so it is multiplied by 1000: "120"
        // becomes 120000 ms. A non-numeric value makes `Long.parseLong` throw, and
        // `handleIncomingFile` turns that into the error dialog. The seventh argument is passed as
        // -1.
        return new UnifiedScheduleDataModel(sPDlog.getHeaderLog().getDeviceSN(), sPDlog.getHeaderLog().getEcuNameEN(), sPDlog.getHeaderLog().getEcuNameFA(), Long.parseLong(sPDlog.getHeaderLog().getTimestamp()) * 1000L, sPDlog.getHeaderLog().getEcuNameEN(), sPDlog.getHeaderLog().getEcuId(), -1, unifiedScheduleParameterMenuDataModels);
    }

    /**
     * Returns the most common count, or -1 for a null or empty list. Ties go to the value that
     * first reaches the top count, because only a strictly larger count replaces it. For [5, 8, 8,
     * 5]: 5 reaches 1 first, 8 then reaches 2, and 5's later count of 2 does not exceed it, so 8
     * is returned.
     */
    private int findMostFrequentValueNumber(List<Integer> valueNumbers) {
        if (valueNumbers == null || valueNumbers.isEmpty()) {
            return -1;
        }

        Map<Integer, Integer> counts = new HashMap<>();
        int maxCount = 0;
        int mostFrequent = valueNumbers.get(0);

        for (int num : valueNumbers) {
            int newCount = counts.getOrDefault(num, 0) + 1;
            counts.put(num, newCount);

            if (newCount > maxCount) {
                maxCount = newCount;
                mostFrequent = num;
            }
        }

        return mostFrequent;
    }

    /**
     * Writes the model as JSON to "Analyzed/<timeStamp>.log", creating the folder first if needed.
     * `FileWriter` replaces any file with that name. Errors are ignored, and the `ReadData` that
     * follows lists only what actually parses from disk.
     */
    private void saveUnifiedFile(UnifiedScheduleDataModel unifiedScheduleDataModel, String timeStamp) {
        File dir = new File(getExternalFilesDir(null), "Analyzed");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, timeStamp + ".log");
        Gson gson = new Gson();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(gson.toJson(unifiedScheduleDataModel));
        } catch (Exception ignored) {
        }
    }
}
