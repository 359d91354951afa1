/*
 * Holds one battery-test reply: a leading command byte and a voltage text decoded from the
 * remaining bytes. Of the other fields, only success has a setter here, and voltagePacketData is
 * only held.
 */
package com.galtatec.hardware.operations.test;

import java.nio.ByteBuffer;

public class TestBatteryResponse {
    private byte ricmd;
    private byte[] voltagePacketData;
    private boolean isSuccessful;
    String voltage;


    public boolean isSuccessful() {
        return isSuccessful;
    }

    public String getVoltage() {
        return voltage;
    }

    /**
     * Reads from the buffer's current position. An empty remainder gives an empty voltage string,
     * and an empty buffer throws BufferUnderflowException.
     */
    public void setData(ByteBuffer buffer) {
        setRicmd(buffer.get());
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        setVoltage(convertToString(data));
    }


    public byte getRicmd() {
        return ricmd;
    }

    private void setRicmd(byte ricmd) {
        this.ricmd = ricmd;
    }

    public byte[] getVoltagePacketData() {
        return voltagePacketData;
    }

    public void setSuccessful(boolean successful) {
        isSuccessful = successful;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public void setVoltagePacketData(byte[] voltagePacketData) {
        this.voltagePacketData = voltagePacketData;
    }

    /**
     * Decodes with the windows-1256 charset; if the charset is unavailable, the stack trace is
     * printed and "" is returned.
     */
    private String convertToString(byte[] array) {
        try {
            return new String(array, "windows-1256");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
