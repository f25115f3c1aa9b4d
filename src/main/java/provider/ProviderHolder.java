/*
 * Requests that are not MSLVolleyRequests go to BaseNetwork unchanged. For an MSLVolleyRequest,
 * the request headers and the extra headers are merged, createMslRequest sends it, and the
 * RawResponse is repacked as a NetworkResponse.
 */
package provider;

import android.content.Context;

import com.netflix.android.volley.NetworkResponse;
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.http.RawResponse;
import app.network3.ContextProvider;
import http.BaseNetwork;

/**
 * The request queue's HTTP stack, bound to the application context: a message-layer request is sent by the
 * message layer (with the queue's headers) and its answer handed back as the queue's response; any other
 * request goes out as plain HTTP.
 */
public final class ProviderHolder extends BaseNetwork {
    public final Context context;
    public final ContextProvider contextProvider;

    public ProviderHolder(Context context, ContextProvider contextProvider) {
        // The application context is kept when there is one, so holding it does not keep a
        // shorter-lived context alive; otherwise the given context is used.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkResponse execute(com.android.volley.Request<?> request, Map<String, String> extraHeaders)
            throws IOException, com.android.volley.AuthFailureError {
        if (!(request instanceof MSLVolleyRequest)) {
            return super.execute(request, extraHeaders);
        }
        HashMap<String, String> headers = new HashMap<>(request.getHeaders());
        // An extra header replaces a request header only when the names match exactly, because
        // this map is case-sensitive.
        headers.putAll(extraHeaders);
        RawResponse raw = ((MSLVolleyRequest<?>) request).createMslRequest(headers);
        if (raw == null) {
            // A null answer becomes an IOException, so the caller sees a failed network call
            // rather than a null response.
            throw new IOException("no answer from the message layer");
        }
        // Case-insensitive keys let lookups match any casing. Two raw headers that differ only in
        // case end up as one entry, and the later one wins.
        Map<String, String> responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw.headers != null) {
            for (Object entry : raw.headers.entrySet()) {
                Map.Entry<?, ?> header = (Map.Entry<?, ?>) entry;
                Object value = header.getValue();
                if (value instanceof List) {
                    // Only the first value of a list is kept, so ["a", "b"] becomes "a". An empty
                    // list becomes null, and that header is dropped below.
                    value = ((List<?>) value).isEmpty() ? null : ((List<?>) value).get(0);
                }
                if (header.getKey() != null && value != null) {
                    responseHeaders.put(header.getKey().toString(), value.toString());
                }
            }
        }
        // The status is always 200, whatever the message layer received, and a missing body
        // becomes an empty array.
        return new NetworkResponse(200, raw.body != null ? raw.body : new byte[0], responseHeaders, false);
    }
}
