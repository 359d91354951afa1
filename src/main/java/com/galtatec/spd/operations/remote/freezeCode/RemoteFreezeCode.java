/*
 * Requests freeze-code data for one index. setIndex stores the index and returns this for
 * chaining, and execute registers the listener under READ_FREEZE_CODE before sending that index.
 */
package com.galtatec.spd.operations.remote.freezeCode;

import com.galtatec.spd.SerialService;
import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.OnlineCallbackType;

public class RemoteFreezeCode {
    /**
     * Stays 0 unless setIndex is called.
     */
    private int Index;

    public RemoteFreezeCode() {
    }

    public RemoteFreezeCode setIndex(int index) {
        Index = index;
        return this;
    }

    public void execute(GeneralCallback<RemoteFreezeCodeResponse> listener) {
        Spd.serialService.setOnlineCallback(OnlineCallbackType.READ_FREEZE_CODE, listener);
        SerialService.OnlineFreezeCode(Index);
    }
}
