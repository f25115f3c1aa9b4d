/*
 * Registers and revokes notification tokens through a GraphQL repository obtained from the auth
 * agent, and turns notification lifecycle events into client-logging events. Register and revoke
 * each run under the same timeout. They first suspend until an auth-agent listener resumes them
 * with the repository, then suspend again until a task callback resumes them with the outcome.
 * Event handling does not suspend: it stamps each event with one elapsed-time reading and the
 * caller's tracking JSON, then hands it to the event logger.
 */
package app.notifications

import android.content.Context
import app.drm.session.AuthAgent
import app.platform.agents.AgentProvider
import app.platform.agents.AgentRegistry
import app.util.NullLogger
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.LocalNotificationScheduled
import com.netflix.cl.model.event.discrete.PushNotificationAcknowledged
import com.netflix.cl.model.event.discrete.PushNotificationDismissed
import com.netflix.cl.model.event.discrete.PushNotificationPresented
import com.netflix.cl.model.event.discrete.PushNotificationReceived
import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationToken
import com.netflix.games.messaging.internal.NotificationsService
import com.netflix.games.messaging.internal.NotificationsService.NotifyNotificationEventError
import com.netflix.games.messaging.internal.NotificationsService.RegisterNotificationTokenError
import com.netflix.games.messaging.internal.NotificationsService.RevokeNotificationTokenError
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.util.LoggingContext
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msg.RegisterTokenTask
import com.netflix.mediaclient.service.msg.RevokeTokenTask
import com.netflix.mediaclient.util.ClockOffsetHelper
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import tracking.ScheduleInfo
import tracking.TrackingJsonBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Implementation of the [NotificationsService] interface that registers and revokes
 * notification tokens and logs notification events.
 */
internal class PushNotificationService(
  private val context: Context,
  private val agents: AgentProvider,
  private val eventLogger: Logger,
  logger: NullLogger,
  name: String,
  private val timeout: Duration,
) : NotificationsService, LoggingContext {

  override val logger: com.netflix.games.util.Logger = logger

  override val tag: String
    get() = StringDecoder.decode("")

  override suspend fun registerNotificationToken(
    token: NotificationToken,
  ): Result<Unit, RegisterNotificationTokenError> {
    // withTimeoutOrNull yields null only when the timeout elapses, because registerToken returns a
    // non-null Result, so the elvis maps that case to Timeout.
    return withTimeoutOrNull(timeout) {
      registerToken(token)
    } ?: Result.Failure(
      RegisterNotificationTokenError.Timeout
    )
  }

  override suspend fun revokeNotificationToken(
    token: NotificationToken,
  ): Result<Unit, RevokeNotificationTokenError> {
    // Same timeout-to-failure mapping as registration, with the revoke error type.
    return withTimeoutOrNull(timeout) {
      revokeToken(token)
    } ?: Result.Failure(
      RevokeNotificationTokenError.Timeout
    )
  }

  public override suspend fun handleNotificationEvent(
    event: NotificationEvent,
    json: String,
  ): Result<Unit, NotifyNotificationEventError> {
    logInfo("${StringDecoder.decode("")}$event${StringDecoder.decode("")}$json)")
    // Any Throwable raised while parsing the JSON, building an event or logging it is returned as
    // NotifyNotificationEventError.System, so this method does not throw.
    return try {
      // One reading is taken before the when, so whichever event is built below gets the same
      // timestamp.
      val timestamp = ClockOffsetHelper.getElapsedTime()
      val trackingBuilder = TrackingJsonBuilder(json)
      eventLogger.logEvent(
        when (event) {
          NotificationEvent.RECEIVED -> {
            @Suppress("SpellCheckingInspection")
            PushNotificationReceived(0L, timestamp, trackingBuilder)
          }

          NotificationEvent.PRESENTED -> {
            PushNotificationPresented(timestamp, trackingBuilder)
          }

          NotificationEvent.ACKNOWLEDGED -> {
            PushNotificationAcknowledged(timestamp, trackingBuilder)
          }

          NotificationEvent.DISMISSED -> {
            PushNotificationDismissed(timestamp, trackingBuilder)
          }

          // IGNORED is logged with the same dismissed event type as DISMISSED, so downstream logs
          // see the two alike.
          NotificationEvent.IGNORED -> {
            PushNotificationDismissed(timestamp, trackingBuilder)
          }

          NotificationEvent.SCHEDULED -> {
            // The json is parsed a second time here, as ScheduleInfo, to supply the scheduled time
            // and message alongside the tracking data.
            val scheduleInfo = ScheduleInfo(json)
            LocalNotificationScheduled(
              scheduleInfo.timeMillis, scheduleInfo.message, timestamp, trackingBuilder
            )
          }
        }
      )
      Result.Success(Unit)
    } catch (e: Throwable) {
      Result.Failure(NotifyNotificationEventError.System(e))
    }
  }

  // Waits for the GraphQL repository from the auth agent, then registers the token with it.
  private suspend fun registerToken(
    token: NotificationToken,
  ): Result<Unit, RegisterNotificationTokenError> {
    logInfo("${StringDecoder.decode("")}$token)")
    return runCatching {
      // runCatching covers only the repository wait, so a missing auth agent or a failure during
      // the wait becomes System. The second suspendCoroutine runs in onSuccess, outside
      // runCatching, and stays suspended until the callback handed to RegisterTokenCallback
      // resumes the continuation with a Result of the explicitly given type.
      suspendCoroutine { continuation -> getNgpRepository(continuation) }
    }
      .fold(
        onSuccess = { repository ->
          suspendCoroutine<Result<Unit, RegisterNotificationTokenError>> { continuation ->
            RegisterTokenTask(token, context, repository, RegisterTokenCallback(this, continuation))
              .execute()
          }
        },
        onFailure = {
          Result.Failure(RegisterNotificationTokenError.System(it))
        }
      )
  }

  // Waits for the GraphQL repository from the auth agent, then revokes the token with it.
  private suspend fun revokeToken(
    token: NotificationToken,
  ): Result<Unit, RevokeNotificationTokenError> {
    logInfo("${StringDecoder.decode("")}$token)")
    return runCatching {
      // Same two-step wait as registration, with RevokeTokenTask and its callback supplying the
      // final Result.
      suspendCoroutine { continuation -> getNgpRepository(continuation) }
    }
      .fold(
        onSuccess = { repository ->
          suspendCoroutine<Result<Unit, RevokeNotificationTokenError>> { continuation ->
            RevokeTokenTask(token, repository, RevokeTokenCallback(this, continuation)).execute()
          }
        },
        onFailure = {
          Result.Failure(RevokeNotificationTokenError.System(it))
        }
      )
  }

  /**
   * Does not return the repository directly. It attaches a RegistrationListener to the auth agent,
   * and that listener is what resumes the caller's continuation. The cast requires agents to be an
   * AgentRegistry. checkNotNull throws IllegalStateException when no AuthAgent is registered, and
   * the callers' runCatching turns that into a System failure.
   */
  private fun getNgpRepository(continuation: Continuation<GraphQLRepository>) {
    val listener = RegistrationListener(continuation)
    val authAgent = checkNotNull((agents as AgentRegistry).getAgent(AuthAgent::class.java)) {
      StringDecoder.decode("")
    }
    Log.debug(
      StringDecoder.decode(""),
      "${StringDecoder.decode("")}$listener${StringDecoder.decode("")}${authAgent.agentName}"
    )
    // The caller's suspendCoroutine stays suspended until this listener resumes the continuation,
    // which may be resumed only once.
    authAgent.addListener(listener)
  }
}
