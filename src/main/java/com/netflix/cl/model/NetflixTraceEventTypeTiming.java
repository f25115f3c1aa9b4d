/*
 * Holds one constant, timing, shaped like the other trace event types.
 */
package com.netflix.cl.model;

/**
 * Event type of timing trace events.
 */
public enum NetflixTraceEventTypeTiming {
    timing;
}
