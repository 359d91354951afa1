package com.galtatec.hardware.db.DatabaseModel;

/**
 * Command kinds as stored in the low four bits of Commands.Type; get() is that stored value.
 */
public enum RequestsType {
    /**
     * Other stored kinds have no constant; compare Command.getType() with get(), not ordinal().
     */
    Identification(3),
    ReadFaultCode(4),
    ParameterMeasurement(6);

    private final int numVal;

    RequestsType(int numVal) {
        this.numVal = numVal;
    }

    public int get() {
        return numVal;
    }
}
