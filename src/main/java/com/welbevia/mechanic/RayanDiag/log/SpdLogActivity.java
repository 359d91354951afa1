/*
 * Lists the parameter logs stored on the server for one device serial, caches each chosen log as a
 * JSON file under SpdLogs/<sn>/<id>.log in the app's external files folder, and opens
 * UnifiedSchedulePlayerActivity on that file. onCreate may first wipe old cache folders, then
 * getSpdLogs fetches the list and showLogs builds the adapter. On a tap, checkLog tries the cached
 * file. If the file is missing or unreadable, getLogFile downloads the log, saveLogFile writes it
 * through the unifiedScheduleDataModel conversion, and checkLog runs again before the player
 * starts. checkLog also fills the static fields of UnifiedScheduleParameterMenuDataHolder, so it
 * must run before the player is launched.
 */
package com.welbevia.mechanic.RayanDiag.log;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.log.adapters.SpdLogAdapter;
import com.welbevia.mechanic.RayanDiag.log.datamodels.ApiLogsDataModel;
import com.welbevia.mechanic.RayanDiag.log.datamodels.DataPointsLog;
import com.welbevia.mechanic.RayanDiag.log.datamodels.ParametersLog;
import com.welbevia.mechanic.RayanDiag.log.datamodels.SPDlog;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiClient;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiService;
import com.welbevia.mechanic.customalertdialog.CustomAlertDialog;
import com.welbevia.mechanic.customdialog.CustomLoadingDialog;
import com.welbevia.mechanic.databinding.ActivitySpdLogBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.GeneralCallBack;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class SpdLogActivity extends MyActivity {

    ActivitySpdLogBinding binding;
    private SpdLogAdapter adapter;
    /**
     * Device serial taken from the "deviceSn" extra, or the empty string if that key is missing.
     * It is used both in the API calls and in the cache folder path.
     */
    private String sn;
    /**
     * Set on every list tap and read again when a download completes. It therefore holds the ECU
     * name of the most recent tap.
     */
    private String ecuname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpdLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        binding.rlHeader.tvTitle.setText("لاگ پارامتر");
        binding.rlHeader.btnBack.setOnClickListener(v->{
            finish();
        });

        sn = getIntent().getExtras().getString("deviceSn", "");

        // The two folders are cleared only once. After the Prefs flag is set to true, later
        // launches keep the files already cached.
        if (!Prefs.isLastScheduleFilesRemoved()){
            File downloadFolder = new File(getExternalFilesDir(null), "SpdLogs");
            deleteRecursive(downloadFolder);

            File analyzedFolder = new File(getExternalFilesDir(null), "Analyzed");
            deleteRecursive(analyzedFolder);

            Prefs.setLastScheduleFilesRemoved(true);
        }

        binding.btnReconnect.setOnClickListener(v -> {
            binding.rlError.setVisibility(View.GONE);
            getSpdLogs();
        });

        getSpdLogs();
    }

    /**
     * Reads the whole file line by line, re-adding a newline after each line, and parses the text
     * with Gson. It returns null on a read error or malformed JSON, and checkLog treats that null
     * as a corrupt cache file.
     */
    private UnifiedScheduleDataModel loadJsonFromFile(File file) {
        try {
            StringBuilder json = new StringBuilder();
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;

            while ((line = reader.readLine()) != null) {
                json.append(line).append("\n");
            }

            reader.close();

            Gson gson = new Gson();
            return gson.fromJson(json.toString(), UnifiedScheduleDataModel.class);

        } catch (IOException | JsonSyntaxException e) {
            Log.e("ReadData", "Error reading/parsing file: " + file.getName(), e);
            return null;
        }
    }

    /**
     * Resets the screen to show only the progress indicator, then requests the log list
     * asynchronously for the current serial.
     */
    private void getSpdLogs(){
        try {
            binding.rlError.setVisibility(View.GONE);
            binding.circularProgressBarPlay.setVisibility(View.VISIBLE);
            binding.rlNodata.setVisibility(View.GONE);
            binding.scrRv.setVisibility(View.GONE);

            ApiService service = ApiClient.getClient().create(ApiService.class);

            Map<String, String> postData = new HashMap<>();
            postData.put("sn", sn);

            // The success result is passed to showLogs through runOnUiThread. The two error
            // callbacks change the views directly and replace the progress indicator with the
            // error panel and its text.
            service.getLogs(Prefs.getAccessToken(), sn).enqueue(new GeneralCallBack<ApiLogsDataModel[]>() {
                @Override
                public void onSucess(Response<ApiLogsDataModel[]> response) {
                    runOnUiThread(() -> {
                        showLogs(response);
                    });
                }

                @Override
                public void onError(String response) {
                    binding.rlError.setVisibility(View.VISIBLE);
                    binding.circularProgressBarPlay.setVisibility(View.GONE);
                    binding.txterror.setText(response);
                }

                @Override
                public void onConnectivityError() {
                    binding.rlError.setVisibility(View.VISIBLE);
                    binding.circularProgressBarPlay.setVisibility(View.GONE);
                    binding.txterror.setText("عدم دسترسی به اینترنت، لطفا اتصال اینترنت خود را چک کنید.");
                }
            });
        }catch (Exception ignored){}
    }

    /**
     * Hides the progress indicator in both branches. An empty array shows the no-data panel;
     * otherwise a fresh adapter replaces the old one and the list becomes visible.
     */
    private void showLogs(Response<ApiLogsDataModel[]> response){
        binding.rv.setAdapter(null);
        binding.circularProgressBarPlay.setVisibility(View.GONE);
        if (response.body().length>0){
            binding.rv.setLayoutManager(new LinearLayoutManager(this));
            adapter = new SpdLogAdapter(this, response.body(), model -> {
                ecuname = model.getEcuName();
                // A true result means the cached file parsed and the holder is already filled, so
                // the player can start at once. A false result leads to a download.
                if (checkLog(model.getId())) {
                    //open UnifiedSchedulePlayerActivity
                    Intent intent = new Intent(this, UnifiedSchedulePlayerActivity.class);
                    intent.putExtra("path", getExternalFilesDir(null).getPath() + "/SpdLogs/" + sn + "/" + model.getId() + ".log");
                    intent.putExtra("ecuname", ecuname);
                    startActivity(intent);
                } else {
                    //get log file from api
                    getLogFile(model);
                }
            });
            binding.rlError.setVisibility(View.GONE);
            binding.rv.setAdapter(adapter);
            binding.scrRv.setVisibility(View.VISIBLE);
        }else {
            binding.rlError.setVisibility(View.GONE);
            binding.rlNodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks for a file named exactly id + ".log" in SpdLogs/<sn>; for example, id 42 matches
     * "42.log". If the folder does not exist, it is created and false is returned. If the file
     * exists but does not parse, it is deleted so that the next tap downloads it again.
     */
    private boolean checkLog(int id){
        File file = new File(getExternalFilesDir(null), "SpdLogs/" + sn);
        if (!file.exists()){
            file.mkdirs();
            return false;
        }else {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.getName().equals(id + ".log")){
                        UnifiedScheduleDataModel unifiedScheduleDataModel = loadJsonFromFile(f);
                        if (unifiedScheduleDataModel != null){
                            // Index 0 is used because the files written by saveLogFile always
                            // contain exactly one menu entry. The holder gets a deep copy of that
                            // entry and the log's start timestamp.
                            UnifiedScheduleParameterMenuDataHolder.unifiedScheduleParameterMenuDataModel = unifiedScheduleDataModel.getUnifiedScheduleParameterMenuDataModels().get(0).deepCopy();
                            UnifiedScheduleParameterMenuDataHolder.startTimeStamp = unifiedScheduleDataModel.getTimeStamp();
                        }else {
                            f.delete();
                            return false;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Shows a loading dialog that cannot be cancelled and closes it in every callback. On success
     * the steps run in a fixed order: the file is saved, then checkLog reads it back into the
     * holder, then the player opens on the same path.
     */
    private void getLogFile(ApiLogsDataModel data){
        try {
            CustomLoadingDialog loadingDialog = new CustomLoadingDialog(this).setCancelable(false).setTitle("در حال دریافت اطلاعات...").showCancelButton(false, () -> {});
            loadingDialog.show();

            ApiService service = ApiClient.getClient().create(ApiService.class);

            service.getLogFile(Prefs.getAccessToken(), data.getId(), sn).enqueue(new GeneralCallBack<SPDlog>() {
                @Override
                public void onSucess(Response<SPDlog> response) {
                    loadingDialog.dismiss();

                    if (response != null){
                        saveLogFile(data, response.body());
                        checkLog(data.getId());
                        Intent intent = new Intent(SpdLogActivity.this, UnifiedSchedulePlayerActivity.class);
                        intent.putExtra("path", getExternalFilesDir(null).getPath() + "/SpdLogs/" + sn + "/" + data.getId() + ".log");
                        intent.putExtra("ecuname", ecuname);
                        startActivity(intent);
                    }else {
                        new CustomAlertDialog(SpdLogActivity.this)
                                .setTitle("خطا")
                                .setMessage("دریافت اطلاعات ناموفق بود!")
                                .setIcon(R.drawable.ic_warning)
                                .setSingleButton("متوجه شدم", () -> {}).show();
                    }
                }

                @Override
                public void onError(String response) {
                    loadingDialog.dismiss();

                    new CustomAlertDialog(SpdLogActivity.this)
                            .setTitle("خطا")
                            .setMessage("دریافت اطلاعات ناموفق بود!")
                            .setIcon(R.drawable.ic_warning)
                            .setSingleButton("متوجه شدم", () -> {}).show();
                }

                @Override
                public void onConnectivityError() {
                    loadingDialog.dismiss();

                    new CustomAlertDialog(SpdLogActivity.this)
                            .setTitle("خطا")
                            .setMessage("خطا در اتصال به اینترنت")
                            .setIcon(R.drawable.ic_warning)
                            .setSingleButton("متوجه شدم", () -> {}).show();
                }
            });
        }catch (Exception ignored){}
    }

    /**
     * Creates the serial folder if needed and overwrites any existing file for this id. I/O errors
     * are ignored, and the next checkLog then finds no usable file.
     */
    private void saveLogFile(ApiLogsDataModel logInfo, SPDlog data) {
        try {
            File folder = new File(getExternalFilesDir(null), "SpdLogs/" + sn);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            File file = new File(folder, logInfo.getId() + ".log");
            Gson gson = new Gson();
            String jsonString = gson.toJson(unifiedScheduleDataModel(logInfo, data));

            FileWriter writer = new FileWriter(file);
            writer.write(jsonString);
            writer.flush();
            writer.close();

        } catch (IOException ignored) {}
    }

    /**
     * Converts each downloaded parameter's data points into value and timestamp models and drops
     * parameters that have no points. All remaining series are brought to the most common length.
     * For example, lengths 5, 5, 3 and 7 give a target of 5: the 3-long series is padded and the
     * 7-long series is trimmed.
     */
    private UnifiedScheduleDataModel unifiedScheduleDataModel(ApiLogsDataModel logInfo, SPDlog data) {
        ArrayList<UnifiedScheduleParameterMenuDataModel> menuDataModels = new ArrayList<>();

        ArrayList<UnifiedScheduleParameterDataModel> dataModels = new ArrayList<>();

        List<Integer> integers = new ArrayList<>();

        for (int h = 0; h < data.getParameters().size(); h++) {
            ArrayList<UnifiedScheduleParameterValueDataModel> tempList = new ArrayList<>();

            for (int j = 0; j < data.getParameters().get(h).getDataPoints().size(); j++) {
                tempList.add(new UnifiedScheduleParameterValueDataModel(data.getParameters().get(h).getDataPoints().get(j).getValue(), data.getParameters().get(h).getDataPoints().get(j).getTs()));
            }

            if (tempList.size() > 0) {
                // Only non-empty series are counted and kept, so the padding step below always has
                // a last element to repeat.
                integers.add(tempList.size());

                dataModels.add(new UnifiedScheduleParameterDataModel(
                        data.getParameters().get(h).getUnit(),
                        data.getParameters().get(h).getEnglishName(),
                        data.getParameters().get(h).getFarsiName(),
                        tempList)
                );
            }
        }

        // If no parameter had any points, this is -1 and dataModels is empty. The loops below then
        // do nothing and the menu holds an empty list.
        int i = findMostFrequentValueNumber(integers);

        // pad shorter series with their last value up to the most common length
        for (int k = 0; k < dataModels.size(); k++) {
            if (dataModels.get(k).getUnifiedScheduleParameterValueDataModels().size() < i) {
                for (int j = dataModels.get(k).getUnifiedScheduleParameterValueDataModels().size(); j < i; j++) {
                    // Appends the same last object again rather than a copy. A series of 3 padded
                    // to 5 ends with three references to its original last point.
                    dataModels.get(k).getUnifiedScheduleParameterValueDataModels().add(dataModels.get(k).getUnifiedScheduleParameterValueDataModels().get(dataModels.get(k).getUnifiedScheduleParameterValueDataModels().size() - 1));
                }
            }
        }

        // trim longer series down to the most common length
        for (int k = 0; k < dataModels.size(); k++) {
            if (dataModels.get(k).getUnifiedScheduleParameterValueDataModels().size() > i) {
                // Removes from the end, one item per pass, until the size equals the target.
                for (int j = dataModels.get(k).getUnifiedScheduleParameterValueDataModels().size(); j > i; j--) {
                    dataModels.get(k).getUnifiedScheduleParameterValueDataModels().remove(dataModels.get(k).getUnifiedScheduleParameterValueDataModels().size() - 1);
                }
            }
        }

        menuDataModels.add(new UnifiedScheduleParameterMenuDataModel("پارامترها", dataModels));

        // The header timestamp string is read as seconds and scaled to milliseconds; for example,
        // "12" becomes 12000.
        return new UnifiedScheduleDataModel(
                data.getHeaderLog().getDeviceSN(),
                data.getHeaderLog().getEcuNameEN(),
                data.getHeaderLog().getEcuNameFA(),
                Long.parseLong(data.getHeaderLog().getTimestamp()) * 1000,
                logInfo.getUserComment(),
                data.getHeaderLog().getEcuId(),
                -1,
                menuDataModels
        );
    }

    /**
     * Returns -1 for a null or empty list. Because the comparison is strict, a tie goes to the
     * value that first reached the highest count. For [3, 5, 5, 3] the count of 5 reaches 2 first,
     * and the later 3 only equals it, so the result is 5.
     */
    private int findMostFrequentValueNumber(List<Integer> numbers) {
        if (numbers == null || numbers.isEmpty()) {
            return -1;
        }
        Map<Integer, Integer> frequencyMap = new HashMap<>();
        int maxCount = 0;
        int mostFrequent = numbers.get(0);

        for (int num : numbers) {
            int count = frequencyMap.getOrDefault(num, 0) + 1;
            frequencyMap.put(num, count);
            if (count > maxCount) {
                maxCount = count;
                mostFrequent = num;
            }
        }
        return mostFrequent;
    }

    /**
     * Deletes children before their directory because File.delete does not remove a non-empty
     * directory. For a path that does not exist, isDirectory is false and delete simply returns
     * false.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

}
