/*
 * Sends an online connect-ECU request for a database path and an ECU id. The values are gathered
 * through a step builder whose interfaces force the order path, then ecuid, then execute. A single
 * Steps object fills one RemoteConnectEcu and returns itself typed as the next step. execute
 * registers the callback under CONNECT_ECU on the shared Spd.serialService, then calls the static
 * SerialService.OnlineConnectEcu with the stored values.
 */
package com.galtatec.spd.operations.remote.connectEcu;

import com.galtatec.spd.SerialService;
import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.OnlineCallbackType;

public class RemoteConnectEcu {

    private String EcuDatabasePath;
    private int ecuid;

    /**
     * Instances are created only through {@link #builder()}.
     */
    private RemoteConnectEcu() {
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
        private final RemoteConnectEcu connectEcu = new RemoteConnectEcu();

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
        public void execute(GeneralCallback<RemoteConnectEcuResponse> callback) {
            Spd.serialService.setOnlineCallback(OnlineCallbackType.CONNECT_ECU, callback);
            SerialService.OnlineConnectEcu(connectEcu.EcuDatabasePath, connectEcu.ecuid);
        }
    }

    public interface Path {
        EcuId path(String ecuDatabasePath);
    }

    public interface EcuId {
        Execute ecuid(int ecuId);
    }

    public interface Execute {
        void execute(GeneralCallback<RemoteConnectEcuResponse> callback);
    }
}
