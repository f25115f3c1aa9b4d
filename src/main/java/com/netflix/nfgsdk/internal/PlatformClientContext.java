/*
 * Exposes the hosting game's context, identifiers, version, start time, Gson and SDK UI to
 * platform code. Default methods derive an alias for the context, and the active network, from
 * getContext.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;

/**
 * What the platform and its agents know of the game that hosts them: its context, its client id and version.
 */
public interface PlatformClientContext {
    Context getContext();

    String getClientId();

    long getStartTime();

    Gson getGson();

    String getPackageName();

    Integer getClientVersion();

    /** The SDK's screens (the implementation returns its own type). */
    Object getSdkUi();

    default Context getAndroidContext() {
        return getContext();
    }

    /** The active network, or null when there is none or it can't be read. */
    default NetworkInfo getNetworkInfo() {
        // The lookup uses getContext directly. A SecurityException, thrown when
        // ACCESS_NETWORK_STATE is not granted, yields null just like a missing service.
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            return manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }
}
