/*
 * Holds one fault text row: its id, a command id, a string id, a language code and the text. All
 * fields are set once in the constructor and are only read afterwards through getters.
 */
package com.galtatec.spd.diag;

public class FaultCode {
    private long _ID;
    private long _CommandID;
    private int StringID;
    private int Language;
    private String string;

    public FaultCode(long _ID, long _CommandID, int StringID, int Language, String str) {
        this._ID = _ID;
        this._CommandID = _CommandID;
        this.StringID = StringID;
        this.Language = Language;
        this.string = str;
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
