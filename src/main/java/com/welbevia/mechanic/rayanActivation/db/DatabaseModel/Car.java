/*
 * Holds a car row as three long values (its own id, a manufacturer id and an order value) plus an
 * attached TableString that the constructor does not set.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

public class Car {
    private long _ID;
    private long _ManufacturerID;
    private long _Order;


    public Car(long ID_, long ManufacturerID_, long Order_){
        _ID = ID_;
        _ManufacturerID = ManufacturerID_;
        _Order = Order_;
    }

    public long getID(){
        return _ID;
    }
    public void setID(long value){
        _ID = value;
    }

    public long getManufacturerID(){
        return _ManufacturerID;
    }
    public void setManufacturerID(long value){
        _ManufacturerID = value;
    }

    public long getOrder(){
        return _Order;
    }
    public void setOrder(long value){
        _Order = value;
    }


    /**
     * Stays null until setTableString is called, so code that reads getTableString must handle
     * null.
     */
    private TableString tableString;
    public TableString getTableString() {
        return tableString;
    }

    public void setTableString(TableString tableString) {
        this.tableString = tableString;
    }
}
