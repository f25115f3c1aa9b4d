/*
 * Defines persistence for a single stored notification token. A read either returns the parsed
 * token or tells apart three failures: nothing stored (NotSet), stored data that fails to parse,
 * and a System throwable. A write reports only System failures.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.Result

internal interface NotificationsStore {
    sealed interface ReadNotificationTokenError {
        /**
         * Wraps the token's own parse error so callers can see why the stored value was rejected.
         */
        data class ParseError(val error: NotificationToken.ParseError) :
            ReadNotificationTokenError

        data class System(val throwable: Throwable) : ReadNotificationTokenError

        object NotSet : ReadNotificationTokenError
    }

    sealed interface WriteNotificationTokenError {
        data class System(val throwable: Throwable) : WriteNotificationTokenError
    }

    suspend fun readNotificationToken(): Result<NotificationToken, ReadNotificationTokenError>

    suspend fun writeNotificationToken(
        notificationToken: NotificationToken,
    ): Result<Unit, WriteNotificationTokenError>
}
