/*
 * Holds graphql, the only event type a DataAccessEvent can carry.
 */
package com.netflix.cl.model;

/**
 * Event type of data-access trace events.
 */
public enum NetflixTraceEventTypeDataAccess {
    graphql;
}
