/*
 * Describes one variable: its id, a command id, a unit text, a string id and a local index; the
 * constructor sets all of them, and they are exposed through getters only.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

public class Variable {
    private long _ID;
    private long _CommandID;
    private String _Unit;
    private long _StringID;
    private long _LocalIndex;

    public Variable(long ID_, long CommandID_, String unit, long StringID, long LocalIndex){
        _ID = ID_;
        _CommandID = CommandID_;
        _Unit = unit;
        _StringID = StringID;
        _LocalIndex = LocalIndex;
    }

    public long getStringID(){
        return _StringID;
    }

    public long getID(){
        return _ID;
    }

    public long getCommandID(){
        return _CommandID;
    }

    public String getUnit(){
        return _Unit;
    }

    public long getLocalIndex(){
        return _LocalIndex;
    }
}
