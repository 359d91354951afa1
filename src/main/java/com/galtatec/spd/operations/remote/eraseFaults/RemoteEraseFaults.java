/*
 * Sends an online erase-faults request for one command id. setCommandID stores the id and returns
 * this for chaining, and execute registers the listener under ERASE_FAULT before sending the
 * stored id.
 */
package com.galtatec.spd.operations.remote.eraseFaults;

import com.galtatec.spd.SerialService;
import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.OnlineCallbackType;

public class RemoteEraseFaults {

    /**
     * Holds 0 if setCommandID is never called before execute.
     */
    private long CommandID;

    /**
     * Instantiates a new erase faults request.
     */
    public RemoteEraseFaults() {
    }

    public RemoteEraseFaults setCommandID(long commandId) {
        CommandID = commandId;
        return this;
    }

    public void execute(GeneralCallback<RemoteEraseFaultsResponse> listener) {
        Spd.serialService.setOnlineCallback(OnlineCallbackType.ERASE_FAULT, listener);
        SerialService.OnlineEraseFaults(CommandID);
    }
}
