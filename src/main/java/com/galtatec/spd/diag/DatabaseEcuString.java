/*
 * Holds one EcuAllString row, built by DatabaseAccess.getECUString(ecuId, stringId, language) from
 * columns read by name. The class is package-private, so only code in this package can create or
 * read it.
 */
package com.galtatec.spd.diag;

class DatabaseEcuString {
    private long ID;
    private long EcuID;
    private long StringID;
    /**
     * An int, unlike the long ids, because the query reads Language with getInt. The setters allow
     * any field to change after construction.
     */
    private int LanguageID;
    private String string;

    public DatabaseEcuString(long ID, long ecuID, long stringID, int languageID, String string) {
        this.ID = ID;
        this.EcuID = ecuID;
        this.StringID = stringID;
        this.LanguageID = languageID;
        this.string = string;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public long getEcuID() {
        return EcuID;
    }

    public void setEcuID(long ecuID) {
        this.EcuID = ecuID;
    }

    public long getStringID() {
        return StringID;
    }

    public void setStringID(long stringID) {
        this.StringID = stringID;
    }

    public int getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(int languageID) {
        this.LanguageID = languageID;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
