/*
 * Null-tolerant wrappers around one SharedPreferences file, whose name also serves as the log tag.
 * Each getter and setter first passes isKeyValid, so a null context or key logs a warning and
 * returns the default or false instead of throwing. Most calls also catch any Throwable from the
 * preferences layer and log it. Writes use apply, which queues the disk write. commitPrefs commits
 * synchronously on the caller's thread, and commitPrefsAsync does so on a new thread through
 * PrefsCommitTask.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.netflix.mediaclient.Log;

import java.util.Set;

public abstract class PrefsStore
{
    static String errorLogMessage;
    static String nullContextMessage;
    static String nullEditorMessage;
    static String nullKeyMessage;
    static String nullPrefsMessage;
    static String prefsName;
    static String readErrorMessage;
    static String stringSetKey;
    static String writeErrorMessage;
    
    static {
        initStrings(false);
    }
    
    /**
     * A failure to create or start the thread is logged and swallowed. Errors inside the commit
     * happen on the new thread and are not caught here.
     */
    public static void commitPrefsAsync(final Context context) {
        try {
            final Thread thread = new Thread(new PrefsCommitTask(context));
            thread.start();
        }
        catch (Throwable t) {
            Log.warnWithArgs(PrefsStore.prefsName, PrefsStore.errorLogMessage, new Object[] { t });
        }
    }
    
    /**
     * Commits an empty edit on the calling thread, which blocks until that commit returns.
     */
    public static void commitPrefs(final Context context) {
        try {
            context.getSharedPreferences(PrefsStore.prefsName, 0).edit().commit();
        }
        catch (Throwable t) {
            Log.warnWithArgs(PrefsStore.prefsName, PrefsStore.errorLogMessage, new Object[] { t });
        }
    }
    
    /**
     * Reads the one set stored under stringSetKey. It returns null when that key is absent, when
     * the context is null or when the read throws. SharedPreferences requires that the returned
     * set not be modified.
     */
    public static Set<String> getStringSet2(final Context context) {
        final String stringSetKey = PrefsStore.stringSetKey;
        if (!isKeyValid(context, stringSetKey)) {
            return null;
        }
        try {
            return context.getSharedPreferences(PrefsStore.prefsName, 0).getStringSet(stringSetKey, null);
        }
        catch (Throwable t) {
            Log.warnWithArgs(PrefsStore.prefsName, PrefsStore.readErrorMessage, new Object[] { t });
            return null;
        }
    }
    
    /**
     * A missing key, null input and a failed read all give false, so callers cannot tell these
     * apart from a stored false.
     */
    public static boolean getBoolean2(final Context context, final String s) {
        if (!isKeyValid(context, s)) {
            return false;
        }
        try {
            return context.getSharedPreferences(PrefsStore.prefsName, 0).getBoolean(s, false);
        }
        catch (Throwable t) {
            Log.warnWithArgs(PrefsStore.prefsName, PrefsStore.readErrorMessage, new Object[] { t });
            return false;
        }
    }
    
    /**
     * Returns true once apply has been called, before the value reaches disk, and false for null
     * input or an exception. b is always false, so the catch resets the result to false.
     */
    public static boolean putInt(final int n, final Context context, final String s) {
        boolean b2;
        final boolean b = b2 = false;
        if (isKeyValid(context, s)) {
            try {
                final SharedPreferences.Editor edit = context.getSharedPreferences(PrefsStore.prefsName, 0).edit();
                edit.putInt(s, n);
                edit.apply();
                b2 = true;
            }
            catch (Throwable t) {
                Log.warnWithArgs(PrefsStore.prefsName, PrefsStore.writeErrorMessage, new Object[] { t });
                b2 = b;
            }
        }
        return b2;
    }
    
    /**
     * The context is checked first, so when both arguments are null only the context warning is
     * logged.
     */
    public static boolean isKeyValid(final Context context, final String s) {
        if (context == null) {
            Log.warn(PrefsStore.prefsName, PrefsStore.nullContextMessage);
            return false;
        }
        if (s == null) {
            Log.warn(PrefsStore.prefsName, PrefsStore.nullKeyMessage);
            return false;
        }
        return true;
    }
    
    /**
     * The caller's default n comes back for null input, a missing key or a failed read.
     */
    public static int getInt2(final int n, final Context context, final String s) {
        if (!isKeyValid(context, s)) {
            return n;
        }
        try {
            return context.getSharedPreferences(PrefsStore.prefsName, 0).getInt(s, n);
        }
        catch (Throwable t) {
            Log.warnWithArgs(PrefsStore.prefsName, PrefsStore.readErrorMessage, new Object[] { t });
            return n;
        }
    }
    
    /**
     * Unlike putInt, this gives the caller no result, so a failure shows only in the log.
     */
    public static void putLong(final Context context, final String s, final long n) {
        if (!isKeyValid(context, s)) {
            return;
        }
        try {
            final SharedPreferences.Editor edit = context.getSharedPreferences(PrefsStore.prefsName, 0).edit();
            edit.putLong(s, n);
            edit.apply();
        }
        catch (Throwable t) {
            Log.warnWithArgs(PrefsStore.prefsName, PrefsStore.writeErrorMessage, new Object[] { t });
        }
    }
    
    public static long getLong2(final Context context, final String s, final long n) {
        if (!isKeyValid(context, s)) {
            return n;
        }
        try {
            return context.getSharedPreferences(PrefsStore.prefsName, 0).getLong(s, n);
        }
        catch (Throwable t) {
            Log.warnWithArgs(PrefsStore.prefsName, PrefsStore.readErrorMessage, new Object[] { t });
            return n;
        }
    }
    
    /**
     * A null value is passed on to putString, which SharedPreferences treats the same as removing
     * the key.
     */
    public static boolean putString(final Context context, final String s, final String s2) {
        boolean b2;
        final boolean b = b2 = false;
        if (isKeyValid(context, s)) {
            try {
                final SharedPreferences.Editor edit = context.getSharedPreferences(PrefsStore.prefsName, 0).edit();
                edit.putString(s, s2);
                edit.apply();
                b2 = true;
            }
            catch (Throwable t) {
                Log.warnWithArgs(PrefsStore.prefsName, PrefsStore.writeErrorMessage, new Object[] { t });
                b2 = b;
            }
        }
        return b2;
    }
    
    public static String getString2(final Context context, final String s, final String s2) {
        if (!isKeyValid(context, s)) {
            return s2;
        }
        try {
            return context.getSharedPreferences(PrefsStore.prefsName, 0).getString(s, s2);
        }
        catch (Throwable t) {
            Log.warnWithArgs(PrefsStore.prefsName, PrefsStore.readErrorMessage, new Object[] { t });
            return s2;
        }
    }
    
    /**
     * A null preferences object or editor is logged at error level and returns without removing
     * anything.
     */
    public static void removeKey(final Context context, final String s) {
        if (!isKeyValid(context, s)) {
            return;
        }
        try {
            final SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsStore.prefsName, 0);
            if (sharedPreferences == null) {
                Log.error(PrefsStore.prefsName, PrefsStore.nullPrefsMessage);
                return;
            }
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit == null) {
                Log.error(PrefsStore.prefsName, PrefsStore.nullEditorMessage);
                return;
            }
            edit.remove(s);
            edit.apply();
        }
        catch (Throwable t) {
            Log.warnWithArgs(PrefsStore.prefsName, PrefsStore.writeErrorMessage, new Object[] { t });
        }
    }
    
    public static void putBoolean(final Context context, final String s, final boolean b) {
        if (!isKeyValid(context, s)) {
            return;
        }
        try {
            final SharedPreferences.Editor edit = context.getSharedPreferences(PrefsStore.prefsName, 0).edit();
            edit.putBoolean(s, b);
            edit.apply();
        }
        catch (Throwable t) {
            Log.warnWithArgs(PrefsStore.prefsName, PrefsStore.writeErrorMessage, new Object[] { t });
        }
    }
    
    /**
     * Unlike the other writers, this has no try/catch, so an exception from the preferences layer
     * reaches the caller.
     */
    public static void putStringSet(final Context context, final Set<String> set) {
        final String stringSetKey = PrefsStore.stringSetKey;
        if (!isKeyValid(context, stringSetKey)) {
            return;
        }
        final SharedPreferences.Editor edit = context.getSharedPreferences(PrefsStore.prefsName, 0).edit();
        edit.putStringSet(stringSetKey, set);
        edit.apply();
    }
    
    public static void initStrings(final boolean b) {
        if (b) {
            initStrings(false);
        }
        PrefsStore.nullEditorMessage = PrefsCommitTask.decodeString("");
        PrefsStore.errorLogMessage = PrefsCommitTask.decodeString("");
        PrefsStore.nullPrefsMessage = PrefsCommitTask.decodeString("");
        PrefsStore.stringSetKey = PrefsCommitTask.decodeString("");
        PrefsStore.prefsName = PrefsCommitTask.decodeString("");
        PrefsStore.nullContextMessage = PrefsCommitTask.decodeString("");
        PrefsStore.readErrorMessage = PrefsCommitTask.decodeString("");
        PrefsStore.writeErrorMessage = PrefsCommitTask.decodeString("");
        PrefsStore.nullKeyMessage = PrefsCommitTask.decodeString("");
    }
}
