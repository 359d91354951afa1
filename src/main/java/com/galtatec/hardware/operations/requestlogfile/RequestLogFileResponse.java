/*
 * Wraps the bytes of the fetched log file.
 */
package com.galtatec.hardware.operations.requestlogfile;

public class RequestLogFileResponse {
    private byte[] Data;

    public RequestLogFileResponse(byte[] bs) {
        this.Data = bs;
    }

    /**
     * Returns the stored array itself; callers share it.
     */
    public byte[] getData() {
        return Data;
    }
}
