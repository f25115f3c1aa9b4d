// Stand-in for the volley fork (com.netflix.android.volley, outside code): only the members the SDK calls, handing the work on to com.android.volley:volley 1.2.1.
package com.netflix.android.volley;

/** A parsed answer: the result and its cache entry, or the error. */
public class Response<T> {
    public final T a;
    public final Cache.Entry b;
    public final VolleyError c;

    public Response(T result, Cache.Entry cacheEntry) {
        a = result;
        b = cacheEntry;
        c = null;
    }

    public Response(VolleyError error) {
        a = null;
        b = null;
        c = error;
    }

    com.android.volley.Response<T> toServed() {
        return c == null ? com.android.volley.Response.success(a, b) : com.android.volley.Response.<T>error(c);
    }
}
