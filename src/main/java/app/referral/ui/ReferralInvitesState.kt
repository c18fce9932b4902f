/*
 * Holds the screen's immutable UI state, which the screen model replaces with copies; the defaults
 * describe a screen whose first invite load has not yet returned.
 */
package app.referral.ui

import app.navigation6.AnalyticsContext
import app.referral.ReferralInvites
import app.ui.composables.LoadingButtonState
import core.resource.Resource

data class ReferralInvitesState(
    val isRefreshing: Boolean = false,
    val invites: Resource<ReferralInvites> = Resource.Loading(),
    val requestMoreState: LoadingButtonState = LoadingButtonState.Default,
    val analyticsContext: AnalyticsContext = AnalyticsContext()
)
