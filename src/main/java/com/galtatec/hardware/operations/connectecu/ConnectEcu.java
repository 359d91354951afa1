/*
 * Sets up a session with one ECU. It opens that ECU's two database files, registers them in the
 * EcuDb holder, and then either asks the device to connect or answers at once from the database.
 * builder() returns a staged chain whose order is context, ecuId, ecuDbPath, ecuDb56Path. After
 * that come the optional setters, in any order and repeatable, and then execute. In NEAR mode,
 * execute sends the settings to Rdip.serialService and the result arrives later through the
 * ECU_CONNECT callback. Any other mode needs no service and calls onSuccess synchronously with the
 * command list.
 */
package com.galtatec.hardware.operations.connectecu;

import android.content.Context;
import android.util.Log;

import com.galtatec.hardware.EcuDb;
import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.db.DatabaseModel.Command;
import com.galtatec.hardware.db.EcuDatabaseAccess;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.rayan.ConnectionMode;

import java.util.List;

public class ConnectEcu {

    private Context context;
    private int ecuId;
    private String ecuDbPath;
    private String ecuDb56Path;
    /**
     * The default language is 1, used when language() is never called; it selects both the device
     * language and the commands returned.
     */
    private int language = 1;
    private boolean isQuiteMode = false;
    /**
     * NEAR is the default, so execute takes the device path unless another mode is set.
     */
    private ConnectionMode connectionMode = ConnectionMode.NEAR;

    private ConnectEcu() {
    }

    public static ContextStep builder() {
        Log.d("RdipModule", "builder ConnectEcu");
        return new Steps();
    }

    public interface ContextStep {
        EcuId context(Context context);
    }

    public interface EcuId {
        EcuDbPath ecuId(int ecuId);
    }

    public interface EcuDb56Path {
        /**
         * The return type lets execute be reached only after both database paths have been given.
         */
        Optional ecuDb56Path(String ecuDb56Path);
    }

    public interface EcuDbPath {
        EcuDb56Path ecuDbPath(String ecuDbPath);
    }

    /**
     * These setters return the same Steps, so they can be chained in any order; the last call
     * wins.
     */
    public interface Optional {
        Optional quiteMode(boolean isQuiteMode);

        Optional language(int language);

        Optional connectionMode(ConnectionMode connectionMode);

        void execute(GeneralCallback<ConnectEcuResponse> callback);
    }

    private static class Steps implements ContextStep, EcuId, EcuDbPath, Optional, EcuDb56Path {

        private final ConnectEcu connectEcu;

        Steps() {
            Log.d("RdipModule", "Stpes ConnectEcu");
            connectEcu = new ConnectEcu();
        }

        @Override
        public EcuId context(Context context) {
            connectEcu.context = context;
            return this;
        }

        @Override
        public EcuDbPath ecuId(int ecuId) {
            connectEcu.ecuId = ecuId;
            return this;
        }

        @Override
        public EcuDb56Path ecuDbPath(String ecuDbPath) {
            connectEcu.ecuDbPath = ecuDbPath;
            return this;
        }

        @Override
        public Optional ecuDb56Path(String ecuDb56Path) {
            connectEcu.ecuDb56Path = ecuDb56Path;
            return this;
        }

        @Override
        public Optional quiteMode(boolean quiteMode) {
            connectEcu.isQuiteMode = quiteMode;
            return this;
        }

        @Override
        public Optional language(int language) {
            connectEcu.language = language;
            return this;
        }

        @Override
        public Optional connectionMode(ConnectionMode connectionMode) {
            connectEcu.connectionMode = connectionMode;
            return this;
        }

        @Override
        public void execute(GeneralCallback<ConnectEcuResponse> callback) {

            // NEAR is the only mode that uses the device; every other ConnectionMode value falls
            // to the else branch.
            if (connectEcu.connectionMode == ConnectionMode.NEAR) {
                // This check comes before any database is opened, so a missing service leaves
                // EcuDb untouched.
                if (Rdip.serialService == null) {
                    callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
                    return;
                }
                EcuDatabaseAccess ecuDatabaseAccess = EcuDatabaseAccess.getInstance();
                // Both paths are opened on the object that getInstance returns, and only that
                // object is then passed to setEcuDb.
                ecuDatabaseAccess.open(connectEcu.context, connectEcu.ecuDbPath);
                ecuDatabaseAccess.open(connectEcu.context, connectEcu.ecuDb56Path);
                EcuDb.getInstance().setEcuDb(ecuDatabaseAccess);
                // Quiet mode, language and ECU id are handed over before the callback and
                // communicateEcu(true), so the service holds them when the request starts.
                Rdip.serialService.setIsQuiteMode(connectEcu.isQuiteMode);
                Rdip.serialService.setLanguage(connectEcu.language);
                Rdip.serialService.setEcuId(connectEcu.ecuId);
                Rdip.serialService.setCallback(CallbackType.ECU_CONNECT, callback);
                Rdip.serialService.communicateEcu(true);
            } else {
                Log.d("RdipModule", "MQTT ecuDbPath connect Ecu : " + connectEcu.ecuDbPath);
                EcuDatabaseAccess ecuDatabaseAccess = EcuDatabaseAccess.getInstance();
                ecuDatabaseAccess.open(connectEcu.context, connectEcu.ecuDbPath);
                EcuDb.getInstance().setEcuDb(ecuDatabaseAccess);

                // In this branch the second file is also registered separately, through
                // setEcuDb56.
                EcuDatabaseAccess ecuDatabaseAccess56 = EcuDatabaseAccess.getInstance();
                ecuDatabaseAccess56.open(connectEcu.context, connectEcu.ecuDb56Path);
                EcuDb.getInstance().setEcuDb56(ecuDatabaseAccess56);

                // Commands come from the first database object for the chosen language, and
                // onSuccess runs on the caller's thread before execute returns.
                List<Command> commands = ecuDatabaseAccess.getCommands(connectEcu.language);
                callback.onSuccess(new ConnectEcuResponse(commands));
            }
        }
    }
}
