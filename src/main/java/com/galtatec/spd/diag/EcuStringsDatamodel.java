/*
 * Mutable holder for one EcuAllString row as built by EcuDatabaseAccess.getECUString: the row Id,
 * the ECU it belongs to, the string id, the language and the text. Each field has a plain getter
 * and setter, and nothing checks or derives values, so a null text read from the cursor passes
 * straight through.
 */
package com.galtatec.spd.diag;

public class EcuStringsDatamodel {
    private long ID;
    private long EcuID;
    private long StringID;
    private int LanguageID;
    private String string;

    public EcuStringsDatamodel(long ID, long ecuID, long stringID, int languageID, String string) {
        this.ID = ID;
        EcuID = ecuID;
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

    public long getEcuID() {
        return EcuID;
    }

    public void setEcuID(long ecuID) {
        EcuID = ecuID;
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
