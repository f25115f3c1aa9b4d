// Stand-in for the volley fork (com.netflix.android.volley, outside code): only the members the SDK calls, handing the work on to com.android.volley:volley 1.2.1.
package com.netflix.android.volley;

import java.util.concurrent.PriorityBlockingQueue;

/** A thread that answers requests from the cache or passes them on to the network queue. */
public class CacheDispatcher extends com.android.volley.CacheDispatcher {
    /** Set before {@link #interrupt()} to stop the thread. */
    public volatile boolean e;
    private boolean quitting;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CacheDispatcher(PriorityBlockingQueue cacheQueue, PriorityBlockingQueue networkQueue, Cache cache, ResponseDelivery delivery) {
        super(cacheQueue, networkQueue, cache, delivery);
    }

    @Override
    public void interrupt() {
        if (e && !quitting) {
            quitting = true;
            quit();
        } else {
            super.interrupt();
        }
    }
}
