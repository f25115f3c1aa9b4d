/*
 * The two UI callbacks carry no data, while access changes arrive as a PlayerAccessEvent.
 */
package com.netflix.games.player.access

/** Told when the SDK's screens cover or uncover the game, and when player access changes. */
interface EventHandler {
    fun onNetflixUiShown()

    fun onNetflixUiHidden()

    fun onPlayerAccessChanged(playerAccessEvent: PlayerAccessEvent)
}
