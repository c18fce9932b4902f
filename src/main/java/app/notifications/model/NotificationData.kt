/*
 * Turns a notification DTO into a parcelable model, copying most fields as they are and converting
 * the link and the type.
 */
package app.notifications.model

import android.os.Parcelable
import app.link.HttpUrl as WebLink
import app.notifications.dto.NotificationDataDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationData(
  val article: NotificationArticle?,
  val articleId: String?,
  val planId: String?,
  val notificationId: String?,
  val webUrl: WebLink?,
  val type: NotificationType
) : Parcelable {
  /**
   * A null dto.webUrl stays null instead of being wrapped, and dto.type is resolved by
   * NotificationType.fromValue.
   */
  constructor(dto: NotificationDataDto) : this(
    article = dto.article,
    articleId = dto.articleId,
    planId = dto.planId,
    notificationId = dto.notificationId,
    webUrl = dto.webUrl?.let { WebLink(it) },
    type = NotificationType.fromValue(dto.type)
  )
}
