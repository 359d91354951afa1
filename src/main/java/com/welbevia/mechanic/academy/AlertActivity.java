/*
 * Lists the files in one folder of an FTP server and lets the user download and open them. FTP
 * credentials come from stored preferences, split on '@', or else from an API call. getFiles then
 * runs on a single-thread executor, connects the shared AcademyFtp instance, picks the first
 * subfolder of a fixed root whose name contains a target string, lists it into the RecyclerView,
 * and keeps the two path segments in RemotePath. Tapping a file starts downloadFile, which reuses
 * a non-empty local copy or retries the transfer with a cancel flag. openFile then sends the file
 * to an image, PDF or video screen, or to a system save dialog whose result copyFileToUri writes
 * out.
 */
package com.welbevia.mechanic.academy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.academy.ftp.AcademyFtp;
import com.welbevia.mechanic.academy.librery.LibreryImageActivity;
import com.welbevia.mechanic.academy.librery.LibreryPdfActivity;
import com.welbevia.mechanic.academy.librery.LibreryVideoPlayerActivity;
import com.welbevia.mechanic.academy.librery.adapters.FileListAdapter;
import com.welbevia.mechanic.customprogressdialog.CustomProgressDialog;
import com.welbevia.mechanic.databinding.ActivityAlertBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.models.responses.GetFTPData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.net.ftp.FTPFile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All network and file work runs off the main thread, and each step returns through runOnUiThread
 * before it touches views, toasts or the progress dialog.
 */
public class AlertActivity extends MyActivity {

    ActivityAlertBinding binding;

    private static final String TAG = "AlertActivity";

    /**
     * A single worker thread runs listing requests in the order they are queued, so repeated
     * Reconnect taps run one after another rather than at the same time.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The three credential fields stay empty until onCreate or the API callback fills them, and
     * getFiles reads them only when it has to connect.
     */
    private String Url = "";
    private String UserName = "";
    private String Pass = "";

    /**
     * Holds the filtered listing. It is cleared and refilled on the executor thread, then copied
     * into an array for a new adapter on the UI thread.
     */
    private ArrayList<FTPFile> Filelist;
    private FileListAdapter adapter;

    private ActivityResultLauncher<Intent> saveFileLauncher;

    /**
     * Only the most recent download thread is kept, and onDestroy checks just this one.
     */
    private Thread downloadThread;
    /**
     * The retry loop counts attempt from 1 up to this value, so a file gets at most three transfer
     * attempts.
     */
    private static final int MAX_RETRIES = 3;
    /**
     * Set from the "Type" extra and replaced by an empty string when that extra is missing.
     */
    String Type = "";

    /**
     * Each entry starts with "/", so getRemotePath only has to join them: the root plus "/Name"
     * becomes the root followed by "/Name".
     */
    private ArrayList<String> RemotePath = new ArrayList<>();
    CustomProgressDialog customProgressDialog;

    String firstPath = "";

    /**
     * Set in getFiles to the app's external files directory plus "Academy". Downloads mirror the
     * remote path below it, so it is null until a listing has reached that step.
     */
    String localPath;
    String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAlertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white)); // رنگ اختصاصی
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        );

        category=Prefs.getMechanicCategory();

        binding.rlHeader.btnBack.setOnClickListener(v -> finish());
        binding.rlHeader.tvTitle.setText("هشدارها");

        // Reconnect reruns the whole listing with the credentials already held, and it reuses the
        // FTP connection if that connection is still open.
        binding.btnReconnect.setOnClickListener(view -> {
            getFiles();
        });

        Filelist = new ArrayList<>();
        binding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        customProgressDialog = new CustomProgressDialog(this);
        // The launcher is registered here in onCreate because the Activity Result API requires
        // registration before the activity is started. The copy happens only for RESULT_OK with a
        // non-null document Uri, and pendingFileName is cleared in every case so an old name is
        // never reused.
        saveFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK
                            && result.getData() != null
                            && result.getData().getData() != null) {

                        Uri destUri = result.getData().getData();
                        copyFileToUri(pendingFileName, destUri);
                    }
                    pendingFileName = null;


                });


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Type = extras.getString("Type");
            firstPath = extras.getString("startpath");
        }

        // Bundle.getString returns null for a missing key, so Type is normalised to an empty
        // string here.
        if (Type == null) Type = "";

        // Stored FTP info is expected as three parts joined by '@': host, user, password; without
        // it the details are fetched from the API first.
        if (!Prefs.getFtpInfo().equals("")) {
            String ftpInfo = Prefs.getFtpInfo();
            // Indexes 0 to 2 are read directly, so the stored value must split into at least three
            // parts or the array access throws.
            String[] partsFtp = ftpInfo.split("@");
            Url = partsFtp[0];
            UserName = partsFtp[1];
            Pass = partsFtp[2];

            Log.d("Url",Url);
            Log.d("UserName",UserName);


            getFiles();
        } else getFtpData();
    }

    /**
     * Retrofit delivers these callbacks on the main thread. A failed call, a non-success code or
     * an empty body all end in the error state. Credentials from the response are kept only in the
     * fields, not written to Prefs here.
     */
    private void getFtpData() {
        ApiService api = ApiClient.getClient().create(ApiService.class);
        api.FTPData(Prefs.getAccessToken()).enqueue(new Callback<GetFTPData>() {
            @Override
            public void onResponse(Call<GetFTPData> call, Response<GetFTPData> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    ChangeUiState(3);
                    return;
                }
                Url = response.body().getUrl();
                UserName = response.body().getUser();
                Pass = response.body().getPass();
                ConnectFtp();
            }

            @Override
            public void onFailure(Call<GetFTPData> call, Throwable throwable) {
                ChangeUiState(3);
            }
        });
    }

    private void getFiles() {
        // The loading panel is shown before the background work is queued, so it stays visible
        // until one of the later branches replaces it.
        ChangeUiState(0);

        executor.execute(() -> {
            AcademyFtp ftp = AcademyFtp.getInstance();

            // Locking on the singleton keeps this connect-and-list sequence from interleaving with
            // other code that locks the same instance. A new connection is made only when none is
            // open, and if it still fails the error state is shown.
            synchronized (ftp) {
                if (!ftp.isConnected()) {
                    ftp.connect(Url, UserName, Pass);
                    if (!ftp.isConnected()) {
                        runOnUiThread(() -> ChangeUiState(3));
                        return;
                    }
                }
                // A null listing of the root shows the no-data panel (state 2). By contrast, a
                // null or empty listing of the chosen folder further down shows the error panel
                // (state 3).
                FTPFile[] allFiles = ftp.list("/گروه خودرو سازی سایپا");
                if (allFiles == null) {
                    runOnUiThread(() -> ChangeUiState(2));

                    return;
                }
                String targetfolder = "فراخوان";


                FTPFile Accessfolder = null;

                // The first directory whose name contains the target substring is used, and any
                // later matches are ignored.
                for (FTPFile file : allFiles) {
                    if (file.isDirectory() && file.getName().contains(targetfolder)) {
                        Accessfolder = file;
                        break;
                    }
                }

                if (Accessfolder == null) {
                    runOnUiThread(() -> ChangeUiState(2));
                    return;
                }

                // The path is rebuilt from scratch on each call, so repeated reconnects do not
                // keep appending segments.
                RemotePath.clear();
                RemotePath.add("/گروه خودرو سازی سایپا");


                RemotePath.add("/" + Accessfolder.getName());
                localPath=getExternalFilesDir(null).getPath() + File.separator + "Academy";

                FTPFile[] list = ftp.list(getRemotePath());
                if (list == null || list.length == 0) {
                    runOnUiThread(() -> ChangeUiState(3));
                    return;
                }
                Filelist.clear();
                // Entries with exactly these two names are dropped. Every other entry, directories
                // included, is kept for display.
                for (FTPFile file : list) {
                    if(file.getName().equals("Wiring") || file.getName().equals("SpdReleaseNotes")){
                        continue;
                    }
                    Filelist.add(file);

                }


                runOnUiThread(() -> {
                    // Only regular files start a download, so tapping a directory does nothing and
                    // the list never goes deeper than this folder.
                    adapter = new FileListAdapter(Filelist.toArray(new FTPFile[0]), file -> {
                        if (file.isFile()) {
                            downloadFile(file.getName());
                        }
                    });
                    binding.rv.setAdapter(adapter);
                    ChangeUiState(1);
                });
            }
        });
    }

    /**
     * Connecting is left to getFiles, which opens the FTP connection on demand.
     */
    private void ConnectFtp() {
        getFiles();
    }


    /**
     * Shared by the download thread, the dialog's cancel button and onDestroy. It is set when a
     * download starts, cleared on cancel, checked before and after each attempt, and passed to
     * AcademyFtp as the stop condition.
     */
    private boolean isDownloadRequested = false;

    private void downloadFile(String name) {

        Log.d(TAG, "downloadFile: " + name);

        // Each tap starts its own thread, and the field keeps a reference only to the latest one.
        downloadThread = new Thread(() -> {

            isDownloadRequested = true;

            String remotePath = getRemotePath() + "/" + name;
            // The local path mirrors the remote one. For example, localPath ".../Academy" plus the
            // remote folder plus "/a.pdf" gives ".../Academy/<root>/<folder>/a.pdf".
            String localFilePath = localPath + getRemotePath() + "/" + name;
            File localFile = new File(localFilePath);
            File dir = localFile.getParentFile();

            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }

            Log.d(TAG, "remotePath: " + remotePath);

            // A non-empty local copy is opened straight away without any network use. A
            // zero-length file left by an earlier failure is deleted next, so it is never mistaken
            // for a cached copy.
            if (localFile.exists() && localFile.length() > 0) {
                runOnUiThread(() -> openFile(name));
                return;
            }

            if (localFile.exists()) {
                boolean deletedBefore = localFile.delete();
                Log.d(TAG, "Deleted empty file before download: " + deletedBefore);
            }


            // Any dialog already showing is dismissed first, and the dialog is then set up for
            // this file. Its cancel button clears the flag and asks AcademyFtp to abort the
            // transfer in progress.
            runOnUiThread(() -> {
                if (customProgressDialog.isShowing()) customProgressDialog.dismiss();
                customProgressDialog.setTitle("در حال دانلود فایل...");
                customProgressDialog.setCancelable(false);
                customProgressDialog.setMax(100);
                customProgressDialog.setProgress(0);
                customProgressDialog.setShowCancelButton(true);
                customProgressDialog.setOnCancelListener(() -> {

                    isDownloadRequested = false;

                    AcademyFtp.getInstance().cancelDownload();

                    customProgressDialog.dismiss();

                });
                customProgressDialog.show();
            });

            boolean success = false;

            // Each attempt deletes any partial file before downloading. If attempts 1 and 2 fail
            // and attempt 3 succeeds, the loop logs two failures and then breaks with success set
            // to true.
            for (int attempt = 1; attempt <= MAX_RETRIES; attempt++) {


                if (!isDownloadRequested) {
                    Log.d(TAG, "Cancelled before attempt " + attempt);
                    break;
                }

                Log.d(TAG, "Attempt " + attempt + " for " + name);


                if (localFile.exists()) {
                    localFile.delete();
                }

                isDownloadRequested = true;

                // The progress callback posts each percent value to the dialog on the UI thread.
                // The last lambda returns true once the user has cancelled, which lets the
                // transfer stop early.
                success = AcademyFtp.getInstance().downloadFile(
                        remotePath,
                        localFilePath,
                        (transferred, total, percent) ->
                                runOnUiThread(() -> customProgressDialog.setProgress(percent)),
                        () -> !isDownloadRequested
                );
                // A cancellation detected after an attempt outweighs its result: the file is
                // removed and no further attempts run.
                if (!isDownloadRequested) {
                    Log.d(TAG, "Cancelled after attempt " + attempt);
                    if (localFile.exists()) localFile.delete();
                    break;
                }
                // A reported success that leaves the file missing or empty is turned into a
                // failure, which sends the loop into another attempt.
                if (success && (!localFile.exists() || localFile.length() == 0)) {
                    Log.e(TAG, "File empty after download, retry");
                    if (localFile.exists()) localFile.delete();
                    success = false;
                }

                if (success) {
                    Log.d(TAG, "Success on attempt " + attempt);
                    break;
                }

                Log.w(TAG, "Failed on attempt " + attempt);
            }

            // The results are copied into effectively final locals so the UI lambda can capture
            // them.
            boolean finalSuccess = success;
            boolean userStillRequestedDownload = isDownloadRequested;

            runOnUiThread(() -> {

                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }

                // After a cancel, the file is deleted and nothing else is shown. After success the
                // file is opened. After all attempts fail, the file is deleted and the error panel
                // replaces the list.
                if (!userStillRequestedDownload) {
                    if (localFile.exists()) localFile.delete();
                    Log.d(TAG, "User cancelled → file deleted");
                    return;
                }

                if (finalSuccess) {
                    openFile(name);
                } else {
                    if (localFile.exists()) localFile.delete();
                    Log.e(TAG, "Download failed after retries → file deleted");
                    ChangeUiState(3);
                }
            });
        });

        downloadThread.start();
    }

    /**
     * The segments are joined in order without separators because each one already starts with
     * "/". An empty list yields "".
     */
    private String getRemotePath() {
        String path = "";
        for (int i = 0; i < RemotePath.size(); i++) {
            path = path + RemotePath.get(i);
        }
        return path;
    }


    @Override
    protected void onDestroy() {

        // A running download is told to stop through both the flag and AcademyFtp, so the thread
        // does not post results to a closing screen.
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
     * The file path is rebuilt the same way downloadFile built it. The image check runs first. The
     * PDF test matches any name ending in "pdf", with or without a dot. Any type that is not
     * image, PDF or video goes to the save dialog.
     */
    private void openFile(String name) {
        if (isImageFile(name)) {
            Intent intent = new Intent(this, LibreryImageActivity.class);
            intent.putExtra("image_path", localPath + getRemotePath() + "/" + name);
            startActivity(intent);
        } else if (name.toLowerCase().endsWith("pdf")) {
            Intent intent = new Intent(this, LibreryPdfActivity.class);
            intent.putExtra("pdf_path", localPath + getRemotePath() + "/" + name);
            startActivity(intent);
        } else if (isVideoFile(name)) {
            Intent intent = new Intent(this, LibreryVideoPlayerActivity.class);
            intent.putExtra("name", localPath + getRemotePath() + "/" + name);
            startActivity(intent);
        } else {
            askUserToSaveFile(name, localPath + getRemotePath() + "/" + name);
        }
    }

    /**
     * Holds the file name between launching the save picker and receiving its result, so only one
     * save can be pending at a time.
     */
    private String pendingFileName;

    /**
     * ACTION_CREATE_DOCUMENT lets the user pick the destination, and EXTRA_TITLE suggests the
     * original name. A missing source file or a failed launch only shows a toast.
     */
    private void askUserToSaveFile(String name, String sourcePath) {
        File file = new File(sourcePath);
        if (!file.exists()) {
            Toast.makeText(this, "فایل یافت نشد!", Toast.LENGTH_SHORT).show();
            return;
        }
        pendingFileName = name;
        String mimeType = getMimeType(name);

        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_TITLE, name);

        try {
            saveFileLauncher.launch(intent);
        } catch (Exception e) {
            Toast.makeText(this, "امکان باز کردن پنجره ذخیره وجود ندارد!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The source is read on the main thread only to check that it exists. The copy itself runs on
     * a new thread using an 8 KB buffer and mode "w". A null output stream counts as a failure,
     * and try-with-resources closes both streams.
     */
    private void copyFileToUri(String fileName, Uri destUri) {
        File srcFile = new File(localPath + getRemotePath() + "/" + fileName);
        if (!srcFile.exists()) {
            Toast.makeText(this, "فایل مبدأ یافت نشد!", Toast.LENGTH_SHORT).show();
            return;
        }

        new Thread(() -> {
            boolean success = false;
            try (InputStream is = new FileInputStream(srcFile);
                 OutputStream os = getContentResolver().openOutputStream(destUri, "w")) {

                if (os == null) throw new IOException("Cannot open output stream");

                byte[] buffer = new byte[8192];
                int len;
                while ((len = is.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
                os.flush();
                success = true;
            } catch (Exception e) {
                Log.e("AcademyBrowser", "save file failed", e);
            }

            boolean finalSuccess = success;
            runOnUiThread(() -> {
                if (finalSuccess) {
                    Toast.makeText(this, "فایل با موفقیت ذخیره شد.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "خطا در ذخیره فایل!", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /**
     * Matching is by lowercased suffix, so "Report.DOCX" gets the Word document type. Any name not
     * listed falls back to application/octet-stream.
     */
    private String getMimeType(String name) {
        name = name.toLowerCase();
        if (name.endsWith(".zip")) return "application/zip";
        if (name.endsWith(".rar")) return "application/vnd.rar";
        if (name.endsWith(".7z")) return "application/x-7z-compressed";
        if (name.endsWith(".doc")) return "application/msword";
        if (name.endsWith(".docx"))
            return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        if (name.endsWith(".xls")) return "application/vnd.ms-excel";
        if (name.endsWith(".xlsx"))
            return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        if (name.endsWith(".ppt")) return "application/vnd.ms-powerpoint";
        if (name.endsWith(".pptx"))
            return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (name.endsWith(".txt")) return "text/plain";
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".xml")) return "text/xml";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        if (name.endsWith(".wav")) return "audio/wav";

        return "application/octet-stream";
    }

    /**
     * Matching is case-insensitive on the extension, and a null name is treated as not an image.
     */
    public boolean isImageFile(String fileName) {
        if (fileName == null) return false;
        String name = fileName.toLowerCase();
        return name.endsWith(".jpg")
                || name.endsWith(".jpeg")
                || name.endsWith(".png")
                || name.endsWith(".bmp")
                || name.endsWith(".gif")
                || name.endsWith(".webp");
    }

    /**
     * Matching is case-insensitive on the extension, and a null name is treated as not a video.
     */
    public boolean isVideoFile(String name) {
        if (name == null) return false;
        String lower = name.toLowerCase();
        return lower.endsWith(".mp4")
                || lower.endsWith(".mov")
                || lower.endsWith(".avi")
                || lower.endsWith(".mkv")
                || lower.endsWith(".3gp")
                || lower.endsWith(".webm");
    }

    /**
     * The method posts its work to the UI thread, so callers on the executor or the download
     * thread can use it directly. States 0 to 3 are loading, list, no data and error, and any
     * other value leaves the views unchanged. The scr container is visible only for the list and
     * no-data states.
     */
    private void ChangeUiState(int state) {
        runOnUiThread(() -> {
            switch (state) {
                case 0: // loading
                    binding.rlLoading.setVisibility(View.VISIBLE);
                    binding.rlError.setVisibility(View.GONE);
                    binding.scr.setVisibility(View.GONE);
                    binding.rv.setVisibility(View.GONE);
                    binding.rlNodata.setVisibility(View.GONE);
                    break;
                case 1: // listdata
                    binding.rlLoading.setVisibility(View.GONE);
                    binding.rlError.setVisibility(View.GONE);
                    binding.scr.setVisibility(View.VISIBLE);
                    binding.rv.setVisibility(View.VISIBLE);
                    binding.rlNodata.setVisibility(View.GONE);
                    break;
                case 2: // nodata
                    binding.rlLoading.setVisibility(View.GONE);
                    binding.rlError.setVisibility(View.GONE);
                    binding.scr.setVisibility(View.VISIBLE);
                    binding.rv.setVisibility(View.GONE);
                    binding.rlNodata.setVisibility(View.VISIBLE);
                    break;
                case 3: // error
                    binding.rlLoading.setVisibility(View.GONE);
                    binding.rlError.setVisibility(View.VISIBLE);
                    binding.scr.setVisibility(View.GONE);
                    binding.rv.setVisibility(View.GONE);
                    binding.rlNodata.setVisibility(View.GONE);
                    break;
            }
        });
    }

}
