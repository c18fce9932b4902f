/*
 * Opens the recommend screen through the screen navigator. The analytics context is passed in
 * directly or taken from a context analytics event.
 */
package app.recommend

import app.analytics.event.AnalyticsEvent
import app.launch.ScreenNavigator
import app.navigation6.AnalyticsContext
import feature.recommend.ui.RecommendVoyagerScreen

class RecommendNavigationUseCase(private val navigate: ScreenNavigator) {
	suspend fun navigate(action: AnalyticsEvent.ContextEvent) {
		navigateWith(action.analyticsContext)
	}

	suspend fun navigateWith(analyticsContext: AnalyticsContext) {
		// The context is wrapped in the screen's Args.
		navigate.navigate(
			RecommendVoyagerScreen(RecommendVoyagerScreen.Args(analyticsContext))
		)
	}
}
