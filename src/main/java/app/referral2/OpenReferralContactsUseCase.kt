/*
 * Pushes the referral contacts screen, passing the referral URL and analytics context as its
 * arguments.
 */
package app.referral2

import feature.referral.contacts.ReferralContactsVoyagerScreen
import app.launch.ScreenNavigator
import app.navigation6.AnalyticsContext

class OpenReferralContactsUseCase(
    private val screenNavigator: ScreenNavigator
) {
    /**
     * Both values are passed through unchanged; referralUrl is not checked here.
     */
    suspend fun openReferralContacts(analyticsContext: AnalyticsContext, referralUrl: String) {
        screenNavigator.navigate(
            ReferralContactsVoyagerScreen(
                args = ReferralContactsVoyagerScreen.Args(
                    referralUrl = referralUrl,
                    analyticsContext = analyticsContext
                )
            )
        )
    }
}
