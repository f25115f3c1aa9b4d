package com.netflix.cl.model;

/**
 * Tracking data attached to a tracked event or session.
 */
public interface TrackingInfo extends JsonSerializer {
}
