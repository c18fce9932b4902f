/*
 * Opens the section-order screen, passing the caller's analytics context through the screen's
 * arguments, and leaves the navigation itself to ScreenNavigator.
 */
package app.velvibex.usecases

import app.navigation6.AnalyticsContext
import app.launch.ScreenNavigator
import app.velvibex.VelviBexVoyagerScreen

class SectionNavigationUseCase(
    private val navigate: ScreenNavigator,
) {
    suspend fun navigateToSectionOrder(analyticsContext: AnalyticsContext) {
        navigate.navigate(
            VelviBexVoyagerScreen(
                VelviBexVoyagerScreen.Args(
                    analyticsContext = analyticsContext,
                )
            )
        )
    }
}
