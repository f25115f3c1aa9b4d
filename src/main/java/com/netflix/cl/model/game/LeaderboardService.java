/*
 * There is one constant per fetch call, logged as the constant's exact name.
 */
package com.netflix.cl.model.game;

/**
 * Leaderboard calls that are logged.
 */
public enum LeaderboardService {
    fetchAroundUser,
    fetchInfo,
    fetchMore,
    fetchTop,
    fetchUser;
}
