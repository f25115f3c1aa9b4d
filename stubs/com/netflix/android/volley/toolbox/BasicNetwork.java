// Stand-in for the volley fork (com.netflix.android.volley, outside code): only the members the SDK calls, handing the work on to com.android.volley:volley 1.2.1.
package com.netflix.android.volley.toolbox;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.Network;
import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.NoConnectionError;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.ServerError;
import com.netflix.android.volley.VolleyError;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import http.BaseNetwork;

/**
 * Performs a request over the given HTTP stack, retrying as the request's retry policy allows: a timeout, an
 * auth failure (401, 403), and a server error (5xx) or a lost connection where the request asks for it.
 * {@code a(Request, HashMap)} lets a subclass add headers before each attempt. (The served library's own
 * network needs the Apache HTTP classes, which only a device has.)
 */
public class BasicNetwork implements Network {
    /** Set by the SDK at start; kept for the callers. */
    public static volatile boolean c;

    private final BaseNetwork stack;

    public BasicNetwork(BaseNetwork stack) {
        this.stack = stack;
    }

    /** Adds headers to a request about to be sent. */
    public void a(Request request, HashMap headers) {
    }

    @SuppressWarnings("unchecked")
    public NetworkResponse a(Request request) throws VolleyError {
        if (request.l != null) {
            request.setRetryPolicy(request.l);
        }
        while (true) {
            HashMap<String, String> extra = new HashMap<>();
            a(request, extra);
            NetworkResponse response;
            try {
                response = stack.execute(request, extra);
            } catch (SocketTimeoutException e) {
                retry(request, "socket", new com.android.volley.TimeoutError());
                continue;
            } catch (MalformedURLException e) {
                throw new RuntimeException("Bad URL " + request.getUrl(), e);
            } catch (com.android.volley.AuthFailureError e) {
                throw VolleyError.fromServed(e);
            } catch (IOException e) {
                NoConnectionError error = new NoConnectionError(e);
                if (!request.shouldRetryConnectionErrors()) throw error;
                retry(request, "connection", error);
                continue;
            }
            int status = response.a;
            // A 304 is returned as it came: unlike Volley's BasicNetwork, no conditional cache
            // headers are added from the request's cache entry and no cached data is merged in.
            if (status >= 200 && status <= 299 || status == 304) {
                return response;
            }
            if (status == 401 || status == 403) {
                retry(request, "auth", new AuthFailureError(response));
            } else if (status >= 500 && request.shouldRetryServerErrors()) {
                retry(request, "server", new ServerError(response));
            } else {
                // Any other 4xx ends here as ServerError, where Volley's BasicNetwork throws
                // ClientError, a subclass of ServerError.
                throw new ServerError(response);
            }
        }
    }

    private static void retry(Request<?> request, String reason, com.android.volley.VolleyError error) throws VolleyError {
        try {
            request.getRetryPolicy().retry(error);
        } catch (com.android.volley.VolleyError e) {
            request.addMarker(reason + "-timeout-giveup");
            throw VolleyError.fromServed(e);
        }
        request.addMarker(reason + "-retry");
    }

    @Override
    public final com.android.volley.NetworkResponse performRequest(com.android.volley.Request<?> request)
            throws com.android.volley.VolleyError {
        return a((Request) request);
    }
}
