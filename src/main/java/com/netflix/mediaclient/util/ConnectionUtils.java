/*
 * Answers whether the device has a connected active network by reading ConnectivityManager's
 * active NetworkInfo. A null context, a missing service or a refused lookup all count as not
 * connected.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a network connection.
 */
public final class ConnectionUtils {
    private ConnectionUtils() {
    }

    public static boolean isConnected(NetworkInfo networkInfo) {
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // getActiveNetworkInfo throws SecurityException when ACCESS_NETWORK_STATE is not granted,
        // and that case reports false instead of failing the caller.
        try {
            return isConnected(manager.getActiveNetworkInfo());
        } catch (SecurityException e) {
            return false;
        }
    }
}
