package com.galtatec.hardware.db.DatabaseModel;

/**
 * One FaultStrings row (fault or state text by StringID); the SPD library's FaultCode under the
 * name the hardware library uses.
 */
public class FaultCode extends com.galtatec.spd.diag.FaultCode {
    /**
     * stringID is an int here, while FaultStrings takes a long.
     */
    public FaultCode(long ID, long commandID, int stringID, int language, String string) {
        super(ID, commandID, stringID, language, string);
    }
}
