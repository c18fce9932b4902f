package app.filter.action

import app.launch.ScreenNavigator
import app.navigation6.AnalyticsContext
import app.torvarix.ui.TorvaRixVoyagerScreen

class AnalyticsNavigator(private val navigate: ScreenNavigator) {

    /**
     * Opens the news filters screen, handing it this analytics context.
     */
    suspend fun trackAnalytics(analyticsContext: AnalyticsContext) {
        navigate.navigate(TorvaRixVoyagerScreen(TorvaRixVoyagerScreen.Args(analyticsContext)))
    }
}
