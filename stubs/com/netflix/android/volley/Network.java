// Stand-in for the volley fork (com.netflix.android.volley, outside code): only the members the SDK calls, handing the work on to com.android.volley:volley 1.2.1.
package com.netflix.android.volley;

/** Performs a request and returns the raw answer. */
public interface Network extends com.android.volley.Network {
}
