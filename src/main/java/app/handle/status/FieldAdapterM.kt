/*
 * Turns each outcome of a profile-service call into one event object and hands it straight to the
 * sink. The adapter keeps no state besides the sink, so its methods can be called in any order and
 * from any caller without setup. Each method maps its arguments position by position onto the
 * event's constructor. The only conversions are the player-id list becoming an array and the
 * numeric error code becoming text.
 */
package app.handle.status

import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesRequest
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesResponse
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageReset
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageResetCached
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageResetEnd
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageSet
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageSetCached
import com.netflix.cl.model.event.discrete.game.mobile.PreferredLanguageSetEnd
import com.netflix.cl.model.game.PlayerIdentityResult
import com.netflix.cl.model.game.PlayerIdentityServiceStatus
import events.EventSink

/** Logs the profile service's events (player identities, preferred language set and reset) through [sink]. */
class FieldAdapterM(private val sink: EventSink) {
    /**
     * The event takes an array, so the ids are copied into a new one; an empty list gives an empty
     * array and still logs an event.
     */
    fun reportGetPlayerIdentitiesRequest(playerIds: List<String>, sessionId: String?) {
        sink.logEvent(GetPlayerIdentitiesRequest(playerIds.toTypedArray(), sessionId))
    }

    /**
     * The results array is passed on as the same object, not copied, so later changes by the
     * caller reach the logged event.
     */
    fun reportPlayersIdentities(status: PlayerIdentityServiceStatus, results: Array<PlayerIdentityResult>, sessionId: String?) {
        sink.logEvent(GetPlayerIdentitiesResponse(status, results, sessionId))
    }

    fun reportPreferredLanguageReset(requestId: String, sessionId: String?) {
        sink.logEvent(PreferredLanguageReset(requestId, sessionId))
    }

    fun reportPreferredLanguageResetCached(requestId: String, sessionId: String?) {
        sink.logEvent(PreferredLanguageResetCached(requestId, sessionId))
    }

    fun reportPreferredLanguageResetEnd(
        errorMessage: String?, cached: Boolean, count: Long, errorCode: Int?, durationMs: Long, requestId: String, sessionId: String?,
    ) {
        // The error code is sent as text: null stays null, and 404 becomes "404". The message,
        // cached flag, count and duration in milliseconds are forwarded unchanged.
        sink.logEvent(PreferredLanguageResetEnd(errorMessage, cached, count, errorCode?.toString(), durationMs, requestId, sessionId))
    }

    fun reportPreferredLanguageSet(language: String, requestId: String, sessionId: String?) {
        sink.logEvent(PreferredLanguageSet(language, requestId, sessionId))
    }

    fun reportPreferredLanguageSetCached(language: String, requestId: String, sessionId: String?) {
        sink.logEvent(PreferredLanguageSetCached(language, requestId, sessionId))
    }

    fun reportPreferredLanguageSetEnd(
        language: String, errorMessage: String?, cached: Boolean, count: Long, errorCode: Int?, durationMs: Long,
        requestId: String, sessionId: String?,
    ) {
        // The same conversion as the reset end event: errorCode null gives null, and 500 gives
        // "500". The language is logged alongside the outcome fields.
        sink.logEvent(PreferredLanguageSetEnd(language, errorMessage, cached, count, errorCode?.toString(), durationMs, requestId, sessionId))
    }
}
