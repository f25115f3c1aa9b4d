/*
 * Renders one game tile in a horizontal lazy row. renderItem takes the game at the given index and
 * gives it a 110 dp wide modifier that reports impressions through a remembered TrackingCallback
 * tied to the shared LazyListState. It adds an index-based test tag and passes a remembered click
 * lambda to GameTile. The companion assigns its lateinit strings when it is initialized, so
 * impressionTagPrefix is set before renderItem reads it.
 */
package app.compose

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.models.GraphQLGame
import com.netflix.mediaclient.ui.common.compose.impression
import com.netflix.mediaclient.util.withTestTag

class GameRowItem(
    private val games: List<GraphQLGame>,
    private val listState: LazyListState,
    private val onImpression: (GameTrackingInfo) -> Unit,
    private val onClick: (GraphQLGame) -> Unit,
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // The index must lie within games; otherwise the list lookup throws.
        val game = games[index]

        // Keying remember on onImpression and game means a new TrackingCallback is built only when
        // one of them changes; the test tag is the prefix followed by the index, so the fourth
        // item ends in 3.
        val modifier = Modifier.width(110.dp).impression(game.unifiedEntityId, listState, remember(onImpression, game) { TrackingCallback(onImpression, game) }).withTestTag("${impressionTagPrefix}$index")
        // The remembered lambda keeps one instance per game and onClick pair across
        // recompositions.
        GameTile(modifier = modifier, game = game, onGameClick = remember(onClick, game) { { onClick(game) } })
    }

    companion object {
        lateinit var impressionTagPrefix: String
        lateinit var scopeParamName: String
        lateinit var traceEventName: String
        init {
            initStrings(false)
        }
        /**
         * With true, the fields are assigned twice: once by the nested call and once here.
         */
        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            scopeParamName = ComposableLambdas.xorDecode("")
            traceEventName = ComposableLambdas.xorDecode("")
            impressionTagPrefix = ComposableLambdas.xorDecode("")
        }
    }
}
