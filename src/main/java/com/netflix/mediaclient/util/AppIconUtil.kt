package com.netflix.mediaclient.util

import android.content.Context

/**
 * Utility class for getting appication icon
 *
 *
 */
public object AppIconUtil {
    @JvmStatic
    public fun getAppIconResId(context: Context): Int {
        return context.getApplicationInfo().icon
    }
}
