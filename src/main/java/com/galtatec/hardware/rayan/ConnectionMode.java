package com.galtatec.hardware.rayan;

/**
 * NEAR talks to a device over Bluetooth; REMOTE answers from the ECU database while the device
 * itself is reached over MQTT.
 */
public enum ConnectionMode {
    NEAR,
    /**
     * Frames for the device then travel as remote packets over MQTT.
     */
    REMOTE
}
