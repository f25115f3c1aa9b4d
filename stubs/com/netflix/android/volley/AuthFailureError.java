// Stand-in for the volley fork (com.netflix.android.volley, outside code): only the members the SDK calls, handing the work on to com.android.volley:volley 1.2.1.
package com.netflix.android.volley;

/** The server refused the request's credentials, or headers could not be built. */
public class AuthFailureError extends VolleyError {
    public AuthFailureError(NetworkResponse response) {
        super(response);
    }
}
