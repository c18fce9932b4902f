/*
 * Immutable auth state whose defaults mean a fresh start: no dialog shown and the launch action
 * not yet processed.
 */
package auth

import app.navigation6.AnalyticsContext

data class AuthState(
    val showLoadingDialog: Boolean = false,
    val launchActionProcessed: Boolean = false,
    val analyticsContext: AnalyticsContext = AnalyticsContext()
)
