/*
 * Reads the per-app heap limit, in megabytes, that the system reports through ActivityManager.
 */
package com.netflix.mediaclient.util

import android.app.ActivityManager
import android.content.Context

/** The memory the system grants the app's heap. */
object FieldAdapterM {

    /** The app's memory class in megabytes (ActivityManager's memoryClass), or 0 when unknown. */
    @JvmStatic
    fun getMemoryMb(context: Context): Int {
        // The safe cast turns a missing or unexpected service into 0 instead of an exception.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return 0
        return manager.memoryClass
    }
}
