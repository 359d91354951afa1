/*
 * Requests the faults for a list of command IDs. execute registers the callback under
 * READ_ALL_FAULTS on Spd.serialService, then sends every ID collected so far.
 */
package com.galtatec.spd.operations.remote.readAllFaults;

import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.OnlineCallbackType;

import java.util.ArrayList;
import java.util.List;

public class RemoteReadAllFaults {

    private List<Long> CommandID = new ArrayList<>();

    /**
     * Appends rather than replaces, so repeated calls accumulate IDs.
     */
    public RemoteReadAllFaults setCommandID(List<Long> commandId) {
        this.CommandID.addAll(commandId);
        return this;
    }

    public void execute(GeneralCallback<RemoteReadAllFaultsResponse> callback) {
        Spd.serialService.setOnlineCallback(OnlineCallbackType.READ_ALL_FAULTS, callback);
        Spd.serialService.OnlineReadAllFaults(CommandID);
    }

}
