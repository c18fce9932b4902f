/*
 * Opens the feedback screen through the injected navigator, passing the caller's analytics context
 * as its argument.
 */
package app.feedback.domain

import app.launch.ScreenNavigator
import app.navigation6.AnalyticsContext
import feedback3.FeedbackVoyagerScreen

class FeedbackNavigator(
    private val navigate: ScreenNavigator
) {

    suspend fun navigateToFeedback(analyticsContext: AnalyticsContext) {
        val screen = FeedbackVoyagerScreen(FeedbackVoyagerScreen.Args(analyticsContext))
        navigate.navigate(screen)
    }
}
