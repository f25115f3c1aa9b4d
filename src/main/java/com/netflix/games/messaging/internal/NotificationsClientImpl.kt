/*
 * Keeps the device's push-notification token in sync with a backend service, depending on whether
 * a user is logged in. Incoming token strings are parsed, written to a store, cached in memory,
 * and sent to the service only while a user is logged in. If notifications are disabled on the
 * device, the token is revoked instead of registered. Login and logout callbacks, registered in
 * the constructor, resend the cached or stored token or revoke the cached one. All service work
 * runs in coroutines launched on this scope, by default on the IO dispatcher, and failed results
 * are passed to logFailure rather than thrown.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.unwrapOrDefault
import com.netflix.games.unwrapOrNull
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

@Suppress("RedundantUnitReturnType")
internal class NotificationsClientImpl(
  private val notificationsStore: NotificationsStore,
  internal val notificationsService: NotificationsService,
  private val notificationManager: NotificationManager,
  private val userStatusNotifier: UserStatusNotifier,
  override val logger: Logger,
  override val tag: String = DeepLinksClientImpl.decodeString(""),
  override val coroutineContext: CoroutineContext = Dispatchers.IO,
) : NotificationsApi, CoroutineScope, LoggingContext {

	/**
	 * Set only by the login and logout callbacks; doRegisterNotificationToken reads it to decide
	 * whether to contact the service.
	 */
	private var isUserLoggedIn = false
	/**
	 * Holds the last token handled, even while logged out, so a later login can reuse it without
	 * reading the store.
	 */
	internal var notificationToken: NotificationToken? = null

	init {
		userStatusNotifier.registerCallbacks(
			object : UserStatusNotifier.Callbacks {
				override fun onUserLogin() {
					isUserLoggedIn = true
					// Uses the in-memory token first and falls back to the stored one only when
					// none is cached.
					launch {
						notificationToken?.let {
							doRegisterNotificationToken(it)
						} ?: registerStoredNotificationToken()
					}
				}

				override fun onUserLogout() {
					isUserLoggedIn = false
					launch {
                notificationToken?.let { token ->
                    notificationsService.revokeNotificationToken(token)
                        .logFailure()
                }
					}
				}
			},
		)
	}

	companion object {
		const val TAG = ""
	}

	// API

	override fun registerNotificationToken(notificationToken: String) {
		logInfo(DeepLinksClientImpl.decodeString("") + notificationToken + "")

		// A string that fails to parse gives a failure that is logged and dropped, so nothing is
		// stored or sent.
		NotificationToken.parse(notificationToken)
			.logFailure()
        .unwrapOrNull()
        ?.let { token ->
    launch {
				doRegisterNotificationToken(token)
				}
        }
	}

	/**
	 * Returns at once; the event and its JSON go to the service unchanged inside a coroutine.
	 */
	override fun handleNotificationEvent(notificationEvent: NotificationEvent, jsonData: String) {
		logInfo(DeepLinksClientImpl.decodeString("") + notificationEvent + DeepLinksClientImpl.decodeString("") + jsonData + "")
		launch {
			doNotifyNotificationEvent(notificationEvent, jsonData)
		}
	}

	internal suspend fun registerStoredNotificationToken() {
		logInfo(DeepLinksClientImpl.decodeString(""))
		notificationsStore.readNotificationToken().logFailure().unwrapOrNull()
			?.let { token ->
				doRegisterNotificationToken(token)
			}
	}

	// region Private
	private suspend fun doRegisterNotificationToken(
		notificationToken: NotificationToken,
	) {
		logInfo(DeepLinksClientImpl.decodeString("") + notificationToken + "")
		// The token is stored and cached before the login check, so a token that arrives while
		// logged out is still ready for the next login.
		notificationsStore.writeNotificationToken(notificationToken).logFailure()
		this.notificationToken = notificationToken
		if (!isUserLoggedIn) {
			return
		}
		val notificationsEnabled =
			notificationManager.areNotificationsEnabled().unwrapOrDefault(false)
		logInfo(DeepLinksClientImpl.decodeString("") + notificationsEnabled)
		if (!notificationsEnabled) {
			notificationsService.revokeNotificationToken(notificationToken).logFailure()
		}
		else {
			notificationsService.registerNotificationToken(notificationToken)
				.logFailure()
		}
	}

	private suspend fun doNotifyNotificationEvent(
		notificationEvent: NotificationEvent,
		jsonData: String,
	) {
		logInfo(DeepLinksClientImpl.decodeString("") + notificationEvent + DeepLinksClientImpl.decodeString("") + jsonData + "")
		notificationsService.handleNotificationEvent(notificationEvent, jsonData)
			.logFailure()
	}
	// endregion Private

	// region Internal classes
	interface UserStatusNotifier {
		/**
		 * The constructor registers one implementation of these callbacks.
		 */
		interface Callbacks {
			fun onUserLogin()
			fun onUserLogout()
		}

		fun registerCallbacks(callbacks: Callbacks)
	}
	// endregion Internal classes
}
