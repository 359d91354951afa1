/*
 * Holds a manufacturer's id and order value from the constructor, with a TableString and an icon
 * name that are attached afterwards through their setters.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

public class CarManufacturer {
    private long _ID;
    private long _Order;


    public CarManufacturer(long ID_, long Order_){
        _ID = ID_;
        _Order = Order_;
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


    /**
     * Both this field and iconName start as null, because the constructor leaves them untouched.
     */
    private TableString tableString;
    public TableString getTableString() {
        return tableString;
    }

    public void setTableString(TableString tableString) {
        this.tableString = tableString;
    }

    private String iconName;

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
