package com.galtatec.spd.util;

/**
 * CRC-16 of an 'R' 'K' frame (everything before the two CRC bytes), sent low byte first.
 * Reflected polynomial 0xA001 (0x8005), initial value 0xFFFF, no final XOR (CRC-16/MODBUS).
 */
public class CRC16 {

    /**
     * Returns the CRC as an unsigned value 0..65535, e.g. "123456789" gives 0x4B37.
     */
    public static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            // The mask stops a negative byte from sign-extending into the upper bits.
            crc ^= (b & 0xFF);
            for (int i = 0; i < 8; i++) {
                if ((crc & 1) != 0) {
                    // The unsigned shift brings in zeros, so crc stays within 16 bits at every
                    // step.
                    crc = (crc >>> 1) ^ 0xA001;
                } else {
                    crc >>>= 1;
                }
            }
        }
        return crc & 0xFFFF;
    }
}
