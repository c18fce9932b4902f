/*
 * Describes a notification's data payload as a kotlinx serializable class, carrying links, an
 * article and identifiers.
 */
package app.notifications.dto

import app.notifications.model.NotificationArticle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only type is non-null; notificationId is read from and written to the notification_id key.
 */
@Serializable
@SerialName("com.telridex.app.feature_notifications.data.remote.dto.NotificationDataDto")
data class NotificationDataDto (
    val appUrl: String?,
    val article: NotificationArticle?,
    val articleId: String?,
    val planId: String?,
    @SerialName("notification_id")
    val notificationId: String?,
    val webUrl: String?,
    val type: String
)
