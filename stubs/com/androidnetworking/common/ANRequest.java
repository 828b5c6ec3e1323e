// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which is not
// served here: a request, its builders and getAsString, done with HttpURLConnection.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One GET or POST request, or a download into a file. getAsString and startDownload run it on a
 * worker thread of a shared pool and call the listeners on the main thread.
 */
public class ANRequest {
    private static final ExecutorService networkExecutor = Executors.newFixedThreadPool(3);

    private final String method;
    private final String url;
    private final Map<String, String> headers;
    private final Map<String, String> bodyParameters;
    private final boolean noStore;
    private String dirPath;
    private String fileName;
    private Object tag;
    private DownloadProgressListener progressListener;
    private volatile boolean cancelled;
    /** The downloads that have not finished, for cancel(tag). */
    private static final List<ANRequest> running = new ArrayList<>();

    private ANRequest(String method, String url, Map<String, String> headers,
                      Map<String, String> bodyParameters, boolean noStore) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.bodyParameters = bodyParameters;
        this.noStore = noStore;
    }

    public void getAsString(final StringRequestListener listener) {
        networkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String response = null;
                ANError error = null;
                try {
                    response = execute();
                } catch (ANError e) {
                    error = e;
                }
                deliver(listener, response, error);
            }
        });
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    /** Writes the response body into dirPath/fileName, reporting progress as it goes. */
    public void startDownload(final DownloadListener listener) {
        synchronized (running) {
            running.add(this);
        }
        networkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ANError error = null;
                try {
                    download();
                } catch (ANError e) {
                    error = e;
                } finally {
                    synchronized (running) {
                        running.remove(ANRequest.this);
                    }
                }
                final ANError failure = error;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (failure == null) {
                        listener.onDownloadComplete();
                    } else {
                        listener.onError(failure);
                    }
                });
            }
        });
    }

    /** Used by AndroidNetworking.cancel(tag). */
    public static void cancel(Object tag) {
        synchronized (running) {
            for (ANRequest request : running) {
                if (tag != null && tag.equals(request.tag)) {
                    request.cancelled = true;
                }
            }
        }
    }

    private void download() throws ANError {
        HttpURLConnection connection = null;
        File file = new File(dirPath, fileName);
        try {
            connection = (HttpURLConnection) new URL(targetUrl(url)).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw serverError(code);
            }
            final long total = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        throw new ANError("cancelled");
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    final long bytes = done;
                    final DownloadProgressListener listener = progressListener;
                    if (listener != null) {
                        new Handler(Looper.getMainLooper()).post(() -> listener.onProgress(bytes, total));
                    }
                }
            }
        } catch (ANError e) {
            file.delete();
            throw e;
        } catch (IOException | RuntimeException e) {
            file.delete();
            throw new ANError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void deliver(final StringRequestListener listener, final String response, final ANError error) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onResponse(response);
                }
            }
        });
    }

    /**
     * The URL the request really goes to: the named one, or the applock.server base with the
     * named URL's path and query.
     */
    public static String targetUrl(String url) throws IOException {
        String server = System.getProperty("applock.server");
        if (server == null || server.trim().isEmpty()) {
            return url;
        }
        URI named = URI.create(url);
        String base = server.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String path = named.getRawPath() == null || named.getRawPath().isEmpty() ? "/" : named.getRawPath();
        return base + path + (named.getRawQuery() == null ? "" : "?" + named.getRawQuery());
    }

    private String execute() throws ANError {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(targetUrl(url)).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(method);
            // A header without a value is not sent.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (noStore) {
                connection.setUseCaches(false);
                connection.setRequestProperty("Cache-Control", "no-store");
            }
            if ("POST".equals(method)) {
                byte[] body = formBody(bodyParameters).getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                return readText(connection.getInputStream());
            }
            throw serverError(code);
        } catch (IOException | RuntimeException e) {
            throw new ANError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The error of a response whose status is not 2xx. */
    private static ANError serverError(int code) {
        ANError error = new ANError("HTTP " + code);
        error.setErrorCode(code);
        return error;
    }

    private static String formBody(Map<String, String> parameters) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(parameter.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(parameter.getValue() == null ? "" : parameter.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    private static String readText(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static class GetRequestBuilder {
        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private boolean noStore;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder addHeaders(String key, String value) {
            headers.put(key, value);
            return this;
        }

        /** The response is neither taken from nor kept in an HTTP cache. */
        public GetRequestBuilder doNotCacheResponse() {
            noStore = true;
            return this;
        }

        public ANRequest build() {
            return new ANRequest("GET", url, new LinkedHashMap<>(headers),
                    new LinkedHashMap<String, String>(), noStore);
        }
    }

    public static class PostRequestBuilder {
        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addHeaders(String key, String value) {
            headers.put(key, value);
            return this;
        }

        /** Every request of the stand-in shares one pool, so the priority is not kept. */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        /** Sent as a form field (application/x-www-form-urlencoded). */
        public PostRequestBuilder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return this;
        }

        public ANRequest build() {
            return new ANRequest("POST", url, new LinkedHashMap<>(headers),
                    new LinkedHashMap<>(bodyParameters), false);
        }
    }

    public static class DownloadBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;
        private Object tag;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /** Every request of the stand-in shares one pool, so the priority is not kept. */
        public DownloadBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            ANRequest request = new ANRequest("GET", url, new LinkedHashMap<String, String>(),
                    new LinkedHashMap<String, String>(), false);
            request.dirPath = dirPath;
            request.fileName = fileName;
            request.tag = tag;
            return request;
        }
    }
}
