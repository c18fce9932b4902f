package terms

import app.feature.terms.TermsAcceptanceVoyagerScreen
import app.launch.ScreenNavigator
import app.navigation6.AnalyticsContext

/**
 * Opens the terms acceptance screen with the caller's analytics context.
 */
class TermsAcceptanceNavigator(private val navigate: ScreenNavigator) {

    suspend operator fun invoke(analyticsContext: AnalyticsContext) {
        navigate.navigate(TermsAcceptanceVoyagerScreen(TermsAcceptanceVoyagerScreen.Args(analyticsContext)))
    }
}
