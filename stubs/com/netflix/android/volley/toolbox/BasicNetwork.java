// Stand-in for the volley fork (com.netflix.android.volley, outside code): only the members the SDK calls, handing the work on to com.android.volley:volley 1.2.1.
package com.netflix.android.volley.toolbox;

import com.netflix.android.volley.Network;
import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.VolleyError;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import http.BaseNetwork;

/**
 * Performs a request over the given HTTP stack with the served library's network (retries, redirects,
 * errors). {@code a(Request, HashMap)} lets a subclass add headers before each request.
 */
public class BasicNetwork implements Network {
    /** Set by the SDK at start; kept for the callers. */
    public static volatile boolean c;

    private static final ThreadLocal<HashMap<String, String>> EXTRA_HEADERS = new ThreadLocal<>();
    private final com.android.volley.toolbox.BasicNetwork served;

    public BasicNetwork(final BaseNetwork stack) {
        served = new com.android.volley.toolbox.BasicNetwork(new BaseHttpStack() {
            @Override
            public HttpResponse executeRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders)
                    throws IOException, com.android.volley.AuthFailureError {
                HashMap<String, String> extra = EXTRA_HEADERS.get();
                if (extra != null && !extra.isEmpty()) {
                    HashMap<String, String> all = new HashMap<>(additionalHeaders);
                    all.putAll(extra);
                    additionalHeaders = all;
                }
                return stack.executeRequest(request, additionalHeaders);
            }
        });
    }

    /** Adds headers to a request about to be sent. */
    public void a(Request request, HashMap headers) {
    }

    public NetworkResponse a(Request request) throws VolleyError {
        if (request.l != null) {
            request.setRetryPolicy(request.l);
        }
        HashMap<String, String> extra = new HashMap<>();
        a(request, extra);
        EXTRA_HEADERS.set(extra);
        try {
            return new NetworkResponse(served.performRequest(request));
        } catch (com.android.volley.VolleyError e) {
            throw VolleyError.fromServed(e);
        } finally {
            EXTRA_HEADERS.remove();
        }
    }

    @Override
    public final com.android.volley.NetworkResponse performRequest(com.android.volley.Request<?> request)
            throws com.android.volley.VolleyError {
        return a((Request) request);
    }
}
