/*
 * Single-constant enum whose only value, X, marks a complete trace event.
 */
package com.netflix.cl.model;

/**
 * Phase of a trace event in the trace-event format (X: complete event).
 */
public enum TraceEventFormatTypeX {
    X;
}
