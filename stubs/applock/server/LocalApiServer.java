// Stand-in for the app's web API (not reachable here): a small HTTP server on this machine that
// the networking stand-in (com.androidnetworking) talks to when the system property
// applock.server points at it. It does the server's work from each request: email verification
// codes, the master-code mail, the intruder mail and the theme list.
package applock.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.idik.lib.cipher.so.CipherClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * POST requests are told apart by their form fields, as the app sends them:
 * <ul>
 * <li>{@code email} only: email verification. A fresh 6-digit code is mailed to the address and
 * is the answer text (EmailSenderCallback keeps it and compares the typed code with it).</li>
 * <li>{@code mastercode} and {@code email}: the master code is mailed to the address.</li>
 * <li>{@code image} and {@code email}: the intruder photo (Base64 JPEG) is mailed with the app
 * name and time.</li>
 * </ul>
 * Addresses and the master code arrive encrypted by AppUtils.encryptViaSecurity
 * (app.decrypt.Security) and are decrypted here with the same cipher settings and this machine's
 * key from the CipherClient stand-in. Nothing is really mailed: each mail is recorded in
 * {@link #outbox()} and printed. A GET on the path of
 * the theme list URL (JniCall.z(), /themes by default) answers the list built from the image
 * files in the directory named by the system property {@code applock.server.themes} (empty
 * without it), encrypted as app.theme.decrypt.Security expects; GET /themes/&lt;file&gt; serves
 * such a file. Other GETs answer 404.
 */
public class LocalApiServer {

    /** A mail the server would have sent. */
    public static class Mail {
        public final String kind;
        public final String to;
        public final String subject;
        public final String body;
        public final byte[] attachment;

        Mail(String kind, String to, String subject, String body, byte[] attachment) {
            this.kind = kind;
            this.to = to;
            this.subject = subject;
            this.body = body;
            this.attachment = attachment;
        }

        @Override
        public String toString() {
            return kind + " mail to " + to + ": " + subject
                    + (attachment == null ? "" : " (+" + attachment.length + " byte photo)");
        }
    }

    private final HttpServer server;
    private final List<Mail> outbox = Collections.synchronizedList(new ArrayList<Mail>());
    private final SecureRandom random = new SecureRandom();

    private LocalApiServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one). */
    public static LocalApiServer start(int port) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final LocalApiServer api = new LocalApiServer(httpServer);
        httpServer.createContext("/", api::handle);
        httpServer.start();
        return api;
    }

    /** The value for the applock.server property, e.g. http://127.0.0.1:8089. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Mail> outbox() {
        synchronized (outbox) {
            return new ArrayList<>(outbox);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the server on the port given as the first argument (default 8089) until killed. */
    public static void main(String[] args) throws IOException {
        LocalApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("LocalApiServer listening on " + api.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                String path = exchange.getRequestURI().getPath();
                if (path.startsWith("/themes/")) {
                    serveThemeFile(exchange, path.substring("/themes/".length()));
                } else if (!path.equals(java.net.URI.create(app.jni.JniCall.z()).getPath())) {
                    respond(exchange, 404, "not found");
                } else {
                    // As app.theme.decrypt.Security.encryptAES does, which the app's decryptAES undoes.
                    respond(exchange, 200, app.theme.decrypt.DecodeAES.encryptBase64(
                            themeList().getBytes(StandardCharsets.UTF_8), app.jni.JniCall.x()));
                }
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                respond(exchange, 405, "method not allowed");
                return;
            }
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            if (form.get("email") == null) {
                respond(exchange, 400, "email is required");
                return;
            }
            String email = decrypt(form.get("email"));
            if (form.containsKey("mastercode")) {
                String masterCode = decrypt(form.get("mastercode"));
                record(new Mail("master-code", email, "Your master code",
                        "Your App Lock master code is " + masterCode, null));
                respond(exchange, 200, "sent");
            } else if (form.containsKey("image")) {
                byte[] photo = Base64.getMimeDecoder().decode(form.get("image"));
                String appName = form.get("app_name") == null || form.get("app_name").isEmpty() ? "an app" : form.get("app_name");
                record(new Mail("intruder", email, "Someone tried to open " + appName,
                        "A wrong password was entered for " + appName + " at " + form.get("time")
                                + " (app version " + form.get("version_app") + ").", photo));
                respond(exchange, 200, "sent");
            } else {
                String code = String.format("%06d", random.nextInt(1000000));
                record(new Mail("verification", email, "Your verification code",
                        "Your App Lock verification code is " + code, null));
                respond(exchange, 200, code);
            }
        } catch (Exception e) {
            respond(exchange, 400, "bad request: " + e);
        }
    }

    private void record(Mail mail) {
        outbox.add(mail);
        System.out.println("LocalApiServer: " + mail);
    }

    /** The inverse of app.decrypt.Security.encryptAES, with the same CipherClient settings. */
    static String decrypt(String encrypted) throws Exception {
        byte[] key = Base64.getMimeDecoder().decode(CipherClient.shaApiKey());
        Cipher cipher = Cipher.getInstance(CipherClient.encryptApiKey());
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, CipherClient.encryptKeyAlgorithm()));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }

    private static File themesDir() {
        String dir = System.getProperty("applock.server.themes");
        return dir == null || dir.isEmpty() ? null : new File(dir);
    }

    /** JSON array of BackgroundItemModel fields, one item per image file, sorted by name. */
    private String themeList() throws IOException {
        StringBuilder json = new StringBuilder("[");
        File dir = themesDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            int id = 0;
            for (File file : files) {
                String name = file.getName();
                if (!file.isFile() || !name.matches("(?i).+\\.(png|jpe?g|webp)")) {
                    continue;
                }
                String url = baseUrl() + "/themes/" + java.net.URLEncoder.encode(name, "UTF-8").replace("+", "%20");
                if (id > 0) {
                    json.append(',');
                }
                json.append("{\"_id\":").append(id++)
                        .append(",\"name\":\"").append(name.substring(0, name.lastIndexOf('.')).replace("\"", "")).append('"')
                        .append(",\"downloadUrl\":\"").append(url).append('"')
                        .append(",\"previewUrl\":\"").append(url).append('"')
                        .append(",\"textColor\":\"#FFFFFF\",\"isNew\":false,\"isPremium\":false}");
            }
        }
        return json.append(']').toString();
    }

    private void serveThemeFile(HttpExchange exchange, String name) throws IOException {
        File dir = themesDir();
        File file = dir == null || name.contains("/") || name.contains("..") ? null : new File(dir, name);
        if (file == null || !file.isFile()) {
            respond(exchange, 404, "not found");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.put(key, value);
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void respond(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
