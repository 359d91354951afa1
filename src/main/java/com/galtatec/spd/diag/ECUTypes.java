/*
 * Holds one ECU type as DatabaseAccess.getEcuTypes reads it, with id from column 0 and Order from
 * column 1. Its localized name, for example from getECUTypeString, is attached later and stays
 * null until set.
 */
package com.galtatec.spd.diag;

public class ECUTypes {
    private long _Id;
    private long _Order;
    private TableString tableString;

    public ECUTypes(long _Id, long _Order) {
        this._Id = _Id;
        this._Order = _Order;
    }

    public long getID() {
        return _Id;
    }

    public void setId(long _Id) {
        this._Id = _Id;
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
