/*
 * Defines the game page's contract. The screen collects gamePageState and calls the fetch,
 * impression and click methods; paging one section takes its own fetch parameters.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.models.GraphQLGame
import kotlinx.coroutines.flow.StateFlow

/** What the game page screen reads its state from and hands its user actions to. */
interface GamePageViewModel {
    val gamePageState: StateFlow<GamePageState>

    fun fetchGamePage()

    fun fetchMoreGamesForSection(fetchParams: FetchMoreGamesBySectionParams)

    fun onGameImpression(trackingInfo: GameTrackingInfo)

    fun onGameClicked(game: GraphQLGame)
}
