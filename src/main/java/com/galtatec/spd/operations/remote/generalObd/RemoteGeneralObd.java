/*
 * Starts an online general OBD request. setData stores an ECU id and a database path together, and
 * execute registers the listener under GENERAL_OBD before sending both values.
 */
package com.galtatec.spd.operations.remote.generalObd;

import com.galtatec.spd.SerialService;
import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.OnlineCallbackType;

public class RemoteGeneralObd {

    private int ecuId;
    private String ecuDatabasePath;

    public RemoteGeneralObd() {
    }

    public RemoteGeneralObd setData(int ecuId, String ecuDatabasePath) {
        this.ecuId = ecuId;
        this.ecuDatabasePath = ecuDatabasePath;
        return this;
    }

    public void execute(GeneralCallback<RemoteGeneralObdResponse> listener) {
        Spd.serialService.setOnlineCallback(OnlineCallbackType.GENERAL_OBD, listener);
        // The arguments go path first, then id, which is the reverse of the order setData takes.
        SerialService.OnlineGeneralObd(ecuDatabasePath, ecuId);
    }
}
