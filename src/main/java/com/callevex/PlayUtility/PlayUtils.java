/*
 * Four entry points choose mode and direction and share one helper that rebuilds key and cipher on
 * every call from the stored passphrase and, for the IV pair, a constant.
 */
package com.callevex.PlayUtility;

import android.content.Context;
import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES keyed by the SHA-256 of the passphrase that PlayApp.initialize stores. Ciphertext travels as
 * Base64. What cannot be encrypted or decrypted gives null.
 */
public class PlayUtils {

    public static String encrypt(String text, Context context) {
        return crypt(Cipher.ENCRYPT_MODE, false, text, context);
    }

    public static String decrypt(String text, Context context) {
        return crypt(Cipher.DECRYPT_MODE, false, text, context);
    }

    public static String encryptIv(String text, Context context) {
        return crypt(Cipher.ENCRYPT_MODE, true, text, context);
    }

    public static String decryptIv(String text, Context context) {
        return crypt(Cipher.DECRYPT_MODE, true, text, context);
    }

    private static String crypt(int mode, boolean withIv, String text, Context context) {
        try {
            // A 32-byte digest makes this AES-256; as the passphrase is read on each call,
            // ciphertext made before it changes no longer decrypts.
            byte[] key = MessageDigest.getInstance("SHA-256")
                    .digest(new PlaySession(context).getPassphrase().getBytes("UTF-8"));
            // The pairs don't mix: only decrypt reverses encrypt and only decryptIv reverses
            // encryptIv.
            Cipher cipher = Cipher.getInstance(withIv ? "AES/CBC/PKCS5Padding" : "AES/ECB/PKCS5Padding");
            if (withIv)
                cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(PlayConstants.privateKey.getBytes("UTF-8")));
            else
                cipher.init(mode, new SecretKeySpec(key, "AES"));
            if (mode == Cipher.ENCRYPT_MODE)
                return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.DEFAULT);
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            // Null text, bad Base64 and bad padding all end here as null.
            e.printStackTrace();
            return null;
        }
    }
}
