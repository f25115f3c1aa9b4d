/*
 * Holds the outcomes that both trace argument classes carry as status.
 */
package com.netflix.cl.model;

/**
 * Outcome of a traced operation.
 */
public enum NetflixTraceStatus {
    fail,
    partialFail,
    success;
}
