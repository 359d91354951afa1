/*
 * Carries one client record: an id, a first name and a surname, a second long named ClientInfo, a
 * sale date string, a language code, a serial number and a version, all passed to the constructor.
 * It offers only getters, so within this class the values cannot change after construction.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

public class ClientInfo {
    private long Id;
    private String FirstName;
    private String SurName;
    /**
     * This field shares the class's name, and inside the class the bare name refers to the field,
     * as in the constructor's assignment.
     */
    private long ClientInfo;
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
        SerialNo = serialNo;
        Version = version;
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
