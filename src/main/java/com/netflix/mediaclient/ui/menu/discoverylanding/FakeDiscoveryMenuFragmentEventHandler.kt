/*
 * Implements the event handler by ignoring every event it receives.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

object FakeDiscoveryMenuFragmentEventHandler : DiscoveryMenuFragmentEventHandler {
    override fun handleEvent(event: DiscoveryMenuFragmentEventHandler.Event) {
    }
}
