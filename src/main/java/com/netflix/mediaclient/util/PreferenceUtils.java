/*
 * Forwards every preference read, write and removal to PrefsStore, under several alias names that
 * each share one target. No method adds logic of its own, so what happens on missing keys, a null
 * context or failed writes is decided by PrefsStore.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

/**
 * The SDK's shared preferences under the names most callers use; the store itself is {@link PrefsStore}
 * (same file, same checks), to which each call is handed on.
 */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    /**
     * Has the same target as getBoolean2. No default is passed, so the value for a missing key
     * comes from PrefsStore.
     */
    public static boolean getBoolean(Context context, String key) {
        return PrefsStore.getBoolean2(context, key);
    }

    public static boolean getBoolean2(Context context, String key) {
        return PrefsStore.getBoolean2(context, key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PrefsStore.putBoolean(context, key, value);
    }

    /**
     * Unlike the other getters, this one takes the default first in its arguments, matching
     * PrefsStore.getInt2.
     */
    public static int getInt(int defaultValue, Context context, String key) {
        return PrefsStore.getInt2(defaultValue, context, key);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return PrefsStore.getLong2(context, key, defaultValue);
    }

    public static long getLong2(Context context, String key, long defaultValue) {
        return PrefsStore.getLong2(context, key, defaultValue);
    }

    /**
     * putLong and putLongPref are interchangeable, and both return nothing.
     */
    public static void putLong(Context context, String key, long value) {
        PrefsStore.putLong(context, key, value);
    }

    public static void putLongPref(Context context, String key, long value) {
        PrefsStore.putLong(context, key, value);
    }

    /**
     * getString, getString2 and getStringPref all reach PrefsStore.getString2 with the same
     * arguments in the same order.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return PrefsStore.getString2(context, key, defaultValue);
    }

    public static String getString2(Context context, String key, String defaultValue) {
        return PrefsStore.getString2(context, key, defaultValue);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        return PrefsStore.getString2(context, key, defaultValue);
    }

    /**
     * Returns PrefsStore.putString's result unchanged, unlike the long and boolean writers, which
     * return void.
     */
    public static boolean putString(Context context, String key, String value) {
        return PrefsStore.putString(context, key, value);
    }

    public static boolean putStringPref(Context context, String key, String value) {
        return PrefsStore.putString(context, key, value);
    }

    /**
     * removeKey and removePref are aliases, and each removes through PrefsStore rather than
     * through a PreferenceEditor batch.
     */
    public static void removeKey(Context context, String key) {
        PrefsStore.removeKey(context, key);
    }

    public static void removePref(Context context, String key) {
        PrefsStore.removeKey(context, key);
    }

    public static void commitPrefs(Context context) {
        PrefsStore.commitPrefs(context);
    }
}
