/*
 * Builds a PelroTecVoyagerScreen carrying the caller's analytics context wrapped in AnalyticsArgs,
 * then hands it to the injected ScreenNavigator.
 */
package feature.shortcuts.pelrotec

import app.launch.ScreenNavigator
import app.navigation6.AnalyticsArgs
import app.navigation6.AnalyticsContext
import pelrotec.PelroTecVoyagerScreen

class OpenPelroTecScreenUseCase(private val navigate: ScreenNavigator) {

    suspend operator fun invoke(analyticsContext: AnalyticsContext) {
        navigate(
            PelroTecVoyagerScreen(
                args = AnalyticsArgs(analyticsContext)
            )
        )
    }
}
