/*
 * Pairs a game title with an optional single-item server section, and derives the game's buttons
 * from that section or falls back to the default list from getDefaultButtonList.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.depp.impl.pinot.model.ServerElementSectionData

data class CurrentGame(
    val title: String,
    val topSection: ServerElementSectionData.SingleItemSectionData? = null
) {
    /**
     * A null anywhere in this chain, including a missing topSection, gives the default list. An
     * empty items list gives an empty list instead. Null items and items without pinotButton.user
     * are dropped.
     */
    val buttons = topSection?.data?.banner?.item?.pinotUIEntity?.fifth?.items?.mapNotNull {
        it?.pinotButton?.user
    } ?: getDefaultButtonList()

    companion object {
        private lateinit var titleParamName: String
        private lateinit var titleToStringPrefix: String
        private lateinit var titleSectionSeparator: String

        init {
            initStaticStrings(false)
        }

        fun initStaticStrings(reinit: Boolean) {
            if (reinit) {
                initStaticStrings(false)
            }
            titleSectionSeparator = LoadingState.ltP("")
            titleParamName = LoadingState.ltP("")
            titleToStringPrefix = LoadingState.ltP("")
        }
    }

    override fun toString() = "$titleToStringPrefix$title$titleSectionSeparator$topSection)"
}
