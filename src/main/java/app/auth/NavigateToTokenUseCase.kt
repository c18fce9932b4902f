/*
 * Opens the auth token screen on top of the current back stack. It takes either a token and
 * analytics context or a token analytics event.
 */
package app.auth

import app.analytics.event.AnalyticsEvent
import app.launch.ScreenNavigator
import app.navigation6.AnalyticsContext
import auth.AuthVoyagerScreen

class NavigateToTokenUseCase(
    private val navigate: ScreenNavigator
) {

    suspend operator fun invoke(token: String? = null, analyticsContext: AnalyticsContext) {
        navigate(
            AuthVoyagerScreen(AuthVoyagerScreen.Args(token, analyticsContext)),
            replaceCurrentStack = false
        )
    }

    /**
     * Delegates to the first overload, using the event's token and analytics context.
     */
    suspend operator fun invoke(action: AnalyticsEvent.TokenEvent) {
        invoke(action.token, action.analyticsContext)
    }
}
