package com.welbevia.mechanic.rayanActivation.wzip;

import java.io.File;

/**
 * Progress of EcuUnZipFile. Calls come from the thread that runs the unzip. Two sets of names are
 * in use (EcuFileHelper: onStartEcuFileUnZip...; the older screens: onStartUnZipEcuFile...); each
 * event is sent under both, and an implementer overrides the set it knows.
 */
public interface EcuWZipCallback {
    /**
     * Every method has an empty default, so an implementer overrides only the set it listens to
     * and the calls of the other set do nothing. The older completion carries the id as a long.
     */
    default void onStartEcuFileUnZip() {}

    default void onEcuFileUnzipCompleted(int currentId) {}

    default void onEcuFileZipError(Throwable throwable, int currentId) {}

    default void onEcuFileZipCompleted(File zipFile, String destinationPath) {}

    default void onStartUnZipEcuFile() {}

    default void onUnzipEcuFileCompleted(long ecuId) {}

    default void onUnZipEcuFileError(Throwable throwable, int ecuId) {}

    default void onZipEcuFileCompleted(File zipFile, String destinationPath) {}
}
