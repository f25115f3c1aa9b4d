/*
 * getCurrentProfile answers synchronously with a NetflixResult, while setPreferredLanguage returns
 * nothing and reports no result.
 */
package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/** Holds the current profile on the device. */
interface ProfileStore {
    fun getCurrentProfile(): NetflixResult<CurrentProfile>

    /** Keeps [preferredLanguage] on the current profile once the server has taken it. */
    fun setPreferredLanguage(preferredLanguage: String)
}
