/*
 * Requests variable values for one command ID. execute registers the callback under READ_VARIABLE,
 * then calls OnlineReadVariables with the stored ID.
 */
package com.galtatec.spd.operations.remote.readVariable;

import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.OnlineCallbackType;

public class RemoteReadVariable {

    /**
     * Stays 0 unless setCommandID runs first.
     */
    private long CommandID;

    public RemoteReadVariable setCommandID(long commandId) {
        this.CommandID = commandId;
        return this;
    }


    public void execute(GeneralCallback<RemoteReadVariableResponse> callback) {
        Spd.serialService.setOnlineCallback(OnlineCallbackType.READ_VARIABLE, callback);
        Spd.serialService.OnlineReadVariables(CommandID);
    }

}
