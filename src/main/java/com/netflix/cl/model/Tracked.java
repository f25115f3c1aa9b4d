/*
 * Lets callers read the TrackingInfo of any tracked event or session in one uniform way.
 */
package com.netflix.cl.model;

/**
 * An event or session that carries a {@link TrackingInfo}.
 */
public interface Tracked {
    TrackingInfo trackingInfo();
}
