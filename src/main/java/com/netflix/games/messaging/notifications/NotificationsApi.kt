/*
 * The game hands in the device token and, for each notification, every NotificationEvent with that
 * notification's data as a JSON string.
 */
package com.netflix.games.messaging.notifications

/** Push notifications: the device's token and what became of each notification. */
interface NotificationsApi {
    fun registerNotificationToken(notificationToken: String)

    /** Reports [notificationEvent] for the notification whose data is [jsonData]. */
    fun handleNotificationEvent(notificationEvent: NotificationEvent, jsonData: String)
}
