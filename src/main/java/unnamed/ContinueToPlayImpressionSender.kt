/*
 * Passes the continue-to-play impression event to the discovery menu handler it was given, and
 * send suspends for as long as handleEvent does.
 */
package unnamed

import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler

/**
 * Wrapper around sending the [DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression] event.
 */
class ContinueToPlayImpressionSender(
    val eventHandler: DiscoveryMenuFragmentEventHandler,
) {
    suspend fun send() {
        eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression)
    }
}
