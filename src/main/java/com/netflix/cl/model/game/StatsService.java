/*
 * submitStat and submitStatNow are distinct constants, so each call is logged separately.
 */
package com.netflix.cl.model.game;

/**
 * Stats calls that are logged.
 */
public enum StatsService {
    fetchAggregatedStat,
    submitStat,
    submitStatNow;
}
