/*
 * Holds a Handler bound to the main looper for posting work to that thread. assertMainThread
 * throws IllegalStateException when called from any other thread.
 */
package com.netflix.mediaclient.util;

import android.os.Handler;
import android.os.Looper;

public abstract class ThreadUtils
{
    public static final Handler mainHandler;
    
    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }
    
    public static void assertMainThread() {
        // A thread with no looper also fails this check, because myLooper then returns null.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(PrefsCommitTask.decodeString(""));
        }
    }
}
