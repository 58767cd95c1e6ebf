/*
 * Blocking HTTP helpers: a form POST and a file download. Call them off the main thread.
 */
package com.welnemex.sdk.core.util;

import com.welnemex.sdk.core.component.callback.DownloadFileCallback;
import com.welnemex.sdk.frame.info.ErrorInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Both calls block the calling thread for the whole request, and every connection goes through
 * open and read, so the timeouts, the 200-only rule and the disconnect apply to each.
 */
public class NetworkUtil {
    /**
     * Used for both the connect and the read timeout; the read limit applies to each blocking
     * read, not to the whole transfer.
     */
    private static final int TIMEOUT_MS = 10000;

    /** POSTs the params form-encoded and returns the body; a status other than 200 throws. */
    public static String post(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // A null value is sent as an empty one, with entries in the map's iteration order; for
            // a = "1 2" and b = null the body is a=1+2&b=.
            String value = param.getValue() == null ? "" : param.getValue();
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection connection = open(url);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The form stream is written and closed before read asks for the response code, and the
        // body is decoded as UTF-8.
        read(connection, body);
        return body.toString("UTF-8");
    }

    public static void downloadFile(String url, File file, DownloadFileCallback callback) {
        // On any IOException, whether from connecting, a non-200 status or writing the file,
        // onError gets code -1 with the exception's text and onSuccess is not called.
        try (OutputStream out = new FileOutputStream(file)) {
            read(open(url), out);
        } catch (IOException e) {
            callback.onError(new ErrorInfo(-1, e.toString()));
            return;
        }
        // Runs after the stream is closed, so file.length() counts every byte written.
        callback.onSuccess(file, file.length());
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    private static void read(HttpURLConnection connection, OutputStream out) throws IOException {
        try {
            int code = connection.getResponseCode();
            // Any other status, including other 2xx codes such as 204, fails as "HTTP <code>".
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            // Runs on success and on every failure, so each connection is released on every path.
            connection.disconnect();
        }
    }
}
