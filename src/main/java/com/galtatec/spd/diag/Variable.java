package com.galtatec.spd.diag;

/**
 * One row of the ECU database's Variables table: a parameter of a command, with the id of its
 * name in Strings, its unit and its position in the command's reply.
 */
public class Variable {
    private long ID;
    private long CommandID;
    private String Unit;
    /**
     * The parameter's name is found by matching this value against EcuStrings.getString_id, which
     * is an int widened for the comparison.
     */
    private long StringID;
    private long LocalIndex;

    public Variable(long ID, long commandId, String unit, long stringId, long localIndex) {
        this.ID = ID;
        this.CommandID = commandId;
        this.Unit = unit;
        this.StringID = stringId;
        this.LocalIndex = localIndex;
    }

    public long getStringID() {
        return StringID;
    }

    /**
     * Stored text, shown as it is next to the value.
     */
    public String getUnit() {
        return Unit;
    }
}
