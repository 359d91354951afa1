/*
 * Makes sure the files a diagnostic session needs exist under the app's external files directory,
 * downloading and unpacking whatever is missing before the caller goes on. checkRdipFiles checks a
 * version file, a firmware binary and a menu database in that order and fetches only the first one
 * missing; each successful download or unzip calls checkRdipFiles again, so a fresh install takes
 * several passes. When all three are present and the instance is not in online mode, a remote
 * version check either offers an update, which wipes the folders and starts over, or hands off to
 * checkEcuFile. checkEcuFile fetches and unpacks a per-ID archive, stamps it with a copy of the
 * main Version.txt, and reports onAllFilesReady once ECU.db is present and that copy matches. The
 * two-argument constructor reports progress and errors through dialogs with retry; the
 * one-argument constructor sends them to FileManagerCallback instead.
 */
package com.welbevia.mechanic.rdip;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.customalertdialog.CustomAlertDialog;
import com.welbevia.mechanic.customdialog.CustomLoadingDialog;
import com.welbevia.mechanic.customprogressdialog.CustomProgressDialog;
import com.welbevia.mechanic.rayanActivation.Ftp.CheckVersionTask;
import com.welbevia.mechanic.rayanActivation.Ftp.DownloadTask;
import com.welbevia.mechanic.rayanActivation.Ftp.OnCheckVersionListener;
import com.welbevia.mechanic.rayanActivation.Ftp.OnDownloadListener;
import com.welbevia.mechanic.rayanActivation.wzip.EcuUnZipFile;
import com.welbevia.mechanic.rayanActivation.wzip.EcuWZipCallback;
import com.welbevia.mechanic.rayanActivation.wzip.WZipCallback;
import com.welbevia.mechanic.rayanActivation.wzip.unZipFile;
import com.welbevia.mechanic.splash.updateDialog;
import com.snatik.storage.Storage;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class EcuFileHelper {
    private final Context context;
    private FragmentManager fragmentManager;
    private String FramewarePath;
    private String VersionPath;
    private String RayanMenuPath;
    private String EcuPath;
    /**
     * ID of the per-ID archive being checked. The async unzip, retry and update paths read this
     * field when they fire, so a later checkEcuFile call with another ID redirects where they
     * land.
     */
    private String EcuID;

    /**
     * Only onError and onAllFilesReady must be implemented. The download and unzip hooks are
     * called only in online mode, and this class never calls onUnzipFileSuccess.
     */
    public interface FileManagerCallback {
        default void onUnzipFileStarted() {}  // برای شروع لود ecu

        default void onUnzipFileSuccess() {}

        default void onUnzipFileError() {}
        default void onDownloadFileProgress(int progress){}
        default void onDownloadFileError(){}
        default void onDownloadFileSuccess(){}
        void onError(String message);

        void onAllFilesReady();
    }

    /**
     * Replaced by every checkRdipFiles and checkEcuFile call; download, unzip and dialog listeners
     * read it when they fire, not when they were created.
     */
    private EcuFileHelper.FileManagerCallback Callback;

    private static final String MSG_CONNECTION_HINT = "لطفا اتصال اینترنت خود را چک کنید و مجددا تلاش کنید";
    private static final String MSG_DOWNLOADING = "در حال دانلود فایل...";
    private static final String MSG_DOWNLOAD_ERROR_TITLE = "خطا در دریافت فایل";
       private static final String MSG_UNZIP_ERROR = "فایل به درستی دریافت نشد لطفا مجددا تلاش کنید";
    private static final String MSG_EXTRACTING = "در حال بارگزاری...";


    /**
     * Pause on the main thread after an unpack finishes, before the archive is deleted and the
     * files are checked again.
     */
    private static final long UNZIP_DELAY_MS = 1000;

 
    /**
     * Created only by the two-argument constructor, like downloadDialog below. Every use of either
     * dialog sits behind a !isOnlineDiagMode check, since the one-argument constructor leaves both
     * null.
     */
    private CustomLoadingDialog unzipDialog;

    private CustomProgressDialog downloadDialog;

    /**
     * Set only by the constructors and never changed. It chooses whether results go to dialogs
     * (false) or to the FileManagerCallback hooks (true).
     */
    private boolean isOnlineDiagMode = false;

    /**
     * UI mode: a non-cancelable 0–100 download dialog and a non-cancelable loading dialog are
     * built once and reused by every download and unzip. The fragment manager is needed later to
     * show the update dialogs.
     */
    public EcuFileHelper(Context context , FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        downloadDialog = new CustomProgressDialog(context);
        downloadDialog.setTitle(MSG_DOWNLOADING);
        downloadDialog.setCancelable(false);
        downloadDialog.setMax(100);
        downloadDialog.setProgress(0);
        downloadDialog.setShowCancelButton(false);

        unzipDialog = new CustomLoadingDialog(context)
                .setCancelable(false)
                .setTitle(MSG_EXTRACTING)
                .showCancelButton(false, () -> {

                });
    }
    /**
     * Online mode: no dialogs and no fragment manager, so canShowFragmentDialog is false and
     * update prompts end in onError.
     */
    public EcuFileHelper(Context context) {
        this.context = context;

        // A new constructor for online diagnostic mode
        this.isOnlineDiagMode = true;

    }
    /**
     * Returns the sys folder itself, not the RayanMenuDB.db file inside it.
     */
    public String getRayanMenuPath(){
        return root() + "/rayanTemp/sys";
    }
    /**
     * Re-entrant check. Each pass downloads at most one missing file and returns; the download or
     * unzip completion calls this method again. On a fresh install: pass 1 fetches Version.txt,
     * pass 2 fetches and unpacks RDIP.zip, pass 3 fetches RayanMenuDB.db, and pass 4 reaches the
     * version check.
     */
    public void checkRdipFiles(FileManagerCallback callback) {
        this.Callback = callback;

        // Paths are rebuilt on every pass because deleteRdipFramware and the version helpers
        // overwrite these fields.
        FramewarePath = root() + "/rayanTemp/RDIP/RDIP.bin";
        VersionPath = root() + "/rayanTemp/RDIP/Version.txt";
        RayanMenuPath = root() + "/rayanTemp/sys/RayanMenuDB.db";

        Storage storage = new Storage(context);

        // Creates the parent folders so each download target and extraction folder already has a
        // directory.
        ensureDir(storage, root() + "/rayanTemp/RDIP");
        ensureDir(storage, root() + "/rayanTemp/sys");


        // The order of the checks sets the download order, and each early return leaves the
        // remaining checks for the next pass.
        if (!isValidFile(VersionPath)) {

            // Version
            downloadFile( "Version.txt", VersionPath);
            return;
        }  if (!isValidFile(FramewarePath)) {

            // The firmware arrives as a zip beside the expected RDIP.bin. After extraction the
            // next pass tests RDIP.bin again.
            downloadFile( "RDIP.zip", root()+ "/rayanTemp/RDIP/RDIP.zip");
            return;
        }
// File RayanMenuDB
        if (!isValidFile(RayanMenuPath)) {
            downloadFile( "sys_RDM/RayanMenuDB.db", RayanMenuPath);
            return;
        }

// Only UI mode continues past this point; in online mode the method returns here once the three
// files exist.
if(!isOnlineDiagMode){
    Log.e("TAG", "checkRdipFiles: ddddd" );
    CheckVersionTask checkVersionTask = new CheckVersionTask(context, new OnCheckVersionListener() {
        @Override
        public void onUpdateExist() {
           // If the activity is finishing or gone, no dialog appears and the flow stops without a
           // callback.
           if(canOperateSafely(context)) {
               showRdipUpdateDialog();
           }
        }

        @Override
        public void onUpdateNotExist() {
            // Moves on to the per-ID files for ID "56", passing the callback stored on the field.
            checkEcuFile("56", Callback);

        }
    });
    checkVersionTask.execute();
}

    }


    /**
     * Used only for the three base files. Success routes by file suffix, and failure deletes the
     * partial file before reporting.
     */
    private void downloadFile(  String remotePath, String downloadPath) {
        if(!isOnlineDiagMode){
            if(canOperateSafely(context)){
                downloadDialog.show();
            }}
        DownloadTask downloadTask = new DownloadTask(
                context,
                downloadPath,
                remotePath,
                new OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        if(!isOnlineDiagMode) {
                            if (canOperateSafely(context)) {
                                downloadDialog.dismiss();
                            }}

                        // Of the three base files, only RDIP.zip ends in .zip; the other two are
                        // usable as downloaded, so the check simply restarts.
                        if (downloadPath.endsWith(".zip")) {
                            unzipFile(downloadPath);
                        } else {
                            checkRdipFiles(Callback);
                        }
                    }

                    @Override
                    public void onDownloadError() {
                        // Removing the partial file matters because isValidFile accepts any
                        // non-empty file. A truncated download left in place would count as
                        // present on the next pass.
                        new java.io.File(downloadPath).delete();
                        if (!isOnlineDiagMode) {
                            if (canOperateSafely(context)) {
                                downloadDialog.dismiss();

                                showRetryDialog(MSG_DOWNLOAD_ERROR_TITLE, MSG_CONNECTION_HINT, true);
                            }
                        } else {
                            // Online mode gets no retry dialog; the caller decides whether to
                            // start again.
                            Callback.onDownloadFileError(); // اطلاع به لایه بالا در حالت دانلود آنلاین
                        }
                    }

                    @Override
                    public void onDownloadProgress(int progress) {
                        if (!isOnlineDiagMode) {
                            if (canOperateSafely(context)) {
                                downloadDialog.setProgress(progress);
                            }
                        } else {
                            Callback.onDownloadFileProgress(progress); // اطلاع به لایه بالا در حالت دانلود آنلاین
                        }
                    }


                });
        downloadTask.execute();
    }

    /**
     * Unpacks a downloaded archive on a new thread. The result handlers post back to the main
     * looper before touching dialogs or restarting the check.
     */
    private void unzipFile(String downloadPath) {

        String root = root();
        if(isOnlineDiagMode){
            if(context == null) return;
        }

        if (!isOnlineDiagMode) {
            showProgress();
        }
        // The branch is chosen by file name: the firmware archive goes into the RDIP folder, and
        // any other archive into the RDM folder for ID 56.
        if (downloadPath.contains("RDIP.zip")) {
            String destFolder = root + "/rayanTemp/RDIP";
            WZipCallback callback = new WZipCallback() {
                @Override
                public void onStarted() {
                    if (isOnlineDiagMode)
                        Callback.onUnzipFileStarted();
                }

                @Override
                public void onUnzipCompleted() {
              if(!isOnlineDiagMode){
                  if(canOperateSafely(context)){
                            // Waits UNZIP_DELAY_MS on the main thread, then closes the dialog,
                            // deletes the archive and restarts checkRdipFiles, which should now
                            // find RDIP.bin.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                unzipDialog.dismiss();

                                new java.io.File(downloadPath).delete();
                                checkRdipFiles(Callback);
                            }, EcuFileHelper.UNZIP_DELAY_MS);
                        } }   else {
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                new java.io.File(downloadPath).delete();
                                checkRdipFiles(Callback);
                            }, EcuFileHelper.UNZIP_DELAY_MS);
                        }

                }

                @Override
                public void onZipCompleted(java.io.File extractedFolder, String ZipFileName) {

                }

                @Override
                public void onError(Throwable t) {

                    if(!isOnlineDiagMode){
                        // The retry dialog is posted to the main looper because this handler is
                        // written to run off the UI thread; the archive is deleted straight away
                        // so a retry downloads it again.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (canOperateSafely(context)) {
                                unzipDialog.dismiss();
                                showRetryDialog("خطا", MSG_UNZIP_ERROR, true);
                            }
                        });
                        new java.io.File(downloadPath).delete();
                    }else {
                        new java.io.File(downloadPath).delete();

                        Callback.onUnzipFileError(); // اطلاع به لایه بالا در حالت دانلود آنلاین
                    }


                }
            };
            unZipFile unzip = new unZipFile(downloadPath, destFolder, callback);
            // Extraction runs off the UI thread so the loading dialog stays responsive.
            new Thread(unzip::unPackBaseZipFile).start();


        } else {
            String destFolder = root + "/rayanTemp/sys/RDM/" + 56;
            EcuWZipCallback ecucallback = new EcuWZipCallback() {

                @Override
                public void onStartEcuFileUnZip() {
                    if (isOnlineDiagMode)
                        Callback.onUnzipFileStarted();
                }



                @Override
                public void onEcuFileUnzipCompleted(int currentId) {


            // Unlike unzipEcuFile, completion here restarts checkRdipFiles and writes no version
            // stamp.
            if(!isOnlineDiagMode){
                if(canOperateSafely(context)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        unzipDialog.dismiss();

                    new File(downloadPath).delete();


                        checkRdipFiles(Callback);
                    }, UNZIP_DELAY_MS);
                } }else {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            new File(downloadPath).delete();

                            checkRdipFiles(Callback);
                        }, UNZIP_DELAY_MS);

                    }

                }

                @Override
                public void onEcuFileZipError(Throwable t, int currentId) {
                    if(!isOnlineDiagMode){
                        if (canOperateSafely(context)) {
                            unzipDialog.dismiss();
                            showRetryDialog("خطا", MSG_UNZIP_ERROR, true);
                        }
                        new java.io.File(downloadPath).delete();
                    }else {
                        new java.io.File(downloadPath).delete();

                        Callback.onUnzipFileError(); // اطلاع به لایه بالا در حالت دانلود آنلاین
                    }


                }

                @Override
                public void onEcuFileZipCompleted(java.io.File extractedFolder, String ZipFileName) {

                }



            };


            EcuUnZipFile unzip = new EcuUnZipFile(downloadPath, destFolder, ecucallback);
           // The ID is passed as a long constant, not read from EcuID.
           new Thread(() -> unzip.unPackEcuZipFile(context, (long) 56)).start();

        }
    }

    /**
     * Retry restarts the whole base-file check, which skips files already present; cancel ends the
     * flow with onError("cancel").
     */
    private void showRetryDialog(String title, String message, boolean isRdipDownload) {
        CustomAlertDialog warningRetryDialog0 = new CustomAlertDialog(context);
        warningRetryDialog0.setTitle(title);
        warningRetryDialog0.setMessage(message);
        warningRetryDialog0.setIcon(R.drawable.ic_warning);
        warningRetryDialog0.setTwoButtons("تلاش مجدد", () -> checkRdipFiles(Callback), "لغو", () -> Callback.onError("cancel"));
        warningRetryDialog0.show();
    }


    /**
     * Removes both the sys folder (the menu database and every per-ID RDM folder) and the RDIP
     * folder, so the next checkRdipFiles pass downloads everything again. FramewarePath is left
     * pointing at the folder until checkRdipFiles resets it.
     */
    public void deleteRdipFramware() {


        String root = root();
        FramewarePath = root + "/rayanTemp/RDIP";
        String dir = root+ "/rayanTemp/sys";
        File sysDir = new File(dir);
        if (sysDir.exists()) {
            Log.d("EcuFileHelper", "deleteRdipFramware sysDir is Exists: ");
            deleteDirectoryRecursive(sysDir);
        }
        File rdipDir = new File(FramewarePath);
        if (rdipDir.exists()) {
            Log.d("EcuFileHelper", "deleteRdipFramware rdipDir is Exists");
            deleteDirectoryRecursive(rdipDir);
        }


    }

    // نمایش دیالوگ بروزرسانی نرم‌افزار RDIP
    private void showRdipUpdateDialog() {
        // Accepting wipes the base files and restarts the check, which downloads them again;
        // declining ends the flow with onError.
        updateDialog dialog = new updateDialog(1, "بروز رسانی@بروز رسانی جدید برای دستگاه آردیپ موجود است، برای عیب یابی باید دستگاه خود را بروز رسانی کنید@-", new updateDialog.OnItemSelect() {
            @Override
            public void onUpdate() {
                deleteRdipFramware();

              checkRdipFiles(Callback);
            }

            @Override
            public void onCancel() {
                    Callback.onError("cancel update");

            }
        });
        // When the fragment state is already saved or there is no fragment manager, the prompt is
        // skipped and the caller gets onError instead.
        if (canShowFragmentDialog()) {
            dialog.show(fragmentManager, "updateDialog");
        } else {
            Callback.onError("cancel update");
        }
    }



    /**
     * Three outcomes: ECU.db missing leads to a download, a matching version stamp leads to
     * onAllFilesReady, and anything else leads to the update prompt. Downloads and updates call
     * this method again once they finish, so each call does one step.
     */
    public void checkEcuFile( String ecuID, FileManagerCallback callback) {
        this.Callback = callback;


       String root = root();

        EcuPath =  root + "/rayanTemp/sys/RDM/" + ecuID + "/ECU.db";
        EcuID = ecuID;
        Storage storage = new Storage(context);
        Log.d("ecuId", String.valueOf(EcuID));
          // Creates <root>/rayanTemp/sys/RDM/<id> before any download so extraction has a target
          // folder.
          ensureDir(storage,  root + "/rayanTemp/sys/RDM/" + ecuID);



        if (!isValidFile(EcuPath)) {
            // For ID "56" this fetches sys_RDM/56.zip into .../RDM/56.zip; unzipEcuFile then
            // extracts it into .../RDM/56.
            downloadEcuFile( "sys_RDM/" + ecuID + ".zip", root + "/rayanTemp/sys/RDM/" + ecuID + ".zip");
      
        } else if (checkEcuVersion(ecuID)) {
            callback.onAllFilesReady();
        } else {
            showEcuUpdateDialog();
        }


    }
    /**
     * Unlike downloadFile, every success goes straight to unzipEcuFile, with no suffix check.
     */
    private void downloadEcuFile(String remotePath, String downloadPath) {
        if (!isOnlineDiagMode) {
            // In UI mode, nothing starts when no callback has been set.
            if (Callback == null)
                return; // جلوگیری از نمایش دیالوگ بدون callback
            if (canOperateSafely(context)) {
                downloadDialog.show();
            }
        }
        DownloadTask  downloadTask = new DownloadTask(context, downloadPath, remotePath, new OnDownloadListener() {

            @Override
            public void onDownloadSuccess() {
                if (!isOnlineDiagMode) {
                    if (canOperateSafely(context)) {
                        downloadDialog.dismiss();
                    }
                } else {
                    Callback.onDownloadFileSuccess(); // اطلاع به لایه بالا در حالت دانلود آنلاین
                }
                // Runs in both modes after the dialog or hook has been notified.
                unzipEcuFile(downloadPath);
            }

            @Override
            public void onDownloadError() {
                new java.io.File(downloadPath).delete();
                if (!isOnlineDiagMode) {
                    if (canOperateSafely(context)) {
                        downloadDialog.dismiss();
                        showEcuRetryDialog(MSG_DOWNLOAD_ERROR_TITLE, MSG_CONNECTION_HINT, true);
                    }
                } else {
                    Callback.onDownloadFileError(); // اطلاع به لایه بالا در حالت دانلود آنلاین
                }
            }

            @Override
            public void onDownloadProgress(int progress) {
                if (!isOnlineDiagMode) {
                    if (canOperateSafely(context)) {
                        downloadDialog.setProgress(progress);
                    }
                } else {
                    Callback.onDownloadFileProgress(progress); // اطلاع به لایه بالا در حالت دانلود آنلاین
                }
            }


        });
        downloadTask.execute();
    }


    /**
     * Extracts into the folder for EcuID and then re-enters checkEcuFile. EcuID must parse as an
     * int; the parse runs inside the worker thread and uses whatever EcuID holds when that thread
     * starts.
     */
    private void unzipEcuFile(String downloadPath) {
        if (context == null)return;

        String root = root();
        String destFolder = root + "/rayanTemp/sys/RDM/" + EcuID;
        if (!isOnlineDiagMode) {
            if (canOperateSafely(context)) {
                unzipDialog.show();
            }
        }

        EcuUnZipFile unzip = new EcuUnZipFile(downloadPath, destFolder, new EcuWZipCallback() {


            @Override
            public void onStartEcuFileUnZip() {
                if (isOnlineDiagMode)
                    Callback.onUnzipFileStarted();
            }



            @Override
            public void onEcuFileUnzipCompleted(int currentId) {
                if (!isOnlineDiagMode) {
                    new File(downloadPath).delete(); // حذف فایل zip بعد از استخراج
                    // Stamps the folder named by currentId with a copy of the main Version.txt.
                    // For the following checkEcuFile(EcuID) call to report ready, currentId must
                    // equal EcuID: e.g. ID 56 → RDM/56/Version.txt copied → versions equal →
                    // onAllFilesReady.
                    makeEcuVersionFile(String.valueOf(currentId));


                    if (canOperateSafely(context)) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            unzipDialog.dismiss();

                            checkEcuFile(EcuID,  Callback);
                        }, UNZIP_DELAY_MS);
                    }

                }else {
                    // In online mode the delete and the stamp happen inside the delayed post, not
                    // immediately as in UI mode.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        new java.io.File(downloadPath).delete();
                        makeEcuVersionFile(String.valueOf(currentId));

                        checkEcuFile(EcuID,  Callback);
                    }, UNZIP_DELAY_MS);
                }

            }

            @Override
            public void onEcuFileZipError(Throwable t, int currentId) {
                // Deleted in both modes so the next attempt downloads a fresh archive.
                new File(downloadPath).delete();

                if (!isOnlineDiagMode) {
                    if (canOperateSafely(context)) {
                        unzipDialog.dismiss();


                        showEcuRetryDialog("خطا", MSG_UNZIP_ERROR, true);

                    }
                }  else {
                    Callback.onUnzipFileError(); // اطلاع به لایه بالا در حالت دانلود آنلاین
                }
            }

            @Override
            public void onEcuFileZipCompleted(java.io.File extractedFolder, String ZipFileName) {

            }




        });
        new Thread(() -> unzip.unPackEcuZipFile(context, Integer.parseInt(EcuID))).start();
    }

    // جلوگیری از نمایش دیالوگ در صورت بسته بودن Fragment
    private void showEcuRetryDialog(String title, String message, boolean isRdipDownload) {
        // Posted to the main looper because unzip errors may arrive on the worker thread; the
        // activity is checked again inside the post, since it may have closed meanwhile. Confirm
        // re-runs checkEcuFile for the stored EcuID.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!canOperateSafely(context)) return;

            CustomAlertDialog warningRetryDialog0 = new CustomAlertDialog(context);
            warningRetryDialog0.setTitle(title);
            warningRetryDialog0.setMessage(message);
            warningRetryDialog0.setIcon(R.drawable.ic_warning);
            warningRetryDialog0.setTwoButtons("تایید", ()->checkEcuFile(EcuID,  Callback), "لغو", ()->Callback.onError("cancel"));
            warningRetryDialog0.show();
        });
    }

  /**
   * Removes one ID's folder, including ECU.db and its Version.txt stamp, so the next checkEcuFile
   * for that ID downloads it again.
   */
  public void deleteEcuFiles(String ecuID) {

        String root = root();
        String dir = root+ "/rayanTemp/sys/RDM/"+ecuID;
        File Dir = new File(dir);
        if (Dir.exists()) {
            deleteDirectoryRecursive(Dir);
        }


    }


    /**
     * Prefers rayanTemp/RDIP/Version.txt and falls back to rayanTemp/RTED/Version.txt. It also
     * overwrites VersionPath, which checkRdipFiles resets on its next pass.
     */
    private void makeEcuVersionFile(String ecuID){
   String root = root();
   VersionPath = root + "/rayanTemp/RDIP/Version.txt";

        String ecuVersionDir = root+"/rayanTemp/sys/RDM/"+ecuID+"/Version.txt";
        File version = new File(VersionPath);
        if (!version.exists()) {
            VersionPath = root + "/rayanTemp/RTED/Version.txt";
            version = new File(VersionPath);
        }
           File ecu = new File(ecuVersionDir);

        // ایجاد دایرکتوری والد اگر وجود ندارد
        File parent = ecu.getParentFile();
        // The per-ID folder normally exists after extraction; this covers an ID whose folder was
        // never created.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        // کپی فایل Version.txt به مسیر ecu
        try (FileInputStream fis = new FileInputStream(version);
             FileOutputStream fos = new FileOutputStream(ecu)) {
            // Any failure is swallowed. If the source is missing, the input stream throws before
            // the output file is opened, so no stamp is written and checkEcuVersion later returns
            // false.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int bytesRead;
            while ((bytesRead = fis.read(temp)) != -1) {
                baos.write(temp, 0, bytesRead);
            }
            fos.write(baos.toByteArray());
        } catch (Exception ignored) { }


    }
    /**
     * Returns false when either file is missing or unreadable. The comparison runs on line-joined
     * text, so "1.2\n" and "1.2" count as equal.
     */
    private boolean checkEcuVersion(String ecuID) {
        String root = root();
        VersionPath = root + "/rayanTemp/RDIP/Version.txt";
        String ecuVersionDir = root + "/rayanTemp/sys/RDM/" + ecuID + "/Version.txt";

        // خواندن محتوای Version.txt اصلی و Version.txt مربوط به ECU
        File version = getVersionFile();
        String versionText = readFile(version);
        if (versionText == null) {

            return false;
        }

        File ecu = new File(ecuVersionDir);
        String ecuVersionText = readFile(ecu);
        if (ecuVersionText == null) {

            return false;
        }

        return  ecuVersionText.equals(versionText);
    }

    /**
     * Joins lines with no separator and returns null on any IOException, including a missing file.
     * An empty file gives "", which still compares normally.
     */
    private String readFile(File file) {
        StringBuilder content = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                content.append(line);
            }
        } catch (IOException e) {
            return null;
        }
        return content.toString();
    }
    /**
     * Falls back to the RTED copy, which is returned even if it does not exist either, leaving
     * readFile to return null. VersionPath changes only on the fallback.
     */
    private File getVersionFile() {
        String root = root();
        File version = new File(root + "/rayanTemp/RDIP/Version.txt");
        if (!version.exists()) {
            VersionPath = root + "/rayanTemp/RTED/Version.txt";
            version = new File(VersionPath);
        }
        return version;
    }

    /**
     * If the activity is not alive, nothing is shown and no callback fires. Accepting deletes that
     * ID's folder, and the re-entered checkEcuFile then finds ECU.db missing and downloads it
     * again.
     */
    private void showEcuUpdateDialog() {
        if(canOperateSafely(context)){
        updateDialog dialog = new updateDialog(1, "بروز رسانی@بروز رسانی جدید برای دستگاه آردیپ موجود است، برای عیب یابی باید دستگاه خود را بروز رسانی کنید@-", new updateDialog.OnItemSelect() {


            @Override
            public void onUpdate() {


                deleteEcuFiles(EcuID);
                checkEcuFile(EcuID,  Callback);
            }

            @Override
            public void onCancel() {
                Callback.onError("cancel update");


            }
        });
            // Once the state is saved, FragmentManager rejects a commit with
            // IllegalStateException, so the dialog is skipped and the caller gets onError instead.
            if(canShowFragmentDialog()){
                // Shows the prompt through the stored fragment manager; the update flow continues
                // in the listener methods.
                dialog.show(fragmentManager, "updateDialog");
            } else {
                Callback.onError("cancel update");
            }}
    }

    // ========== متدهای کمکی ==========

    private boolean canOperateSafely(Context context) {
        // Walks the ContextWrapper chain to find the hosting Activity. For example, a theme
        // wrapper around an Activity is resolved after one getBaseContext step. Returns false for
        // null, for a context with no Activity underneath, and for a finishing or destroyed
        // Activity.
        if (context == null) return false;

        Activity activity = null;

        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            Context baseContext = context;
            while (baseContext instanceof ContextWrapper) {
                if (baseContext instanceof Activity) {
                    android.util.Log.e("TAG", "canOperateSafely: f;adskfj;adlsfjk");
                    activity = (Activity) baseContext;
                    break;
                }
                baseContext = ((ContextWrapper) baseContext).getBaseContext();
            }
        }

        if (activity == null) return false;

        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Unlike canOperateSafely, this only works when the context is itself an Activity.
     */
    private void showSafeDialog(Runnable showAction) {
        Activity activity = getSafeActivity();
        if (activity == null) return;

        activity.runOnUiThread(showAction);
    }

    private boolean canShowFragmentDialog() {
          // After onSaveInstanceState a fragment transaction would throw, so this is checked
          // before any DialogFragment show.
          return fragmentManager != null && !fragmentManager.isStateSaved();
    }

    /**
     * Does not unwrap ContextWrapper, so a wrapped Activity yields null here.
     */
    private Activity getSafeActivity() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    private void showProgress() {
        Activity activity = getSafeActivity();
        if (activity == null) return;

        // Runs on the UI thread, and the isShowing check keeps repeated calls from showing the
        // dialog twice.
        activity.runOnUiThread(() -> {
            if (!unzipDialog.isShowing()) {
                unzipDialog.show();
            }
        });
    }

    /**
     * Takes a platform ProgressDialog rather than the custom dialogs fields, and dismisses it on
     * the UI thread.
     */
    private void dismissProgress(ProgressDialog dialog) {
        Activity activity = getSafeActivity();
        if (activity == null) return;

        activity.runOnUiThread(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }
    private boolean isValidFile(String path) {
        File file = new File(path);
        // A zero-length file counts as missing, so an empty download is fetched again on the next
        // pass.
        return file.exists() && file.isFile() && file.length() > 0;
    }

    private void ensureDir(Storage storage, String path) {
        if (!storage.isDirectoryExists(path)) {
            storage.createDirectory(path);
        }
    }
    /**
     * Every path in this class hangs off the app-specific external files directory, under
     * rayanTemp.
     */
    private String root() {
        return context.getExternalFilesDir(null).getPath();
    }

    /**
     * Depth-first: children are deleted before their folder, because File.delete does not remove a
     * non-empty directory. Failed deletes are not reported, and a null listFiles result skips
     * straight to deleting the folder itself.
     */
    private void deleteDirectoryRecursive( File dir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteDirectoryRecursive(file);
                }
            }
        }
        dir.delete();
    }

}
