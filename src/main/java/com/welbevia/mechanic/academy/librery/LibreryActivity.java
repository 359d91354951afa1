/*
 * Lists the wiring files stored on an FTP server for one ECU, downloads the file the user taps
 * into the app's external files folder, and opens it in an image, PDF or video viewer. After
 * onCreate reads the intent extras and any stored FTP credentials, CheckFiles waits for
 * EcuFileHelper to report the local files ready. It then reads the ECU title from the local
 * database and calls getFtpData, which uses the stored credentials or requests them from the API.
 * ConnectFtp and getFiles run in turn on a single-thread executor and fill the RecyclerView, while
 * each download runs on its own thread. The download thread, the dialog's cancel button and
 * onDestroy coordinate through the isDownloadRequested flag, and ChangeUiState switches the screen
 * between loading, no data, error and list.
 */
package com.welbevia.mechanic.academy.librery;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.academy.ftp.AcademyFtp;
import com.welbevia.mechanic.academy.librery.adapters.FileListAdapter;
import com.welbevia.mechanic.customalertdialog.CustomAlertDialog;
import com.welbevia.mechanic.customprogressdialog.CustomProgressDialog;
import com.welbevia.mechanic.databinding.ActivityLibreryBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rdip.EcuFileHelper;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallBack;
import com.welbevia.mechanic.retrofit.models.responses.GetFTPData;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.net.ftp.FTPFile;

import retrofit2.Response;

public class LibreryActivity extends MyActivity {
    ActivityLibreryBinding binding;
    CustomProgressDialog customProgressDialog;
    /**
     * Written by getFiles on the executor thread and then handed to the adapter on the UI thread.
     */
    private FTPFile[] Filelist;
    /**
     * A single thread, so queued connect and list tasks run one at a time in the order they were
     * submitted.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Starts as the "ecuName" extra and is replaced by the database string once the ECU files are
     * ready.
     */
    String ecuName = "";
    EcuFileHelper ecuFileHelper;
    /**
     * Read from the "ecuId" extra, or 0 if no extras were passed. It names both the remote folder
     * "/Wiring/<ecuId>" and the local copy under path.
     */
    private int ecuId;
    // region FTP
    private String Url;
    private String UserName;
    private String Pass;
    /**
     * Local root for downloads, set in onCreate to the app's external files folder plus "Academy".
     */
    String path;
    private int AttemptsNum = 10;
    /**
     * Set true at the start of each download attempt and cleared by the dialog's cancel button or
     * onDestroy. The retry loop and the FTP cancel callback both poll it.
     */
    private boolean isDownloadRequested = false;
    /**
     * Holds the most recent download thread so onDestroy can tell whether a transfer is still
     * running.
     */
    private Thread downloadThread;
    //endregion

    private static final String TAG = "LibreryActivity";
    /**
     * Number of download attempts per file before the error state is shown.
     */
    private static final int MAX_RETRIES = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLibreryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        binding.rlHeader.btnBack.setOnClickListener(v -> finish());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ecuId = extras.getInt("ecuId");
            ecuName = extras.getString("ecuName");
        }
        // The stored info is one string split on '@' into URL, user name and password, in that
        // order. When it is empty, Url stays null and getFtpData fetches the credentials from the
        // API.
        if (!Prefs.getFtpInfo().equals("")) {
            String[] parts = Prefs.getFtpInfo().split("@");
            Url = parts[0];
            UserName = parts[1];
            Pass = parts[2];
        }
        binding.rlHeader.tvTitle.setText(ecuName);
        binding.rlHeader.btnBack.setOnClickListener(v -> finish());
        // Reconnect re-runs the credential and listing path but does not repeat the ECU file
        // check.
        binding.btnReconnect.setOnClickListener(view -> {
            ChangeUiState(0);
            getFtpData();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.menuRv.setLayoutManager(layoutManager);
        customProgressDialog = new CustomProgressDialog(this);
        path = this.getExternalFilesDir(null).getPath() + File.separator + "Academy";
        // Spinner stays up until getFiles shows either the list, no data, or the error view.
        ChangeUiState(0);
        ecuFileHelper = new EcuFileHelper(this, getSupportFragmentManager());
        // Listing begins only from the helper's onAllFilesReady callback, so nothing is fetched
        // until the local ECU files are in place.
        CheckFiles();
    }

    /**
     * Asks EcuFileHelper to verify the local files. On success it continues to getFtpData, and on
     * failure it offers to retry this same check or to close the activity.
     */
    private void CheckFiles() {

        EcuFileHelper.FileManagerCallback callback = new EcuFileHelper.FileManagerCallback() {
            @Override
            public void onAllFilesReady() {
                // Opens the database stored under "rayanTemp/sys" in the app's external files
                // folder to look up the ECU title for ecuId.
                DatabaseAccess db = DatabaseAccess.getInstance(LibreryActivity.this, LibreryActivity.this.getExternalFilesDir(null).getPath() + File.separator + "rayanTemp/sys");
                db.open();
                ecuName = db.getECUString(ecuId, 1L).getString();
                binding.rlHeader.tvTitle.setText(ecuName);
                getFtpData();
            }

            @Override
            public void onError(String errorMessage) {
                new CustomAlertDialog(LibreryActivity.this)
                        .setTitle("خطا")
                        .setMessage(errorMessage)
                        .setIcon(R.drawable.ic_warning)
                        .setTwoButtons("تلاش دوباره",
                                () -> CheckFiles(),
                                "لغو",
                                () -> {
                                    finish();
                                }).show();
            }
        };
        ecuFileHelper.checkRdipFiles(callback);

    }

    /**
     * Runs on the executor after ConnectFtp. It lists the remote folder for this ECU and shows the
     * list, or the no-data state when the folder is missing or empty.
     */
    private void getFiles() {
        executor.execute(() -> {

            if (!AcademyFtp.getInstance().isConnected()) {
                runOnUiThread(() -> ChangeUiState(2));
            }

            Log.d("directory", "/Wiring/" + ecuId);
            // For example, ecuId 42 gives the remote folder "/Wiring/42".
            if (AcademyFtp.getInstance().directoryExists("/Wiring/" + ecuId)) {
                Log.d("directory", "exist");
                Filelist = AcademyFtp.getInstance().list("/Wiring/" + ecuId);
                if (Filelist == null || Filelist.length == 0) {
                    Log.e("directory", "Filelist.length == 0");
                    // ChangeUiState posts its work to the UI thread itself, so it can be called
                    // directly from the executor thread.
                    ChangeUiState(1);
                    return;
                }
                runOnUiThread(() -> {
                    // The adapter receives the listed entries, and a tap on an entry calls
                    // downloadFile with that FTPFile.
                    binding.menuRv.setAdapter(new FileListAdapter(Filelist, this::downloadFile));
                    ChangeUiState(3);
                });
            } else {
                Log.e("directory", "not exist!");
                runOnUiThread(() -> ChangeUiState(1));
            }
        });
    }

    /**
     * Downloads one remote file on a new thread, or opens a non-empty local copy without
     * downloading. The progress dialog offers cancel, and each failed or empty transfer is retried
     * up to MAX_RETRIES times.
     */
    private void downloadFile(FTPFile media) {
        Log.d(TAG, "downloadFile: " + media.getName());
        downloadThread = new Thread(() -> {
            isDownloadRequested = true;
            String fileName = media.getName();
            String filePath = "/Wiring/" + ecuId + "/" + fileName;
            // The local path mirrors the remote one, so "a.pdf" for ECU 42 becomes path +
            // "/Wiring/42/a.pdf".
            File file = new File(path + "/Wiring/" + ecuId + "/" + fileName);
            // Rejects a name whose canonical path resolves outside the local ECU folder, such as
            // one containing "../". The method then returns without showing anything.
            if (!isInsideDirectory(new File(path + "/Wiring/" + ecuId), file)) {
                Log.e(TAG, "Invalid file name: " + fileName);
                isDownloadRequested = false;
                return;
            }

            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // A non-empty local file counts as already downloaded and opens straight away. A
            // zero-length leftover is deleted so the transfer starts clean.
            if (file.exists() && file.length() > 0) {
                runOnUiThread(() -> {
                    openFile(fileName);
                });
                return;
            } else if (file.exists()) {
                boolean deleted = file.delete();
                Log.d(TAG, "Deleted empty/partial file: " + deleted);
            }

            runOnUiThread(() -> {
                if (customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
                customProgressDialog.setTitle("در حال دانلود فایل...");
                customProgressDialog.setCancelable(false);
                customProgressDialog.setMax(100);
                customProgressDialog.setProgress(0);
                customProgressDialog.setShowCancelButton(true);
                // Cancel clears the flag and tells the FTP client to stop, so the retry loop sees
                // the cancel both through the callback and at its next check.
                customProgressDialog.setOnCancelListener(() -> {
                    isDownloadRequested = false;
                    AcademyFtp.getInstance().cancelDownload();
                    customProgressDialog.dismiss();
                });
                customProgressDialog.show();
            });

            boolean success = false;

            for (int attempt = 1; attempt <= MAX_RETRIES; attempt++) {
                // Checked before every attempt, so a cancel between attempts stops further
                // retries.
                if (!isDownloadRequested) {
                    Log.d(TAG, "Download cancelled by user (before attempt " + attempt + ")");
                    break;
                }

                Log.d(TAG, "Download attempt " + attempt + " for " + fileName);

                // Removes any partial output from the previous attempt before downloading again.
                if (file.exists()) {
                    file.delete();
                }

                isDownloadRequested = true;

                // Progress percentages are posted to the dialog on the UI thread. The cancel
                // lambda returns true as soon as the flag has been cleared.
                success = AcademyFtp.getInstance().downloadFile(
                        filePath,
                        file.getAbsolutePath(),
                        (transferred, total, percent) -> {
                            runOnUiThread(() -> customProgressDialog.setProgress(percent));
                        },
                        () -> !isDownloadRequested  // cancel callback
                );

                // بررسی نهایی لغو یا موفقیت
                if (!isDownloadRequested) {
                    Log.d(TAG, "Download cancelled after attempt " + attempt);
                    if (file.exists()) {
                        file.delete();
                    }
                    break;
                }

                // A transfer reported as successful but leaving an empty file counts as a failure,
                // so the loop tries again.
                if (success) {
                    if (file.exists() && file.length() > 0) {
                        Log.d(TAG, "Download succeeded on attempt " + attempt);
                        break;
                    } else {
                        Log.e(TAG, "File downloaded but empty, will retry");
                        if (file.exists()) file.delete();
                        success = false;
                    }
                }
                Log.w(TAG, "Download failed on attempt " + attempt);
            }

            final boolean finalSuccess = success;
            // Read after the loop ends, so a cancel made during the last attempt is still counted
            // as a user cancel.
            final boolean userCancelled = !isDownloadRequested;

            // Exactly one outcome applies. A cancel deletes the file, a success opens it, and a
            // failure deletes it and switches to the error view, which hides the list until
            // Reconnect is used.
            runOnUiThread(() -> {
                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }

                if (userCancelled) {
                    if (file.exists()) {
                        file.delete();
                    }
                    Log.d(TAG, "User cancelled → file deleted");
                } else if (finalSuccess) {
                    openFile(fileName);
                } else {
                    if (file.exists()) {
                        file.delete();
                    }
                    Log.e(TAG, "Download failed after retries → file deleted");
                    ChangeUiState(2);
                }
            });
        });
        downloadThread.start();
    }

    /**
     * If a download thread is still alive, clearing the flag and cancelling the transfer ends its
     * loop. The dialog is also dismissed before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (downloadThread != null && downloadThread.isAlive()) {
            isDownloadRequested = false;
            AcademyFtp.getInstance().cancelDownload();
        }
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Appending the separator stops a sibling folder from passing the prefix test. For example,
     * ".../Wiring/420/a" does not start with ".../Wiring/42/". An IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Case-insensitive check on the extension; null gives false.
     */
    public boolean isImageFile(String fileName) {
        if (fileName == null) return false;

        String name = fileName.toLowerCase();
        return name.endsWith(".jpg") ||
                name.endsWith(".jpeg") ||
                name.endsWith(".png") ||
                name.endsWith(".bmp") ||
                name.endsWith(".gif") ||
                name.endsWith(".webp");
    }

    /**
     * Same rules as isImageFile, but with video extensions.
     */
    public boolean isVideoFile(String fileName) {
        if (fileName == null) return false;

        String name = fileName.toLowerCase();
        return name.endsWith(".mp4") ||
                name.endsWith(".mov") ||
                name.endsWith(".avi") ||
                name.endsWith(".mkv") ||
                name.endsWith(".3gp") ||
                name.endsWith(".webm");
    }

    /**
     * Tests image, then PDF, then video, and shows a toast for anything else. Each viewer reads
     * the full local path from its own extra key: "image_path", "pdf_path" or "name".
     */
    private void openFile(String fileName) {
        if (isImageFile(fileName)) {
            Intent intent = new Intent(LibreryActivity.this, LibreryImageActivity.class);
            intent.putExtra("image_path", path + "/Wiring/" + ecuId + "/" + fileName);
            startActivity(intent);
        } else if (fileName.toLowerCase().endsWith("pdf")) {
            Intent intent = new Intent(LibreryActivity.this, LibreryPdfActivity.class);
            intent.putExtra("pdf_path", path + "/Wiring/" + ecuId + "/" + fileName);
            startActivity(intent);
        } else if (isVideoFile(fileName)) {
            Intent intent = new Intent(LibreryActivity.this, LibreryVideoPlayerActivity.class);
            intent.putExtra("name", path + "/Wiring/" + ecuId + "/" + fileName);
            startActivity(intent);
        } else Toast.makeText(this, "UnSuppoted File!", Toast.LENGTH_SHORT).show();
    }

    /**
     * State 0 shows the spinner, 1 the no-data view, 2 the error view and 3 the file list, and
     * each hides the other three. Any other value changes nothing, and the work is always posted
     * to the UI thread.
     */
    private void ChangeUiState(int state) {
        runOnUiThread(() -> {
            switch (state) {
                case 0:
                    binding.circularProgressBarPlay.setVisibility(View.VISIBLE);
                    binding.menuRv.setVisibility(View.GONE);
                    binding.rlError.setVisibility(View.GONE);
                    binding.rlNodata.setVisibility(View.GONE);
                    break;
                case 1:
                    binding.rlNodata.setVisibility(View.VISIBLE);
                    binding.menuRv.setVisibility(View.GONE);
                    binding.rlError.setVisibility(View.GONE);
                    binding.circularProgressBarPlay.setVisibility(View.GONE);
                    break;
                case 2:
                    binding.rlError.setVisibility(View.VISIBLE);
                    binding.menuRv.setVisibility(View.GONE);
                    binding.rlNodata.setVisibility(View.GONE);
                    binding.circularProgressBarPlay.setVisibility(View.GONE);
                    break;
                case 3:
                    binding.menuRv.setVisibility(View.VISIBLE);
                    binding.circularProgressBarPlay.setVisibility(View.GONE);
                    binding.rlError.setVisibility(View.GONE);
                    binding.rlNodata.setVisibility(View.GONE);
                    break;
            }
        });

    }

    private void getFtpData() {
        // Url stays null when no FTP info is stored, and then the API request supplies it.
        if (Url != null && !Url.equals("")) {
            ConnectFtp();
        } else {
            // Credentials come from the API using the saved access token, and any error or
            // connectivity failure shows the error view.
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            apiService.FTPData(Prefs.getAccessToken()).enqueue(new GeneralCallBack<GetFTPData>() {
                @Override
                public void onError(String message) {
                    ChangeUiState(2);
                }

                @Override
                public void onConnectivityError() {
                    ChangeUiState(2);
                }

                @Override
                public void onSucess(Response<GetFTPData> response) throws NoSuchAlgorithmException, KeyManagementException {
                    // The returned URL, user and password are kept in the fields so that a later
                    // Reconnect goes straight to ConnectFtp.
                    if (response != null) {
                        Url = response.body().getUrl();
                        UserName = response.body().getUser();
                        Pass = response.body().getPass();
                        ConnectFtp();
                    } else ChangeUiState(2);
                }
            });
        }
    }

    /**
     * Connects the shared AcademyFtp instance only if it is not already connected, then queues
     * getFiles on the same executor. A failed connect shows the error view.
     */
    private void ConnectFtp() {
        executor.execute(() -> {
            if (!AcademyFtp.getInstance().isConnected()) {
                boolean connected = AcademyFtp.getInstance().connect(Url, UserName, Pass);
                if (connected) {
                    Log.d("connected", "connected!");
                    getFiles();
                } else ChangeUiState(2);
            } else {
                getFiles();
            }

        });
    }
}
