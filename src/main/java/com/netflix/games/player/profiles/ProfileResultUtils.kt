/*
 * Builds ProfileResult values with exactly one of profile or error set, wrapping a bare integer
 * code in Error for the failure case.
 */
package com.netflix.games.player.profiles

import com.netflix.games.Error

public object ProfileResultUtils {
    @JvmStatic
    public fun profileResultSuccess(
        profile: Profile
    ): ProfileResult = ProfileResult(profile = profile, error = null)

    @JvmStatic
    public fun profileResultError(
        errorCode: Int
    ): ProfileResult = ProfileResult(profile = null, error = Error(errorCode))
}
