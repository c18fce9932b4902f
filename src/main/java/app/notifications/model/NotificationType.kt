/*
 * Maps notification type strings to a closed set of parcelable singleton objects, each holding its
 * string in value, so types can travel in Android bundles and be serialized. fromValue reverses
 * that mapping.
 */
package app.notifications.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_notifications.domain.model.NotificationType")
sealed class NotificationType(val value: String) : Parcelable {

    @Parcelize
    object Article : NotificationType("article")
    @Parcelize
    object BreakingNews : NotificationType("breaking-news")
    @Parcelize
    object Plans : NotificationType("plans")

    @Parcelize
    object Login : NotificationType("login")
    @Parcelize
    object Recommend : NotificationType("recommend")

    @Parcelize
    object WebPage : NotificationType("web-page")
    @Parcelize
    object Hotel : NotificationType("hotel")
    @Parcelize
    object Unexpected : NotificationType("unexpected")

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Hotel", "hotel " or any unknown string yields
         * Unexpected.
         */
        fun fromValue(value: String): NotificationType = when (value) {
            Article.value -> Article
            BreakingNews.value -> BreakingNews
            Plans.value -> Plans
            Login.value -> Login
            Recommend.value -> Recommend
            WebPage.value -> WebPage
            Hotel.value -> Hotel
            else -> Unexpected
        }
    }
}
