/*
 * Runs one leaderboard entries request as a suspend call: it checks the board's status with the
 * repository, picks a fetcher by option, and passes the fetched status and page on to
 * ReportLeaderboardCompleted. A non-OK status from the check skips fetching and goes to
 * repository.fetchEntries. Any exception is mapped to a status and reported through
 * repository.reportError before taking that same path. The player id is passed as the fetch cursor
 * together with the page size and direction.
 */
package app.leaderboard

import app.leaderboard.query.LeaderboardEntriesFetcher2
import app.leaderboard.query.LeaderboardMapper
import app.leaderboard.query.PagedEntriesFetcher
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/** Fetches the entries of a leaderboard for the given option and reports the result. */
internal class FetchLeaderboardEntries(
  private val repository: LeaderboardsImpl,
  private val boardId: String,
  private val service: LeaderboardService,
  private val callback: Leaderboards.LeaderboardEntriesCallback,
  private val option: LeaderboardOption,
  private val playerId: String,
  private val maxEntries: Int,
  private val direction: FetchDirection,
) {
  suspend operator fun invoke() {
    try {
      val status = repository.checkStatus(boardId)
      // Any status other than OK skips the network fetch entirely, and the callback is handed to
      // repository.fetchEntries with that status instead.
      if (status != LeaderboardStatus.OK) {
        repository.fetchEntries(service, boardId, callback, status)
        return
      }
      // CURRENT selects LeaderboardEntriesFetcher2, and every other option uses
      // PagedEntriesFetcher, with identical arguments to both.
      val result =
        if (option == LeaderboardOption.CURRENT) {
          LeaderboardEntriesFetcher2(
            leaderboardId = boardId,
            cursor = playerId,
            pageSize = maxEntries,
            direction = direction,
            userAgent = repository.userAgent,
          )
          .fetchEntries()
        } else {
          PagedEntriesFetcher(
              leaderboardId = boardId,
              cursor = playerId,
              pageSize = maxEntries,
              direction = direction,
              userAgent = repository.userAgent,
            )
            .fetchEntries()
        }
      // NonCancellable lets the logging and callback dispatch run to completion even if the caller
      // is cancelled after the fetch has returned.
      withContext(NonCancellable) {
        ReportLeaderboardCompleted(repository, service, boardId, result.status, callback, result.page)()
      }
    } catch (e: Exception) {
      // Exceptions from checkStatus, either fetcher or the report step all land here and are
      // mapped to a status, which is logged with service and board id.
      val status = LeaderboardMapper.mapException(e)
      repository.reportError(status, "$service $boardId", e)
      repository.fetchEntries(service, boardId, callback, status)
    }
  }
}
