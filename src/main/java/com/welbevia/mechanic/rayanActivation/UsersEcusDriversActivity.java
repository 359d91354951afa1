/*
 * Lists the ECUs activated for one driver, as returned by a server request, and prepares the
 * chosen ECU's configuration files on local storage. onCreate reads the driver id from the intent
 * and starts a background request. The response is parsed into a model that fills the
 * RecyclerView. Tapping an item calls checkEcuConfigFiles, which unpacks an existing archive,
 * downloads a new one, or does nothing, depending on which files are present and which version is
 * stored. Unpacking runs on a worker thread and reports through the EcuWZipCallback methods. Those
 * methods show and close a progress dialog, write Version.txt and delete the archive.
 */
package com.welbevia.mechanic.rayanActivation;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.JsonReader;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.EventBusManager;
import com.welbevia.mechanic.rayanActivation.DataModels.EcuCommand;
import com.welbevia.mechanic.rayanActivation.Ftp.DownloadTask;
import com.welbevia.mechanic.rayanActivation.Ftp.OnDownloadListener;
import com.welbevia.mechanic.rayanActivation.Utility.Util;
import com.welbevia.mechanic.rayanActivation.stepOne.DiagActivityUtils.AlertShowMessage;
import com.welbevia.mechanic.rayanActivation.stepOne.EcuConnectionFragmentUtils.adapterEcuConnection;
import com.welbevia.mechanic.rayanActivation.stepOne.EcuConnectionFragmentUtils.datamodelEcuConnection;
import com.welbevia.mechanic.rayanActivation.wzip.EcuUnZipFile;
import com.welbevia.mechanic.rayanActivation.wzip.EcuWZipCallback;
import com.welbevia.mechanic.utils.ApiAccess;
import com.galtatec.hardware.db.DatabaseModel.Command;
import com.snatik.storage.Storage;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UsersEcusDriversActivity extends MyActivity implements EcuWZipCallback {
    private static final String TAG = "UsersEcusDriversActivit";
    private RecyclerView rv;
    private List<? extends datamodelEcuConnection.Items> allItems;
    private Button btn_add_ecu;
    private HashMap<String,List<Command>> commandsHashMap = new HashMap<>();
    private DownloadTask downloadTask;
    /**
     * Set by checkEcuConfigFiles and read by checkEcuVersion, so the version check depends on
     * checkEcuConfigFiles having run first for the same ECU.
     */
    private String ecuConfigFolderPath,rdmFolderPath;
    /**
     * Kept as a field so unZip, which is started from the download-success callback, unpacks the
     * ECU that was last tapped.
     */
    private long ecuId;
    File ecuConfigZipFile;
    /**
     * Built in checkEcuConfigFiles before any download starts, so the later unZip call can reuse
     * it.
     */
    EcuUnZipFile ecuUnZipFile;
    /**
     * Created in onStartUnZipEcuFile; onUnzipEcuFileCompleted cancels it without a null check, so
     * it relies on the start callback having run first.
     */
    ProgressDialog pd;
    EventBus eventBus;
    List<Command> commands;
    private String deviceSerial = "";
    private ArrayList<EcuCommand> ecuCommands = new ArrayList<>();
    private String ecuName;

    /**
     * Replaced in onCreate before the request task is executed.
     */
    String driver_id = "44";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFont();
        setContentView(R.layout.activity_users_ecus_drivers);

        init();
        // Read after init and before execute(), so the background task sends the intent's driver
        // id rather than the initial value.
        driver_id = getIntent().getExtras().getString("driver_id");
        new UsersEcusDriversActivity.getClientActivatedECUs().execute();

    }

    private void init(){
        rv = findViewById(R.id.rv);
    }

    private void setFont() {
        // Installs a global ViewPump with a Calligraphy interceptor; it runs before setContentView
        // so the interceptor is in place before this layout is inflated.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Estedad_Regular.ttf")
                                .setFontAttrId(com.welbevia.mechanic.R.attr.fontPath)
                                .build()))
                .build());
    }

    @Override
    public void onStartUnZipEcuFile() {
        Log.d(TAG, "@velmoriiiiiiiiiiiiiiiii configActivity onStartEcuZip");
        // The unzip callback may arrive on a worker thread, so the dialog is created on the UI
        // thread. It is not cancelable, so it stays up until a completion or error callback closes
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onStartEcuUnzip: ConfigActivity");
                pd = new ProgressDialog(UsersEcusDriversActivity.this);
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setMessage("در حال آماده سازی فایل ایسیو ...");
                pd.setCancelable(false);
                pd.show();
            }
        });
    }

    @Override
    public void onZipEcuFileCompleted(File zipFile, String path) {

    }

    @Override
    public void onUnzipEcuFileCompleted(long ecuId) {
        // Writes Version.txt on the calling thread before switching to the UI thread;
        // checkEcuVersion later compares against this file.
        makeVersionTxtFile(ecuId);
        Log.d(TAG, "onUnZipCompleted: ConfigActivity");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pd.cancel();
                // Uses the same layout as checkEcuConfigFiles, e.g. ecuId 12 gives
                // .../rayanTemp/sys/RDM/12/12.zip.
                final String myfolderPath = getExternalFilesDir(null).getPath() + File.separator + "rayanTemp" + File.separator + "sys" + File.separator + "RDM" + File.separator+ecuId;
                final File zipFile = new File(myfolderPath + File.separator +ecuId+".zip");

                // the archive is no longer needed once it has been unpacked
                if (zipFile.exists()) {
                    Log.d(TAG, "@velmoriiiiiiiiiiiiiiiiiiii onecuUnzip callback in ConfigActivity delete file");
                    // If the archive were left in place, the next tap on this ECU would take the
                    // archive-exists branch and unpack again, without any version check.
                    zipFile.delete();

                }

                Log.d("MechTest", "3-;-3");

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }

                }, 1000);

            }
        });
    }

    /**
     * Overwrites RDM/<ecuId>/Version.txt with the local database version as its only content. An
     * IOException is only printed, which leaves the file missing or holding its old value.
     */
    private void makeVersionTxtFile(long ecuId){

        final String myfolderPath = getExternalFilesDir(null).getPath() + File.separator + "rayanTemp" + File.separator + "sys" + File.separator + "RDM" + File.separator+ecuId;

        // مسیر فایل
        File versionFile = new File(myfolderPath, "Version.txt");

        // نسخه پایگاه داده محلی
        String version = Util.getLocalDbVersion(this);

        // نوشتن نسخه در فایل متنی
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(versionFile))) {
            writer.write(version);
        } catch (IOException e) {
            System.out.println("An error occurred while creating the version file: " + e.getMessage());
        }


    }

    /**
     * Parsing is done by Gson on the raw string. On a JsonSyntaxException the stack trace is
     * printed and the freshly constructed model is returned instead of a parsed one.
     */
    public datamodelEcuConnection getEcuConnection(String data) {
        Gson gson = new Gson();
        JsonReader reader = new JsonReader(new StringReader(data));
        reader.setLenient(true);
        datamodelEcuConnection datamodel = new datamodelEcuConnection();
        try {
            datamodel = gson.fromJson(data, datamodelEcuConnection.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return datamodel;
    }

    /**
     * Example: ecuId 7 makes RDM and RDM/7 if they are missing, then works with the local file
     * RDM/7/7.zip and the remote path "/sys_RDM/7.zip".
     */
    private void checkEcuConfigFiles(final long ecuId) {

        this.ecuId = ecuId;
        Storage storage = new Storage(this);

        //create RDM folder
        rdmFolderPath = getExternalFilesDir(null).getPath() + File.separator + "rayanTemp" + File.separator + "sys" + File.separator
                + "RDM";
        if (!storage.isDirectoryExists(rdmFolderPath))
            storage.createDirectory(rdmFolderPath);

        //create ECU config folder
        ecuConfigFolderPath = getExternalFilesDir(null).getPath() + File.separator + "rayanTemp" + File.separator + "sys" + File.separator
                + "RDM" + File.separator +ecuId;
        if (!storage.isDirectoryExists(ecuConfigFolderPath))
            storage.createDirectory(ecuConfigFolderPath);

        ecuConfigZipFile = new File(ecuConfigFolderPath + File.separator+ecuId+".zip");

        Log.d(TAG, "getConfigFiles@ecuConfigFolderPath : "+ecuConfigFolderPath);
        Log.d(TAG, "getConfigFiles@ecuConfigZipFile : "+ecuConfigZipFile.getPath());
        Log.d(TAG, "getConfigFiles@rdmFolderPath : "+rdmFolderPath);

        // Created before the branches so both the direct unpack and the unpack after a download
        // use the same paths.
        ecuUnZipFile = new EcuUnZipFile(ecuConfigZipFile.getPath(), ecuConfigFolderPath, this);

        // An archive already on disk is unpacked on a new thread with no download.
        if (ecuConfigZipFile.exists()) {
            //unzip file
            new Thread(new Runnable() {
                @Override
                public void run() {

                    ecuUnZipFile.unPackEcuZipFile(UsersEcusDriversActivity.this, ecuId);
                }
            }).start();

        }
        // Check if the file with the database exist
        else if (new File(ecuConfigFolderPath+File.separator+"ECU.db").exists()) {
            // A database is already present, so the archive is downloaded only when the stored
            // version differs from the local one; otherwise nothing happens.
            if (checkEcuVersion()) {
                downloadEcuFile(ecuConfigFolderPath + File.separator+ecuId+".zip",
                        "/sys_RDM/"+ecuId+".zip");
            }
        }else {
            // There is neither an archive nor a database, so the archive is fetched.
            if (!ecuConfigZipFile.exists()){
                downloadEcuFile(ecuConfigFolderPath + File.separator+ecuId+".zip",
                        "/sys_RDM/"+ecuId+".zip");
            }
        }
    }

    /**
     * Returns true only when Version.txt exists and its content differs from the local database
     * version. A missing file gives false, so no download is made.
     */
    private boolean checkEcuVersion(){
        if (new File(ecuConfigFolderPath,"Version.txt").exists()){
            return !com.welbevia.mechanic.rayanActivation.Utility.Util.getEcuVersion(ecuConfigFolderPath)
                    .equals(com.welbevia.mechanic.rayanActivation.Utility.Util.getLocalDbVersion(UsersEcusDriversActivity.this));
        }else {
            return false;
        }
    }

    /**
     * The second argument, named ecuId, carries the remote path such as "/sys_RDM/7.zip". Progress
     * is ignored, success leads to unZip, and an error shows a warning dialog.
     */
    private void downloadEcuFile(String localZipFilePath, String ecuId){

        downloadTask = new DownloadTask(this, localZipFilePath,ecuId,new OnDownloadListener() {
            @Override
            public void onDownloadProgress(int progress) {
            }

            @Override
            public void onDownloadSuccess() {
                unZip();
            }

            @Override
            public void onDownloadError() {

                AlertDialog alertDialog = new AlertDialog.Builder(UsersEcusDriversActivity.this)
                        .setIcon(UsersEcusDriversActivity.this.getDrawable(R.drawable.ic_warning))
                        .setTitle("خطا")
                        .setMessage("خطا در دریافت فایل")
                        .show();
            }
        });
        downloadTask.execute();
    }

    /**
     * Moves extraction off the main thread; the result comes back through the EcuWZipCallback
     * methods.
     */
    private void unZip() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ecuUnZipFile.unPackEcuZipFile(UsersEcusDriversActivity.this, ecuId);
            }
        }).start();
    }

    @Override
    public void onUnZipEcuFileError(Throwable error, int ecuId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pd != null) {
                    pd.dismiss();
                }
                Toast.makeText(UsersEcusDriversActivity.this, "خطا در آماده سازی فایل ایسیو", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStop() {
        // Releases the registration made in onStart on the shared bus.
        eventBus.unregister(this);
        super.onStop();

    }

    @Override
    public void onStart() {
        // The shared bus is fetched on each start and registered before super.onStart, pairing
        // with the unregister in onStop.
        eventBus = EventBusManager.getInstance();
        eventBus.register(this);

        super.onStart();

    }

    private void showMessageSheet(String message) {


        // Shows the message as a dialog fragment with no tag.
        AlertShowMessage alertShowMessage = AlertShowMessage.getInstance(message);
        alertShowMessage.show(getSupportFragmentManager(), null);

    }

    private void getCommands(List<Command> commands, String deviceSerial,long ecu_id) {

    }


    @SuppressLint("StaticFieldLeak")
    private final class getClientActivatedECUs extends AsyncTask<String, Void, JSONObject> {

        public getClientActivatedECUs() {
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            if(AccessController.getContext() != null) {
                JSONObject json=new JSONObject();
                ApiAccess apiAccess = new ApiAccess(UsersEcusDriversActivity.this);
                String base_address = getResources().getString(R.string.base_url);
                HashMap<String, String> params = new HashMap<>();
                params.put("command", "get_client_activated_ecus");
                params.put("driver_id", driver_id);
                try {
                    // Any exception is swallowed, so json stays the empty object created above.
                    json = apiAccess.makeHttpRequest(base_address, "POST", params);
                    // log the response in chunks so long bodies are not truncated
                    final int max_str = 1000;
                    // The loop splits the response into 1000-character chunks for logging. For
                    // example, 2500 characters give the chunks [0,1000), [1000,2000) and
                    // [2000,2500). For exactly 2000 characters the third pass logs an empty
                    // string.
                    for (int i = 0; i <= json.toString().length() / max_str; i++) {
                        int start = i * max_str;
                        int end = ((i + 1) * max_str);
                        if (end > json.toString().length()) {
                            end = json.toString().length();
                        }
                        Log.e("get_client_activated_ecus", json.toString().substring(start, end));
                    }
                } catch (Exception e) {

                }
                return json;
            }
            return  null;
        }
        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            // Runs on the UI thread, so the RecyclerView and the Toast can be touched directly.
            if(AccessController.getContext() != null) {

                if (json != null) {
                    datamodelEcuConnection datamodel = getEcuConnection(json.toString());

                    // Assigned before the success check, so the field holds whatever item list the
                    // response carried, even when success is not 1.
                    allItems = datamodel.getItems();
                    if (datamodel.getSuccess() == 1) {
                        rv.setVisibility(View.VISIBLE);
                        // An empty list hides the RecyclerView. A non-empty one gets a vertical
                        // layout manager and an adapter built from allItems.
                        if (datamodel.getItems().size() > 0) {

                            LinearLayoutManager layoutManager = new LinearLayoutManager(UsersEcusDriversActivity.this, RecyclerView.VERTICAL, false);
                            rv.setLayoutManager(layoutManager);
                            adapterEcuConnection adapter = new adapterEcuConnection(allItems);
                            adapter.setListItemListener(new adapterEcuConnection.ListItemListener() {
                                @Override
                                public void onItemClickListener(datamodelEcuConnection.Items item) {
                                    Log.e("getEcu_name", String.valueOf(item.getEcu_id()));
                                    // The name and serial are stored before checkEcuConfigFiles so
                                    // they belong to the ECU whose files are being prepared.
                                    ecuName = item.getEcu_name();
                                    deviceSerial = item.getDevice_serial();
                                    Log.d(TAG, "onItemClickListener: deviceSerial -> "+deviceSerial);
                                    checkEcuConfigFiles(item.getEcu_id());
                                }
                            });
                            rv.setAdapter(adapter);
                        } else {
                            rv.setVisibility(View.GONE);
                        }

                    } else {
                        // Any success value other than 1 gets only this Toast, and the list is
                        // left unchanged.
                        Toast.makeText(UsersEcusDriversActivity.this, "خطا در اتصال", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

}
