/*
 * Gives ViewModelProvider a DiscoveryViewModel built from the repository, discoveryCl and menu
 * setting type held by the factory, and rejects any other requested class. Each create call builds
 * a new view model from the same three dependencies.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.ui.menu.MenuSettingType

class DiscoveryViewModelFactory(
    private val discoveryRepo: DiscoveryRepo,
    private val discoveryCl: DiscoveryCl,
    private val menuSettingType: MenuSettingType
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for DiscoveryViewModel or any type it extends, such as ViewModel; an unrelated
        // class throws IllegalArgumentException carrying invalidModelMessage.
        if (modelClass.isAssignableFrom(DiscoveryViewModel::class.java).not()) {
            throw IllegalArgumentException(invalidModelMessage)
        }

        // Unchecked cast to T, which holds because the check above ensures T is DiscoveryViewModel
        // or one of its supertypes.
        return DiscoveryViewModel(discoveryRepo, discoveryCl, menuSettingType) as T
    }

    companion object {
        private lateinit var menuSettingTypeParamName: String
        private lateinit var modelClassParamName: String
        private lateinit var discoveryClParamName: String
        private lateinit var discoveryRepoParamName: String
        private lateinit var invalidModelMessage: String

        init {
            initStaticStrings(false)
        }

        fun initStaticStrings(reinit: Boolean) {
            if (reinit) {
                initStaticStrings(false)
            }
            menuSettingTypeParamName = LoadingState.ltP("")
            modelClassParamName = LoadingState.ltP("")
            discoveryClParamName = LoadingState.ltP("")
            discoveryRepoParamName = LoadingState.ltP("")
            invalidModelMessage = LoadingState.ltP("")
        }
    }
}
