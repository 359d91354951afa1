package com.galtatec.spd.operations.remote.requestRemoteDiag;

public class RequestRemoteDiagResponse {

    private boolean onMyControl;
    private short ecuId;

    /**
     * ecuId stays 0 until setEcuId is called.
     */
    public RequestRemoteDiagResponse(boolean onMyControl) {
        this.onMyControl = onMyControl;
    }

    /**
     * in this method ecuId is set
     * @param ecuId is ecu value
     */
    public void setEcuId(short ecuId) {
        this.ecuId = ecuId;
    }

    /**
     * Widens the stored short to int; the value is unchanged.
     */
    public int getEcuId() {
        return ecuId;
    }

    /**
     * this method return is device on your controll
     * @return true if is valid
     */
    public boolean isOnMyControl() {
        return onMyControl;
    }
}
