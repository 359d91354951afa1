/*
 * Holds a command id together with its parent command id as two mutable longs, filled by the
 * constructor and changed through the matching setters.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

public class CommandParentCommandMapper {
    private long _Id;
    private long _ParentId;

    public CommandParentCommandMapper(long Id_, long ParentId_){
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
