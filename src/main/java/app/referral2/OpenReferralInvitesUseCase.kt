/*
 * Opens the referral invites screen by wrapping the caller's analytics context, unchanged, in the
 * screen's Args and passing that screen to ScreenNavigator.navigate.
 */
package app.referral2

import app.launch.ScreenNavigator
import app.navigation6.AnalyticsContext
import app.referral.ui.ReferralInvitesVoyagerScreen

class OpenReferralInvitesUseCase(
    private val screenNavigator: ScreenNavigator
) {
    suspend fun openReferralInvites(analyticsContext: AnalyticsContext) {
        screenNavigator.navigate(
            ReferralInvitesVoyagerScreen(
                args = ReferralInvitesVoyagerScreen.Args(analyticsContext)
            )
        )
    }
    
}
