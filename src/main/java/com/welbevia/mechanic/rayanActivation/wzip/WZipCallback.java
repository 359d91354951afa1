package com.welbevia.mechanic.rayanActivation.wzip;

import java.io.File;

/**
 * Progress of unZipFile. Calls come from the thread that runs the unzip.
 */
public interface WZipCallback {
    void onStarted();

    /**
     * unZipFile never calls this; an unzip ends with onUnzipCompleted or onError.
     */
    void onZipCompleted(File zipFile, String destinationPath);

    void onUnzipCompleted();

    void onError(Throwable throwable);
}
