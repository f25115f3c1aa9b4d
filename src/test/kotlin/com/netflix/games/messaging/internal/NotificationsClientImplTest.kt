package com.netflix.games.messaging.internal

import com.netflix.games.Result
import com.netflix.games.TestLogger
import com.netflix.games.messaging.notifications.NotificationEvent
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

class NotificationsClientImplTest {
    private class Store : NotificationsStore {
        /**
         * Null means no token is saved, and reads then fail with NotSet.
         */
        var token: NotificationToken? = null
        override suspend fun readNotificationToken(): Result<NotificationToken, NotificationsStore.ReadNotificationTokenError> =
            token?.let { Result.Success(it) } ?: Result.Failure(NotificationsStore.ReadNotificationTokenError.NotSet)
        override suspend fun writeNotificationToken(notificationToken: NotificationToken): Result<Unit, NotificationsStore.WriteNotificationTokenError> {
            token = notificationToken
            return Result.Success(Unit)
        }
    }

    /** Keeps what it is told, in order. */
    private class Service : NotificationsService, DeepLinksService {
        /**
         * One string per service call, so the tests can assert both which calls happened and their
         * order.
         */
        val calls = mutableListOf<String>()
        override suspend fun registerNotificationToken(notificationToken: NotificationToken): Result<Unit, NotificationsService.RegisterNotificationTokenError> {
            calls += "register " + notificationToken.value
            return Result.Success(Unit)
        }
        override suspend fun revokeNotificationToken(notificationToken: NotificationToken): Result<Unit, NotificationsService.RevokeNotificationTokenError> {
            calls += "revoke " + notificationToken.value
            return Result.Success(Unit)
        }
        override suspend fun handleNotificationEvent(notificationEvent: NotificationEvent, jsonData: String): Result<Unit, NotificationsService.NotifyNotificationEventError> {
            calls += "$notificationEvent $jsonData"
            return Result.Success(Unit)
        }
        override suspend fun handleDeepLink(deepLinkUrl: String, processedByGame: Boolean): Result<Unit, DeepLinksService.HandleDeepLinkError> {
            calls += "link $deepLinkUrl $processedByGame"
            return Result.Success(Unit)
        }
    }

    private class User : NotificationsClientImpl.UserStatusNotifier {
        /**
         * Holds the callbacks the client registers when constructed. It is lateinit because
         * client() must run before any login or logout can be fired.
         */
        lateinit var callbacks: NotificationsClientImpl.UserStatusNotifier.Callbacks
        override fun registerCallbacks(callbacks: NotificationsClientImpl.UserStatusNotifier.Callbacks) {
            this.callbacks = callbacks
        }
    }

    private val store = Store()
    private val service = Service()
    private val user = User()
    /**
     * Read afresh on each areNotificationsEnabled call, so flipping it mid-test changes the
     * client's later decisions.
     */
    private var enabled = true

    /**
     * Unconfined starts each coroutine in the calling thread, and because nothing here suspends,
     * every effect is visible as soon as a client call returns.
     */
    private fun client() = NotificationsClientImpl(
        store, service, object : NotificationManager {
            override fun areNotificationsEnabled() = Result.Success(enabled)
        }, user, TestLogger(), coroutineContext = Dispatchers.Unconfined,
    )

    @Test
    fun aTokenIsKeptUntilLoginAndThenRegisteredOrRevoked() {
        val client = client()
        client.registerNotificationToken("tok-1")
        // A blank value does not replace the stored token, and before login nothing reaches the
        // service.
        client.registerNotificationToken(" ")
        assertEquals("tok-1", store.token!!.value)
        assertEquals(emptyList<String>(), service.calls)

        // Login registers the stored tok-1.
        user.callbacks.onUserLogin()
        enabled = false
        // With notifications off, the new token is revoked instead of registered. It is also
        // stored, so the logout that follows revokes tok-2 a second time.
        client.registerNotificationToken("tok-2")
        user.callbacks.onUserLogout()
        // after logout a new token is kept for the next login, not sent
        client.registerNotificationToken("tok-3")
        assertEquals(listOf("register tok-1", "revoke tok-2", "revoke tok-2"), service.calls)
        assertEquals("tok-3", store.token!!.value)
    }

    @Test
    fun aStoredTokenIsRegisteredAtLogin() {
        // parse returns a Result, and the cast fails the test if "saved" were rejected.
        store.token = NotificationToken.parse("saved").let { (it as Result.Success).value }
        // Built only so that it registers its callbacks with the user object.
        client()
        user.callbacks.onUserLogin()
        assertEquals(listOf("register saved"), service.calls)
    }

    @Test
    fun eventsAndDeepLinksArePassedOn() {
        client().handleNotificationEvent(NotificationEvent.DISMISSED, "{}")
        // The same service object handles deep links, so both calls land in one ordered list; the
        // event appears by its enum name.
        DeepLinksClientImpl(service, TestLogger(), coroutineContext = Dispatchers.Unconfined).handleDeepLink("game://x", true)
        assertEquals(listOf("DISMISSED {}", "link game://x true"), service.calls)
    }
}
