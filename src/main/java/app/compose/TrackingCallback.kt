/*
 * Adapts an impression callback into a function taking an Int that reports the bound game's
 * tracking info each time it is invoked.
 */
package app.compose

import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.models.GraphQLGame

class TrackingCallback(
    private val onTracking: (GameTrackingInfo) -> Unit,
    private val game: GraphQLGame,
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        reportTracking(p1)
    }

    fun reportTracking(position: Int) {
        onTracking(game.trackingInfo)
    }
}
