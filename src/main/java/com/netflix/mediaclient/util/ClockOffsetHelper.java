/*
 * Computes an elapsed-time value as a stored offset plus the milliseconds since a stored base
 * time. While offsetMillis is zero, each call logs a warning and reloads both values from
 * PrefsStore through the platform context, using the current time as the default for each. The
 * keys and log text are set by initStrings, which the static initializer runs before any call.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

import app.platform.agents.PlatformContextHolder;

import com.netflix.mediaclient.Log;

public abstract class ClockOffsetHelper {

    static String offsetKey;
    static String logMessage;
    static String logTag;
    public static long baseTimeMillis = 0;
    public static long offsetMillis = 0;
    static String baseTimeKey;

    public static long getElapsedTime() {

        // Zero also means "not loaded", so a stored offset of exactly 0 causes a reload on every
        // call.
        if (offsetMillis == 0L) {
            if (Log.enabled) {
                Log.warn(logTag, logMessage);
            }

            final Context context = PlatformContextHolder.getInstance().getContext();
            long timeMillis = System.currentTimeMillis();
            // Without a context, both values keep their current contents (0 at first), so the
            // result is just the wall-clock time.
            if (context != null) {
                offsetMillis = PrefsStore.getLong2(context, offsetKey, timeMillis);
                baseTimeMillis = PrefsStore.getLong2(context, baseTimeKey, timeMillis);
            }
        }

        long elapsed = System.currentTimeMillis() - baseTimeMillis;
        long offset;
        // If the stored base time lies ahead of the clock, measure from the holder's boot time instead
        if (elapsed >= 0L) {
            offset = offsetMillis;
        } else {
            elapsed = System.currentTimeMillis() - PlatformContextHolder.getInstance().getBootTime();
            offset = offsetMillis;
        }
        // Example: offset 200, base 1000, now 5000 gives 200 + 4000 = 4200.
        return offset + elapsed;
    }

    public static void initStrings(boolean initHashMaps) {
        if (initHashMaps) {
            initStrings(false);
        }

        logTag = PrefsCommitTask.decodeString("");

        offsetKey = PrefsCommitTask.decodeString("");

        baseTimeKey = PrefsCommitTask.decodeString("");

        logMessage = PrefsCommitTask.decodeString("");
    }

    static {
        initStrings(false);
    }
}
