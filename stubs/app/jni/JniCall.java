// Stand-in for app.jni.JniCall, whose values live in a native library that isn't served. Every
// value comes from a system property and defaults to this machine: the theme list of the local
// server (applock.server.LocalApiServer), a key of this machine's own and its host name as token.
package app.jni;

import net.idik.lib.cipher.so.CipherClient;

import java.net.InetAddress;

public final class JniCall {

    private JniCall() {
    }

    /** AES key (Base64) of the theme list: applock.theme.key, else this machine's CipherClient key. */
    public static String x() {
        return System.getProperty("applock.theme.key", CipherClient.shaApiKey());
    }

    /** URL of the theme list: applock.theme.url. */
    public static String z() {
        return System.getProperty("applock.theme.url", "http://127.0.0.1:8089/themes");
    }

    /** S-LOCK token sent with the theme list request: applock.theme.token, else the host name. */
    public static String o() {
        String token = System.getProperty("applock.theme.token");
        if (token != null) {
            return token;
        }
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return "localhost";
        }
    }
}
