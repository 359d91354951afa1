/*
 * Holds one fault text row like FaultCode, but each field has a setter, so an instance can be
 * filled or changed after it is built. The string id is held as a long here, while FaultCode holds
 * it as an int.
 */
package com.galtatec.spd.diag;

public class FaultStrings {

    private long ID;
    private long CommandID;
    private long StringID;
    private int LanguageID;
    private String string;

    public FaultStrings(long id, long commandID, long stringID, int languageID, String str) {
        this.ID = id;
        this.CommandID = commandID;
        this.StringID = stringID;
        this.LanguageID = languageID;
        this.string = str;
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

    public void setString(String str) {
        string = str;
    }

    public long getID() {
        return ID;
    }

    public void setID(long id) {
        this.ID = id;
    }
}
