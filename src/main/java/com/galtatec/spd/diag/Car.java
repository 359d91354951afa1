/*
 * Holds one Car table row as DatabaseAccess.getCars reads it: id, manufacturer id and display
 * order. The localized name is attached afterwards through setTableString, for example from
 * getCarString, and getTableString returns null until then.
 */
package com.galtatec.spd.diag;

public class Car {
    private long _ID;
    private long _ManufacturerID;
    /**
     * Stored so callers can sort; getCars itself returns rows unsorted.
     */
    private long _Order;

    private TableString tableString;

    public Car(long _ID, long _ManufacturerID, long _Order) {
        this._ID = _ID;
        this._ManufacturerID = _ManufacturerID;
        this._Order = _Order;
    }

    public long getID() {
        return _ID;
    }

    public void setID(long _ID) {
        this._ID = _ID;
    }

    public long getManufacturerID() {
        return _ManufacturerID;
    }

    public void setManufacturerID(long _ManufacturerID) {
        this._ManufacturerID = _ManufacturerID;
    }

    public long getOrder() {
        return _Order;
    }

    public void setOrder(long _Order) {
        this._Order = _Order;
    }

    public TableString getTableString() {
        return tableString;
    }

    public void setTableString(TableString tableString) {
        this.tableString = tableString;
    }

}
