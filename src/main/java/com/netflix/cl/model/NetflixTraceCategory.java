/*
 * Holds device, the one category both trace event classes can carry.
 */
package com.netflix.cl.model;

/**
 * Categories of performance-trace events.
 */
public enum NetflixTraceCategory {
    device;
}
