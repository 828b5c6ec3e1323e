// Stand-in for net.idik.lib.cipher.so.CipherClient (cipher.so), which keeps its values in a
// native library that isn't served. Every value comes from a system property and defaults to
// this machine: the policy pages of a local server and a key of this machine's own. The URLs are
// handed out Base64-encoded, the form the app decodes them from.
package net.idik.lib.cipher.so;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

public final class CipherClient {

    private CipherClient() {
    }

    /** The privacy policy page: applock.policy.url, Base64-encoded. */
    public static String policy() {
        return encodeUrl(System.getProperty("applock.policy.url", "http://127.0.0.1:8089/policy"));
    }

    /** The terms of service page: applock.tos.url, Base64-encoded. */
    public static String tos() {
        return encodeUrl(System.getProperty("applock.tos.url", "http://127.0.0.1:8089/tos"));
    }

    /** Key algorithm of the AES key: applock.cipher.algorithm. */
    public static String encryptKeyAlgorithm() {
        return System.getProperty("applock.cipher.algorithm", "AES");
    }

    /** Cipher transformation: applock.cipher.transformation. */
    public static String encryptApiKey() {
        return System.getProperty("applock.cipher.transformation", "AES/ECB/PKCS5Padding");
    }

    /**
     * The AES key as Base64 text: applock.cipher.key, or else 16 bytes of the SHA-256 of this
     * machine's host name, so the app and the local server on this machine agree on it.
     */
    public static String shaApiKey() {
        String key = System.getProperty("applock.cipher.key");
        if (key != null) {
            return key;
        }
        String host;
        try {
            host = InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            host = "localhost";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(host.getBytes(StandardCharsets.UTF_8));
            byte[] aesKey = new byte[16];
            System.arraycopy(digest, 0, aesKey, 0, aesKey.length);
            return Base64.getEncoder().encodeToString(aesKey);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encodeUrl(String url) {
        return Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8));
    }
}
