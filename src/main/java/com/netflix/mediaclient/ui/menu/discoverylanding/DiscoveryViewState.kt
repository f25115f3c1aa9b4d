/*
 * Holds the discovery screen's page data together with its loading state. A state built with
 * defaults has no data and LoadingState.INITIAL.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.depp.impl.pinot.model.ServerElementPageData

data class DiscoveryViewState(
    val data: ServerElementPageData.PageData? = null,
    val pageLoadingState: LoadingState = LoadingState.INITIAL
) {
    companion object {
        private lateinit var pageLoadingStateSeparator: String
        private lateinit var pageLoadingStateParamName: String
        private lateinit var toStringPrefix: String

        init {
            initStaticStrings(false)
        }

        fun initStaticStrings(reinit: Boolean) {
            if (reinit) {
                initStaticStrings(false)
            }
            pageLoadingStateSeparator = LoadingState.ltP("")
            pageLoadingStateParamName = LoadingState.ltP("")
            toStringPrefix = LoadingState.ltP("")
        }
    }

    /**
     * Reads strings that the companion's init block assigns, so the first toString call cannot
     * meet an unassigned lateinit field.
     */
    override fun toString() = "$toStringPrefix$data$pageLoadingStateSeparator$pageLoadingState)"
}
