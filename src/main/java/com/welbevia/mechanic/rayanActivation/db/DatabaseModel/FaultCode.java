/*
 * Holds one fault text row (its id, command id, string id, language and text), passed to the
 * constructor in that order; it has getters only, so the values stay fixed within this class.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

public class FaultCode {
    private long _CommandID;
    private int StringID;
    private int Language;
    private String string;
    private long _ID;

    public FaultCode(long ID_, long CommandID_, int StringID, int language, String string){
        _ID = ID_;
        _CommandID = CommandID_;
        this.StringID = StringID;
        Language = language;
        this.string = string;
    }

    public long get_CommandID() {
        return _CommandID;
    }

    public int getStringID() {
        return StringID;
    }

    public int getLanguage() {
        return Language;
    }

    public String getString() {
        return string;
    }

    public long getID() {
        return _ID;
    }
}
