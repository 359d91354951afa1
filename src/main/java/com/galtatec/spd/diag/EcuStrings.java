package com.galtatec.spd.diag;

/**
 * One row of the ECU database's Strings table for one language, looked up by its string id.
 */
public class EcuStrings {
    private long id;
    private long language;
    private int string_id;
    private String str;

    public EcuStrings(long id, long language, int stringId, String str) {
        this.id = id;
        this.language = language;
        this.string_id = stringId;
        this.str = str;
    }

    /**
     * Variable keeps this id as a long StringID, so this int is widened when the two are compared.
     */
    public int getString_id() {
        return string_id;
    }

    public String getStr() {
        return str;
    }
}
