/*
 * Current profile that carries a set of legacy fields and answers the legacy access-token and
 * profile-id requests by delegating straight to them, so any access checks and event logging
 * happen in those fields.
 */
package app.language.sync

import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.CurrentProfile
import com.netflix.games.player.profiles.LegacyProfileFields

class LegacyProfile(
    gamerTag: String,
    profileId: String?,
    accessToken: String?,
    legacyFields: LegacyProfileFieldsImpl,
) : CurrentProfile(gamerTag, profileId, accessToken) {

    /**
     * Exposed through the interface type, although the constructor accepts only the concrete
     * implementation.
     */
    val legacyFields: LegacyProfileFields = legacyFields

    override fun getLegacyGamerAccessToken(): NetflixResult<String> {
        return legacyFields.getGamerAccessToken()
    }

    override fun getLegacyGamerProfileId(): NetflixResult<String> {
        return legacyFields.getGamerProfileId()
    }
}
