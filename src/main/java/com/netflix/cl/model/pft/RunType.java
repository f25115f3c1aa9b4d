/*
 * Has no constants, and its only member, decode, returns its argument, null included.
 */
package com.netflix.cl.model.pft;

/**
 * Kinds of performance-test runs.
 */
public enum RunType {
    ;

    /** Stands where the blanked key texts are read; recovers no text. */
    public static String decode(String str) {
        return str;
    }
}
