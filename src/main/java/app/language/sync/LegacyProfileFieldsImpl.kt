/*
 * Hands out the legacy gamer profile id and access token given at construction, but only when the
 * legacy-access flag in the sync agent's config is true. Every call logs to the shared Logger. The
 * id path logs an error event when access is denied or the id is missing, and an access event on
 * success. The token path logs a start event and an end event that share one random request id.
 * The end event also records the outcome and how long the call took.
 */
package app.language.sync

import app.user2.ConfigCache as ActivityFlags
import belnolor.CacheHandle
import belnolor.BelnoLorAgent
import events.EventSink as StatusReporter
import app.user2.SsoAgent
import app.user2.UserSyncAgent
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.GamerProfileIdAccess
import com.netflix.cl.model.event.discrete.game.mobile.LegacyNetflixAccessTokenGet
import com.netflix.cl.model.event.discrete.game.mobile.LegacyNetflixAccessTokenGetEnd
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.LegacyProfileFields
import com.netflix.mediaclient.StatusCode
import java.util.UUID
import com.netflix.games.errors.ErrorCodes

class LegacyProfileFieldsImpl(
    val profileId: String?,
    val accessToken: String?,
    val eventLogger: StatusReporter,
    sessionSource: CacheHandle,
    val stateSource: SsoAgent,
    featureFlags: ActivityFlags,
) : LegacyProfileFields {

    /**
     * Stored as BelnoLorAgent. Each session-id lookup casts it back to CacheHandle, which the
     * constructor parameter type guarantees.
     */
    val sessionSource: BelnoLorAgent = sessionSource

    override fun getGamerProfileId(): NetflixResult<String> {
        // A null flag denies access just as false does. The cast throws ClassCastException if the
        // agent is not a UserSyncAgent.
        if ((stateSource as UserSyncAgent).lazyConfigCache.value.getConfig().isLegacyAccessAllowed() != true) {
            Logger.INSTANCE.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.identity,
                    ErrorDetails(StatusCode.IDENTITY_ACCESS_DENIED.toString(), (-203).toString(), false, null, null),
                    (sessionSource as CacheHandle).sessionId(),
                )
            )
            return NetflixResult.withError(ErrorCodes.Common.NOT_SUPPORTED, identityErrorMessage)
        }
        // The access check runs first, so a missing id is reported only when access is allowed.
        val pId = profileId
        if (pId == null) {
            Logger.INSTANCE.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.identity,
                    ErrorDetails(StatusCode.PROFILE_ID_MISSING.toString(), (-83).toString(), false, null, null),
                    (sessionSource as CacheHandle).sessionId(),
                )
            )
            return NetflixResult.withError(ErrorCodes.Common.INTERNAL, profileIdMissingMessage)
        }
        // The access event is logged only on the success path, just before the id is returned.
        Logger.INSTANCE.logEvent(GamerProfileIdAccess(null, (sessionSource as CacheHandle).sessionId()))
        return NetflixResult.withData(pId)
    }

    override fun getGamerAccessToken(): NetflixResult<String> {
        // The random id links this call's start event to its end event.
        val tokenRequestId = UUID.randomUUID().toString()
        val clockTimeMs = System.currentTimeMillis()
        Logger.INSTANCE.logEvent(LegacyNetflixAccessTokenGet(tokenRequestId, (sessionSource as CacheHandle).sessionId()))
        val accessAllowed = (stateSource as UserSyncAgent).lazyConfigCache.value.getConfig().isLegacyAccessAllowed()
        // Denial wins over a missing token. For example, a null token with the flag false yields
        // NOT_SUPPORTED, not INTERNAL.
        val result = if (accessAllowed != true) {
            NetflixResult.withError(ErrorCodes.Common.NOT_SUPPORTED, notAllowedMessage)
        } else {
            val token = accessToken
            if (token != null) {
                NetflixResult.withData(token)
            } else {
                NetflixResult.withError(ErrorCodes.Common.INTERNAL, accessTokenMissingMessage)
            }
        }
        val sessionId = (sessionSource as CacheHandle).sessionId()
        // Timing starts before the start event is logged, so it includes that logging, the config
        // check and the session-id lookup.
        val durationMs = System.currentTimeMillis() - clockTimeMs
        // On success both error fields are null. On failure they carry the error message and the
        // code as text.
        Logger.INSTANCE.logEvent(
            LegacyNetflixAccessTokenGetEnd(
                result.error?.message,
                true,
                1L,
                result.error?.code?.toString(),
                durationMs,
                tokenRequestId,
                sessionId,
            )
        )
        return result
    }

    private companion object {
        val identityErrorMessage: String = StringDecoder.decode("")
        val profileIdMissingMessage: String = StringDecoder.decode("")
        val notAllowedMessage: String = StringDecoder.decode("")
        val accessTokenMissingMessage: String = StringDecoder.decode("")
    }
}
