/*
 * Wraps the bytes of a requested file.
 */
package com.galtatec.hardware.operations.requestfile;

public class RequestFileResponse {
    private byte[] Data;

    public RequestFileResponse(byte[] bs) {
        this.Data = bs;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getData() {
        return Data;
    }
}
