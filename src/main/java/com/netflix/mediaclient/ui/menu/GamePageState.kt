/*
 * Holds a game page, its loading state and the state of each of its sections. They default to
 * null, INITIAL and an empty list. When the companion loads, it resets the shared counter in
 * GameSectionState and then decodes five strings through its decoder.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.games.discovery.models.GamePage

data class GamePageState(
    val data: GamePage? = null,
    val pageLoadingState: LoadingState = LoadingState.INITIAL,
    val gameSectionsStates: List<GameSectionState> = listOf()
) {
    companion object {
        lateinit var pageLoadingStateName: String
        lateinit var gameSectionsStatesName: String

        lateinit var toStringHeader: String
        lateinit var pageLoadingStateLabel: String
        lateinit var pageLabelTail: String

        @JvmStatic
        fun initGamePageStrings(perfTest: Boolean) {
            // With true, the assignments run twice, once in this nested call and again below; with
            // false they run once.
            if (perfTest) initGamePageStrings(false)
            
            pageLoadingStateName = GameSectionState.decryptString("")
            gameSectionsStatesName = GameSectionState.decryptString("")
            toStringHeader = GameSectionState.decryptString("")
            pageLoadingStateLabel = GameSectionState.decryptString("")
            pageLabelTail = GameSectionState.decryptString("")
        }

        init {
            // Sets the shared counter to 5588 before the decoding call, as the other companions
            // do.
            GameSectionState.initStateCounter = 5588
            initGamePageStrings(false)
        }
    }
}
