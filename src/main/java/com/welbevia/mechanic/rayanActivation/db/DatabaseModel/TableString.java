/*
 * Holds one text entry with its own id, a parent id, a language code and the text; Car,
 * CarManufacturer, ECU and ECUTypes each keep one through setTableString.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

public class TableString {
    private long _Id;
    private long _ParentId;
    /**
     * Stored as a long here, while the Language constants are ints that widen into it on
     * assignment.
     */
    private long _Language;
    private String _String;

    public TableString(long Id_, long ParentId_, long Language_, String String_){
        _Id = Id_;
        _ParentId = ParentId_;
        _Language = Language_;
        _String = String_;
    }

    public long getId(){
        return _Id;
    }
    public void setId(long value){
        _Id = value;
    }

    public long getParentId(){
        return _ParentId;
    }
    public void setParentId(long value){
        _ParentId = value;
    }

    public long getLanguage(){
        return _Language;
    }
    public void setLanguage(long value){
        _Language = value;
    }

    public String getString(){
        return _String;
    }

    public void setString(String value){
        _String = value;
    }
}
