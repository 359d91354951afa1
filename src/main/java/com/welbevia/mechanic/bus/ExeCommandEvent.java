/*
 * Mutable holder of one request byte, which stays zero until setRequest is called.
 */
package com.welbevia.mechanic.bus;

public class ExeCommandEvent {

    public byte getRequest() {
        return request;
    }

    public void setRequest(byte request) {
        this.request = request;
    }

    private byte request;
}
