/*
 * Holds a lead image's URL and dimensions, which can be passed in Android parcels and encoded with
 * kotlinx.serialization.
 */
package app.notifications.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName("com.telridex.app.feature_notifications.domain.model.LeadImage")
data class LeadImage(
  val url: String,
  val height: Int,
  val width: Int
) : Parcelable
