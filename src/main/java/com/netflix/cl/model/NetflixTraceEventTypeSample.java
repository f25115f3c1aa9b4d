/*
 * Holds sample, the only event type a SampleEvent can carry.
 */
package com.netflix.cl.model;

/**
 * Event type of sample trace events.
 */
public enum NetflixTraceEventTypeSample {
    sample;
}
