/*
 * Link for reporting a notification as opened, carrying its ID as "id".
 */
package app.notifications

import app.link.RelativeUrl

internal class PushNotificationOpenedEvent(notificationId: String) : RelativeUrl(
    rel = "pushNotificationOpened",
    templateParams = mapOf("id" to notificationId)
)
