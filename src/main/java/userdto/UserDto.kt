/*
 * Describes the user record exchanged through kotlinx.serialization, carrying account flags,
 * referral links, a nested subscription and an optional zenroVia object.
 */
package userdto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the serial name, so renaming or moving the class keeps its serialized identity.
 */
@Serializable
@SerialName("com.telridex.app.feature_user.data.remote.dto.UserDto")
data class UserDto(
    val id: Int,
    val admin: Boolean,
    val email: String?,
    val etok: String,
    val country: String,
    val countryName: String,
    val termsAccepted: Boolean,
    val autoFollowTags: Boolean,
    val appBottomBannerMessage: String?,
    val referralsCount: Int,
    val referralUrl: String,
    val giftUrl: String,
    val subscription: SubscriptionDto,

    // Always present but null when absent.
    val zenroVia: ZenroViaDto?,

    val showRepeatedAds: Boolean,
    val defaultInitialView: String?,
)
