/*
 * Prepares an HttpURLConnection in its constructor and exposes the response through openStream,
 * which returns a LazyHttpInputStream that connects only on first read and stores the response
 * stream back on this request.
 */
package app.network3;

import app.http.StreamProvider;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

public final class HttpUrlRequest implements StreamProvider {
    public final HttpURLConnection connection;
    public InputStream responseStream;
    public final Object tag;
    public final String url;

    /**
     * openConnection does not contact the server yet. Every header key and value must be a String
     * or the cast fails, and repeated names are added rather than replaced.
     */
    public HttpUrlRequest(String url, Map map, Object obj) throws IOException {
        URL url2 = new URL(url);
        this.url = url;
        this.tag = obj;
        HttpURLConnection httpURLConnection = (HttpURLConnection) url2.openConnection();
        this.connection = httpURLConnection;
        httpURLConnection.setChunkedStreamingMode(1024);
        // Both timeouts are in milliseconds, five seconds each.
        httpURLConnection.setConnectTimeout(5000);
        httpURLConnection.setReadTimeout(5000);
        httpURLConnection.setDoOutput(true);
        if (map != null) {
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                httpURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
        }
    }

    @Override // app.http.StreamProvider
    public final InputStream openStream() {
        return new LazyHttpInputStream(this);
    }
}
