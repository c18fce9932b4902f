/*
 * Groups the referral use cases into one injected holder exposed through public properties; it has
 * no behaviour of its own.
 */
package app.referral2

class ReferralUseCases(
    val getInvites: GetInvitesUseCase,
    val requestMoreInvites: RequestMoreInvitesUseCase,
    val sendInvite: SendInviteUseCase,
    val shareInviteLink: ShareRecommendation,
    val openAppSettings: OpenAppSettingsUseCase,
    val getContacts: ReadDeviceContacts,
    val openReferralContacts: OpenReferralContactsUseCase
) {
    
}
