package gateway

import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.leaderboards.internal.LeaderboardStatus

/** Where the leaderboards log their requests and failures. */
interface LeaderboardGateway {
    /** Logs that [service] was asked of [boardId]. */
    fun logGameEvent(service: LeaderboardService, boardId: String)

    /** Logs a request that failed with [status]. */
    fun logErrorEvent(status: LeaderboardStatus, exception: Exception)
}
