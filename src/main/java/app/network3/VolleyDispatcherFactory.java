/*
 * Creates Volley NetworkDispatcher instances and logs the dispatcher name passed in. Its log
 * strings are decoded in the static initializer after ContextHolder.scrambleState is reset to
 * 8601, so decode skips its state block.
 */
package app.network3;

import com.netflix.android.volley.Cache;
import com.netflix.android.volley.Network;
import com.netflix.android.volley.NetworkDispatcher;
import com.netflix.android.volley.NetworkDispatcherFactory;
import com.netflix.android.volley.ResponseDelivery;
import com.netflix.mediaclient.Log;

import java.util.concurrent.PriorityBlockingQueue;

public final class VolleyDispatcherFactory extends NetworkDispatcherFactory {
    static String logMessage;
    static String logTag;

    static {
        ContextHolder.scrambleState = 8601;
        initLogStrings(false);
    }

    public static void initLogStrings(boolean z) {
        if (z) {
            initLogStrings(false);
        }
        logTag = ContextHolder.decode("");
        logMessage = ContextHolder.decode("");
    }

    @Override // com.netflix.android.volley.NetworkDispatcherFactory
    public final NetworkDispatcher a(PriorityBlockingQueue priorityBlockingQueue, Network network, Cache cache, ResponseDelivery responseDelivery, String str) {
        Log.verboseFormat(logTag, logMessage, str);
        return new NetworkDispatcher(priorityBlockingQueue, network, cache, responseDelivery, str);
    }
}
