/*
 * Result of finishing remote diagnostics, carrying one flag that the constructor sets and
 * isByHWError returns.
 */
package com.galtatec.spd.operations.remote.finishRemoteDiag;

public class RemoteFinishRemoteDiagResponse {
    private boolean byHWError;

    public RemoteFinishRemoteDiagResponse(boolean byHWError) {
        this.byHWError = byHWError;
    }

    public boolean isByHWError() {
        return byHWError;
    }
}
