/*
 * Sends a reset command for one ECU using a staged builder. builder returns the interfaces in
 * order, so callers must give ecuId, then commandId, and only after that the optional quiet mode,
 * language and connection mode before execute. A single Steps object implements every stage and
 * writes into one ResetEcu. For example, builder().ecuId(5).commandId(2).execute(cb) sets language
 * 1 on the service and then calls exeCommand(5, 2, false, false).
 */
package com.galtatec.hardware.operations.reset;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.rayan.ConnectionMode;

public class ResetEcu {
    private int ecuId;
    private int commandId;
    /**
     * Quiet mode defaults to off and is passed as the third argument of exeCommand.
     */
    private boolean isQuiteMode = false;
    /**
     * Defaults to 1 and is pushed to the service before the command.
     */
    private int language = 1;
    private ConnectionMode connectionMode = ConnectionMode.NEAR;

    /**
     * Private, so instances come only from builder.
     */
    private ResetEcu() {
    }

    public static EcuId builder() {
        return new Steps();
    }

    public interface EcuId {
        CommandId ecuId(int id);
    }

    public interface CommandId {
        Optional commandId(int id);
    }

    public interface Optional {
        Optional quiteMode(boolean bool);

        Optional language(int language);

        Optional connectionMode(ConnectionMode connectionMode);

        void execute(GeneralCallback<ResetEcuResponse> callback);
    }

    /**
     * Each stage method mutates the shared resetEcu and returns this under the next interface
     * type. Reusing the same chain object changes that one ResetEcu.
     */
    private static class Steps implements EcuId, CommandId, Optional {
        private final ResetEcu resetEcu;

        Steps() {
            resetEcu = new ResetEcu();
        }

        @Override
        public CommandId ecuId(int id) {
            resetEcu.ecuId = id;
            return this;
        }

        @Override
        public Optional commandId(int id) {
            resetEcu.commandId = id;
            return this;
        }

        @Override
        public Optional quiteMode(boolean bool) {
            resetEcu.isQuiteMode = bool;
            return this;
        }

        @Override
        public Optional language(int language) {
            resetEcu.language = language;
            return this;
        }

        @Override
        public Optional connectionMode(ConnectionMode connectionMode) {
            resetEcu.connectionMode = connectionMode;
            return this;
        }

        @Override
        public void execute(GeneralCallback<ResetEcuResponse> callback) {
            if (Rdip.serialService == null) {
                callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
                return;
            }

            // The callback and language are set before exeCommand, so both are in place when the
            // command is issued. The fourth argument is always false.
            Rdip.serialService.setCallback(CallbackType.RESET_ECU, callback);
            Rdip.serialService.setLanguage(resetEcu.language);
            Rdip.serialService.exeCommand(resetEcu.ecuId, resetEcu.commandId, resetEcu.isQuiteMode, false);
        }
    }
}
