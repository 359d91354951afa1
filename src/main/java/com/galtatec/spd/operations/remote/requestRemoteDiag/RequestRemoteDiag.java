/*
 * Starts remote diagnostics for a name and mobile number. setData stores both, and execute
 * registers the callback under REQUEST_REMOTE_DIAG before passing them to RequestRemoteDiag.
 */
package com.galtatec.spd.operations.remote.requestRemoteDiag;

import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.OnlineCallbackType;

public class RequestRemoteDiag {

    private String name;
    private String mobile;


    /**
     * The arguments are name first, then mobile; without this call execute passes null for both.
     */
    public RequestRemoteDiag setData(String name, String mobile) {
        this.mobile = mobile;
        this.name = name;
        return this;
    }

    /**
     * it should be called to start diagnostics
     * @param callback receive control of diagnostics
     */
    public void execute(GeneralCallback<RequestRemoteDiagResponse> callback) {
        Spd.serialService.setOnlineCallback(OnlineCallbackType.REQUEST_REMOTE_DIAG, callback);
        Spd.serialService.RequestRemoteDiag(name, mobile);
    }
}
