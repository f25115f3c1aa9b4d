// Stand-in for the volley fork (com.netflix.android.volley, outside code): only the members the SDK calls, handing the work on to com.android.volley:volley 1.2.1.
package com.netflix.android.volley;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The queues, cache, network and delivery that the dispatchers share. The owner starts the dispatchers
 * ({@code j} for the cache, {@code i} for the network, made by {@code k}); {@code a(Request)} adds a request.
 */
public class RequestQueue {
    private static final int NETWORK_THREADS = 4;

    private final AtomicInteger sequence = new AtomicInteger();
    public final PriorityBlockingQueue d = new PriorityBlockingQueue();
    public final PriorityBlockingQueue e = new PriorityBlockingQueue();
    public final Cache f;
    public final Network g;
    public final ResponseDelivery h;
    public final NetworkDispatcher[] i = new NetworkDispatcher[NETWORK_THREADS];
    public CacheDispatcher j;
    public final NetworkDispatcherFactory k;
    /** A prefix for the dispatcher threads' names, or null. */
    public String l;

    public RequestQueue(Cache cache, Network network, ResponseDelivery delivery, NetworkDispatcherFactory factory) {
        f = cache;
        g = network;
        h = delivery;
        k = factory;
    }

    @SuppressWarnings("unchecked")
    public final Request a(Request request) {
        request.setSequence(sequence.incrementAndGet());
        request.addMarker("add-to-queue");
        if (request.shouldCache()) {
            d.add(request);
        } else {
            e.add(request);
        }
        return request;
    }
}
