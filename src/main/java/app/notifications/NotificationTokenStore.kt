/*
 * Persists one notification token in a private SharedPreferences file and reads it back, reporting
 * outcomes as Result values instead of throwing. Reads separate three failures: nothing stored
 * (NotSet), stored text that NotificationToken.parse rejects (ParseError), and anything thrown
 * (System). Writes store token.value under the same decoded key that reads look up, so both calls
 * must keep using that key.
 */
package app.notifications

import android.content.Context
import android.content.SharedPreferences
import app.util.NullLogger
import com.netflix.games.Result
import com.netflix.games.mapFailure
import com.netflix.games.messaging.internal.NotificationToken
import com.netflix.games.messaging.internal.NotificationsStore
import com.netflix.games.messaging.internal.NotificationsStore.ReadNotificationTokenError
import com.netflix.games.messaging.internal.NotificationsStore.WriteNotificationTokenError
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext

/**
 * An implementation of the [NotificationsStore] interface with
 * SharedPreferences as its store.
 */
internal class NotificationTokenStore(
  context: Context,
  logger: NullLogger,
  name: String,
) : NotificationsStore, LoggingContext {

  override val logger: Logger = logger

  public override val tag: String
    get() = StringDecoder.decode("")

  /**
   * Mode 0 is Context.MODE_PRIVATE, and the file name comes from the decoder.
   */
  private val prefs: SharedPreferences =
    context.getSharedPreferences(StringDecoder.decode(""), 0)

  public override suspend fun readNotificationToken():
    Result<NotificationToken, ReadNotificationTokenError> =
    logInfo(StringDecoder.decode("")).let {
      try {
        // If the key is absent, getString returns null, which skips the parse step and falls to
        // NotSet. A present string goes to parse, and a parse failure is rewrapped as ParseError.
        prefs.getString(StringDecoder.decode(""), null)
          ?.let(NotificationToken::parse)
          ?.mapFailure(ReadNotificationTokenError::ParseError)
          ?: Result.Failure(ReadNotificationTokenError.NotSet)
      } catch (t: Throwable) {
        Result.Failure(ReadNotificationTokenError.System(t))
      }
    }

  public override suspend fun writeNotificationToken(
    token: NotificationToken
  ): Result<Unit, WriteNotificationTokenError> =
    logInfo("${StringDecoder.decode("")}$token)").let {
      try {
        // apply() writes to disk asynchronously, so Success means the in-memory preferences
        // changed, not that the file was flushed.
        prefs.edit().putString(StringDecoder.decode(""), token.value).apply()
        Result.Success(Unit)
      } catch (t: Throwable) {
        Result.Failure(WriteNotificationTokenError.System(t))
      }
    }
}
