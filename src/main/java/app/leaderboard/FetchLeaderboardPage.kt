/*
 * Runs one leaderboard page request as a suspend call, with no player cursor or direction, only a
 * maximum entry count. The board's status is checked first. A non-OK status, or any exception
 * after it is mapped and reported, is passed to repository.fetchEntries. On success, the fetcher's
 * status and page go to ReportLeaderboardCompleted.
 */
package app.leaderboard

import app.leaderboard.query.LeaderboardEntriesFetcher
import app.leaderboard.query.LeaderboardMapper
import app.leaderboard.query.LeaderboardEntriesPageFetcher
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.games.progression.leaderboards.LeaderboardOption
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/** Fetches a page of a leaderboard for the given option and reports the result. */
internal class FetchLeaderboardPage(
  private val repository: LeaderboardsImpl,
  private val boardId: String,
  private val service: LeaderboardService,
  private val callback: Leaderboards.LeaderboardEntriesCallback,
  private val option: LeaderboardOption,
  private val maxEntries: Int,
) {
  suspend operator fun invoke() {
    try {
      val status = repository.checkStatus(boardId)
      // A non-OK status means no fetcher is built, and the callback is routed through
      // repository.fetchEntries with that status.
      if (status != LeaderboardStatus.OK) {
        repository.fetchEntries(service, boardId, callback, status)
        return
      }
      val result =
        if (option == LeaderboardOption.CURRENT) {
          LeaderboardEntriesFetcher(
              boardId,
              maxEntries,
              repository.userAgent,
            )
            .fetchEntries()
        } else {
          LeaderboardEntriesPageFetcher(
              boardId,
              maxEntries,
              repository.userAgent,
            )
            .fetchEntriesPage()
        }
      // Run as NonCancellable so that a fetched result still gets logged and delivered if the
      // caller is cancelled at this point.
      withContext(NonCancellable) {
        ReportLeaderboardCompleted(repository, service, boardId, result.status, callback, result.page)()
      }
    } catch (e: Exception) {
      // The failure is turned into a status and reported tagged with service and board id, then it
      // follows the same fallback as a non-OK check.
      val status = LeaderboardMapper.mapException(e)
      repository.reportError(status, "$service $boardId", e)
      repository.fetchEntries(service, boardId, callback, status)
    }
  }
}
