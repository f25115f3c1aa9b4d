/*
 * Describes a change in which player holds access by pairing the player after the change with the
 * one before it, and derives the kind of change purely from which side is null.
 */
package com.netflix.games.player.access

data class PlayerAccessEvent internal constructor(
    public val current: PlayerAccessInfo?,
    public val previous: PlayerAccessInfo?,
) {
    public fun eventType(): PlayerAccessEventType =
        when {
            // A null current is checked first, so an event where both sides are null is reported
            // as access lost.
            current == null -> PlayerAccessEventType.ACCESS_LOST
            // Only reached with a non-null current, so a missing previous means a player appeared
            // where none was.
            previous == null -> PlayerAccessEventType.ACCESS_GAINED
            else -> PlayerAccessEventType.PLAYER_SWITCHED
        }

    override fun toString(): String =
        toStringPrefix +
            current +
            separator +
            previous +
            toStringSuffix

    private companion object {
        private val separator: String = PlayerAccessEventType.decode("")
        private val toStringPrefix: String = PlayerAccessEventType.decode("")
        private val toStringSuffix: String = ""
    }
}
