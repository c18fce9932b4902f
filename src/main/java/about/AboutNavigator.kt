package about

import app.about.AboutVoyagerScreen
import app.launch.ScreenNavigator
import app.navigation6.AnalyticsContext

/**
 * Opens the about screen with the caller's analytics context.
 */
class AboutNavigator(private val navigate: ScreenNavigator) {

    suspend operator fun invoke(analyticsContext: AnalyticsContext) {
        navigate.navigate(AboutVoyagerScreen(AboutVoyagerScreen.Args(analyticsContext)))
    }
}
