/*
 * Holds an ECU type's id and order as mutable longs, with a TableString that is attached
 * afterwards and stays null until setTableString runs.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

public class ECUTypes {
    private long _Id;
    private long _Order;


    public ECUTypes(long Id_, long Order_){
        _Id = Id_;
        _Order = Order_;
    }

    public long getID(){
        return _Id;
    }
    public void setId(long value){
        _Id = value;
    }


    public long getOrder(){
        return _Order;
    }
    public void setOrder(long value){
        _Order = value;
    }


    private TableString tableString;
    public TableString getTableString() {
        return tableString;
    }

    public void setTableString(TableString tableString) {
        this.tableString = tableString;
    }
}
