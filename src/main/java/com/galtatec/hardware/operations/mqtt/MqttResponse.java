package com.galtatec.hardware.operations.mqtt;

/**
 * A device reply to relayed remote data, already in the remote form (Packet.makeRemotePacket) for
 * publishing back.
 */
public class MqttResponse {
    private final byte[] remoteData;

    /**
     * The array is kept as passed, and getRemoteData() returns that same array.
     */
    public MqttResponse(byte[] remoteData) {
        this.remoteData = remoteData;
    }

    public byte[] getRemoteData() {
        return remoteData;
    }
}
