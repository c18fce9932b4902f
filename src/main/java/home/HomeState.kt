/*
 * Holds the home screen's state as an immutable value whose defaults form the starting state.
 */
package home

import app.navigation6.AnalyticsContext

data class HomeState(
    val screenIsReady: Boolean = false,
    val currentTab: HomeTab = HomeTab.default,
    val launchActionProcessed: Boolean = false,
    val showZenroViaDialog: Boolean = false,
    val showReviewDialog: Boolean = false,
    val analyticsContext: AnalyticsContext = AnalyticsContext(),
)
