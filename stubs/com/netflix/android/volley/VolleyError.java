// Stand-in for the volley fork (com.netflix.android.volley, outside code): only the members the SDK calls, handing the work on to com.android.volley:volley 1.2.1.
package com.netflix.android.volley;

/** A failed request; {@code a} is the server's answer when there was one. */
public class VolleyError extends com.android.volley.VolleyError {
    public final NetworkResponse a;

    public VolleyError() {
        a = null;
    }

    public VolleyError(NetworkResponse response) {
        super(response);
        a = response;
    }

    public VolleyError(String message) {
        super(message);
        a = null;
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
        a = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        a = null;
    }

    /** The same failure as the served library reported it, in this package's types. */
    public static VolleyError fromServed(com.android.volley.VolleyError error) {
        if (error instanceof VolleyError) {
            return (VolleyError) error;
        }
        NetworkResponse response = error.networkResponse == null ? null : new NetworkResponse(error.networkResponse);
        // A served TimeoutError, ParseError or NetworkError becomes a plain VolleyError here, and
        // the network time Volley records on an error is not carried over.
        VolleyError converted;
        if (error instanceof com.android.volley.ServerError) {
            converted = new ServerError(response);
        } else if (error instanceof com.android.volley.NoConnectionError) {
            converted = new NoConnectionError(error.getCause());
        } else if (error instanceof com.android.volley.AuthFailureError) {
            converted = new AuthFailureError(response);
        } else if (response != null) {
            converted = new VolleyError(response);
            if (error.getCause() != null) converted.initCause(error.getCause());
        } else {
            converted = error.getCause() != null ? new VolleyError(error.getMessage(), error.getCause()) : new VolleyError(error.getMessage());
        }
        return converted;
    }
}
