/*
 * Holds one fault entry as display strings plus a freeze index, all set once by the constructor
 * and read through getters.
 */
package com.galtatec.spd.datamodels;

public class FaultDataModel {
    private String FaultCode;
    private String FaultUnit;
    private String FaultExtenstion;
    private String FaultValue;
    private int freezeIndex;

    /**
     * The parameter order (extension, code, value, unit) differs from the field order, so callers
     * must pass arguments in exactly this sequence.
     */
    public FaultDataModel(String faultExtenstion, String faultCode, String faultValue, String faultUnit, int freezeIndex) {
        this.FaultCode = faultCode;
        this.FaultUnit=faultUnit;
        this.FaultExtenstion=faultExtenstion;
        this.FaultValue=faultValue;
        this.freezeIndex=freezeIndex;
    }

    public String getFaultUnit() {
        return FaultUnit;
    }

    public String getFaultExtenstion() {
        return FaultExtenstion;
    }

    public String getFaultCode() {
        return FaultCode;
    }

    public String getFaultValue() {
        return FaultValue;
    }

    /**
     * -1 marks an entry with no freeze index; any other value, 0 included, counts as freeze data.
     */
    public boolean isFreeze(){
        return freezeIndex != -1;
    }

    public int getFreezeIndex(){
        return freezeIndex;
    }
}
