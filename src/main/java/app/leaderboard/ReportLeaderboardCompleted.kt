/*
 * Finishes a leaderboard request by logging a LeaderboardEventCompleted event built from the board
 * id, service, status name and an auth token. It then calls the callback with the page and status
 * on the main dispatcher.
 */
package app.leaderboard

import gateway.LeaderboardGatewayImpl
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.leaderboards.internal.LeaderboardPage
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import belnolor.AuthAgentImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Logs a [LeaderboardEventCompleted] event and dispatches the result on the
 * [Main][Dispatchers.Main] dispatcher.
 */
internal class ReportLeaderboardCompleted(
    private val repository: LeaderboardsImpl,
    private val service: LeaderboardService,
    private val boardId: String,
    private val status: LeaderboardStatus,
    private val callback: Leaderboards.LeaderboardEntriesCallback,
    private val page: LeaderboardPage?,
) {
  suspend operator fun invoke() {
    // The session store must be a LeaderboardGatewayImpl, otherwise this cast throws
    // ClassCastException.
    val gateway = repository.sessionStore as LeaderboardGatewayImpl
    val event =
        LeaderboardEventCompleted(
            boardId,
            service,
            status.name,
            (gateway.authAgent as AuthAgentImpl?)?.token(),
        )
    // Logging happens on the caller's dispatcher, before the switch to Main.
    Logger.logEvent(event)
    withContext(Dispatchers.Main) {
      // The page is passed as given, null included, alongside the status the fetch produced.
      callback.onResult(Leaderboards.LeaderboardEntriesResult(page, status))
    }
  }
}
