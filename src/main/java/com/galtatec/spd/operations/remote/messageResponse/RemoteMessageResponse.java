/*
 * Sends a one-byte response code through Spd.serialService; set the code with responseType, then
 * call execute, which returns this for chaining.
 */
package com.galtatec.spd.operations.remote.messageResponse;

import com.galtatec.spd.Spd;

public class RemoteMessageResponse {

    private byte responseType;

    public RemoteMessageResponse responseType(byte responseType) {
        this.responseType = responseType;
        return this;
    }

    public RemoteMessageResponse execute() {
        Spd.serialService.OnlineSendMessageResponse(responseType);
        return this;
    }

}
