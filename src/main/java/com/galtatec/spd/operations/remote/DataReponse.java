package com.galtatec.spd.operations.remote;

/**
 * A remote frame built by SerialService for the app to publish to the SPD device over MQTT.
 */
public class DataReponse {

    private byte[] data;

    public DataReponse(byte[] data) {
        // The array is kept, not copied, so later changes to it show through getData.
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
