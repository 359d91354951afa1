/*
 * Holds one row of a localized string table: an id, a parent id, a language code and the text,
 * each with a getter and a setter.
 */
package com.galtatec.spd.diag;

public class TableString {

    private long _Id;
    private long _ParentId;
    /**
     * The language code is held as a long here, while FaultCode and FaultStrings hold it as an
     * int.
     */
    private long _Language;
    private String _String;

    public TableString(long _Id, long _ParentId, long _Language, String str) {
        this._Id = _Id;
        this._ParentId = _ParentId;
        this._Language = _Language;
        this._String = str;
    }

    public long getId() {
        return _Id;
    }

    public void setId(long id) {
        this._Id = id;
    }

    public long getParentId() {
        return _ParentId;
    }

    public void setParentId(long parentId) {
        this._ParentId = parentId;
    }

    public long getLanguage() {
        return _Language;
    }

    public void setLanguage(long language) {
        this._Language = language;
    }

    public String getString() {
        return _String;
    }

    public void setString(String str) {
        this._String = str;
    }
}
