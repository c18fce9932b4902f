/*
 * Holds the texts and flags of a referral promotion, built from a ReferralInvitesDto by the
 * secondary constructor. The constructor copies every DTO field into the primary constructor in a
 * fixed order.
 */
package app.referral

import app.referral.dto.ReferralInvitesDto

data class ReferralInvites(
    val promotionId: String,
    val promotionHeader: String,
    val promotionSubHeader: String,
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
    val shareMessage: String
) {
  /**
   * Arguments are positional, and most are Strings, so a swapped pair still compiles. The DTO's
   * promotionSubheader feeds promotionSubHeader.
   */
  constructor(dto: ReferralInvitesDto) :
    this(
      dto.promotionId,
      dto.promotionHeader,
      dto.promotionSubheader,
      dto.promotionDescription,
      dto.referralBonusActive,
      dto.referralBonusStatus,
      dto.statusHeader,
      dto.statusDescription,
      dto.incentiveHeader,
      dto.incentiveDescription,
      dto.referralsInvitable,
      dto.inviteExtensionProcessing,
      dto.extensionProcessingMessage,
      dto.referralUrl,
      dto.shareHeading,
      dto.shareMessage
    )
}
