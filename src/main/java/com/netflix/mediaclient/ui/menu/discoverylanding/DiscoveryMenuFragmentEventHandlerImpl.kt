/*
 * Maps events from the discovery composables to calls on the owning fragment's view models and on
 * its discoveryCl. The isResume flag, fixed when the fragment builds the handler, decides whether
 * continue-to-play events report resume or play views and commands. Fragment properties are read
 * when each event arrives, so events are only valid after the fragment's onCreateView has assigned
 * its view models.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler.Event

internal class DiscoveryMenuFragmentEventHandlerImpl(
    private val fragment: DiscoveryMenuFragment,
    private val isResume: Boolean
) : DiscoveryMenuFragmentEventHandler {

    override fun handleEvent(event: Event) {
        when (event) {
            is Event.OpenAccountSetting ->
                fragment.menuSettingsViewModel.openAccountSetting()

            is Event.OpenGameHandle ->
                fragment.menuSettingsViewModel.openGameHandle()

            is Event.OpenProfileSelector ->
                fragment.menuSettingsViewModel.openProfileSelector()

            is Event.OpenCommunityGuidelines ->
                fragment.menuSettingsViewModel.openCommunityGuidelines()

            is Event.OpenHelp ->
                fragment.menuSettingsViewModel.openHelp()

            is Event.OpenSignOut ->
                fragment.menuSettingsViewModel.openSignOut()

            is Event.OpenAchievements ->
                fragment.menuSettingsViewModel.onAchievements()

            is Event.EntityClicked -> {
                // Passes the click context through unchanged so the view model can decide what to
                // open.
                fragment.discoveryViewModel.onEntityClicked(event.game, event.context)
            }

            is Event.EntityImpression -> {
                fragment.discoveryViewModel.onEntityImpression(event.game)
            }

            is Event.FetchMoreSection -> {
                // Both fetch-more events forward their payload as is; paging state lives in the
                // discovery view model.
                fragment.discoveryViewModel.fetchMoreSection(event.data)
            }

            is Event.FetchMoreGamesForSection -> {
                fragment.discoveryViewModel.fetchMoreGamesForSection(event.data)
            }

            is Event.OpenContinueToPlay -> {
                // The view depends on two flags. For example, isResume = true with expanded =
                // false gives resumeGameButtonMinimized, and isResume = false with expanded = true
                // gives playGameButton.
                val appView =
                    if (isResume) if (event.expanded) AppView.resumeGameButton else AppView.resumeGameButtonMinimized
                    else if (event.expanded) AppView.playGameButton else AppView.playGameButtonMinimized

                // The command depends only on isResume, not on whether the button is expanded.
                val commandValue =
                    if (isResume) CommandValue.ResumeGameCommand else CommandValue.PlayGameCommand

                fragment.menuSettingsViewModel.onContinueToPlay(
                    appView,
                    commandValue
                )
            }

            is Event.OpenContinueToPlayImpression -> {
                // The impression always reports the full-size button view, even when the button is
                // shown minimized.
                val view = if (isResume) AppView.resumeGameButton else AppView.playGameButton
                fragment.discoveryCl.sendPresented(view)
            }
        }
    }
}
