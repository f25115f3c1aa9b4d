// Stand-in for the volley fork (com.netflix.android.volley, outside code): only the members the SDK calls, handing the work on to com.android.volley:volley 1.2.1.
package com.netflix.android.volley;

import java.util.Map;

/** A raw answer: {@code a} status, {@code b} body, {@code c} headers. */
public class NetworkResponse extends com.android.volley.NetworkResponse {
    public final int a;
    public final byte[] b;
    public final Map<String, String> c;

    @SuppressWarnings("deprecation")
    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
        super(statusCode, data, headers, notModified);
        a = statusCode;
        b = data;
        c = this.headers;
    }

    public NetworkResponse(com.android.volley.NetworkResponse response) {
        super(response.statusCode, response.data, response.headers, response.notModified, response.networkTimeMs);
        a = response.statusCode;
        b = response.data;
        c = this.headers;
    }
}
