/*
 * Holds one pair of ids, an id and its parent id, as two mutable long fields that the constructor
 * sets and the setters can change later.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

public class CMParentCMMapper {
    private long _Id;
    private long _ParentId;

    public CMParentCMMapper(long Id_, long ParentId_){
        _Id = Id_;
        _ParentId = ParentId_;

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

}
