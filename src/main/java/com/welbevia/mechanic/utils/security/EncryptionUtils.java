package com.welbevia.mechanic.utils.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts what Prefs keeps of tokens and FTP data with AES-GCM under a key made once per
 * install and kept in the app's private preferences. The stored form is Base64 of IV + cipher
 * text. A value that does not decrypt (never encrypted, or a default such as "-1") is returned
 * as it is.
 */
public class EncryptionUtils {
    /**
     * The generated key lives in this private preferences file. If the file is lost, stored values
     * no longer decrypt and come back unchanged, as Base64 text.
     */
    private static final String KEY_PREFS = "security";
    private static final int IV_LENGTH = 12;

    public static String encrypt(Context context, String plain) {
        if (plain == null) return null;
        try {
            byte[] iv = new byte[IV_LENGTH];
            // Each call draws a fresh random 12-byte IV. GCM under one key loses confidentiality
            // if an IV is ever reused.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(context), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // The layout is IV, then cipher text with the 16-byte tag. For example, "abc" gives 12
            // + 3 + 16 = 31 bytes, which is 44 Base64 characters.
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("encryption failed", e);
        }
    }

    public static String decrypt(Context context, String stored) {
        if (stored == null) return null;
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            // Input no longer than the IV cannot be ours, so it comes back as is.
            if (in.length <= IV_LENGTH) return stored;
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(context), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a tag mismatch or any other failure returns the input unchanged, so
            // plain values pass through.
            return stored;
        }
    }

    /**
     * Synchronized so that two first callers cannot each create and store a different key.
     */
    private static synchronized SecretKeySpec key(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(KEY_PREFS, Context.MODE_PRIVATE);
        String encoded = preferences.getString("key", null);
        if (encoded == null) {
            byte[] fresh = new byte[32];
            new SecureRandom().nextBytes(fresh);
            encoded = Base64.encodeToString(fresh, Base64.NO_WRAP);
            // commit writes before returning, so the key is stored before anything is encrypted
            // under it.
            preferences.edit().putString("key", encoded).commit();
        }
        return new SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES");
    }
}
