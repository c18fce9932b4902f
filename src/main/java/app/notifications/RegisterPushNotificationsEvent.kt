/*
 * Link with no template parameters for registering push notifications.
 */
package app.notifications

import app.link.RelativeUrl

internal object RegisterPushNotificationsEvent : RelativeUrl(rel = "registerForPushNotifications")
