/*
 * Holds a response-type byte, which is 0 until set. It either sends that byte through the serial
 * service or builds the matching mechanic response packet locally with Packet, which needs no
 * service.
 */
package com.galtatec.hardware.operations;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.rayan.Packet;

public class ResponseShowMessage {
    private byte responseType;

    public ResponseShowMessage responseType(byte responseType) {
        this.responseType = responseType;
        return this;
    }

    public ResponseShowMessage execute() {
        if (Rdip.serialService == null) return this;
        Rdip.serialService.responseShowMessage(responseType);
        return this;
    }

    public byte[] responseRemotelyShowMessage() {
       return Packet.makeMechanicResponseShowMessage(this.responseType);
    }
}
