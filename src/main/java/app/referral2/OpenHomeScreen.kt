package app.referral2

import app.launch.ScreenNavigator
import app.navigation6.AnalyticsContext
import app.referral.ui.ReferralInvitesVoyagerScreen

class OpenHomeScreen(
    private val screenNavigator: ScreenNavigator
) {
    suspend fun openHome(analyticsContext: AnalyticsContext) {
        screenNavigator.navigate(
            ReferralInvitesVoyagerScreen(
                args = ReferralInvitesVoyagerScreen.Args(analyticsContext)
            )
        )
    }
    
}
