package provider;

import android.content.Context;

import app.network3.ContextProvider;
import http.BaseNetwork;

/**
 * The request queue's HTTP stack, bound to the application context.
 */
public final class ProviderHolder extends BaseNetwork {
    public final Context context;
    public final ContextProvider contextProvider;

    public ProviderHolder(Context context, ContextProvider contextProvider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.contextProvider = contextProvider;
    }
}
