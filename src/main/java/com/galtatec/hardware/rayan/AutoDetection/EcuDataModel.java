package com.galtatec.hardware.rayan.AutoDetection;

/**
 * An ECU of the car as listed for connecting: id, ECU type (engine, ABS, ...) and module name.
 */
public class EcuDataModel {
    private final int ecuId;
    private final byte ecuType;
    private final String ecuString;
    private String ecuTypeString;

    /**
     * ecuType is a signed byte, so type codes above 0x7F read back negative; mask with 0xFF before
     * comparing.
     */
    public EcuDataModel(int ecuId, byte ecuType, String ecuString) {
        this.ecuId = ecuId;
        this.ecuType = ecuType;
        this.ecuString = ecuString;
    }

    public int getEcuId() {
        return ecuId;
    }

    public byte getEcuType() {
        return ecuType;
    }

    public String getEcuString() {
        return ecuString;
    }

    public void setEcuTypeString(String ecuTypeString) {
        this.ecuTypeString = ecuTypeString;
    }
}
