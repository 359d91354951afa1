/*
 * Keeps one shared Apache Commons Net FTPClient session and uses it to list remote paths, check
 * whether they exist and download files with progress reporting and cancellation. connect stores
 * the host and credentials, and each public operation first calls reconnectIfNeeded, which sends
 * NOOP and logs in again when that probe fails. Remote paths are turned from UTF-8 bytes into
 * ISO-8859-1 strings before each path-based call. downloadFile gets the expected length from
 * getFileSize and then copies through the currentInputStream and currentOutputStream fields, which
 * cancelDownload can close while the copy runs; a cancelled download drops the session and logs in
 * again.
 */
package com.welbevia.mechanic.academy.ftp;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class AcademyFtp {

    private static final String TAG = "SimpleFtpClient";

    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    private static volatile AcademyFtp instance;

    /**
     * The second null check inside the lock means only one instance is created when two threads
     * pass the first check together.
     */
    public static AcademyFtp getInstance() {
        if (instance == null) {
            synchronized (AcademyFtp.class) {
                if (instance == null) {
                    instance = new AcademyFtp();
                }
            }
        }
        return instance;
    }

    /**
     * Called after each buffer is written; percent is the integer floor of downloaded * 100 /
     * total.
     */
    public interface OnProgressListener {
        void onProgress(long downloaded, long total, int percent);
    }

    /**
     * Polled once per buffer, after the read and before the write; returning true stops the copy
     * and deletes the partial local file.
     */
    public interface OnDownloadCancelListener {
        boolean shouldCancel();
    }

    private FTPClient ftpClient;
    /**
     * Stored at the start of connect, even if that call then fails, so reconnectIfNeeded and the
     * reset after a cancel can log in again.
     */
    private String lastHost, lastUsername, lastPassword;
    /**
     * Set by cancelDownload and cleared at the start of each downloadFile call; checked for every
     * buffer and again in downloadFile's finally block.
     */
    private AtomicBoolean isDownloadCancelled = new AtomicBoolean(false);

    /**
     * Held in fields so cancelDownload can close them while a download is running; downloadFile
     * sets them back to null when it ends.
     */
    private InputStream currentInputStream = null;
    private BufferedOutputStream currentOutputStream = null;

    private AcademyFtp() {

    }

    /**
     * Null before the first connect and after disconnect.
     */
    public FTPClient getFtpClient() {
        return ftpClient;
    }

    /**
     * The flag is set before the streams are closed, so the download loop and the finally block in
     * downloadFile see the cancel. Errors while closing are only logged.
     */
    public void cancelDownload() {
        Log.d(TAG, "Cancelling download...");
        isDownloadCancelled.set(true);

        try {
            if (currentInputStream != null) {
                currentInputStream.close();
                currentInputStream = null;
            }
            if (currentOutputStream != null) {
                currentOutputStream.close();
                currentOutputStream = null;
            }
        } catch (IOException e) {
            Log.e(TAG, "Error closing streams during cancellation: " + e.getMessage());
        }
    }

    private void resetCancelFlag() {
        isDownloadCancelled.set(false);
    }

    /**
     * A session that still answers NOOP is reused without logging in again; otherwise the old
     * client is closed and a new one is built. Returns false on a refused greeting, a failed login
     * or any exception, including a port that parseInt cannot read.
     */
    public boolean connect(String host, String username, String password) {
        lastHost = host;
        lastUsername = username;
        lastPassword = password;

        try {
            if (isSessionAlive()) return true;

            disconnect();

            ftpClient = new FTPClient();
            // Both values are in milliseconds: 8 s to open the control socket and 20 s of silence
            // on a data connection before a read fails.
            ftpClient.setConnectTimeout(8000);
            ftpClient.setDataTimeout(20000);

            // The host may carry its port ("host:port"); without one the FTP port 21 is used.
            String[] hostPort = host.split(":");
            // For example, "host:2121" connects to port 2121, and plain "host" connects to port
            // 21.
            ftpClient.connect(hostPort[0], hostPort.length > 1 ? Integer.parseInt(hostPort[1]) : 21);
            int replyCode = ftpClient.getReplyCode();
            // The server's greeting must be a 2xx reply before a login is tried.
            if (!FTPReply.isPositiveCompletion(replyCode)) {
                Log.e(TAG, "FTP connect failed: " + ftpClient.getReplyString());
                disconnect();
                return false;
            }

            if (!ftpClient.login(username, password)) {
                Log.e(TAG, "FTP login failed");
                disconnect();
                return false;
            }

            // The encoding is set before OPTS UTF8 ON. The reply to OPTS is not checked, so a
            // server that rejects it still gets a session.
            ftpClient.setControlEncoding("UTF-8");
            ftpClient.sendCommand("OPTS UTF8 ON");

            // In passive mode the client opens each data connection. Binary type keeps file bytes
            // unchanged, which the byte count against totalSize in downloadFile depends on.
            ftpClient.enterLocalPassiveMode();
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);

            return true;

        } catch (Exception e) {
            Log.e(TAG, "FTP connect error: " + e);
            return false;
        }
    }

    /**
     * Returns true when the current control connection answers NOOP. Otherwise, and also after an
     * exception, it calls connect with the stored credentials. Returns false if connect has never
     * been called.
     */
    private boolean reconnectIfNeeded() {
        try {
            if (ftpClient != null && ftpClient.isConnected()) {
                int reply = ftpClient.sendCommand("NOOP");
                if (FTPReply.isPositiveCompletion(reply)) {
                    return true;
                }
            }
            Log.d(TAG, "Reconnecting to FTP...");

            if (lastHost != null && lastUsername != null && lastPassword != null) {
                return connect(lastHost, lastUsername, lastPassword);
            }
            return false;
        } catch (Exception e) {
            Log.e(TAG, "Reconnect check failed: " + e.getMessage());
            if (lastHost != null && lastUsername != null && lastPassword != null) {
                return connect(lastHost, lastUsername, lastPassword);
            }
            return false;
        }

    }

    /**
     * Returns null when no session can be set up or on an I/O error. An empty result logs the
     * server's last reply.
     */
    public FTPFile[] list(String path) {
        try {
            if (!reconnectIfNeeded()) return null;

            Log.e(TAG, "list: path -> " + path);

            // Re-encode the UTF-8 bytes as ISO-8859-1 for the FTP control channel
            String encodedPath = new String(
                    path.getBytes("UTF-8"),
                    "ISO-8859-1"
            );


            Log.e(TAG, "RAW PATH: " + path);
            Log.e(TAG, "ENCODED PATH: " + encodedPath);

            FTPFile[] ftpFiles = ftpClient.listFiles(encodedPath);
            if (ftpFiles.length == 0) logReply("LogReply11111");

            return ftpFiles;
        } catch (IOException e) {
            Log.e(TAG, "List error: " + e.getMessage());
            logReply("LogReply");
            return null;
        }
    }

    /**
     * Lists the session's current working directory.
     */
    public FTPFile[] list() {
        try {
            if (!reconnectIfNeeded()) return null;
            return ftpClient.listFiles();
        } catch (IOException e) {
            Log.e(TAG, "List error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Gets the size by downloading the whole file and counting bytes, so it costs a full transfer.
     * Returns 0 on any failure, which downloadFile treats as an invalid size.
     */
    private long getRealFileSizeByStream(String remoteFile) {
        InputStream in = null;
        try {
            if (!reconnectIfNeeded()) return 0;

            String encodedRemoteFile = new String(
                    remoteFile.getBytes("UTF-8"),
                    "ISO-8859-1"
            );

            in = ftpClient.retrieveFileStream(encodedRemoteFile);
            if (in == null) {
                Log.e(TAG, "Size stream null → " + remoteFile);
                return 0;
            }
            long size = 0;
            byte[] buffer = new byte[4096];
            int r;
            while ((r = in.read(buffer)) != -1) size += r;
            in.close();
            // Reads the transfer's final reply so the next command on the control channel gets its
            // own reply.
            ftpClient.completePendingCommand();
            return size;
        } catch (Exception e) {
            Log.e(TAG, "getRealFileSizeByStream error: " + e.getMessage());
            return 0;
        } finally {
            if (in != null) try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The listed size is used only when the path matches exactly one entry with a positive size.
     * No match, several entries, a size of 0 or an unparsed -1, or an I/O error all fall back to
     * counting the bytes in a stream.
     */
    public long getFileSize(String remoteFile) {
        try {
            if (!reconnectIfNeeded()) return 0;

            String encodedRemoteFile = new String(
                    remoteFile.getBytes("UTF-8"),
                    "ISO-8859-1"
            );

            FTPFile[] f = ftpClient.listFiles(encodedRemoteFile);
            if (f != null && f.length == 1) {
                long s = f[0].getSize();
                if (s > 0) return s;
                return getRealFileSizeByStream(remoteFile);
            }
        } catch (IOException e) {
            Log.e(TAG, "Size error: " + e.getMessage());
        }
        return getRealFileSizeByStream(remoteFile);
    }

    public boolean downloadFile(String remoteFile, String localFile, OnProgressListener listener) {
        return downloadFile(remoteFile, localFile, listener, null);
    }

    /**
     * Steps, in order: clear the cancel flag, make sure a session exists, delete any old local
     * copy, get the expected size, open the remote stream, copy it with progress and cancel
     * checks, then keep the file only if the transfer ended fully.
     */
    public boolean downloadFile(String remoteFile, String localFile,
                                OnProgressListener listener, OnDownloadCancelListener cancelListener) {
        resetCancelFlag();

        if (!reconnectIfNeeded()) {
            Log.e(TAG, "Failed to connect/reconnect to FTP before download");
            return false;
        }

        File localFileObj = new File(localFile);
        boolean downloadCompleted = false;

        // The old copy is removed first, so a failed attempt never leaves an earlier file in
        // place.
        if (localFileObj.exists()) {
            localFileObj.delete();
        }

        try {
            long totalSize = getFileSize(remoteFile);

            // A remote file of length zero is rejected here, so such files always return false.
            if (totalSize <= 0) {
                Log.e(TAG, "Invalid or zero file size: " + remoteFile);
                return false;
            }


            String encodedRemoteFile = new String(
                    remoteFile.getBytes("UTF-8"),
                    "ISO-8859-1"
            );


            currentInputStream = ftpClient.retrieveFileStream(encodedRemoteFile);

            if (currentInputStream == null) {
                Log.e(TAG, "Input stream is null");
                return false;
            }

            File parentDir = localFileObj.getParentFile();
            // The result of mkdirs is not checked; if the folder is still missing,
            // FileOutputStream throws and the catch block cleans up.
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }

            currentOutputStream = new BufferedOutputStream(new FileOutputStream(localFile));

            byte[] buffer = new byte[4096];
            int bytesRead;
            long downloaded = 0;
            boolean cancelled = false;

            while ((bytesRead = currentInputStream.read(buffer)) != -1) {
                // Checked after each read but before the write, so the buffer just read is thrown
                // away when a cancel is seen.
                if (isDownloadCancelled.get() || (cancelListener != null && cancelListener.shouldCancel())) {
                    Log.d(TAG, "Download cancelled by user");
                    cancelled = true;
                    break;
                }

                currentOutputStream.write(buffer, 0, bytesRead);
                downloaded += bytesRead;

                if (listener != null) {
                    // Worked in long: 2048 bytes of 4096 gives 204800 / 4096 = 50.
                    int percent = (int) ((downloaded * 100) / totalSize);
                    listener.onProgress(downloaded, totalSize, percent);
                }
            }

            currentOutputStream.flush();
            if (currentInputStream != null) {
                currentInputStream.close();
                currentInputStream = null;
            }
            // Called after the input stream is closed, so it reads the server's final reply for
            // the transfer. After an early stop this is often a failure reply.
            boolean pendingComplete = ftpClient.completePendingCommand();

            if (cancelled) {
                deleteIncompleteFile(localFileObj);
                downloadCompleted = false;
            } else if (pendingComplete && downloaded >= totalSize) {
                if (localFileObj.exists() && localFileObj.length() > 0) {
                    downloadCompleted = true;
                } else {
                    Log.e(TAG, "Downloaded file is empty");
                    deleteIncompleteFile(localFileObj);
                    downloadCompleted = false;
                }
            } else {
                Log.e(TAG, "Incomplete download: downloaded=" + downloaded + " total=" + totalSize);
                deleteIncompleteFile(localFileObj);
                downloadCompleted = false;
            }

        } catch (Exception e) {
            Log.e(TAG, "Download error: " + e.getMessage());
            deleteIncompleteFile(localFileObj);
            downloadCompleted = false;
        } finally {
            try {
                if (currentOutputStream != null) {
                    currentOutputStream.close();
                    currentOutputStream = null;
                }
                if (currentInputStream != null) {
                    currentInputStream.close();
                    currentInputStream = null;
                }
            } catch (IOException e) {
                Log.e(TAG, "Error closing streams: " + e.getMessage());
            }

            // Runs on success, failure and exception alike. It checks only the cancelDownload
            // flag, not cancelListener, and replaces the session with a new login.
            if (isDownloadCancelled.get()) {
                deleteIncompleteFile(localFileObj);
                Log.d(TAG, "Download was cancelled, resetting FTP connection...");
                disconnect();
                if (lastHost != null && lastUsername != null && lastPassword != null) {
                    connect(lastHost, lastUsername, lastPassword);
                }
            }
        }

        return downloadCompleted;
    }

    /**
     * حذف فایل ناقص در صورت لغو دانلود یا خطا
     */
    private void deleteIncompleteFile(File file) {
        if (file != null && file.exists()) {
            if (file.delete()) {
                Log.d(TAG, "Incomplete file deleted: " + file.getAbsolutePath());
            } else {
                Log.e(TAG, "Failed to delete incomplete file: " + file.getAbsolutePath());
            }
        }
    }

    /**
     * synchronized. Errors from logout or disconnect are ignored, and ftpClient is always set to
     * null so the next connect builds a new client.
     */
    public synchronized void disconnect() {
        try {
            if (ftpClient != null && ftpClient.isConnected()) {
                ftpClient.logout();
                ftpClient.disconnect();
            }
        } catch (Exception e) {

        } finally {
            ftpClient = null;
        }
    }

    /**
     * True only when the listing returns exactly one entry and that entry is a regular file.
     */
    public boolean fileExists(String remoteFilePath) {
        try {
            if (!reconnectIfNeeded()) return false;


            String encodedRemoteFile = new String(
                    remoteFilePath.getBytes("UTF-8"),
                    "ISO-8859-1"
            );

            FTPFile[] files = ftpClient.listFiles(encodedRemoteFile);


            return files != null
                    && files.length == 1
                    && files[0].isFile();
        } catch (IOException e) {
            Log.e(TAG, "fileExists error: " + e.getMessage());
            return false;
        }
    }

    /**
     * A null listing gives false. An empty listing counts as existing unless the last reply was
     * 550, so an empty directory with a positive reply passes. Otherwise it is true as soon as any
     * entry is a file or a directory.
     */
    public boolean directoryExists(String remoteDirPath) {
        try {
            if (!reconnectIfNeeded()) return false;

            String encodedRemoteDirPath = new String(
                    remoteDirPath.getBytes("UTF-8"),
                    "ISO-8859-1"
            );

            FTPFile[] files = ftpClient.listFiles(encodedRemoteDirPath);

            if (files == null) {
                return false;
            }

            if (files.length == 0) {
                return ftpClient.getReplyCode() != 550;
            }

            for (FTPFile f : files) {
                if (f.isDirectory() || f.isFile()) {
                    return true;
                }
            }

        } catch (IOException e) {
            Log.e(TAG, "directoryExists error: " + e.getMessage());
        }

        return false;
    }

    /**
     * Sends NOOP on every call, so each check costs a network round trip.
     */
    public boolean isConnected() {
        return isSessionAlive();
    }

    /**
     * Appends the control channel's last reply code and text to the message.
     */
    private void logReply(String msg) {
        if (ftpClient != null) {
            Log.e(TAG, msg + " | " + ftpClient.getReplyCode() + " : " + ftpClient.getReplyString());
        }
    }

    /**
     * Returns false if there is no client, if it is not connected, if NOOP gets a reply outside
     * 2xx, or if any exception is thrown.
     */
    private boolean isSessionAlive() {
        try {
            if (ftpClient == null) {
                Log.w(TAG, "isSessionAlive: ftpClient is NULL");
                return false;
            }

            boolean connected = ftpClient.isConnected();
            if (!connected) {
                Log.w(TAG, "isSessionAlive: ftpClient is NOT connected");
                return false;
            }

            int code = ftpClient.sendCommand("NOOP");

            Log.d(TAG, "isSessionAlive: NOOP replyCode=" + code + " reply=" + ftpClient.getReplyString().trim());

            boolean alive = FTPReply.isPositiveCompletion(code);

            if (!alive) {
                Log.w(TAG, "isSessionAlive: NOOP not positive");
            }

            return alive;
        } catch (Exception e) {
            Log.e(TAG, "isSessionAlive: exception", e);
            return false;
        }
    }
}
