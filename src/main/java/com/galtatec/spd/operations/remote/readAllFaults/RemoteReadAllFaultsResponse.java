/*
 * Result type for READ_ALL_FAULTS callbacks: a list of per-command fault results, stored and
 * returned as the same list reference.
 */
package com.galtatec.spd.operations.remote.readAllFaults;

import com.galtatec.spd.operations.remote.readFault.RemoteReadFaultsResponse;

import java.util.List;

public class RemoteReadAllFaultsResponse {

    private List<RemoteReadFaultsResponse> Faults;

    public RemoteReadAllFaultsResponse(List<RemoteReadFaultsResponse> model) {
        this.Faults = model;
    }

    public List<RemoteReadFaultsResponse> getFaults() {
        return Faults;
    }
}
