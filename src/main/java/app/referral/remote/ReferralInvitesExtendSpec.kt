/*
 * Names the relative path used when asking for more invites.
 */
package app.referral.remote

import app.link.RelativeUrl

object ReferralInvitesExtendSpec : RelativeUrl("referralInvitesExtend")
