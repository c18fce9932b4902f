/*
 * Carries a promotion's display text, referral bonus status, invite flags and share content as one
 * serializable value with no nullable fields.
 */
package app.referral.dto

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails if any key is missing.
 */
@Serializable
data class ReferralInvitesDto(
    val promotionId: String,
    val promotionHeader: String,
    val promotionSubheader: String,
    val promotionDescription: String,
    val referralBonusActive: Boolean,
    val referralBonusStatus: String,
    val statusHeader: String,
    val statusDescription: String,
    val incentiveHeader: String,
    val incentiveDescription: String,
    val referralsInvitable: Boolean,
    val inviteExtensionProcessing: Boolean,
    val extensionProcessingMessage: String,
    val referralUrl: String,
    val shareHeading: String,
    val shareMessage: String,
)
