/*
 * Opens the membership screen for an optional additional plan, either from a direct call or from
 * an analytics event.
 */
package app.membership2

import app.analytics.event.AnalyticsEvent.AdditionalPlanEvent
import app.launch.ScreenNavigator
import app.membership.ui.MembershipVoyagerScreen
import app.navigation6.AnalyticsContext

class AdditionalPlanNavigator(
    private val navigate: ScreenNavigator
) {
    /**
     * The analytics context follows the defaulted plan id, so a caller that leaves out the id must
     * pass the analytics context by name.
     */
    suspend operator fun invoke(additionalPlanId: String? = null, analyticsContext: AnalyticsContext) {
        navigate.navigate(MembershipVoyagerScreen(MembershipVoyagerScreen.Args(additionalPlanId, analyticsContext)))
    }

    /**
     * Forwards the event's plan id and analytics context unchanged, so both routes open the same
     * screen.
     */
    suspend fun handleAction(action: AdditionalPlanEvent) {
        invoke(action.additionalPlanId, action.analyticsContext)
    }
}
