/*
 * Holds one ECU row as DatabaseAccess.getEcus reads it from columns 0 to 2, in the order ID,
 * Order, Type. Type matches an ECUTypes id. The localized name arrives later through
 * setTableString and stays null until then.
 */
package com.galtatec.spd.diag;

public class ECU {

    private long _ID;
    private long _Order;
    private long _Type;
    private TableString tableString;

    public ECU(long _ID, long _Order, long _Type) {
        this._ID = _ID;
        this._Order = _Order;
        this._Type = _Type;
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

    public long getType() {
        return _Type;
    }

    public void setType(long _Type) {
        this._Type = _Type;
    }

    public TableString getTableString() {
        return tableString;
    }

    public void setTableString(TableString tableString) {
        this.tableString = tableString;
    }
}
