/*
 * Sends the continue-to-play impression event to the discovery menu's event handler each time send
 * is called and keeps no other state.
 */
package unnamed

import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler

/**
 * Wrapper around dispatching [DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression].
 */
class ContinueToPlayImpressionDispatcher(
    val eventHandler: DiscoveryMenuFragmentEventHandler,
) {
    suspend fun send() {
        eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression)
    }
}
