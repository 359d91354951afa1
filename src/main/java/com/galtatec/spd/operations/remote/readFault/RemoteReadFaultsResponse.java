/*
 * Result type for READ_FAULTS callbacks, pairing the fault list with a freeze-frame flag; the
 * constructor keeps the given list reference and getFaults returns it unchanged.
 */
package com.galtatec.spd.operations.remote.readFault;

import com.galtatec.spd.datamodels.FaultDataModel;

import java.util.ArrayList;

public class RemoteReadFaultsResponse {

    private ArrayList<FaultDataModel> Faults;
    private boolean isFreeze;

    public RemoteReadFaultsResponse(ArrayList<FaultDataModel> faults, boolean isFreeze) {
        this.Faults = faults;
        this.isFreeze = isFreeze;
    }

    // returns all faults
    public ArrayList<FaultDataModel> getFaults() {
        return Faults;
    }
    // returns is freeze frame is available
    public boolean isFreeze() {
        return isFreeze;
    }

}
