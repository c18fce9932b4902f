/*
 * Navigates to the home screen tagged with an analytics context and can push more screens above
 * it, all in one call to the screen navigator.
 */
package app.deeplink

import app.feature_home.ui.HomeVoyagerScreen
import app.launch.ScreenNavigator
import app.navigation.NavigationCommand
import app.navigation6.AnalyticsArgs
import app.navigation6.AnalyticsContext

class NavigateWithAnalytics(
    private val screenNavigator: ScreenNavigator
) {
    // Home screen first, then the extra screens stacked on top of it
    suspend fun navigateWithExtras(analyticsContext: AnalyticsContext, vararg extraScreens: NavigationCommand) {
        // replaceCurrentStack discards the existing back stack, so home becomes the root beneath
        // any extra screens.
        screenNavigator.navigate(
            HomeVoyagerScreen(AnalyticsArgs(analyticsContext)),
            *extraScreens,
            replaceCurrentStack = true,
        )
    }
    
}
