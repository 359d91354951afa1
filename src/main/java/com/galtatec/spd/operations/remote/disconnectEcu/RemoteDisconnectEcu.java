/*
 * Sends an online disconnect-ECU request. execute registers the callback under DISCONNECT_ECU on
 * the shared serial service, then triggers the request, and returns this so calls can be chained.
 */
package com.galtatec.spd.operations.remote.disconnectEcu;

import com.galtatec.spd.SerialService;
import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.OnlineCallbackType;

public class RemoteDisconnectEcu {

    public RemoteDisconnectEcu execute(GeneralCallback<RemoteDisconnectEcuResponse> callback) {
        Spd.serialService.setOnlineCallback(OnlineCallbackType.DISCONNECT_ECU, callback);
        SerialService.OnlineDisconnectEcu();
        return this;
    }
}
