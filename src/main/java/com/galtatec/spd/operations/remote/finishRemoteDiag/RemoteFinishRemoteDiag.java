/*
 * Ends a remote diagnostic session in two chained calls. set registers the callback under
 * FINISH_REMOTE_DIAG, and execute sends the request.
 */
package com.galtatec.spd.operations.remote.finishRemoteDiag;

import com.galtatec.spd.SerialService;
import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.OnlineCallbackType;

public class RemoteFinishRemoteDiag {

    public RemoteFinishRemoteDiag set(GeneralCallback<RemoteFinishRemoteDiagResponse> callback) {
        Spd.serialService.setOnlineCallback(OnlineCallbackType.FINISH_REMOTE_DIAG, callback);
        return this;
    }

    /**
     * Call set first, because execute only sends the request and does not register a callback.
     */
    public RemoteFinishRemoteDiag execute() {
        SerialService.OnlineFinishRemoteDiag();
        return this;
    }
}
