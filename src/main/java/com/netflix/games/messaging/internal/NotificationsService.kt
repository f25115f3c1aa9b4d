/*
 * Defines the suspending operations for registering and revoking a notification token and for
 * handling an incoming notification event. Each returns a Result whose error side is a sealed
 * interface specific to that operation, so callers can match its cases exhaustively. Token calls
 * can fail as Offline, Network with a status code and optional message, Timeout, or System; event
 * handling reports only System failures.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.Result
import com.netflix.games.messaging.notifications.NotificationEvent

internal interface NotificationsService {
    sealed interface RegisterNotificationTokenError {
        data object Offline : RegisterNotificationTokenError

        data class Network(val statusCode: Int, val message: String?) :
            RegisterNotificationTokenError

        data object Timeout : RegisterNotificationTokenError

        data class System(val throwable: Throwable) : RegisterNotificationTokenError
    }
    sealed interface RevokeNotificationTokenError {
        data object Offline : RevokeNotificationTokenError

        data class Network(val statusCode: Int, val message: String?) :
            RevokeNotificationTokenError {
            /**
             * The hash combines the status code with the message hash, and a null message adds 0;
             * for example, status 500 with no message hashes to 500 * 31 = 15500.
             */
            override fun hashCode(): Int = statusCode.hashCode() * 31 + (message?.hashCode()
                ?: 0.hashCode())
        }

        data object Timeout : RevokeNotificationTokenError

        data class System(val throwable: Throwable) : RevokeNotificationTokenError
    }

    sealed interface NotifyNotificationEventError {
        data class System(val throwable: Throwable) : NotifyNotificationEventError
    }

    suspend fun registerNotificationToken(
        notificationToken: NotificationToken,
    ): Result<Unit, RegisterNotificationTokenError>

    suspend fun revokeNotificationToken(
        notificationToken: NotificationToken,
    ): Result<Unit, RevokeNotificationTokenError>

    /**
     * The event is passed together with its raw JSON payload string.
     */
    suspend fun handleNotificationEvent(
        notificationEvent: NotificationEvent,
        jsonData: String,
    ): Result<Unit, NotifyNotificationEventError>
}
