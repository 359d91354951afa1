/*
 * Stores one text row tied to a command: a row id, a command id, a string id, an int language id
 * and the text, given to the constructor in that order. Unlike FaultCode, it has a setter for
 * every field, and its string id is a long.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

public class FaultStrings {
    private long ID;
    private long CommandID;
    private long StringID;
    private int LanguageID;
    private String string;

    public FaultStrings(long ID, long commandID, long stringID, int languageID, String string) {
        this.ID = ID;
        CommandID = commandID;
        StringID = stringID;
        LanguageID = languageID;
        this.string = string;
    }

    public long getCommandID() {
        return CommandID;
    }

    public void setCommandID(long commandID) {
        CommandID = commandID;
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

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }
}
