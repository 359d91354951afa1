package com.galtatec.hardware.operations.fault;

import com.galtatec.hardware.db.DatabaseModel.FaultCode;
import com.galtatec.hardware.model.FaultModel;

import java.util.List;

/**
 * Faults of several fault commands read one after another: one FaultModel for each command that
 * found faults, so an empty list means no faults at all.
 */
public class AllFaultsResponse extends FaultResponse {
    public AllFaultsResponse(List<FaultModel> items, List<FaultCode> faultCodes, List<FaultCode> fault56Codes) {
        // A combined read never offers freeze data: hasFreeze is always false here.
        super(faultCodes, fault56Codes, items, false);
    }
}
