/*
 * Link for reporting a notification as shown, carrying its ID as "id".
 */
package app.notifications

import app.link.RelativeUrl

internal class PushNotificationShownEvent(notificationId: String) : RelativeUrl(
    rel = "pushNotificationShown",
    templateParams = mapOf("id" to notificationId)
)
