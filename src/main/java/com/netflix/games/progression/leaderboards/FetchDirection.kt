/*
 * Paired with a LeaderboardPage cursor to page toward either end.
 */
package com.netflix.games.progression.leaderboards

/** Side of a cursor that [LeaderboardsApi.getMoreLeaderboardEntries] reads. */
enum class FetchDirection {
    BEFORE,
    AFTER,
}
