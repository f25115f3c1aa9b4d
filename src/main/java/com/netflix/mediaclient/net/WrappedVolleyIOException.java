/*
 * The VolleyError becomes the cause, so code that catches IOException gets it back through
 * getCause().
 */
package com.netflix.mediaclient.net;

import com.netflix.android.volley.VolleyError;

import java.io.IOException;

/** Carries a request error through a stream read, which may only throw IOException. */
public final class WrappedVolleyIOException extends IOException {
    public WrappedVolleyIOException(VolleyError error) {
        super(error);
    }
}
