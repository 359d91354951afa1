/*
 * Sends an online get-commands request for a database path and an ECU id. The values are gathered
 * through a step builder whose interfaces force the order path, then ecuid, then execute. A single
 * Steps object fills one RemoteGetCommands and returns itself typed as the next step. execute
 * registers the callback under GET_COMMANDS on the shared Spd.serialService, then calls the static
 * SerialService.OnlineGetCommands with the stored values.
 */
package com.galtatec.spd.operations.remote.getCommands;

import com.galtatec.spd.SerialService;
import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.OnlineCallbackType;

public class RemoteGetCommands {

    private String EcuDatabasePath;
    private int ecuid;

    /**
     * Instances are created only through {@link #builder()}.
     */
    private RemoteGetCommands() {
    }

    public static Path builder() {
        return new Steps();
    }

    // Step builder: database path, then ECU id, then execute.
    private static class Steps implements Path, EcuId, Execute {

        /**
         * Each builder() call creates a new Steps and so a new instance, and the values are stored
         * without checks.
         */
        private final RemoteGetCommands connectEcu = new RemoteGetCommands();

        @Override
        public EcuId path(String ecuDatabasePath) {
            connectEcu.EcuDatabasePath = ecuDatabasePath;
            return this;
        }

        @Override
        public Execute ecuid(int ecuId) {
            connectEcu.ecuid = ecuId;
            return this;
        }

        @Override
        public void execute(GeneralCallback<RemoteGetCommandsResponse> callback) {
            Spd.serialService.setOnlineCallback(OnlineCallbackType.GET_COMMANDS, callback);
            SerialService.OnlineGetCommands(connectEcu.EcuDatabasePath, connectEcu.ecuid);
        }
    }

    public interface Path {
        EcuId path(String ecuDatabasePath);
    }

    public interface EcuId {
        Execute ecuid(int ecuId);
    }

    public interface Execute {
        void execute(GeneralCallback<RemoteGetCommandsResponse> callback);
    }
}
