/*
 * Two parallel adapters from TokenTaskCallback to a coroutine Result. On success each logs and
 * resumes with Success(Unit). Being offline, a network error and any other error each map to the
 * matching failure case of the register or revoke error type, and that error type is the only
 * difference between the two classes.
 */
package app.notifications

import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationsService.RegisterNotificationTokenError
import com.netflix.games.messaging.internal.NotificationsService.RevokeNotificationTokenError
import com.netflix.games.util.LoggingContext
import com.netflix.mediaclient.service.msg.TokenTaskCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes [continuation] with the outcome of a token registration. */
internal class RegisterTokenCallback(
  private val log: LoggingContext,
  private val continuation: Continuation<Result<Unit, RegisterNotificationTokenError>>,
) : TokenTaskCallback {
  override fun onSuccess() {
    log.logInfo(StringDecoder.decode(""))
    continuation.resume(Result.Success(Unit))
  }

  /**
   * Offline carries no details.
   */
  override fun onOffline() = continuation.resume(Result.Failure(RegisterNotificationTokenError.Offline))

  /**
   * The status code and the message, which may be null, are kept as given.
   */
  override fun onNetworkError(statusCode: Int, message: String?) =
    continuation.resume(Result.Failure(RegisterNotificationTokenError.Network(statusCode, message)))

  /**
   * The throwable is wrapped rather than rethrown, so the suspended caller always receives a
   * Result.
   */
  override fun onError(throwable: Throwable) =
    continuation.resume(Result.Failure(RegisterNotificationTokenError.System(throwable)))
}

/** Resumes [continuation] with the outcome of a token revocation. */
internal class RevokeTokenCallback(
  private val log: LoggingContext,
  private val continuation: Continuation<Result<Unit, RevokeNotificationTokenError>>,
) : TokenTaskCallback {
  override fun onSuccess() {
    log.logInfo(StringDecoder.decode(""))
    continuation.resume(Result.Success(Unit))
  }

  /**
   * The mapping is the same as in RegisterTokenCallback, using the revoke error cases.
   */
  override fun onOffline() = continuation.resume(Result.Failure(RevokeNotificationTokenError.Offline))

  override fun onNetworkError(statusCode: Int, message: String?) =
    continuation.resume(Result.Failure(RevokeNotificationTokenError.Network(statusCode, message)))

  override fun onError(throwable: Throwable) =
    continuation.resume(Result.Failure(RevokeNotificationTokenError.System(throwable)))
}
