// Stand-in for the volley fork (com.netflix.android.volley, outside code): only the members the SDK calls, handing the work on to com.android.volley:volley 1.2.1.
package com.netflix.android.volley;

import java.util.concurrent.PriorityBlockingQueue;

/** Makes the queue's network dispatchers. */
public abstract class NetworkDispatcherFactory {
    public abstract NetworkDispatcher a(PriorityBlockingQueue queue, Network network, Cache cache, ResponseDelivery delivery, String name);
}
