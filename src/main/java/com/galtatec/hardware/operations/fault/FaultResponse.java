package com.galtatec.hardware.operations.fault;

import com.galtatec.hardware.db.DatabaseModel.FaultCode;
import com.galtatec.hardware.model.FaultModel;

import java.util.List;

/**
 * Faults read by one command: the items grouped under the command title, and the fault and state
 * texts of this ECU's database and of the shared "56" database to look their string ids up in.
 */
public class FaultResponse {
    private final List<FaultCode> faultCodes;
    private final List<FaultCode> fault56Codes;
    private final List<FaultModel> items;
    private final boolean hasFreeze;

    /**
     * Argument order differs from AllFaultsResponse: the codes come first and the items third. No
     * list is copied.
     */
    public FaultResponse(List<FaultCode> faultCodes, List<FaultCode> fault56Codes, List<FaultModel> items, boolean hasFreeze) {
        this.faultCodes = faultCodes;
        this.fault56Codes = fault56Codes;
        this.items = items;
        this.hasFreeze = hasFreeze;
    }

    public List<FaultCode> getFaultCodes() {
        return faultCodes;
    }

    public List<FaultCode> getFault56Codes() {
        return fault56Codes;
    }

    public List<FaultModel> getItems() {
        return items;
    }

    /**
     * True when the device holds freeze-frame data; an item's index asks for it (FaultDetails).
     */
    public boolean isHasFreeze() {
        return hasFreeze;
    }
}
