/*
 * Builds a fresh CurrentProfile from the user agent on every call and caches nothing between
 * calls. The legacy fields receive the event sink, session source, sync agent and the config value
 * read at call time. setPreferredLanguage hands the new language straight to the user agent.
 */
package app.language.sync

import app.user2.UserSyncAgent
import belnolor.CacheHandle
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.CurrentProfile
import com.netflix.games.player.profiles.ProfileStore
import com.netflix.mediaclient.service.user.UserAgent
import events.EventSink
import com.netflix.games.errors.ErrorCodes

/**
 * The current profile as the user agent holds it: its player id, handle and preferred language (the one set
 * for the game, else the profile's default), with its legacy gamer id and token behind the config's permission.
 */
class CurrentProfileStore(
    private val userAgent: UserAgent,
    private val sessionSource: CacheHandle,
    private val syncAgent: UserSyncAgent,
    private val eventSink: EventSink,
) : ProfileStore {
    override fun getCurrentProfile(): NetflixResult<CurrentProfile> {
        val profile = userAgent.currentProfile
        val playerId = userAgent.currentPlayerId
        // The profile and the player id must both be present. If either is missing, the result is
        // the player-not-selected error rather than a partial profile.
        if (profile == null || playerId == null) {
            return NetflixResult.withError(ErrorCodes.Common.PLAYER_NOT_SELECTED)
        }
        val legacyFields = LegacyProfileFieldsImpl(
            profile.gamerProfileId, profile.gamerAccessToken, eventSink, sessionSource, syncAgent, syncAgent.configCache.value,
        )
        // A game-set language wins, and the default is used only when it is null: a null preferred
        // language with a default of "en" gives "en".
        val language = profile.gamePreferredLanguage ?: profile.gameDefaultLanguage
        return NetflixResult.withData(LegacyProfile(playerId, profile.fullHandle, language, legacyFields))
    }

    override fun setPreferredLanguage(preferredLanguage: String) {
        userAgent.setPreferredLanguage(preferredLanguage)
    }
}
