/*
 * Immutable result row built by VariableInfo for each database Variable.
 */
package com.galtatec.hardware.operations.db;

public class VariableInfoResponse {
    /**
     * Copied from getCommandID, getLocalIndex, getUnit and getStringEng in that order; there are
     * no setters, so these values do not change after construction.
     */
    private int commandId;
    private int localIndex;
    private String unit;
    private String stringEng;

    public VariableInfoResponse(int commandId, int localIndex, String unit, String stringEng) {
        this.commandId = commandId;
        this.localIndex = localIndex;
        this.unit = unit;
        this.stringEng = stringEng;
    }

    public int getCommandId() {
        return commandId;
    }

    public int getLocalIndex() {
        return localIndex;
    }

    public String getUnit() {
        return unit;
    }

    public String getStringEng() {
        return stringEng;
    }
}
