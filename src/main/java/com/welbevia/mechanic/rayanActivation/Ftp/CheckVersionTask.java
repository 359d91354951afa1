/*
 * Checks on a background thread whether the server holds a different database or firmware version
 * than the device, and reports the outcome to an OnCheckVersionListener on the UI thread.
 * doInBackground connects its own FtpClient, splits the local and remote version strings at "@"
 * into a database number and a firmware string, and returns a status word. onPostExecute turns
 * that word into one of two callbacks.
 */
package com.welbevia.mechanic.rayanActivation.Ftp;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welbevia.mechanic.utils.Util;

public class CheckVersionTask extends AsyncTask<Void, Void, String> {

    private Context context;
    OnCheckVersionListener onCheckVersionListener;
    FtpClient ftpClient;

    public CheckVersionTask(Context context, OnCheckVersionListener onCheckVersionListener) {
        this.context = context;
        this.ftpClient = new FtpClient();
        this.onCheckVersionListener = onCheckVersionListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... voids) {

        // Without a connection the task returns "no_connection", which onPostExecute handles the
        // same way as no update.
        if (Util.isInternetConnected(context)) {
            boolean ftpConnectionStatus = ftpClient.ftpConnect(com.welbevia.mechanic.UrlList.server("203.0.113.10"), 15478, "FTP_USERNAME", "FTP_PASSWORD");
            Log.d("Eagle", "ftp connect status : " + ftpConnectionStatus);
            if (ftpConnectionStatus) {
                String version = com.welbevia.mechanic.rayanActivation.Utility.Util.getLocalDbVersion(context);
                Log.e("CheckVersionTask", "doInBackground version : " + version);
                // An empty local version, a failed connection or an empty remote version all fall
                // through to the empty result, so no update is reported.
                if (!version.equals("")) {

                    float localDatabaseVersion = Float.parseFloat(version.split("@")[0]);
                    String localFirmwareVersion = version.split("@")[1];

                    String remoteVersion = ftpClient.getVersion();
                    if (remoteVersion != null && !remoteVersion.equals("")) {
                        float remoteDatabaseVersion = Float.parseFloat(remoteVersion.split("@")[0]);
                        String remoteFirmwareVersion = remoteVersion.split("@")[1];
                        Log.e("CheckVersionTask", "localDatabaseVersion : " + localDatabaseVersion + " & localFirmwareVersion : " + localFirmwareVersion + " & remoteDatabaseVersion :  " + remoteDatabaseVersion + " & remoteFirmwareVersion : " + remoteFirmwareVersion);

                        // Database versions compare as floats and firmware as exact strings, so
                        // "3.10@A12" against "3.1@A12" counts as equal, while "3.1@A12" against
                        // "3.1@A13" returns "update".
                        if (remoteDatabaseVersion != localDatabaseVersion || !remoteFirmwareVersion.equals(localFirmwareVersion))
                            return "update";
                    }


                }
            }

        } else {
            return "no_connection";
        }


        return "";
    }

    @Override
    protected void onPostExecute(String status) {
        super.onPostExecute(status);

        // Any status other than "update", including "no_connection" and the empty string, ends in
        // onUpdateNotExist.
        if (status.equals("update")) {
            onCheckVersionListener.onUpdateExist();
        } else {
            onCheckVersionListener.onUpdateNotExist();
        }

    }
}
