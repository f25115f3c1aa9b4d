/*
 * Pairs an optional profile with an optional error; nothing here requires exactly one to be set.
 */
package com.netflix.games.player.profiles

import com.netflix.games.Error

public data class ProfileResult(
    public val profile: Profile?,
    public val error: Error?
) {
    /**
     * String templates print a null profile or error as the text "null".
     */
    override fun toString(): String = "$toStringPrefix$profile$errorLabel$error$toStringSuffix"

    private companion object {
        private val toStringPrefix: String = Profile.decode(base64Str = "")
        private val errorLabel: String = Profile.decode(base64Str = "")
        private val toStringSuffix: String = ""
    }
}
