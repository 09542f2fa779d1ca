package com.tallavik.android.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the credentials and tokens that the SDK keeps in preferences and accounts (AES-GCM with
 * a key made once per install and kept in the SDK's private preferences). The text form is
 * Base64 of the 12-byte IV followed by the cipher text.
 */
public class Encryptor {
    private static final String PREFS = "SynapseSDK";
    private static final String KEY_SECRET = "Encryptor_key";
    private static final int IV_LENGTH = 12;

    private static SecretKey sKey;

    public static String Encrypt(String plain) throws UnsupportedEncodingException {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes("UTF-8"));
            return Base64.encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Throws GeneralSecurityException for text that this install did not encrypt. */
    public static String Decrypt(String encrypted) throws GeneralSecurityException, UnsupportedEncodingException {
        byte[] data;
        try {
            data = Base64.decode(encrypted, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException(e);
        }
        if (data.length <= IV_LENGTH)
            throw new GeneralSecurityException("Encrypted text too short");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, data, 0, IV_LENGTH));
        return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), "UTF-8");
    }

    private static synchronized SecretKey key() throws GeneralSecurityException {
        if (sKey != null)
            return sKey;
        SharedPreferences prefs = SynapseSDK.AppContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_SECRET, null);
        if (stored == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            stored = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            prefs.edit().putString(KEY_SECRET, stored).commit();
        }
        sKey = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        return sKey;
    }
}
