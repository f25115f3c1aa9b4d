// Stand-in for the volley fork (com.netflix.android.volley, outside code): only the members the SDK calls, handing the work on to com.android.volley:volley 1.2.1.
package com.netflix.android.volley;

import java.util.concurrent.PriorityBlockingQueue;

/** A thread that takes requests off the network queue and performs them. */
public class NetworkDispatcher extends com.android.volley.NetworkDispatcher {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public NetworkDispatcher(PriorityBlockingQueue queue, Network network, Cache cache, ResponseDelivery delivery, String name) {
        super(queue, network, cache, delivery);
        setName(name);
    }

    /** Stops the thread. */
    public final void a() {
        quit();
    }
}
