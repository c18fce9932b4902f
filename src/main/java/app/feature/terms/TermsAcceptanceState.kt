/*
 * Immutable screen state: a sending flag and the analytics context, both defaulted.
 */
package app.feature.terms

import app.navigation6.AnalyticsContext

data class TermsAcceptanceState(
    val isSendingRequest: Boolean = false,
    val analyticsContext: AnalyticsContext = AnalyticsContext(),
)
