/*
 * Wraps Volley's BasicNetwork and runs the shared interceptor list in NetworkStack at three
 * points: before the request, after a successful response, and when the request fails with a
 * VolleyError. Both overrides read the same static CopyOnWriteArrayList. When that list is empty,
 * the header hook does nothing and the request method behaves exactly like super.a(request).
 */
package agent;

import android.content.Context;

import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.VolleyError;
import com.netflix.android.volley.toolbox.BasicNetwork;

import java.util.HashMap;
import java.util.Iterator;

import http.BaseNetwork;

public abstract class InterceptingNetwork extends BasicNetwork {

    /**
     * The BaseNetwork goes straight to the BasicNetwork constructor, which does the actual
     * transport.
     */
    public InterceptingNetwork(Context context, BaseNetwork baseNetwork) {
        super(baseNetwork);
        context.getApplicationContext();
    }

    @Override
    public final void a(Request request, HashMap headers) {
        Iterator iterator = NetworkStack.interceptors.iterator();
        // Any registered entry fails with a ClassCastException.
        while (iterator.hasNext()) {
            iterator.next().getClass();
            throw new ClassCastException();
        }
    }

    @Override
    public final NetworkResponse a(Request request) throws VolleyError {
        NetworkResponse networkResponse;
        try {
            // First pass over the interceptors, before the real network call.
            Iterator iterator = NetworkStack.interceptors.iterator();
            while (iterator.hasNext()) {
                iterator.next().getClass();
                throw new ClassCastException();
            }
            // The real network call. It is reached only after the first pass finishes, which means
            // an empty interceptor list.
            networkResponse = super.a(request);
            // Second pass, after a response exists. This is a fresh iterator, so it sees the list
            // as it is after the call.
            iterator = NetworkStack.interceptors.iterator();
            while (iterator.hasNext()) {
                iterator.next().getClass();
                throw new ClassCastException();
            }
        }
        catch (VolleyError volleyError) {
            // The failure path walks the list again before rethrowing. Callers get the original
            // VolleyError object, not a wrapper.
            Iterator iterator = NetworkStack.interceptors.iterator();
            while (iterator.hasNext()) {
                iterator.next().getClass();
                throw new ClassCastException();
            }
            throw volleyError;
        }
        return networkResponse;
    }
}
