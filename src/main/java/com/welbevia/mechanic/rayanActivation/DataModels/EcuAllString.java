/*
 * Mutable record of one text entry: a row id, the ecu_id and string_id it is linked by, and a
 * language code along with the text. Every field has a plain getter and setter, and no value is
 * checked or converted.
 */
package com.welbevia.mechanic.rayanActivation.DataModels;

public class EcuAllString {

    private long id;
    private long ecu_id;
    private long string_id;
    private int language;
    private String str;

    public EcuAllString(long id, long ecu_id, long string_id, int language, String str) {
        this.id = id;
        this.ecu_id = ecu_id;
        this.string_id = string_id;
        this.language = language;
        this.str = str;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEcu_id() {
        return ecu_id;
    }

    public void setEcu_id(long ecu_id) {
        this.ecu_id = ecu_id;
    }

    public long getString_id() {
        return string_id;
    }

    public void setString_id(long string_id) {
        this.string_id = string_id;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
