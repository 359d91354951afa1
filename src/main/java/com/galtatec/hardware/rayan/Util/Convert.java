package com.galtatec.hardware.rayan.Util;

import java.io.UnsupportedEncodingException;

/**
 * The SPD library's Convert, plus the encoders the hardware frames use.
 */
public class Convert extends com.galtatec.spd.util.Convert {

    /**
     * Two bytes, low byte first; higher bits are dropped.
     */
    public static byte[] toBytes(int value) {
        return integerToBytes(value);
    }

    /**
     * Low three bytes, low byte first, e.g. 0x123456 gives 56 34 12.
     */
    public static byte[] intToThreeByteArray(int value) {
        // Bits above 24 are dropped, e.g. 0x01123456 also gives 56 34 12.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16)};
    }

    public static byte[] convertFarsiStringToUtf8Bytes(String text) throws UnsupportedEncodingException {
        // UTF-8 is always supported, so the declared exception is not thrown in practice.
        return text.getBytes("UTF-8");
    }
}
