/*
 * Carries one subscription plan as a kotlinx-serializable value, with flags for its capabilities
 * and its store and web purchase references.
 */
package userdto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is absent, even a nullable one.
 */
@Serializable
@SerialName("com.telridex.app.feature_user.data.remote.dto.PlanDto")
data class PlanDto(
    val id: String,
    val name: String,
    val details: List<String>,
    val description: String?,
    val displayPrice: String?,
    val type: String,

    // Capabilities
    val paid: Boolean,
    val premium: Boolean,
    val trial: Boolean,
    val basic: Boolean,

    val renewalPolicy: String?,
    val autoRenew: Boolean,

    // References
    val androidProductId: String?,
    val androidPaymentMethods: List<String>,
    val webPurchaseUrl: String?
)
