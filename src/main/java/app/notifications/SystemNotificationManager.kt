/*
 * Reads the system setting through NotificationManagerCompat on every call, so a change in the
 * settings shows on the next call. Any Throwable, errors included, comes back as a System failure
 * instead of being thrown.
 */
package app.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationManager
import com.netflix.games.messaging.internal.NotificationManager.AreNotificationsEnabledError

/** Asks the system whether the game may post notifications. */
internal class SystemNotificationManager(private val context: Context) : NotificationManager {
  override fun areNotificationsEnabled(): Result<Boolean, AreNotificationsEnabledError> =
    try {
      Result.Success(NotificationManagerCompat.from(context).areNotificationsEnabled())
    } catch (t: Throwable) {
      Result.Failure(AreNotificationsEnabledError.System(t))
    }
}
