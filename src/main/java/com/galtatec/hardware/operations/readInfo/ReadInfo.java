/*
 * Starts a device info read on the serial service after giving it a root path and the local
 * database version. The public route is the staged builder: builder, rootPath, localDbVersion,
 * execute, each returning one Steps object typed as the next interface. Steps keeps its values in
 * a private ReadInfo, whose own setters and execute repeat the same logic.
 */
package com.galtatec.hardware.operations.readInfo;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class ReadInfo {

    private String rootPath;
    private String dbVersion;

    public ReadInfo rootPath(String rootPath) {
        this.rootPath = rootPath;
        return this;
    }

    public ReadInfo localDbVersion(String dbVersion) {
        this.dbVersion = dbVersion;
        return this;
    }

    /**
     * Configuration goes to the service before readInfo is called, so the read starts with the
     * root path, callback and version already set.
     */
    public void execute(GeneralCallback<ReadInfoResponse> callback) {
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return;
        }
        Rdip.serialService.setRootPath(rootPath);
        Rdip.serialService.setCallback(CallbackType.READ_INFO, callback);
        Rdip.serialService.setLocalDbVersion(dbVersion);
        Rdip.serialService.readInfo();
    }

    public static RootPathStep builder() {
        return new Steps();
    }

    /**
     * Holds the ReadInfo being filled, and the same object is returned at every stage, so values
     * set earlier are still there for execute.
     */
    private static class Steps implements RootPathStep, LocalDbVersionStep, BuildStep {
        private final ReadInfo steps;

        public Steps() {
            this.steps = new ReadInfo();
        }

        @Override
        public LocalDbVersionStep rootPath(String rootPath) {
            this.steps.rootPath = rootPath;
            return this;
        }

        @Override
        public BuildStep localDbVersion(String dbVersion) {
            this.steps.dbVersion = dbVersion;
            return this;
        }

        @Override
        public void execute(GeneralCallback<ReadInfoResponse> callback) {
            if (Rdip.serialService == null) {
                callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
                return;
            }
            Rdip.serialService.setRootPath(steps.rootPath);
            Rdip.serialService.setCallback(CallbackType.READ_INFO, callback);
            Rdip.serialService.setLocalDbVersion(steps.dbVersion);
            Rdip.serialService.readInfo();
        }
    }

    /**
     * Private: builder is the only entry point, and it hands out Steps rather than ReadInfo.
     */
    private ReadInfo() {

    }

    public interface RootPathStep {
        LocalDbVersionStep rootPath(String rootPath);
    }

    public interface LocalDbVersionStep {
        BuildStep localDbVersion(String dbVersion);
    }

    public interface BuildStep {
        void execute(GeneralCallback<ReadInfoResponse> callback);
    }
}
