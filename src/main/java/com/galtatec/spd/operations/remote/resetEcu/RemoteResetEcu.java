/*
 * Resets an ECU for one command ID. execute registers the callback under RESET_ECU, then calls
 * OnlineResetEcu with the ID from setCommandId.
 */
package com.galtatec.spd.operations.remote.resetEcu;

import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.OnlineCallbackType;

public class RemoteResetEcu {
    private int commandId;

    public RemoteResetEcu setCommandId(int commandId) {
        this.commandId = commandId;
        return this;
    }

    public void execute(GeneralCallback<RemoteResetEcuResponse> callback) {
        Spd.serialService.setOnlineCallback(OnlineCallbackType.RESET_ECU, callback);
        Spd.serialService.OnlineResetEcu(commandId);
    }
}
