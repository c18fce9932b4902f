/*
 * Groups the copy and share invite-link use cases into one holder.
 */
package app.recommend

class InviteLinkUseCases(
	val copyInviteLink: CopyInviteLinkUseCase,
	val shareInviteLink: ShareInviteLinkUseCase,
)
