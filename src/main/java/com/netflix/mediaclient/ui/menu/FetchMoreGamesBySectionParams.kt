/*
 * Holds the four values needed to fetch more games for one section: a request id, a section
 * cursor, a section index and an optional entity cursor. Its companion fills six label strings
 * through GameSectionState.decryptString when the companion is first loaded.
 */
package com.netflix.mediaclient.ui.menu

data class FetchMoreGamesBySectionParams(
    val requestId: String,
    val sectionCursor: String,
    val sectionIndex: Int,
    val entityCursor: String?,
) {
    companion object {
        /**
         * These are lateinit, so reading one before initFetchParamsStrings has run throws; the
         * init block below runs it as soon as the companion loads.
         */
        lateinit var requestIdName: String
        lateinit var sectionCursorName: String

        lateinit var requestIdLabel: String
        lateinit var sectionIndexLabel: String
        lateinit var sectionCursorLabel: String
        lateinit var entityCursorLabel: String

        @JvmStatic
        fun initFetchParamsStrings(perfTest: Boolean) {
            // With true, the whole block of assignments runs twice, first in this nested call and
            // then below; with false it runs once.
            if (perfTest) initFetchParamsStrings(false)
            
            sectionCursorName = GameSectionState.decryptString("")
            requestIdName = GameSectionState.decryptString("")
            sectionIndexLabel = GameSectionState.decryptString("")
            entityCursorLabel = GameSectionState.decryptString("")
            requestIdLabel = GameSectionState.decryptString("")
            sectionCursorLabel = GameSectionState.decryptString("")
        }

        init {
            // Puts the shared counter in GameSectionState back to 5588 before this companion
            // decodes anything.
            GameSectionState.initStateCounter = 5588
            initFetchParamsStrings(false)
        }
    }
}
