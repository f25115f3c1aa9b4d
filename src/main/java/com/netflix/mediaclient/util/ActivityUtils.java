/*
 * Resolves the Activity behind a Context and checks whether it is finishing or destroyed. It also
 * compares the build fingerprint with a stored string. Both static strings are set by initStrings
 * in the static initializer, so they are in place before any method runs.
 */
package com.netflix.mediaclient.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;

public abstract class ActivityUtils
{
    static String emulatorFingerprint;
    static String errorMessagePrefix;
    
    static {
        initStrings(false);
    }
    
    /**
     * Unwraps ContextWrapper layers recursively until an Activity turns up. It returns null when
     * the context is neither kind, or when a wrapper's base context is the wrapper itself, which
     * keeps the recursion from looping forever.
     */
    public static Object findActivity(final Context context) {
        if (Activity.class.isInstance(context)) {
            return Activity.class.cast(context);
        }
        if (context instanceof ContextWrapper) {
            final Context baseContext = ((ContextWrapper)context).getBaseContext();
            if (baseContext != context) {
                return findActivity(baseContext);
            }
        }
        return null;
    }
    
    public static boolean isEmulatorFingerprint() {
        return TextUtils.equals(ActivityUtils.emulatorFingerprint, Build.FINGERPRINT);
    }
    
    /**
     * A null context counts as destroyed. A context with no Activity behind it throws, with the
     * context appended to the message. Otherwise the result is true when the Activity is
     * finishing, and its isDestroyed answer when it is not.
     */
    public static boolean isActivityDestroyed(final Context obj) {
        boolean b = true;
        if (obj == null) {
            return true;
        }
        Activity activity;
        if (obj instanceof Activity) {
            activity = (Activity)obj;
        }
        else {
            activity = (Activity)findActivity(obj);
        }
        if (activity == null) {
            throw new IllegalArgumentException(ActivityUtils.errorMessagePrefix + obj);
        }
        if (!activity.isFinishing()) {
            b = activity.isDestroyed();
        }
        return b;
    }
    
    /**
     * Passing true makes every assignment run twice, once in the nested call and once here, so the
     * end state is the same as passing false.
     */
    public static void initStrings(final boolean b) {
        if (b) {
            initStrings(false);
        }
        ActivityUtils.errorMessagePrefix = PrefsCommitTask.decodeString("");
        ActivityUtils.emulatorFingerprint = PrefsCommitTask.decodeString("");
    }
}
