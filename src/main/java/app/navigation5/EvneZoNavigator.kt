package app.navigation5

import app.launch.ScreenNavigator
import app.navigation6.AnalyticsContext
import app.settings.legal.LegalPage
import evnezo.EvneZoVoyagerScreen

class EvneZoNavigator(
    private val navigate: ScreenNavigator
) {
    /**
     * Opens the legal page screen for the given page, carrying the analytics context.
     */
    suspend fun openLegalPage(analyticsContext: AnalyticsContext, type: LegalPage) {
        navigate.navigate(EvneZoVoyagerScreen(EvneZoVoyagerScreen.Args(type, analyticsContext)))
    }
}
