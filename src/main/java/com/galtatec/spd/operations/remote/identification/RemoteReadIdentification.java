/*
 * Requests identification data for one command id. setCommandID stores the id and returns this for
 * chaining. execute registers the listener under READ_VARIABLE and calls OnlineReadVariables, so
 * the reply is typed as a RemoteReadVariableResponse.
 */
package com.galtatec.spd.operations.remote.identification;

import com.galtatec.spd.SerialService;
import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.OnlineCallbackType;
import com.galtatec.spd.operations.remote.readVariable.RemoteReadVariableResponse;

public class RemoteReadIdentification {
    /**
     * Holds 0 if setCommandID is never called.
     */
    private long CommandID;

    public RemoteReadIdentification() {
    }

    public RemoteReadIdentification setCommandID(long commandId) {
        CommandID = commandId;
        return this;
    }

    public void execute(GeneralCallback<RemoteReadVariableResponse> listener) {
        Spd.serialService.setOnlineCallback(OnlineCallbackType.READ_VARIABLE, listener);
        SerialService.OnlineReadVariables(CommandID);
    }
}
