/*
 * Lists seventeen tamper kinds, each logged under its exact constant name. The enum also carries a
 * shared static keySeed and a decode method that returns its argument untouched.
 */
package com.netflix.cl.model.game.mobile;

/**
 * Kinds of app tampering that the tamper observer reports.
 */
public enum AppTamperingType {
    adbStatus,
    debugger,
    developerOptions,
    emulatedInput,
    emulator,
    filesystemScanning,
    filesystemWatching,
    hookingFrameworks,
    keyboard,
    nativeCodeHooks,
    repackaging,
    rooting,
    screenMirroring,
    screenreader,
    taskHijacking,
    untrustedSourceApp,
    virtualSpaceApp;

    /** Set by the classes that read their keys through {@link #decode}. */
    public static int keySeed;

    /** Stands where the blanked key texts are read; recovers no text. */
    public static String decode(String str) {
        // Returns the same reference, so a null argument comes back as null.
        return str;
    }
}
