/*
 * Names the relative path that both reading and sending invites use.
 */
package app.referral.remote

import app.link.RelativeUrl

object ReferralInvitesSpec : RelativeUrl("referralInvites")
