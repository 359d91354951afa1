package com.galtatec.hardware.rayan.Util;

/**
 * The SPD library's little-endian encoder, plus the two-byte form the file frames need.
 */
public class BitConverter extends com.galtatec.spd.util.BitConverter {

    /**
     * Always two bytes, low byte first, e.g. 0x1234 gives 34 12.
     */
    public static byte[] getBytes(short value) {
        // Overloads the base encoder for short; e.g. -1 gives FF FF.
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }
}
