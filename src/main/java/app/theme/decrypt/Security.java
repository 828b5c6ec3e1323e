/*
 * Encrypts and decrypts strings through DecodeAES with the key returned by JniCall.x(), and maps
 * null or empty input to an empty string. Also formats bytes as colon-separated hex.
 */
package app.theme.decrypt;

import android.text.TextUtils;

import app.jni.JniCall;

public class Security {
    public static String encryptAES(String content) throws Exception {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // getBytes and new String both use the platform default charset, so the two methods match
        // only on the same platform.
        return DecodeAES.encryptBase64(content.getBytes(), JniCall.x());
    }

    public static String decryptAES(String content) throws Exception {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return new String(DecodeAES.decryptBase64(content, JniCall.x()));
    }

    public static String toColonHex(byte[] bArr) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bArr.length; i++) {
            // Each byte becomes two lowercase hex digits, joined by colons; for example, {0x0A,
            // 0xFF} gives "0a:ff". The & 255 maps negative bytes into the range 0 to 255 first.
            if (Integer.toHexString(bArr[i] & 255).length() == 1) {
                sb.append("0");
                sb.append(Integer.toHexString(bArr[i] & 255));
            } else {
                sb.append(Integer.toHexString(bArr[i] & 255));
            }
            if (bArr.length - 1 != i) {
                sb.append(":");
            }
        }
        return sb.toString();
    }

    public static String append(String a, String b) {
        return a + b;
    }
}
