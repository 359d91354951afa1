package com.welbevia.mechanic.rayanActivation.wzip;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Unpacks one ECU archive (sys_RDM/<ecuId>.zip) into that ECU's folder, where ECU.db is expected.
 * The archive is left for the caller to delete. Blocking: callers run it on a worker thread.
 */
public class EcuUnZipFile {
    private final String zipFilePath;
    private final String destinationPath;
    private final EcuWZipCallback callback;

    public EcuUnZipFile(String zipFilePath, String destinationPath, EcuWZipCallback callback) {
        this.zipFilePath = zipFilePath;
        this.destinationPath = destinationPath;
        this.callback = callback;
    }

    public void unPackEcuZipFile(Context context, long ecuId) {
        // Both callback names are called for each event: start, then error or completion.
        callback.onStartEcuFileUnZip();
        callback.onStartUnZipEcuFile();
        try {
            unZipFile.extract(new File(zipFilePath), new File(destinationPath));
        } catch (IOException e) {
            // ecuId is narrowed to int here and in onEcuFileUnzipCompleted. Only
            // onUnzipEcuFileCompleted receives the full long.
            callback.onEcuFileZipError(e, (int) ecuId);
            callback.onUnZipEcuFileError(e, (int) ecuId);
            // Returns so that no completion is reported after an error. Exceptions other than
            // IOException are not caught here.
            return;
        }
        callback.onEcuFileUnzipCompleted((int) ecuId);
        callback.onUnzipEcuFileCompleted(ecuId);
    }
}
