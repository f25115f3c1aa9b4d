/*
 * Holds the two app states both trace argument classes carry.
 */
package com.netflix.cl.model;

/**
 * Whether the app was in the foreground while traced.
 */
public enum NetlixAppState {
    background,
    foreground;
}
