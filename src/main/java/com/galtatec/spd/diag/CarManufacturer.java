/*
 * Holds one manufacturer row as DatabaseAccess.getCarManufacturers builds it from ID and Order.
 * The constructor does not set the icon name or the localized string, so both stay null until
 * their setters run, for example with a TableString from getCarManufactoerString.
 */
package com.galtatec.spd.diag;

public class CarManufacturer {
    private long _ID;
    private long _Order;
    private String iconName;
    /* db table string*/
    private TableString tableString;

    public CarManufacturer(long _ID, long _Order) {
        this._ID = _ID;
        this._Order = _Order;
    }

    public long getID() {
        return _ID;
    }

    public void setID(long _ID) {
        this._ID = _ID;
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

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
