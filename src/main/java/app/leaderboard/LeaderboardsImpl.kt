/*
 * Runs leaderboard requests from a game on background coroutines and hands each result to a
 * caller-supplied callback. Each public request first logs a game event through sessionStore, then
 * launches on an IO scope, where checkStatus validates the board id and user state before a query
 * helper fetches data. Exceptions are mapped to a LeaderboardStatus, logged through reportError,
 * and turned into a result with no data. userAgent must be assigned before any request can pass
 * checkStatus; until then requests finish with ERROR_PLATFORM_NOT_INITIALIZED.
 */
package app.leaderboard

import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.leaderboard.LeaderboardException
import app.leaderboard.query.LeaderboardEntryFetcher
import app.leaderboard.query.LeaderboardInfoFetcher
import app.leaderboard.query.LeaderboardMapper
import app.leaderboard.query.LeaderboardEntriesPageFetcher
import gateway.LeaderboardGateway
import gateway.LeaderboardGatewayImpl
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Leaderboards implementation that logs each request and runs it on a background scope.
 */
internal class LeaderboardsImpl(
  sessionStore: LeaderboardGatewayImpl,
  platform: NetflixPlatform
) : Leaderboards {

  internal val sessionStore: LeaderboardGateway = sessionStore

  /**
   * SupervisorJob keeps one failed request from cancelling the scope or the other requests, and
   * Dispatchers.IO keeps network work off the main thread.
   */
  private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

  /**
   * Assigned from outside this class; checkStatus tests isInitialized, so a request made before
   * assignment gets a status instead of an UninitializedPropertyAccessException.
   */
  lateinit var userAgent: UserAgent

  init {
    // The listener receives this instance during construction, when the fields declared above are
    // already set but userAgent is not.
    platform.addListener(LeaderboardsPlatformListener(this))
  }

  companion object {
    const val defaultFlag = 0
  }

    /**
     * Checks the board id and that a user agent with a selected profile is available.
     */
    internal fun checkStatus(boardId: String): LeaderboardStatus {
      // Checks run in order, so the first failure wins: a blank board id gives ERROR_VALIDATION
      // even when userAgent is also unset.
      return when {
        StringUtils.isBlank(boardId) -> {
          LeaderboardStatus.ERROR_VALIDATION // missing board id
        }
        (!this::userAgent.isInitialized || userAgent == null) -> {
          LeaderboardStatus.ERROR_PLATFORM_NOT_INITIALIZED // missing init
        }
        userAgent.currentProfileGuid == null -> {
          LeaderboardStatus.ERROR_USER_PROFILE_NOT_SELECTED
        }
        else -> {
          LeaderboardStatus.OK
        }
      }
    }

    /**
     * Wraps the cause in a LeaderboardException, prints its stack trace and sends it to
     * sessionStore with the mapped status.
     */
    internal fun reportError(status: LeaderboardStatus, message: String, exception: Exception) {
      // A cancellation whose message equals the decoded value returns here, so it is neither
      // printed nor logged.
      if (exception is CancellationException && exception.message == EncodedStrings.decode("")) return
      val sdkException = LeaderboardException(message, exception)
      sdkException.printStackTrace()
      sessionStore.logErrorEvent(status, sdkException)
    }

    internal suspend fun fetchEntries(
      service: com.netflix.cl.model.game.LeaderboardService,
      boardId: String,
      callback: Leaderboards.LeaderboardEntriesCallback,
      status: LeaderboardStatus
    ) {
      // Completes the callback with a null page and the given status; NonCancellable lets that
      // report finish even if the coroutine is being cancelled.
      withContext(NonCancellable) { ReportLeaderboardCompleted(this@LeaderboardsImpl, service, boardId, status, callback, null)() }
    }


  override fun getCurrentPlayerEntry(
    boardId: String,
    option: LeaderboardOption,
    callback: Leaderboards.LeaderboardEntryCallback
  ) {
    val service = com.netflix.cl.model.game.LeaderboardService.fetchUser
    sessionStore.logGameEvent(service, boardId)
    scope.launch {
      val status = checkStatus(boardId)
      // A non-OK status skips the fetcher and yields a null entry carrying that status.
      val result = try {
        if (status != LeaderboardStatus.OK) Leaderboards.LeaderboardEntryResult(null, status)
        else LeaderboardEntryFetcher(userAgent, boardId).fetchEntry()
      } catch (e: Exception) {
        // Any fetch exception is mapped to a status, logged, and returned as a null entry, so the
        // callback still runs.
        val failed = LeaderboardMapper.mapException(e)
        reportError(failed, "$service $boardId", e)
        Leaderboards.LeaderboardEntryResult(null, failed)
      }
      // Every result, success or failure, is delivered on the main thread.
      withContext(Dispatchers.Main) { callback.onResult(result) }
    }
  }


  override fun getEntriesAroundCurrentPlayer(
    boardId: String,
    resultLimit: Int,
    options: LeaderboardOption,
    callback: Leaderboards.LeaderboardEntriesCallback
  ) {
    val service = com.netflix.cl.model.game.LeaderboardService.fetchAroundUser
    sessionStore.logGameEvent(service, boardId)
    scope.launch {
      // Validation, fetching and reporting for this request are done by FetchLeaderboardPage,
      // invoked as a function object.
      FetchLeaderboardPage(this@LeaderboardsImpl, boardId, service, callback, options, resultLimit)()
    }
  }

  override fun getLeaderboardInfo(
    boardId: String,
    options: LeaderboardOption,
    callback: Leaderboards.LeaderboardInfoCallback
  ) {
    val service = com.netflix.cl.model.game.LeaderboardService.fetchInfo
    sessionStore.logGameEvent(service, boardId)
    scope.launch {
      val status = checkStatus(boardId)
      val result = try {
        if (status != LeaderboardStatus.OK) Leaderboards.LeaderboardInfoResult(null, status)
        else LeaderboardInfoFetcher(userAgent, boardId).fetchInfo()
      } catch (e: Exception) {
        val failed = LeaderboardMapper.mapException(e)
        reportError(failed, "$service $boardId", e)
        Leaderboards.LeaderboardInfoResult(null, failed)
      }
      withContext(Dispatchers.Main) { callback.onResult(result) }
    }
  }

  override fun getMoreEntries(
    boardId: String,
    cursor: String,
    resultLimit: Int,
    fetchDirection: FetchDirection,
    options: LeaderboardOption,
    callback: Leaderboards.LeaderboardEntriesCallback
  ) {
    val service = com.netflix.cl.model.game.LeaderboardService.fetchMore
    sessionStore.logGameEvent(service, boardId)
    scope.launch {
      // Cursor and fetchDirection are forwarded unchanged, together with resultLimit, to
      // FetchLeaderboardEntries.
      FetchLeaderboardEntries(this@LeaderboardsImpl, boardId, service, callback, options, cursor, resultLimit, fetchDirection)()
    }

  }

  override fun getTopEntries(
    boardId: String,
    resultLimit: Int,
    options: LeaderboardOption,
    callback: Leaderboards.LeaderboardEntriesCallback
  ) {
    val service = com.netflix.cl.model.game.LeaderboardService.fetchTop
    sessionStore.logGameEvent(service, boardId)
    scope.launch {
      val status = checkStatus(boardId)
      // Invalid requests report their status with no page and stop, without calling the fetcher.
      if (status != LeaderboardStatus.OK) {
        fetchEntries(service, boardId, callback, status)
        return@launch
      }
      try {
        val result = LeaderboardEntriesPageFetcher(boardId, resultLimit, userAgent).fetchEntriesPage()
        withContext(NonCancellable) {
          // On success the reported status comes from the fetched result rather than OK, and the
          // report runs under NonCancellable so it is not cut short.
          ReportLeaderboardCompleted(this@LeaderboardsImpl, service, boardId, result.status, callback, result.page)()
        }
      } catch (e: Exception) {
        val failed = LeaderboardMapper.mapException(e)
        reportError(failed, "$service $boardId", e)
        // After a failure the caller still gets a callback, with the mapped status and no page.
        fetchEntries(service, boardId, callback, failed)
      }
    }

  }

}
