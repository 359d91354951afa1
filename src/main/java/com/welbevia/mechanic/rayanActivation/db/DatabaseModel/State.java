/*
 * Holds one state entry (an id, a format id, a double value, a byte type and a long mask), all set
 * by the constructor and each replaceable through its setter.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

public class State {
    private long _ID;
    private long _FormatID;
    private double _Value;
    /**
     * Stored as a byte, so the constructor and the setter accept only values from -128 to 127.
     */
    private byte _Type;
    private long _Mask;

    public State(long ID_, long FormatID_, double Value_, byte Type_, long Mask_){
        _ID = ID_;
        _FormatID = FormatID_;
        _Value = Value_;
        _Type = Type_;
        _Mask = Mask_;
    }

    public long getID(){
        return _ID;
    }
    public void setID(long value) {_ID = value;}

    public long getFormatID(){
        return  _FormatID;
    }
    public void setFormatID(long value){
        _FormatID = value;
    }

    public double getValue(){
        return _Value;
    }
    public void setValue(double value){
        _Value = value;
    }

    public byte getType(){
        return _Type;
    }
    public void setType(byte value){
        _Type = value;
    }

    public long getMask() {
        return _Mask;
    }
    public void setMask(long value) {
        _Mask = value;
    }

}
