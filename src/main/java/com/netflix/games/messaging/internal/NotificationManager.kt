/*
 * Declares the check for whether notifications are enabled, which gives either the Boolean answer
 * or a System error wrapping the thrown cause.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.Result

internal interface NotificationManager {

    // Checks whether notifications are enabled.
    fun areNotificationsEnabled(): Result<Boolean, AreNotificationsEnabledError>

    sealed interface AreNotificationsEnabledError {

        data class System(val throwable: Throwable) : AreNotificationsEnabledError
    }
}
