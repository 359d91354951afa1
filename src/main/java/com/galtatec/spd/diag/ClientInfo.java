/*
 * Holds the client record that DatabaseAccess.getDBVersion reads from the ClientInfo table: owner
 * names, a client number, sale date, language, serial number and version. The constructor fixes
 * every value, and there are no setters.
 */
package com.galtatec.spd.diag;

public class ClientInfo {
    private long Id;
    private String FirstName;
    private String SurName;
    /**
     * Filled from the ClientNo column, not from another ClientInfo object.
     */
    private long ClientInfo;
    /**
     * Kept as the raw SalesDate text; no date parsing happens here.
     */
    private String SaleDate;
    private long Language;
    private String SerialNo;
    private String Version;

    public ClientInfo(long id, String firstName, String surName, long clientInfo, String saleDate, long language, String serialNo, String version) {
        Id = id;
        FirstName = firstName;
        SurName = surName;
        ClientInfo = clientInfo;
        SaleDate = saleDate;
        Language = language;
        this.SerialNo = serialNo;
        this.Version = version;
    }

    public long getId() {
        return Id;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getSurName() {
        return SurName;
    }

    public long getClientInfo() {
        return ClientInfo;
    }

    public String getSaleDate() {
        return SaleDate;
    }

    public long getLanguage() {
        return Language;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public String getVersion() {
        return Version;
    }
}
