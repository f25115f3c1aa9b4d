package com.netflix.games.messaging.internal

import com.netflix.games.Result

internal interface DeepLinksService {

    // Handle a deep link. `processedByGame` indicates whether the game already processed it
    // @param deepLinkUrl the deep link url
    // @param processedByGame pass `true` if the game directly processed the deep link
    suspend fun handleDeepLink(
        deepLinkUrl: String,
        processedByGame: Boolean,
    ): Result<Unit, HandleDeepLinkError>

    sealed interface HandleDeepLinkError {

        data class MalformedUrl(val url: String) : HandleDeepLinkError

        data class System(val throwable: Throwable) : HandleDeepLinkError
    }
}
