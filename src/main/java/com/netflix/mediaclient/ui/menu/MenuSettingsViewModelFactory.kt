/*
 * Builds the menu settings view model. The achievements, discovery and logging objects are passed
 * in and shared, while each call makes a new MenuSettingsRepository.
 */
package com.netflix.mediaclient.ui.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo

/** Builds the [MenuSettingsViewModel] over the platform's menu repository. */
class MenuSettingsViewModelFactory(
    private val achievementsRepo: AchievementsRepo,
    private val discoveryRepo: DiscoveryRepo,
    private val discoveryCl: DiscoveryCl
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A class that MenuSettingsViewModel cannot be assigned to is refused, so the unchecked
        // cast below cannot fail.
        if (modelClass.isAssignableFrom(MenuSettingsViewModel::class.java).not()) {
            throw IllegalArgumentException(modelClass.name)
        }

        @Suppress("UNCHECKED_CAST")
        return MenuSettingsViewModel(MenuSettingsRepository(), achievementsRepo, discoveryRepo, discoveryCl) as T
    }
}
