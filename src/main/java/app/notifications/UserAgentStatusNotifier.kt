/*
 * registerCallbacks adds a listener that forwards login and logout to the callbacks and ignores
 * profile events.
 */
package app.notifications

import com.netflix.games.messaging.internal.NotificationsClientImpl
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

/** Tells the notifications client when the player signs in or out, as the user agent hears it. */
internal class UserAgentStatusNotifier(private val userAgent: UserAgent) : NotificationsClientImpl.UserStatusNotifier {
  override fun registerCallbacks(callbacks: NotificationsClientImpl.UserStatusNotifier.Callbacks) {
    userAgent.addListener(object : UserStatusListener {
      override fun onLogin() = callbacks.onUserLogin()

      override fun onLogout(logoutReason: UserAgent.LogoutReason) = callbacks.onUserLogout()

      override fun onProfileChange(success: Boolean) {}

      override fun onCurrentProfileReadyToUse() {}
    })
    // This replays the current state, so a caller registering after sign-in still hears
    // onUserLogin; nothing is sent for a user who is already logged out.
    if (userAgent.isUserLoggedIn) callbacks.onUserLogin()
  }
}
