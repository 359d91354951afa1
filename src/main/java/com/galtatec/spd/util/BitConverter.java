package com.galtatec.spd.util;

/**
 * Fixed-width little-endian encoding of numbers, as the device reads them.
 */
public class BitConverter {

    /**
     * Always four bytes, low byte first, e.g. 0x12345678 gives 78 56 34 12.
     */
    public static byte[] getBytes(int value) {
        // Each cast keeps the low eight bits, e.g. -1 gives FF FF FF FF.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
