package com.netflix.games.messaging.deeplinks

/** Deep links that opened the game. */
interface DeepLinksApi {
    /** Reports [deepLinkUrl]; [processedByGame] is `true` when the game handled it itself. */
    fun handleDeepLink(deepLinkUrl: String, processedByGame: Boolean)
}
