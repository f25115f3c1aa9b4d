/*
 * Extends Profile with a preferred language and two abstract lookups that subclasses supply, each
 * returned as a NetflixResult rather than a bare string.
 */
package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

public abstract class CurrentProfile(
    id: String,
    handle: String?,
    public val preferredLanguage: String?
) : Profile(playerId = id, handle = handle) {
    public abstract fun getLegacyGamerAccessToken(): NetflixResult<String>

    public abstract fun getLegacyGamerProfileId(): NetflixResult<String>
}
