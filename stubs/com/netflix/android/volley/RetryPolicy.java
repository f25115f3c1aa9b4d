// Stand-in for the volley fork (com.netflix.android.volley, outside code): only the members the SDK calls, handing the work on to com.android.volley:volley 1.2.1.
package com.netflix.android.volley;

/** How often and how long a request is retried; {@code b()} is the retries made so far. */
public interface RetryPolicy extends com.android.volley.RetryPolicy {
    default int b() {
        return getCurrentRetryCount();
    }
}
