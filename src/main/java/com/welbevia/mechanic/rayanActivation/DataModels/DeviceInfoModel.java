/*
 * Holds device details passed to the full constructor; only the hardware type byte can change
 * afterwards. The no-argument constructor leaves every reference field null and the others at
 * zero.
 */
package com.welbevia.mechanic.rayanActivation.DataModels;

public class DeviceInfoModel {
    private String HardwareVer;
    private String clientDataString;
    private short[] ecus;


    public String getHardwareVer() {
        return HardwareVer;
    }

    public String getClientDataString() {
        return clientDataString;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show up in this model.
     */
    public short[] getEcus() {
        return ecus;
    }

    /**
     * Parses DBVer on every call; "2.5" gives 2.5f. Non-numeric text throws NumberFormatException,
     * and a null value (as left by the no-argument constructor) throws NullPointerException.
     */
    public float getDBVer() {
        return Float.parseFloat(DBVer);
    }

    private String DBVer;

    private char Identification;
    private String HardwareTypeString;

    public DeviceInfoModel(byte hwType, char identification, String hardwareTypeString, String DBVer, String hardwareVer, String clientDataString, short[] ecus) {
        this.hwType = hwType;
        Identification = identification;
        HardwareTypeString = hardwareTypeString;
        this.DBVer = DBVer;
        HardwareVer = hardwareVer;
        this.clientDataString = clientDataString;
        this.ecus = ecus;
    }

    public String getHardwareTypeString() {
        return HardwareTypeString;
    }



    public char getIdentification() {
        return Identification;
    }

    public DeviceInfoModel(){

    }
    private byte hwType;

    public byte getHwType() {
        return hwType;
    }

    public void setHwType(byte hwType) {
        this.hwType = hwType;
    }


}
