/*
 * Concrete, final form of InterceptingNetwork. It owns the process-wide interceptor list that
 * every instance consults.
 */
package agent;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import http.BaseNetwork;

public final class NetworkStack extends InterceptingNetwork {
    /**
     * A single static list shared by all instances. Copy-on-write means each iterator in
     * InterceptingNetwork works on a snapshot, so an add from another thread does not disturb a
     * loop already running.
     */
    public static final CopyOnWriteArrayList interceptors = new CopyOnWriteArrayList();

    public NetworkStack(Context context, BaseNetwork baseNetwork) {
        super(context, baseNetwork);
    }
}
