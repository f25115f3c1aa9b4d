/*
 * Maps each outcome of an achievements call to a platform error code, and several outcomes share
 * one code: OFFLINE and NETWORK_ERROR both report the network code, and the five request and
 * response failures all report the internal code, so a game can't tell them apart by code alone.
 */
package app.achievements

import com.netflix.games.errors.ErrorCodes

/** How an achievements call ended; [code] is the error code handed to the game (0 on success). */
enum class AchievementStatus2(val code: Int) {
    SUCCESS(0),
    NOT_INITIALIZED(ErrorCodes.Common.PLATFORM_NOT_INITIALIZED),
    NO_PROFILE(ErrorCodes.Common.PLAYER_NOT_SELECTED),
    PROFILE_CHANGED(ErrorCodes.Common.INTERRUPTED_BY_PLAYER_SWITCH),
    OFFLINE(ErrorCodes.Common.NETWORK),
    UNAVAILABLE(ErrorCodes.Common.SERVICE_UNAVAILABLE),
    NETWORK_ERROR(ErrorCodes.Common.NETWORK),
    REQUEST_FAILED(ErrorCodes.Common.INTERNAL),
    ERROR(ErrorCodes.Common.INTERNAL),
    EMPTY_RESPONSE(ErrorCodes.Common.INTERNAL),
    GENERAL_ERROR(ErrorCodes.Common.INTERNAL),
    OPERATION_ERROR(ErrorCodes.Common.INTERNAL),
    NOT_FOUND(ErrorCodes.Achievements.ACHIEVEMENT_NOT_FOUND),
    INVALID(ErrorCodes.Achievements.ACHIEVEMENT_ARCHIVED),
}
