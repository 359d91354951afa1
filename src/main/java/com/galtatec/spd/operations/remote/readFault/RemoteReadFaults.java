/*
 * Requests the faults for one command ID. execute registers the callback under READ_FAULTS on
 * Spd.serialService before issuing the read.
 */
package com.galtatec.spd.operations.remote.readFault;

import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.OnlineCallbackType;

/**
 * this class will read fault by Command
 */
public class RemoteReadFaults {

    /**
     * Stays 0 unless setCommandID is called before execute.
     */
    private long CommandID;

    public RemoteReadFaults setCommandID(long commandId) {
        this.CommandID = commandId;
        return this;
    }

    public void execute(GeneralCallback<RemoteReadFaultsResponse> callback) {
        Spd.serialService.setOnlineCallback(OnlineCallbackType.READ_FAULTS, callback);
        Spd.serialService.OnlineReadFaults(CommandID);
    }

}
