/*
 * Every call suspends and so needs a coroutine. fetchProfiles takes a Set, so duplicate ids
 * collapse before the request.
 */
package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/** The server side of profiles. */
interface ProfileService {
    suspend fun fetchProfiles(ids: Set<PlayerId>): NetflixResult<Map<String, ProfileResult>>

    suspend fun setPreferredLanguage(language: String): NetflixResult<String>

    suspend fun resetPreferredLanguage(): NetflixResult<String>
}
