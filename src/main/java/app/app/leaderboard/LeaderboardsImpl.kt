package app.leaderboard

import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.leaderboard.LeaderboardException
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
class LeaderboardsImpl(
  sessionStore: LeaderboardGatewayImpl,
  platform: NetflixPlatform
) : Leaderboards {

  private val sessionStore: LeaderboardGateway = sessionStore

  private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

  lateinit var userAgent: UserAgent

  init {
    platform.registerListener(StringDecoder(this))
  }

  companion object {
    const val defaultFlag = 0

    /**
     * Checks the board id and that a user agent with a selected profile is available.
     */
    private fun LeaderboardsImpl.checkStatus(boardId: String): LeaderboardStatus {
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

    private fun LeaderboardsImpl.reportError(status: LeaderboardStatus, message: String, exception: Exception) {
      if (exception is CancellationException && exception.message == EncodedStrings.decode("")) return
      val sdkException = LeaderboardException(message, exception)
      sdkException.printStackTrace()
      sessionStore.logErrorEvent(status, sdkException)
    }

    private suspend fun LeaderboardsImpl.fetchEntries(
      boardId: String,
      service: com.netflix.cl.model.game.LeaderboardService,
      callback: Leaderboards.LeaderboardEntriesCallback,
      status: LeaderboardStatus
    ) {
      withContext(NonCancellable) {}
    }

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
      val status = checkStatus(boardId)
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
      val status = checkStatus(boardId)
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
    }

  }

}
