/*
 * Performs one HTTP exchange for a Volley request: execute sets timeouts and headers, writes any
 * body, then gathers status, headers and body into a NetworkResponse, reading error bodies like
 * any other. readAll can throttle reading to a download budget. Once opened, the connection is
 * disconnected when execute ends, by return or throw.
 */
package http;

import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.toolbox.ControlledInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The HTTP stack under the request queue's network: sends one request on an HttpURLConnection and reads the
 * whole answer, whatever its status.
 */
public class BaseNetwork {
    /**
     * Indexed by Volley's method codes, GET 0 through PATCH 7; the order must stay in step with
     * those codes.
     */
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    protected HttpURLConnection openConnection(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

    /**
     * Sends the request with its headers and {@code extraHeaders} and returns the answer.
     *
     * @throws IOException when no answer could be had
     */
    public NetworkResponse execute(com.android.volley.Request<?> request, Map<String, String> extraHeaders)
            throws IOException, com.android.volley.AuthFailureError {
        HttpURLConnection connection = openConnection(new URL(request.getUrl()));
        try {
            connection.setConnectTimeout(request.getTimeoutMs());
            connection.setReadTimeout(request.getTimeoutMs());
            connection.setUseCaches(false);
            connection.setDoInput(true);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Set after the request's own headers, so an extra header replaces one of the same
            // name.
            for (Map.Entry<String, String> header : extraHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = request.getBody();
            int method = request.getMethod();
            // Codes outside the table, such as Volley's deprecated -1, fall back to POST when
            // there is a body and GET otherwise.
            connection.setRequestMethod(method >= 0 && method < METHODS.length ? METHODS[method] : body != null ? "POST" : "GET");
            if (body != null) {
                connection.setDoOutput(true);
                if (!hasHeader(request.getHeaders(), "Content-Type")) {
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                }
                // Fixed-length streaming sends the body without buffering and declares its length
                // up front, so exactly body.length bytes must follow.
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            // getResponseCode gives -1 when the answer is not valid HTTP.
            if (status == -1) {
                throw new IOException("no valid HTTP answer");
            }
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            // The status line comes with a null key and is skipped; only the first value of a
            // repeated header is kept.
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            byte[] data = new byte[0];
            // HEAD (code 4), 204, 304 and 1xx answers carry no body, so data stays empty for them.
            if (method != 4 && status != HttpURLConnection.HTTP_NO_CONTENT && status != HttpURLConnection.HTTP_NOT_MODIFIED
                    && !(status >= 100 && status < 200)) {
                InputStream in;
                // getInputStream throws for error statuses, so the error stream is read instead;
                // it may be null, leaving data empty.
                try {
                    in = connection.getInputStream();
                } catch (IOException e) {
                    in = connection.getErrorStream();
                }
                if (in != null) {
                    data = readAll(in);
                }
            }
            return new NetworkResponse(status, data, headers, status == HttpURLConnection.HTTP_NOT_MODIFIED);
        } finally {
            connection.disconnect();
        }
    }

    private static boolean hasHeader(Map<String, String> headers, String name) {
        for (String key : headers.keySet()) {
            if (name.equalsIgnoreCase(key)) return true;
        }
        return false;
    }

    // Reads the answer, keeping to the download budget (bytes per second) when one is set.
    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            long budget = ControlledInputStream.b;
            long started = System.currentTimeMillis();
            long total = 0;
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                total += n;
                if (budget > 0) {
                    // due is how far reading runs ahead of the budget: at 1000 bytes per second,
                    // 4096 bytes read after 1000 ms gives 4096 - 1000 = 3096 ms of sleep.
                    long due = total * 1000L / budget - (System.currentTimeMillis() - started);
                    if (due > 0) {
                        try {
                            Thread.sleep(due);
                        } catch (InterruptedException e) {
                            // The interrupt flag is restored before the read is abandoned with an
                            // IOException.
                            Thread.currentThread().interrupt();
                            throw new IOException(e);
                        }
                    }
                }
            }
            return out.toByteArray();
        }
    }
}
