/*
 * Holds one record of two long identifiers, an int language identifier and a text value, all set
 * through the constructor; the identifiers and language can be changed later through setters.
 */
package com.galtatec.hardware.db.DatabaseModel;

public class EcuStrings {
    private long ID,StringID;
    private int LanguageID;
    private String string;

    public EcuStrings( long ID , long stringID , int languageID , String string ) {
        this.ID = ID;
        this.StringID = stringID;
        this.LanguageID = languageID;
        this.string = string;
    }

    public long getID() {
        return ID;
    }

    public void setID( long ID ) {
        this.ID = ID;
    }

    public long getStringID() {
        return StringID;
    }

    public void setStringID( long stringID ) {
        StringID = stringID;
    }

    public int getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID( int languageID ) {
        LanguageID = languageID;
    }

    /**
     * The text has a getter but no setter, so it keeps the value given to the constructor.
     */
    public String getString() {
        return string;
    }
}
