/*
 * Wraps the same DeviceInfo that a Bluetooth connect yields, so a separate info read hands it back
 * in its own result.
 */
package com.galtatec.hardware.operations.readInfo;

import com.galtatec.hardware.operations.ble.ConnectResponse;

/**
 * The device's info block, as read by ReadInfo.
 */
public class ReadInfoResponse {
    private final ConnectResponse.DeviceInfo deviceInfo;

    public ReadInfoResponse(ConnectResponse.DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public ConnectResponse.DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
