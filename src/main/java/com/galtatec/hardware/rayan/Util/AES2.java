package com.galtatec.hardware.rayan.Util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in ECB mode without padding, as the device expects: the payloads are whole 16-byte blocks
 * and the key is 16, 24 or 32 bytes. A key of another length throws InvalidKeyException.
 */
public class AES2 {

    public static byte[] encryptECB(byte[] key, byte[] data) throws UnsupportedEncodingException,
            NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        // With NoPadding, data whose length is not a multiple of 16 throws
        // IllegalBlockSizeException; the caller must pad.
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        // A new Cipher is made on every call, so concurrent callers share no cipher state.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
