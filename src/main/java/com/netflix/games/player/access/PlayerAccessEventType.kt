/*
 * Names three kinds of access change. @JvmStatic lets Java call decode on the enum itself instead
 * of through Companion.
 */
package com.netflix.games.player.access

/** What a [PlayerAccessEvent] means, from its current and previous player. */
enum class PlayerAccessEventType {
    ACCESS_GAINED,
    ACCESS_LOST,
    PLAYER_SWITCHED;

    companion object {
        /** The strings of this package are kept blanked: hands [text] back as it is. */
        @JvmStatic
        fun decode(text: String): String = text
    }
}
