/*
 * Membership-options shelf payload: heading, message and cta text plus analytics data, all
 * required since none has a default.
 */
package carousel.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_explore.data.remote.dto.shelf.MembershipOptionsDataDto")
data class MembershipOptionsDataDto(
    val heading: String,
    val message: String,
    val cta: String,
    val analyticsData: AnalyticsData
)
