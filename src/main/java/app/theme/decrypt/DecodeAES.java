/*
 * Encrypts and decrypts bytes with AES under a key given as a Base64 string, with variants that
 * carry the ciphertext as Base64 text. Each call builds a new Cipher, so the static methods share
 * no state.
 */
package app.theme.decrypt;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DecodeAES {
    public static byte[] decrypt(byte[] raw, String key) throws Exception {
        return initCipher(false, getKeySpec(key)).doFinal(raw);
    }

    public static byte[] decryptBase64(String encrypted, String key) throws Exception {
        return decrypt(Base64.decode(encrypted.getBytes(StandardCharsets.UTF_8), 0), key);
    }

    public static byte[] encrypt(byte[] clear, String key) throws Exception {
        return initCipher(true, getKeySpec(key)).doFinal(clear);
    }

    public static String encryptBase64(byte[] clear, String key) throws Exception {
        // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output. decryptBase64
        // decodes with the same flag and accepts them.
        return new String(Base64.encode(encrypt(clear, key), 0));
    }

    private static SecretKeySpec getKeySpec(String key) {
        // The Base64-decoded key must be 16, 24 or 32 bytes long to be a valid AES key.
        return new SecretKeySpec(Base64.decode(key, 0), "AES");
    }

    @SuppressLint("GetInstance")
    private static Cipher initCipher(boolean encryptMode, SecretKeySpec keySpec) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // 1 and 2 are the values of Cipher.ENCRYPT_MODE and Cipher.DECRYPT_MODE.
            cipher.init(encryptMode ? 1 : 2, keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipher;
    }
}
