/*
 * Declares the logging calls for the access button, so callers log through an interface rather
 * than calling the logger directly.
 */
package com.netflix.mediaclient.ui.impl

/**
 * Client logging of the Netflix access button: the game's show/hide calls, their errors, and the
 * button being presented and selected.
 */
internal interface SdkUICL {
    fun logShowNetflixAccessButtonApi()

    fun logHideNetflixAccessButtonApi()

    fun logNetflixAccessButtonApiError(message: String, gamePlaySessionId: String?)

    fun logNetflixAccessButtonPresented()

    fun logNetflixAccessButtonSelected()
}
