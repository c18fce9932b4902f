/*
 * Decodes a user's subscription with its nested plan and bonus days, and derives a
 * purchase-channel check from the raw method string.
 */
package userdto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_user.data.remote.dto.SubscriptionDto")
data class SubscriptionDto(
    val id: String,
    val tier: String,
    val expired: Boolean,
    val premium: Boolean,
    val bonusDays: BonusDaysDto,
    val purchaseMethod: String,
    val plan: PlanDto,
    val renewsAfterText: String?
) {

    /**
     * Exact, case-sensitive comparison, so any other spelling or casing gives false.
     */
    val isOptusPurchase: Boolean
        get() = purchaseMethod == "optus"
}
