// Stand-in for the volley fork (com.netflix.android.volley, outside code): only the members the SDK calls, handing the work on to com.android.volley:volley 1.2.1.
package com.netflix.android.volley;

import java.util.Collections;
import java.util.Map;

/**
 * A request the queue sends. Subclasses give the address ({@code p()}), headers ({@code f()}), form
 * parameters ({@code h()}), priority ({@code k()}), and parse ({@code a(NetworkResponse)}) and receive
 * ({@code a(T)}, {@code a(VolleyError)}) the answer; the served library's request calls them.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {

    /** Priority, lowest first. */
    public enum Priority {
        a, b, c, d
    }

    /** The HTTP method (0 GET, 1 POST, ...). */
    public final int c;
    /** The retry policy; when set it replaces the served library's default before the request is sent. */
    public RetryPolicy l;

    public Request(int method) {
        // Volley's request is built with no address and no error listener, so its own stored
        // address stays null; getUrl and getTrafficStatsTag answer from p() and o(), and errors
        // reach only a(VolleyError).
        super(method, null, null);
        c = method;
    }

    /** Keeps the address when none is set yet, else takes the new one. */
    public static String a(String current, String next) {
        return next != null ? next : current;
    }

    /** Sets the address the request goes to. */
    public abstract void a(String url);

    public abstract String p();

    public abstract int o();

    public abstract Response<T> a(NetworkResponse response);

    public abstract void a(T response);

    public abstract void a(VolleyError error);

    /** Answers are not kept in the queue's cache. */
    public final void t() {
        setShouldCache(false);
    }

    public Object m() {
        return getTag();
    }

    public Priority k() {
        return Priority.b;
    }

    public Map<String, String> f() throws AuthFailureError {
        return Collections.emptyMap();
    }

    public Map<String, String> h() throws AuthFailureError {
        return null;
    }

    public String d() {
        return super.getBodyContentType();
    }

    public VolleyError b(VolleyError error) {
        return error;
    }

    // The served library's hooks, handed to the members above.

    @Override
    public final String getUrl() {
        return p();
    }

    @Override
    public final int getTrafficStatsTag() {
        return o();
    }

    @Override
    public final com.android.volley.Request.Priority getPriority() {
        return com.android.volley.Request.Priority.values()[k().ordinal()];
    }

    @Override
    public final Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        try {
            Map<String, String> headers = f();
            return headers != null ? headers : Collections.<String, String>emptyMap();
        } catch (AuthFailureError e) {
            throw new com.android.volley.AuthFailureError(e.getMessage(), e);
        }
    }

    @Override
    protected final Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        try {
            return h();
        } catch (AuthFailureError e) {
            throw new com.android.volley.AuthFailureError(e.getMessage(), e);
        }
    }

    @Override
    public final String getBodyContentType() {
        return d();
    }

    @Override
    public com.android.volley.RetryPolicy getRetryPolicy() {
        return l != null ? l : super.getRetryPolicy();
    }

    @Override
    protected final com.android.volley.Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        NetworkResponse own = response instanceof NetworkResponse ? (NetworkResponse) response : new NetworkResponse(response);
        Response<T> parsed = a(own);
        return parsed == null ? null : parsed.toServed();
    }

    @Override
    protected final com.android.volley.VolleyError parseNetworkError(com.android.volley.VolleyError error) {
        return b(VolleyError.fromServed(error));
    }

    @Override
    protected final void deliverResponse(T response) {
        a(response);
    }

    @Override
    public final void deliverError(com.android.volley.VolleyError error) {
        a(VolleyError.fromServed(error));
    }
}
