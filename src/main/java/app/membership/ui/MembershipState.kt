/*
 * UI state for the membership screen. Plans start as Resource.Blank and all three dialog flags
 * start false, so a new state shows no dialog.
 */
package app.membership.ui

import app.navigation6.AnalyticsContext
import app.plan.Plan
import core.resource.Resource

data class MembershipState(
    val plans: Resource<List<Plan>> = Resource.Blank(),
    val analyticsContext: AnalyticsContext = AnalyticsContext(),
    val showRestorePurchasesDialog: Boolean = false,
    val showAccountSwitcherDialog: Boolean = false,
    val showSwitchingAccountsDialog: Boolean = false
)
