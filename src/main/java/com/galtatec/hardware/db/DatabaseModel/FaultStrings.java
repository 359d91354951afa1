package com.galtatec.hardware.db.DatabaseModel;

/**
 * One EcuAllFaultString row; the SPD library's FaultStrings under the name the hardware library
 * uses.
 */
public class FaultStrings extends com.galtatec.spd.diag.FaultStrings {
    /**
     * Unlike FaultCode, stringID is a long; all arguments go to the base class unchanged.
     */
    public FaultStrings(long ID, long commandID, long stringID, int language, String string) {
        super(ID, commandID, stringID, language, string);
    }
}
