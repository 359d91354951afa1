/*
 * Pairs a numeric id with a text description; the constructor sets both, both stay mutable through
 * the setters, and nothing here rejects a null description.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

public class Cables {
    private long _Id;
    private String _Description;

    public Cables(long Id_, String Description_){
        _Id = Id_;
        _Description = Description_;
    }

    public long getId(){
        return _Id;
    }
    public void setId(long value){
        _Id = value;
    }

    public String getDescription(){
        return _Description;
    }
    public void setDescription(String value){
        _Description = value;
    }
}
