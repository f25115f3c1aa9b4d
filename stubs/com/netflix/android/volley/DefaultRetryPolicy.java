// Stand-in for the volley fork (com.netflix.android.volley, outside code): only the members the SDK calls, handing the work on to com.android.volley:volley 1.2.1.
package com.netflix.android.volley;

/** A first timeout and a backoff multiplier, with the served library's default retry count. */
public class DefaultRetryPolicy extends com.android.volley.DefaultRetryPolicy implements RetryPolicy {
    public DefaultRetryPolicy(int initialTimeoutMs, float backoffMultiplier) {
        super(initialTimeoutMs, DEFAULT_MAX_RETRIES, backoffMultiplier);
    }
}
