/*
 * getCurrentProfile answers at once with a NetflixResult and has the same signature as
 * ProfileStore's. The other three reply later through Callback and share their names with
 * ProfileService's suspend calls. getProfiles takes player ids as plain strings.
 */
package com.netflix.games.player.profiles

import com.netflix.games.Callback
import com.netflix.games.NetflixResult

/** Profiles: the current player's profile, other players' profiles, the preferred language. */
interface ProfilesApi {
    fun getCurrentProfile(): NetflixResult<CurrentProfile>

    /** Fetches the profiles of [playerIds]; the result maps each player id to its [ProfileResult]. */
    fun getProfiles(playerIds: List<String>, callback: Callback<Map<String, ProfileResult>>)

    /** Sets the current profile's preferred language; the result is the language that was set. */
    fun setPreferredLanguage(preferredLanguage: String, callback: Callback<String>)

    /** Resets the preferred language to the profile's default; the result is that language. */
    fun resetPreferredLanguage(callback: Callback<String>)
}
