package shortcuts.grid.ui

import app.navigation6.AnalyticsArgs
import app.navigation6.AnalyticsContext

/**
 * The analytics arguments every tile click passes on.
 */
data class ShortcutsGridState(
    val analyticsArgs: AnalyticsArgs = AnalyticsArgs(AnalyticsContext()),
) {
    fun withArgs(analyticsArgs: AnalyticsArgs) = copy(analyticsArgs = analyticsArgs)
}
