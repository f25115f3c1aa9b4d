/*
 * Collects static helpers that read the game's package through PackageManager, plus device and
 * storage facts. The version getters all go through getPackageInfo, which turns a missing package
 * into null. The String getters then turn null into an empty string, while getAppVersion keeps the
 * null.
 */
package com.netflix.mediaclient.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.StatFs

/**
 * What the SDK reads of the game's package and device: its launch intent, versions, the name of the
 * screen shown, free and total storage.
 */
object ActivityIntentFactory {

    /** The game's launch intent, brought to the front in its task; null if the package has none. */
    @JvmStatic
    fun createLaunchIntent(context: Context): Intent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

    @JvmStatic
    fun getPackageInfo(context: Context): PackageInfo? =
        try {
            // Flags 0 asks for the basic package data only.
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionCode(context: Context): String = getPackageInfo(context)?.versionCode?.toString().orEmpty()

    @JvmStatic
    fun getVersionName(context: Context): String = getPackageInfo(context)?.versionName.orEmpty()

    @JvmStatic
    fun getAppVersion(context: Context): String? = getPackageInfo(context)?.versionName

    /**
     * The build version is the version code, so both getters give the same string.
     */
    @JvmStatic
    fun getAppBuildVersion(context: Context): String = getVersionCode(context)

    /** The simple class name of the activity, or null when the context is not one. */
    @JvmStatic
    fun getActivityName(context: Context?): String? = (context as? Activity)?.javaClass?.simpleName

    /**
     * Joins maker, model and Android release with single spaces, for example "MAKER MODEL 14".
     */
    @JvmStatic
    fun getDeviceInfo(context: Context): String =
        listOf(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE).joinToString(" ")

    /**
     * Measured on the filesystem that holds the app's files directory: available bytes are what
     * apps may still use, total bytes its whole size.
     */
    @JvmStatic
    fun getAvailableSpace(context: Context): Long = StatFs(context.filesDir.path).availableBytes

    @JvmStatic
    fun getTotalSpace(context: Context): Long = StatFs(context.filesDir.path).totalBytes
}
