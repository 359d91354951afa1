/*
 * Holds one variable record: command id, unit and local index, plus either an id and string id or
 * an English text, depending on which constructor built it; there are no setters.
 */
package com.galtatec.hardware.db.DatabaseModel;

public class Variable {
    private int id , commandId,stringId,localIndex;
    private String unit;
    private String stringEng;


    public Variable( int id , int commandId , int stringId , String unit, int localIndex) {
        this.id = id;
        this.commandId = commandId;
        this.stringId = stringId;
        this.unit = unit;
        this.localIndex = localIndex;
    }
    /**
     * Leaves id and stringId at their int default of 0, so getID and getStringID return 0 for
     * objects built here.
     */
    public Variable(int commandId, String unit,int localIndex, String stringEng){
        this.commandId = commandId;
        this.unit = unit;
        this.localIndex = localIndex;
        this.stringEng = stringEng;
    }

    public int getStringID() {
        return stringId;
    }

    public int getID() {
        return id;
    }

    public int getCommandID() {
        return commandId;
    }

    public String getUnit() {
        return unit;
    }

    public int getLocalIndex() {
        return localIndex;
    }
    /**
     * Returns null for objects built with the first constructor, which never assigns stringEng.
     */
    public String getStringEng(){return stringEng;}
}
