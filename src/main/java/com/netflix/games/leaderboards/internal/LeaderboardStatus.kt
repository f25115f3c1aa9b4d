/*
 * OK is 0, and every failure carries an ErrorCodes value. ERROR_INTERNAL and ERROR_UNKNOWN share
 * ErrorCodes.Common.INTERNAL, so value is not unique: the game sees the same code for both, and a
 * code cannot be mapped back to a single constant.
 */
package com.netflix.games.leaderboards.internal

import com.netflix.games.errors.ErrorCodes

/** Outcome of a leaderboard request; [value] is the error code handed to the game. */
enum class LeaderboardStatus(val value: Int) {
    OK(0),
    ERROR_INTERNAL(ErrorCodes.Common.INTERNAL),
    ERROR_UNKNOWN(ErrorCodes.Common.INTERNAL),
    ERROR_NETWORK(ErrorCodes.Common.NETWORK),
    ERROR_PLATFORM_NOT_INITIALIZED(ErrorCodes.Common.PLATFORM_NOT_INITIALIZED),
    ERROR_USER_PROFILE_NOT_SELECTED(ErrorCodes.Common.PLAYER_NOT_SELECTED),
    ERROR_UNKNOWN_LEADERBOARD(ErrorCodes.Leaderboards.LEADERBOARD_NOT_FOUND),
    ERROR_VALIDATION(ErrorCodes.Leaderboards.LEADERBOARD_NAME_INVALID),
    ERROR_ENTRY_NOT_FOUND(ErrorCodes.Leaderboards.LEADERBOARD_PLAYER_ENTRY_NOT_FOUND),
    ERROR_LEADERBOARD_NON_RECURRING(ErrorCodes.Leaderboards.LEADERBOARD_NON_RECURRING),
    ERROR_VERSION_NOT_FOUND(ErrorCodes.Leaderboards.LEADERBOARD_VERSION_NOT_FOUND),
}
