/*
 * Staged builder that starts automatic ECU detection. context, ecuId, ecuDbPath and ecuDb56Path
 * must be given in that order, because each interface exposes only the next step. After them,
 * Optional allows any number of quiteMode, language and connectionMode calls before execute.
 * execute opens both database files on the EcuDatabaseAccess singleton and publishes it through
 * EcuDb, which GeneralObdButtonModel reads for labels. It then copies the settings into the serial
 * service and starts communication, and results arrive through the callback.
 */
package com.galtatec.hardware.operations.autodetection;

import android.content.Context;
import android.util.Log;

import com.galtatec.hardware.EcuDb;
import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.db.EcuDatabaseAccess;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.ErrorMessages;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.rayan.ConnectionMode;

public class EcuAutoDetection {

    private Context context;
    private String ecuDbPath;
    private String ecuDb56Path;
    private int ecuId;
    /**
     * Defaults used when the optional steps are skipped: language 1, quiet mode off and a NEAR
     * connection.
     */
    private int language = 1;
    private boolean isQuiteMode = false;
    private ConnectionMode connectionMode = ConnectionMode.NEAR;

    private EcuAutoDetection() {
    }

    public static ContextStep builder() {
        Log.d("RdipModule", "builder ConnectEcu");
        return new Steps();
    }

    /**
     * Implements every step interface on one object. Each step returns this, typed as the next
     * interface, so all writes land in the same EcuAutoDetection.
     */
    private static class Steps implements ContextStep, EcuId, EcuDbPath, Optional, EcuDb56Path {
        private final EcuAutoDetection autoDetect;

        Steps() {
            Log.d("RdipModule", "Stpes ConnectEcu");
            this.autoDetect = new EcuAutoDetection();
        }

        @Override
        public EcuId context(Context context) {
            autoDetect.context = context;
            return this;
        }

        @Override
        public EcuDbPath ecuId(int ecuId) {
            autoDetect.ecuId = ecuId;
            return this;
        }

        @Override
        public EcuDb56Path ecuDbPath(String filePath) {
            autoDetect.ecuDbPath = filePath;
            return this;
        }

        @Override
        public Optional ecuDb56Path(String filePath) {
            autoDetect.ecuDb56Path = filePath;
            return this;
        }

        @Override
        public Optional quiteMode(boolean value) {
            autoDetect.isQuiteMode = value;
            return this;
        }

        @Override
        public Optional language(int language) {
            autoDetect.language = language;
            return this;
        }

        @Override
        public Optional connectionMode(ConnectionMode connectionMode) {
            autoDetect.connectionMode = connectionMode;
            return this;
        }

        @Override
        public void execute(GeneralCallback<AutoDetectionResponse> callback) {
            // Only NEAR mode can detect; any other mode is answered with an error.
            if (autoDetect.connectionMode == ConnectionMode.NEAR) {
                // The databases are opened and published before the service check, so they stay
                // set up even when the connection error is reported.
                EcuDatabaseAccess ecuDb = EcuDatabaseAccess.getInstance();
                ecuDb.open(autoDetect.context, autoDetect.ecuDbPath);
                ecuDb.open(autoDetect.context, autoDetect.ecuDb56Path);
                EcuDb.getInstance().setEcuDb(ecuDb);
                if (Rdip.serialService == null) {
                    callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));

                    return;
                }
                // Quiet mode, language and ECU id are pushed, and the callback is registered under
                // AUTO_DETECTION, all before communicateEcu(true) is called, so they are in place
                // when it runs.
                Rdip.serialService.setIsQuiteMode(autoDetect.isQuiteMode);
                Rdip.serialService.setLanguage(autoDetect.language);
                Rdip.serialService.setEcuId(autoDetect.ecuId);
                Rdip.serialService.setCallback(CallbackType.AUTO_DETECTION, callback);
                Rdip.serialService.communicateEcu(true);
            } else {
                // This error uses EXE_ERROR and ErrorMessages.exeCommandError; in this branch no
                // database is opened and the service is not touched.
                callback.onError(new RdipError(ErrorMessages.exeCommandError, ErrorEnum.EXE_ERROR));
            }
        }
    }

    public interface ContextStep {
        EcuId context(Context context);
    }

    public interface EcuId {
        EcuDbPath ecuId(int ecuId);
    }

    public interface EcuDbPath {
        EcuDb56Path ecuDbPath(String filePath);
    }

    public interface EcuDb56Path {
        Optional ecuDb56Path(String filePath);
    }


    public interface Optional {
        Optional quiteMode(boolean value);

        Optional language(int language);

        Optional connectionMode(ConnectionMode connectionMode);

        void execute(GeneralCallback<AutoDetectionResponse> callback);
    }

}
