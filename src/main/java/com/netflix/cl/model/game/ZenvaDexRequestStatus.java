/*
 * Holds two request states, plus decodeString, which returns its argument unchanged, null
 * included.
 */
package com.netflix.cl.model.game;

/**
 * State of a cloud-save request.
 */
public enum ZenvaDexRequestStatus {
    received,
    sent;

    /** Stands where the blanked key texts are read; recovers no text. */
    public static String decodeString(String str) {
        return str;
    }
}
