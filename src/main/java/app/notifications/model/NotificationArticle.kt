/*
 * Describes a notification's article: the title, excerpt, id and publisher details as non-null
 * strings, plus a lead image that may be null.
 */
package app.notifications.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName("com.telridex.app.feature_notifications.domain.model.NotificationArticle")
data class NotificationArticle(
  val excerpt: String,
  val id: String,
  val leadImage: LeadImage?,
  val publisherIconUrl: String,
  val publisherName: String,
  val title: String
) : Parcelable
