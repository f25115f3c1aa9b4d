/*
 * Both getters return NetflixResult rather than bare strings, so callers must check the result
 * before using it.
 */
package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/** The legacy gamer fields of a [CurrentProfile]. */
interface LegacyProfileFields {
    fun getGamerProfileId(): NetflixResult<String>

    fun getGamerAccessToken(): NetflixResult<String>
}
