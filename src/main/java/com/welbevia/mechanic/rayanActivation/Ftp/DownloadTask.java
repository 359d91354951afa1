/*
 * Downloads one remote file over FTP to a local path on a background thread, reporting progress,
 * success or failure to an OnDownloadListener. doInBackground checks the network, connects its own
 * FtpClient, runs configFtpDownload and then disconnects. configFtpDownload asks the server for
 * the file size, copies the file in 4 KB chunks and publishes a percentage after each chunk.
 * Progress values reach the listener through onProgressUpdate on the UI thread, and the Boolean
 * result picks the success or error callback in onPostExecute.
 */
package com.welbevia.mechanic.rayanActivation.Ftp;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welbevia.mechanic.utils.Util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadTask extends AsyncTask<Void, Integer, Boolean> {

    private Context context;
    private String localPath, remotePath;
    OnDownloadListener onDownloadListener;
    FtpClient ftpClient;

    public DownloadTask(Context context, String localPath, String remotePath, OnDownloadListener onDownloadListener) {
        this.context = context;
        this.localPath = localPath;
        Log.d("DownloadTask", "DownloadTask BuildConfig : false");
        this.remotePath = remotePath;
        Log.e("DownloadTask", "DownloadTask remotePath -> : " + this.remotePath);
        this.onDownloadListener = onDownloadListener;
        this.ftpClient = new FtpClient();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Resets the listener's progress to 0 on the UI thread before any network work starts.
        onDownloadListener.onDownloadProgress(0);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        if (!Util.isInternetConnected(context)) {
            return false;
        }

        boolean ftpConnectionStatus = ftpClient.ftpConnect(com.welbevia.mechanic.UrlList.server("203.0.113.10"), 15478, "FTP_USERNAME", "FTP_PASSWORD");

        Log.d("Eagle", "downloadTask@ftpConnectionStatus : " + ftpConnectionStatus);

        if (ftpConnectionStatus) {

            publishProgress(0);

            boolean downloadStatus = configFtpDownload(remotePath, localPath);

            // Disconnects after every download attempt, successful or not, before the result is
            // returned.
            ftpClient.ftpDisconnect();


            Log.d("Eagle", "download status : " + downloadStatus);

            return downloadStatus;
        } else {
            return false;
        }


    }

    public boolean configFtpDownload(String remoteFile, String localFilePath) {
        File downloadFile = new File(localFilePath);
        BufferedOutputStream outputStream = null;
        InputStream inputStream = null;
        long fileSize = 0;

        try {
            // Log the remote file path being accessed
            Log.d("Ftp", "configFtpDownload remotePath -> " + remoteFile);

            // Get remote file size first
            fileSize = ftpClient.getFileSize4(remoteFile);
            // A size of 0 means either an empty file or a failed SIZE query; stopping here also
            // keeps the progress division below from dividing by zero, and the local file is not
            // yet touched.
            if (fileSize == 0) {
                return false; // File size is zero or error retrieving file
            }

            // Initialize output stream
            outputStream = new BufferedOutputStream(new FileOutputStream(downloadFile));

            // Open an input stream for the remote file
            inputStream = ftpClient.ftpDownload(remoteFile);
            if (inputStream == null) {
                Log.d("Eagle", "FTP download failed: input stream is null.");
                return false; // Exit if input stream is null
            }

            byte[] buffer = new byte[4096]; // Buffer size
            long bytesRead = 0;
            int len;

            Log.d("FTP", "Starting FTP download... File size: " + bytesRead + " bytes");
            Log.d("FTP", "file size in kb : " + (fileSize / 1000));

            // Download the file and write to local storage
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
                bytesRead += len;
                // Percent done, computed in long arithmetic before the cast: for a 10000-byte
                // file, after the first 4096-byte read, 100 * 4096 / 10000 = 40.
                int progress = (int) (100 * bytesRead / fileSize);
                publishProgress(progress);
            }

            // Complete the file download via FTP command
            boolean isDownloadComplete = ftpClient.ftpFinishDownload();
            if (isDownloadComplete) {
                Log.d("Eagle", "File downloaded successfully.");
            } else {
                Log.d("Eagle", "FTP download failed during completion.");
            }

            return isDownloadComplete; // Return true if the download completed successfully

        } catch (FileNotFoundException e) {
            Log.e("Eagle", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.e("Eagle", "I/O error during FTP download: " + e.getMessage());
        } finally {
            // Always close the streams in the finally block
            try {
                if (outputStream != null) outputStream.close();
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                Log.e("Eagle", "Error closing streams: " + e.getMessage());
            }
        }

        return false; // Return false in case of any error or failure
    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        if (values[0] == 0) {
            onDownloadListener.onDownloadProgress(0);
        } else {
            int progress = values[0];
            onDownloadListener.onDownloadProgress(progress);
        }

    }

    @Override
    protected void onPostExecute(Boolean isSuccess) {
        super.onPostExecute(isSuccess);
        // doInBackground only returns true or false, never null, so unboxing here cannot fail.
        if (isSuccess) {
            onDownloadListener.onDownloadSuccess();
        } else {
            onDownloadListener.onDownloadError();
        }
    }

}
