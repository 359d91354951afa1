package com.galtatec.hardware.operations.readchipserial;

/**
 * The device's chip serial, Sizes.CHIP_SERIAL_SIZE bytes as sent.
 */
public class ReadChipSerialResponse {
    private final byte[] chipSerial;

    /**
     * The array is stored as passed; its length is not checked here.
     */
    public ReadChipSerialResponse(byte[] chipSerial) {
        this.chipSerial = chipSerial;
    }

    public byte[] getChipSerial() {
        return chipSerial;
    }
}
