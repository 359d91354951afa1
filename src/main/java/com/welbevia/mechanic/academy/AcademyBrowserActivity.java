/*
 * Lets the user browse an FTP directory tree and open, view or save its files, keeping a local
 * copy of each downloaded file in a matching folder under the app's external files directory. The
 * current remote folder is a stack of path segments in RemotePath. Listing the folder, moving into
 * a subfolder and going back all change that stack and then call getFolders, which lists the
 * folder on a single background executor and fills the RecyclerView on the UI thread. Tapping a
 * file runs downloadFile on its own thread, with retries, a progress dialog and cancellation.
 * openFile then sends the local copy to an image, PDF or video viewer, or hands it to the system
 * save dialog.
 */
package com.welbevia.mechanic.academy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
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
import com.welbevia.mechanic.databinding.ActivityTechnicalNotesBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.net.ftp.FTPFile;

public class AcademyBrowserActivity extends MyActivity {

    private static final String TAG = "AcademyBrowser";

    /**
     * Upper bound on download attempts for one file in downloadFile's retry loop; cancelling can
     * end the loop sooner.
     */
    private static final int MAX_RETRIES = 3;

    ActivityTechnicalNotesBinding binding;
    CustomProgressDialog customProgressDialog;

    /**
     * A single-thread executor runs listing tasks one at a time in the order they were submitted,
     * so two quick folder taps cannot list at the same time.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    private int AttemptsNum = 15;

    private ArrayList<FTPFile> Filelist = new ArrayList<>();
    /**
     * Stack of remote path segments, each starting with "/". getRemotePath joins them, so
     * ["/Wiring", "/Engine"] gives "/Wiring/Engine". A size of 1 means the starting folder, and
     * backPressed finishes the activity instead of popping below it.
     */
    private ArrayList<String> RemotePath = new ArrayList<>();
    String firstPath = "";
    private int counter = 0;
    private String Url = "";
    private String UserName = "";
    private String Pass = "";
    /**
     * Root of the local mirror; a remote file "/A/b.pdf" is stored at localPath + "/A/b.pdf".
     */
    String localPath;

    // ActivityResultLauncher برای انتخاب مکان ذخیره فایل
    private ActivityResultLauncher<Intent> saveFileLauncher;
    /**
     * Holds the chosen file's name between launching the save dialog and its result callback,
     * because the callback only receives the destination Uri.
     */
    private String pendingFileName;

    private Thread downloadThread;
    /**
     * Shared by the download thread, the dialog's cancel listener and onDestroy; setting it to
     * false is the cancel signal that the FTP download polls.
     */
    private boolean isDownloadRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTechnicalNotesBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Light status and navigation bar flags make the system icons dark so they stay visible on
        // the white bar.
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white)); // رنگ دلخواه
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        );

        binding.menuRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        binding.btnReconnect.setOnClickListener(v -> getFolders());

        // تنظیم ActivityResultLauncher برای انتخاب مکان ذخیره فایل
        saveFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled picker or a missing Uri skips the copy, and the local file is
                    // left where it is.
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        Uri uri = result.getData().getData();
                        if (uri != null) {
                            copyFileToUri(pendingFileName, uri);
                        }
                    }
                    // Cleared on every result, including a cancel, so a later callback cannot
                    // reuse an old file name.
                    pendingFileName = null;
                }
        );

        // جایگزین onBackPressed با OnBackPressedDispatcher
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        });

        binding.rlHeader.btnBack.setOnClickListener(view1 -> backPressed());

        customProgressDialog = new CustomProgressDialog(this);
        counter = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras firstPath stays "", and the root becomes "/".
            firstPath = extras.getString("startpath");
            Log.e("TAG", " firstPath -> " + firstPath);
        }
        // Seeds the stack with the root segment. backPressed never removes this entry.
        RemotePath.add("/" + firstPath);
        setTitle();
        localPath = getExternalFilesDir(null).getPath() + File.separator + "Academy";

        // The stored FTP info is one string split on "@" into host, user name and password, e.g.
        // "host@user@pw". If nothing is stored, the three fields stay "".
        if (!(Prefs.getFtpInfo()).equals("")) {

            Url = Prefs.getFtpInfo().split("@")[0];
            UserName = Prefs.getFtpInfo().split("@")[1];
            Pass = Prefs.getFtpInfo().split("@")[2];

        }
        // Retrying resets counter, shows the spinner and lists the current folder again without
        // changing RemotePath.
        binding.btnReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                counter = 0;
                ChangeUiState(0);
                getFolders();
            }
        });
        getFolders();
    }


    /**
     * Shows exactly one of four views: 0 spinner, 1 empty message, 2 error panel, 3 list. Any
     * other value changes nothing. It posts to the UI thread, so it can be called from the
     * executor or the download thread.
     */
    private void ChangeUiState(int n) {
        runOnUiThread(() -> {
            switch (n) {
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

    // دریافت لیست فولدر ها
    private void getFolders() {
        // Runs on the executor, connects if needed, lists getRemotePath(), filters the entries,
        // then builds the adapter on the UI thread.
        executor.execute(() -> {
            AcademyFtp ftp = AcademyFtp.getInstance();
            // Locking the shared FTP singleton keeps other code that locks the same instance from
            // using the connection during connect and list.
            synchronized (ftp) {

                Log.e("TAG", "getFolders: ftp.isConnected() -> " + ftp.isConnected());

                if (!ftp.isConnected()) {

                    // Connects only when there is no live connection. A failed connect shows the
                    // error panel and stops before listing.
                    if (!ftp.connect(Url, UserName, Pass)) {
                        // اگر اتصال اولیه موفق نباشه، خطای شبکه رو نشون بده
                        runOnUiThread(() -> ChangeUiState(2));
                        return;
                    }
                }

                runOnUiThread(this::setTitle);

                Log.d("getFolders", getRemotePath());

                ArrayList<FTPFile> list = new ArrayList<>();

                // A null listing counts as an error. An empty array is not an error: it falls
                // through to the "no data" state below.
                FTPFile[] files = ftp.list(getRemotePath());
                if (files == null) {
                    Log.e("TAG", "ChangeUiState2 1111:");
                    ChangeUiState(2);
                    return;
                }
                String mechanicCategory = Prefs.getMechanicCategory();

                for (FTPFile f : files) {
                    String name = f.getName();

                    // For the mechanic category checked here, one folder with a fixed name is left
                    // out of the list. Every other entry is kept.
                    if (!("saipa".equals(mechanicCategory) && name.equals("دستگاه های عیب یاب رایان خودرو SPDx"))) {
                        list.add(f);
                    }
                }
                if (!list.isEmpty()) {
                    // Filelist is replaced only on the UI thread, and only when there is at least
                    // one entry, so the adapter and the field stay in step.
                    runOnUiThread(() -> {
                        Filelist = list;
                        // Entries are shown in reverse server order when the title contains the
                        // word checked here or the root is the release-notes folder.
                        if (binding.rlHeader.tvTitle.getText().toString().contains("ورژن") || firstPath.equals("SpdReleaseNotes")) {
                            Collections.reverse(Filelist);
                            // A file tap starts a download. A folder tap pushes "/name" onto the
                            // stack, lists it and shows the spinner until the listing finishes.
                            binding.menuRv.setAdapter(new FileListAdapter(Filelist.toArray(new FTPFile[0]), item -> {
                                if (item.isFile())
                                    downloadFile(item.getName());
                                else {
                                    RemotePath.add("/" + item.getName());
                                    getFolders();
                                    ChangeUiState(0);
                                }
                            }));

                        } else {
                            // Same click handling as above, but the list keeps server order.
                            binding.menuRv.setAdapter(new FileListAdapter(Filelist.toArray(new FTPFile[0]), item -> {
                                if (item.isFile())
                                    downloadFile(item.getName());
                                else {
                                    RemotePath.add("/" + item.getName());
                                    getFolders();
                                    ChangeUiState(0);
                                }
                            }));
                        }
                        ChangeUiState(3);
                    });
                } else ChangeUiState(1);
            }
        });
    }

    private void ConnectFtp() {
        executor.execute(() -> {
            AcademyFtp ftp = AcademyFtp.getInstance();
            ftp.connect(Url, UserName, Pass);
            getFolders();
        });
    }


    /**
     * Joins the segments in stack order, for example ["/", "/Docs"] gives "//Docs". With an empty
     * stack it returns "".
     */
    private String getRemotePath() {
        String result = "";
        for (int i = 0; i < RemotePath.size(); i++) {
            result = result + RemotePath.get(i);
        }
        return result;
    }

    private void downloadFile(String fileName) {
        Log.d("AcademyBrowser", "downloadFile: " + fileName);

        // The download runs on a new thread, not on the executor, so folder listing is not blocked
        // while a file transfers.
        downloadThread = new Thread(() -> {
            isDownloadRequested = true;

            String remotePath = getRemotePath() + "/" + fileName;
            // The local path mirrors the remote one under localPath, so the same remote file
            // always maps to the same cached file.
            String localFilePath = localPath + getRemotePath() + "/" + fileName;

            File localFile = new File(localFilePath);
            // Canonical paths resolve ".." and links; a file name that would land outside
            // localPath is refused and shows the error panel.
            if (!isInsideLocalPath(localFile)) {
                Log.e("AcademyBrowser", "Invalid local path: " + localFilePath);
                runOnUiThread(() -> ChangeUiState(2));
                return;
            }
            File parent = localFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }

            Log.d("AcademyBrowser", "remotePath: " + remotePath);

            // A non-empty cached copy is opened directly without contacting the server.
            if (localFile.exists() && localFile.length() > 0) {
                runOnUiThread(() -> openFile(fileName));
                return;
            }

            // A zero-length leftover from an earlier failed download is removed, so it is not
            // treated as a valid copy.
            if (localFile.exists()) {
                boolean deleted = localFile.delete();
                Log.d("AcademyBrowser", "Deleted empty file before download: " + deleted);
            }

            runOnUiThread(() -> {
                if (customProgressDialog.isShowing()) customProgressDialog.dismiss();

                customProgressDialog.setTitle("در حال دانلود فایل...");
                customProgressDialog.setCancelable(false);
                customProgressDialog.setMax(100);
                customProgressDialog.setProgress(0);
                customProgressDialog.setShowCancelButton(true);
                // Cancel clears the flag and asks the FTP layer to stop. The worker thread sees
                // the flag and deletes the partial file.
                customProgressDialog.setOnCancelListener(() -> {
                    isDownloadRequested = false;
                    AcademyFtp.getInstance().cancelDownload();
                    customProgressDialog.dismiss();
                });
                customProgressDialog.show();
            });

            boolean success = false;
            // Retries up to MAX_RETRIES times. Each attempt starts from a deleted file, so one
            // attempt's partial data never mixes into the next.
            for (int attempt = 1; attempt <= MAX_RETRIES; attempt++) {

                if (!isDownloadRequested) {
                    Log.d("AcademyBrowser", "Cancelled before attempt " + attempt);
                    break;
                }

                Log.d("AcademyBrowser", "Attempt " + attempt + " for " + fileName);

                if (localFile.exists()) {
                    localFile.delete();
                }

                isDownloadRequested = true; // برای دانلود فعلی

                // Progress values are posted to the dialog on the UI thread. The second lambda
                // reports cancellation once the flag has been cleared.
                success = AcademyFtp.getInstance().downloadFile(
                        remotePath,
                        localFilePath,
                        (received, total, progress) -> runOnUiThread(() -> customProgressDialog.setProgress(progress)),
                        () -> !isDownloadRequested
                );

                // Checked again after the call, because the cancel may come in while the transfer
                // is blocking.
                if (!isDownloadRequested) {
                    Log.d("AcademyBrowser", "Cancelled after attempt " + attempt);
                    if (localFile.exists()) localFile.delete();
                    break;
                }

                // A transfer that reports success but leaves no file or an empty file is counted
                // as a failure and retried.
                if (success && (!localFile.exists() || localFile.length() == 0)) {
                    Log.e("AcademyBrowser", "File empty after download, retry");
                    if (localFile.exists()) localFile.delete();
                    success = false;
                }

                if (success) {
                    Log.d("AcademyBrowser", "Success on attempt " + attempt);
                    break;
                }

                Log.w("AcademyBrowser", "Failed on attempt " + attempt);
            }

            // Copies into effectively final locals so the UI lambda sees the values as they were
            // when the loop ended.
            boolean finalSuccess = success;
            boolean finalIsDownloadRequested = isDownloadRequested;

            runOnUiThread(() -> {
                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }

                // On a cancel the file is deleted and nothing else is shown. The error state is
                // kept for real failures.
                if (!finalIsDownloadRequested) {
                    if (localFile.exists()) localFile.delete();
                    Log.d("AcademyBrowser", "User cancelled → file deleted");
                    return;
                }

                if (finalSuccess) {
                    openFile(fileName);
                } else {
                    if (localFile.exists()) localFile.delete();
                    Log.e("AcademyBrowser", "Download failed after retries → file deleted");
                    ChangeUiState(2);
                }
            });
        });

        downloadThread.start();
    }

    /**
     * Appending the separator means a sibling such as "Academy2" does not match "Academy". The
     * base folder itself returns false, and an IOException from resolving a path also returns
     * false.
     */
    private boolean isInsideLocalPath(File file) {
        try {
            String base = new File(localPath).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops an active transfer when the activity goes away, so the worker thread does not
        // finish and open a viewer for a destroyed screen.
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
     * Matches by extension, ignoring case; a null path is never an image.
     */
    public boolean isImageFile(String path) {
        if (path == null) return false;
        String p = path.toLowerCase();
        return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png")
                || p.endsWith(".bmp") || p.endsWith(".gif") || p.endsWith(".webp");
    }

    public boolean isVideoFile(String path) {
        if (path == null) return false;
        String p = path.toLowerCase();
        return p.endsWith(".mp4") || p.endsWith(".mov") || p.endsWith(".avi")
                || p.endsWith(".mkv") || p.endsWith(".3gp") || p.endsWith(".webm");
    }

    /**
     * Picks a viewer by file extension. The path is rebuilt from the current RemotePath, so it
     * points at the copy in the folder now shown. Types with no viewer go to the save dialog.
     */
    private void openFile(String FIleName) {
        if (isImageFile(FIleName)) {
            startActivity(new Intent(this, LibreryImageActivity.class)
                    .putExtra("image_path", localPath + getRemotePath() + "/" + FIleName));
        } else if (FIleName.toLowerCase().endsWith("pdf")) {
            startActivity(new Intent(this, LibreryPdfActivity.class)
                    .putExtra("pdf_path", localPath + getRemotePath() + "/" + FIleName));
        } else if (isVideoFile(FIleName)) {
            startActivity(new Intent(this, LibreryVideoPlayerActivity.class)
                    .putExtra("name", localPath + getRemotePath() + "/" + FIleName));
        } else {
            askUserToSaveFile(FIleName, localPath + getRemotePath() + "/" + FIleName);
        }
    }

    // فقط درخواست ذخیره فایل رو ارسال می‌کند
    private void askUserToSaveFile(String fileName, String sourceFilePath) {
        File sourceFile = new File(sourceFilePath);
        if (!sourceFile.exists()) {
            Toast.makeText(this, "فایل یافت نشد!", Toast.LENGTH_SHORT).show();
            return;
        }

        // ذخیره نام فایل برای استفاده در callback
        pendingFileName = fileName;

        // MIME Type مناسب بر اساس پسوند فایل
        String mimeType = getMimeType(fileName);

        // ACTION_CREATE_DOCUMENT lets the user choose where to save and under what name.
        // EXTRA_TITLE fills in the original file name.
        Intent saveIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        saveIntent.addCategory(Intent.CATEGORY_OPENABLE);
        saveIntent.setType(mimeType);
        saveIntent.putExtra(Intent.EXTRA_TITLE, fileName);

        try {
            saveFileLauncher.launch(saveIntent);
        } catch (Exception e) {
            Toast.makeText(this, "امکان باز کردن پنجره ذخیره وجود ندارد!", Toast.LENGTH_SHORT).show();
        }
    }

    // کپی فایل به URI مقصد
    private void copyFileToUri(String fileName, Uri destinationUri) {
        // Rebuilds the source path from RemotePath at callback time, so it relies on the folder
        // not changing while the picker is open.
        File sourceFile = new File(localPath + getRemotePath() + "/" + fileName);
        if (!sourceFile.exists()) {
            Toast.makeText(this, "فایل مبدأ یافت نشد!", Toast.LENGTH_SHORT).show();
            return;
        }

        // در یک thread جداگانه باز/کپی انجام شود تا UI قفل نشود
        new Thread(() -> {
            boolean success = false;
            // Try-with-resources closes both streams even when the copy fails. Mode "w" opens the
            // chosen document for writing.
            try (InputStream in = new FileInputStream(sourceFile);
                 OutputStream out = getContentResolver().openOutputStream(destinationUri, "w")) {
                // openOutputStream can return null, so null is turned into an IOException and
                // handled by the same failure path.
                if (out == null) throw new IOException("Cannot open output stream");
                byte[] buffer = new byte[8192];
                int bytesRead;
                // read returns -1 at end of stream, which ends the loop. Each pass writes only the
                // bytes actually read.
                while ((bytesRead = in.read(buffer)) > 0) {
                    out.write(buffer, 0, bytesRead);
                }
                out.flush();
                success = true;
            } catch (Exception e) {
                Log.e(TAG, "save file failed", e);
            }
            final boolean finalSuccess = success;
            runOnUiThread(() -> {
                if (finalSuccess) {
                    Toast.makeText(this, "فایل با موفقیت ذخیره شد.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "خطا در ذخیره فایل!", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    // تعیین MIME Type بر اساس پسوند فایل
    private String getMimeType(String fileName) {
        // Matches by extension, ignoring case, and falls back to application/octet-stream, so the
        // picker always gets a type.
        String lower = fileName.toLowerCase();
        if (lower.endsWith(".zip")) return "application/zip";
        if (lower.endsWith(".rar")) return "application/vnd.rar";
        if (lower.endsWith(".7z")) return "application/x-7z-compressed";
        if (lower.endsWith(".doc")) return "application/msword";
        if (lower.endsWith(".docx")) return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        if (lower.endsWith(".xls")) return "application/vnd.ms-excel";
        if (lower.endsWith(".xlsx")) return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        if (lower.endsWith(".ppt")) return "application/vnd.ms-powerpoint";
        if (lower.endsWith(".pptx")) return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        if (lower.endsWith(".apk")) return "application/vnd.android.package-archive";
        // فرمت‌های متنی و تک فایلی
        if (lower.endsWith(".txt")) return "text/plain";
        if (lower.endsWith(".json")) return "application/json";
        if (lower.endsWith(".xml")) return "text/xml";
        if (lower.endsWith(".mp3")) return "audio/mpeg";
        if (lower.endsWith(".wav")) return "audio/wav";
        return "application/octet-stream";
    }

    /**
     * At the root the activity closes. Otherwise the last segment is popped and the parent folder
     * is listed again.
     */
    private void backPressed() {
        if (RemotePath.size() == 1)
            finish();
        else {
            RemotePath.remove(RemotePath.size() - 1);
            ChangeUiState(0);
            getFolders();
        }
    }

    /**
     * At the root, two known start folders get fixed titles. Any other case shows the last segment
     * without its leading slash, so "/Engine" becomes "Engine".
     */
    private void setTitle() {
        runOnUiThread(() -> {
            if (RemotePath.size() == 1) {
                if (firstPath.equals("Wiring")) {
                    binding.rlHeader.tvTitle.setText("نقشه های سیم کشی");
                    return;
                }
                if (firstPath.equals("SpdReleaseNotes")) {
                    binding.rlHeader.tvTitle.setText("نسخه های جدید دیاگ رایان خودرو");
                    return;
                }
            }
            binding.rlHeader.tvTitle.setText(RemotePath.get(RemotePath.size() - 1).replaceFirst("/", ""));
        });
    }
}
