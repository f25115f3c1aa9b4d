/*
 * Reads device facts into volatile static fields when initialize runs, so readers on any thread
 * see them afterwards. It also offers small device and process helpers.
 */
package com.netflix.mediaclient.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Process

/**
 * Device facts read once when the platform is built.
 */
object AppInitializer {
    /** Total memory of the device in bytes; 0 until [initialize]. */
    @JvmStatic
    @Volatile
    var totalMemory: Long = 0L
        private set

    @JvmStatic
    fun initialize(context: Context) {
        // When the activity service is unavailable, totalMemory keeps its 0.
        val manager = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (manager != null) {
            val memoryInfo = ActivityManager.MemoryInfo()
            manager.getMemoryInfo(memoryInfo)
            totalMemory = memoryInfo.totalMem
        }
        // TV is checked before tablet, so a device that matches both is recorded as tv.
        deviceType = when {
            DeviceInfo.isTv(context) -> "tv"
            DeviceInfo.isTablet(context) -> "tablet"
            else -> "phone"
        }
    }

    /** The kind of device: "tv", "tablet" or "phone"; empty until [initialize]. */
    @JvmStatic
    @Volatile
    var deviceType: String = ""
        private set

    /** A system property of the device by its key; empty when it is not set or can't be read. */
    @JvmStatic
    fun lookup(key: String): String =
        try {
            android.os.SystemProperties.get(key).orEmpty()
        } catch (e: RuntimeException) {
            ""
        }

    @JvmStatic
    fun getSdkVersion(): Int = Build.VERSION.SDK_INT

    /** Whether the game's package is built debuggable. */
    @JvmStatic
    fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** Starts the game again from its launch activity and ends this process. */
    @JvmStatic
    fun restart(context: Context) {
        // The launch intent is started before the process is killed; with no launch intent, the
        // process is still killed.
        ActivityIntentFactory.createLaunchIntent(context)?.let { context.startActivity(it) }
        Process.killProcess(Process.myPid())
    }
}
