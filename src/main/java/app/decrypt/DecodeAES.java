/*
 * Encrypts byte arrays with a javax.crypto Cipher. The transformation and key algorithm names come
 * from CipherClient, and the key is supplied as a Base64 string; encryptBase64 returns the raw
 * ciphertext as Base64 text.
 */
package app.decrypt;

import android.annotation.SuppressLint;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.idik.lib.cipher.so.CipherClient;

public class DecodeAES {

    public static byte[] encrypt(byte[] raw, String key)
            throws Exception {
        Cipher cipher = initCipher(true, getKeySpec(key));
        return cipher.doFinal(raw);
    }

    /**
     * Flags 0 mean Base64.DEFAULT, so the text contains line breaks; the bytes become a String
     * using the platform default charset.
     */
    public static String encryptBase64(byte[] data, String key) throws Exception {
        return new String(Base64.encode(encrypt(data, key), 0));
    }

    private static SecretKeySpec getKeySpec(String key) {
        return new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), CipherClient.encryptKeyAlgorithm());
    }

    @SuppressLint("GetInstance")
    private static Cipher initCipher(boolean encryptMode, SecretKeySpec key) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(CipherClient.encryptApiKey());
            cipher.init(encryptMode ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipher;
    }
}
