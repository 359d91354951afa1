/*
 * Stores one text entry keyed by a row id, a string id and an int language id; the constructor
 * sets every field, and each one can be replaced through its setter.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

public class EcuStrings {
    private long ID;
    private long StringID;
    /**
     * Kept as an int here, while TableString stores its language as a long; this class does not
     * tie the value to any particular set of Language constants.
     */
    private int LanguageID;
    private String string;

    public EcuStrings(long ID, long stringID, int languageID, String string) {
        this.ID = ID;
        StringID = stringID;
        LanguageID = languageID;
        this.string = string;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public long getStringID() {
        return StringID;
    }

    public void setStringID(long stringID) {
        StringID = stringID;
    }

    public int getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(int languageID) {
        LanguageID = languageID;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
