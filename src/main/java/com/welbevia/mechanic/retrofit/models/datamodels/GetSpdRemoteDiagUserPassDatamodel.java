package com.welbevia.mechanic.retrofit.models.datamodels;

/**
 * Holds a Password, a Username and a serialNumber. The first two field names start with a capital
 * letter, unlike serialNumber.
 */
public class GetSpdRemoteDiagUserPassDatamodel {

    private String Password;
    private String Username;
    private String serialNumber;

    public String getPassword() {
        return Password;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getUsername() {
        return Username;
    }
}
