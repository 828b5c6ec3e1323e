/*
 * Builds a string from the app's package name followed by its signing certificate bytes as
 * colon-separated hex. It then encrypts that string through DecodeAES under a key from
 * CipherClient and returns Base64 text.
 */
package app.decrypt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import net.idik.lib.cipher.so.CipherClient;

public class Security {

    /**
     * Each byte becomes two lowercase hex digits, zero-padded, with colons between bytes; e.g.
     * {0x0A, 0xFF} gives "0a:ff", and an empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
                result.append("0").append(Integer.toHexString(0xFF & bytes[i]));
            } else {
                result.append(Integer.toHexString(0xFF & bytes[i]));
            }
            if ((bytes.length - 1) != i) {
                result.append(":");
            }
        }
        return result.toString();
    }

    public static String append(Context context) throws Exception {

        Signature[] sigs = new Signature[0];
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            sigs = info.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        byte[] signatures = new byte[0];

        // Each pass overwrites the array, so only the last signature's bytes are kept; if the
        // package lookup failed, sigs stays empty and only the package name is encrypted.
        for (Signature sig : sigs) {
            signatures = sig.toByteArray();
        }

        String dec = context.getPackageName() + bytesToHex(signatures);
        return encryptAES(dec);
    }

    /**
     * Null or empty input returns "" without encrypting; getBytes uses the platform default
     * charset.
     */
    public static String encryptAES(String data) throws Exception {
        if (TextUtils.isEmpty(data))
            return "";

        return DecodeAES.encryptBase64(data.getBytes(), CipherClient.shaApiKey());
    }
}
