/*
 * Defers the HTTP exchange of an HttpUrlRequest until the first read, then delegates every read to
 * the response stream stored on that request. connect runs before each read: it opens the stream
 * once, and it keeps any failure so later reads throw the same exception without contacting the
 * server again. Because the stream lives on the request, several wrappers from one request share
 * it, while each wrapper keeps its own stored error. Log strings are decoded in the static
 * initializer after scrambleState is reset to 8601.
 */
package app.network3;

import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.ServerError;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.net.WrappedVolleyIOException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class LazyHttpInputStream extends InputStream {
    static String connectedMessage;
    static String errorMessage;
    static String logTag;
    final HttpUrlRequest request;
    private IOException pendingError;

    static {
        ContextHolder.scrambleState = 8601;
        initLogStrings(false);
    }

    public LazyHttpInputStream(HttpUrlRequest request) {
        this.request = request;
    }

    // Opens the response stream on first use and remembers a failure for later reads.
    private void connect() throws IOException {
        // The exchange is attempted only while neither a response stream nor a stored error
        // exists; after either is set, this block is skipped.
        if (this.request.responseStream == null && this.pendingError == null) {
            try {
                this.request.responseStream = this.request.connection.getInputStream();
                Log.infoFormat(logTag, connectedMessage, this.request.url, this.request.tag, Integer.valueOf(this.request.connection.getResponseCode()));
            } catch (IOException e) {
                Log.errorFormat(logTag, e, errorMessage, this.request.url, this.request.tag, Integer.valueOf(this.request.connection.getResponseCode()));
                // For status 400 and above, the error body replaces the exception: it is read
                // fully in 1024-byte chunks, and the headers are copied into a TreeMap where the
                // last value of a repeated header wins. Both go into a ServerError wrapped in
                // WrappedVolleyIOException. For lower codes the original IOException is stored
                // unchanged.
                if (this.request.connection.getResponseCode() >= 400) {
                    int responseCode = this.request.connection.getResponseCode();
                    TreeMap<String, String> headers = new TreeMap<>();
                    NetworkResponse response;
                    this.request.responseStream = this.request.connection.getErrorStream();
                    if (this.request.responseStream != null) {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        byte[] chunk = new byte[1024];
                        while (true) {
                            int read = this.request.responseStream.read(chunk, 0, 1024);
                            if (read == -1) {
                                break;
                            }
                            buffer.write(chunk, 0, read);
                        }
                        buffer.flush();
                        for (Map.Entry<String, List<String>> entry : this.request.connection.getHeaderFields().entrySet()) {
                            for (String value : entry.getValue()) {
                                headers.put(entry.getKey(), value);
                            }
                        }
                        response = new NetworkResponse(responseCode, buffer.toByteArray(), headers, false);
                    } else {
                        // With no error body, the ServerError carries only the status code and an
                        // empty header map.
                        response = new NetworkResponse(responseCode, null, headers, false);
                    }
                    e = new WrappedVolleyIOException(new ServerError(response));
                }
                this.pendingError = e;
            }
        }
        if (this.pendingError != null) {
            throw this.pendingError;
        }
    }

    public static void initLogStrings(boolean z) {
        if (z) {
            initLogStrings(false);
        }
        errorMessage = ContextHolder.decode("");
        connectedMessage = ContextHolder.decode("");
        logTag = ContextHolder.decode("");
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        connect();
        return this.request.responseStream.read();
    }

    @Override // java.io.InputStream
    public int read(byte[] bArr, int i, int i2) throws IOException {
        // Returns whatever the response stream returns, including -1 at its end.
        connect();
        return this.request.responseStream.read(bArr, i, i2);
    }
}
