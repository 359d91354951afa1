/*
 * Holds an ECU's id, order and type as longs from the constructor, plus a TableString that stays
 * null until setTableString is called.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

public class ECU {
    private long _ID;
    private long _Order;
    private long _Type;

    public ECU(long ID_, long Order_, long Type_){
        _ID = ID_;
        _Order = Order_;
        _Type = Type_;
    }

    public long getID(){
        return _ID;
    }
    public void setID(long value){
        _ID = value;
    }

    public long getOrder(){
        return _Order;
    }
    public void setOrder(long value){
        _Order = value;
    }

    public long getType(){
        return _Type;
    }
    public void setType(long value){
        _Type = value;
    }
    /**
     * The constructor does not set this field, so getTableString returns null for a newly built
     * ECU.
     */
    private TableString tableString;
    public TableString getTableString() {
        return tableString;
    }

    public void setTableString(TableString tableString) {
        this.tableString = tableString;
    }
}
