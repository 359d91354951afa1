package com.galtatec.hardware.operations.ble;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Result of a Bluetooth connect (the device's info block) or of a disconnect.
 */
public class ConnectResponse {
    private final DeviceInfo deviceInfo;
    private final boolean disconnected;

    public ConnectResponse(DeviceInfo deviceInfo, boolean disconnected) {
        this.deviceInfo = deviceInfo;
        this.disconnected = disconnected;
    }

    /**
     * Null after a disconnect.
     */
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    /**
     * The read-info reply body: 1F 1F, identification char, hardware type, 12-byte serial, then
     * hardware version int32, active ECU id16 (FFFF when no ECU is linked), and the device's DB
     * version as a length-prefixed ASCII string; numbers low byte first.
     */
    public static class DeviceInfo {
        private final int hardwareVersion;
        private final int activeEcu;
        private final String dbVersion;

        public DeviceInfo(byte[] body) {
            ByteBuffer bb = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
            // Skips 1F 1F (2), identification char (1), hardware type (1) and the 12-byte serial:
            // 2+1+1+12 = 16.
            bb.position(16);
            hardwareVersion = bb.getInt();
            // Masked so the id reads unsigned; 0x8001 stays 32769 instead of going negative.
            int ecu = bb.getShort() & 0xFFFF;
            activeEcu = ecu == 0xFFFF ? -1 : ecu;
            // The length byte is unsigned, 0 to 255; a body shorter than that throws
            // BufferUnderflowException.
            byte[] version = new byte[bb.get() & 0xFF];
            bb.get(version);
            dbVersion = new String(version, StandardCharsets.US_ASCII);
        }

        public int getHardwareVersion() {
            return hardwareVersion;
        }

        /**
         * -1 when no ECU is linked to the device.
         */
        public int getActiveEcu() {
            return activeEcu;
        }

        public String getDbVersion() {
            return dbVersion;
        }
    }
}
