// Stand-in for the volley fork (com.netflix.android.volley, outside code): only the members the SDK calls, handing the work on to com.android.volley:volley 1.2.1.
package com.netflix.android.volley;

import android.os.Handler;

/** Delivers answers on the given handler's thread. */
public class ExecutorDelivery extends com.android.volley.ExecutorDelivery implements ResponseDelivery {
    public ExecutorDelivery(Handler handler) {
        super(handler);
    }
}
