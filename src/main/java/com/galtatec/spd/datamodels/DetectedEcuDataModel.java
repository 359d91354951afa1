/*
 * Carries one detected ECU as four narrow values: an id, a second short value, a fault count and a
 * type. The constructor sets them once and they are only read afterwards. faultCounts and ecuType
 * are signed bytes, so raw values 128 to 255 read back negative.
 */
package com.galtatec.spd.datamodels;

public class DetectedEcuDataModel {

    short ecuId;
    short ecuIdString;
    byte faultCounts;
    byte ecuType;

    public DetectedEcuDataModel(short ecuId, short ecuIdString, byte faultCounts, byte ecuType) {
        this.ecuId = ecuId;
        this.ecuIdString = ecuIdString;
        this.faultCounts = faultCounts;
        this.ecuType = ecuType;
    }

    public short getEcuId() {
        return ecuId;
    }

    public short getEcuIdString() {
        return ecuIdString;
    }

    public byte getFaultCounts() {
        return faultCounts;
    }

    public byte getEcuType() {
        return ecuType;
    }
}
