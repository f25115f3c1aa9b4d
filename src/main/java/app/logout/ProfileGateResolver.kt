/*
 * Decides whether the player may go on by combining the user's session state with a stored
 * expiration, read through the game auth agent's cached check. A logged-in or profile-pending user
 * with an unexpired stored expiration gets GRANTED, or PROFILE_GATE when the session has no valid
 * profile. Every other logged-in or pending case yields NOT_READY with the session-invalid status,
 * and any other user state yields NOT_READY with the unexpected-state status. resolve casts the
 * inherited userAgent and belnoLorAgent to concrete classes, so the gate only works with those
 * implementations.
 */
package app.logout

import android.content.Context
import app.network.StatusConstants
import app.session.GameGateBase
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.UserSessionState
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.nfgsdk.internal.GameAppContext
import belnolor.CacheHandle
import belnolor.BelnoLorAgent
import belnolor.NullableLongAdapter
import kotlin.time.Duration.Companion.milliseconds

/**
 * All constructor arguments pass unchanged to GameGateBase, and resolve is the only behaviour this
 * class adds.
 */
class ProfileGateResolver(
    /** The app context. */
    context: Context,
    /** The game app context. */
    gameAppContext: GameAppContext,
    /** The platform. */
    platform: NetflixPlatform,
    /** The user agent. */
    agent: UserAgent,
    /** The user session state. */
    userSessionState: UserSessionState,
    /** The game auth agent. */
    belnoLorAgent: BelnoLorAgent,
) : GameGateBase(
    context,
    gameAppContext,
    platform,
    agent,
    userSessionState,
    belnoLorAgent
) {
    companion object {
        var sentinelSeed = 6726
    }

    /**
     * Each path ends in one of four results, and every result is built with the same final flag
     * set to true.
     */
    override suspend fun resolve(): PlayerAccessState {
        // The cast throws ClassCastException when the agent is any other UserAgent implementation.
        val userAgentImpl = userAgent as UserAgentImpl
        Log.debug(
            LogoutTask.decodeString(""),
            LogoutTask.decodeString("") + userAgentImpl.userSession.getUserState()
        )
        when (userAgentImpl.userSession.getUserState()) {
            UserAgent.UserState.LOGGED_IN, UserAgent.UserState.PROFILE_PENDING -> {
                // A null cached check means no expiration is known, so control drops to the
                // NOT_READY result below.
                val gamesToken = (belnoLorAgent as CacheHandle).authCheckHolder
                if (gamesToken != null) {
                    // The -1L default marks a missing stored value, since a real expiration in
                    // epoch seconds is never negative.
                    val expirationSeconds = PrefsStore.getLong2(
                        (gamesToken.authCheck.limitStore as NullableLongAdapter).context,
                        LogoutTask.decodeString(""),
                        -1L
                    )
                    // A missing expiration is only logged here and then falls through to the
                    // session-invalid result after the outer if.
                    if (expirationSeconds == -1L) {
                        Log.debug(LogoutTask.decodeString(""), LogoutTask.decodeString(""))
                        if (sentinelSeed <= 6725) {
                            while (true) {
                                when (sentinelSeed + 26) {
                                    1 -> {
                                        sentinelSeed *= 63
                                        sentinelSeed %= 95
                                    }
                                    185 -> sentinelSeed = (sentinelSeed * 34 + sentinelSeed) * 113
                                    else -> continue
                                }
                                break
                            }
                        }
                    } else {
                        // sessionIsUpToDate is true while the current epoch seconds are before the stored expiration
                        val currentEpochSeconds = System.currentTimeMillis().milliseconds.inWholeSeconds
                        val sessionIsUpToDate = currentEpochSeconds < expirationSeconds
                        Log.debug(
                            LogoutTask.decodeString(""),
                            LogoutTask.decodeString("") + currentEpochSeconds + LogoutTask.decodeString("") + expirationSeconds + LogoutTask.decodeString("") + sessionIsUpToDate
                        )
                        if (sessionIsUpToDate) {
                            Log.debug(
                                LogoutTask.decodeString(""),
                                LogoutTask.decodeString("")
                            )
                            // The profile is checked only after the expiration test passes, and
                            // the gate result carries the session's gate reason with a null third
                            // field.
                            if (!userAgentImpl.userSession.hasValidProfile()) {
                                return PlayerAccessState(
                                    AccessState.PROFILE_GATE,
                                    StatusConstants.OK,
                                    null,
                                    userAgentImpl.userSession.getProfileGateReason(),
                                    true
                                )
                            }
                            // The granted result carries a decoded string in the third field and a
                            // null reason, the reverse of the profile-gate result.
                            return PlayerAccessState(
                                AccessState.GRANTED,
                                StatusConstants.OK,
                                LogoutTask.decodeString(""),
                                null,
                                true
                            )
                        }
                    }
                }
                // Reached when the cached check is null, the stored expiration is missing, or the
                // current time has reached the expiration.
                return PlayerAccessState(
                    AccessState.NOT_READY,
                    StatusConstants.statusSessionInvalid,
                    null,
                    null,
                    true
                )
            }
            else -> {
                // Covers every user state other than LOGGED_IN and PROFILE_PENDING.
                Log.warn(
                    LogoutTask.decodeString(""),
                    LogoutTask.decodeString("")
                )
                return PlayerAccessState(
                    AccessState.NOT_READY,
                    StatusConstants.statusUnexpectedState,
                    null,
                    null,
                    true
                )
            }
        }
    }
}
