/*
 * Wraps the identifier of a player holding access; the data class compares and hashes by playerId,
 * and toString surrounds the id with fixed prefix and suffix text.
 */
package com.netflix.games.player.access

public data class PlayerAccessInfo internal constructor(
    public val playerId: String
) {
    override fun toString(): String = toStringPrefix + playerId + toStringSuffix

    private companion object {
        private val toStringPrefix: String = PlayerAccessEventType.decode("")
        private val toStringSuffix: String = ""
    }
}
