/*
 * Records that a login attempt started and, when the stored settings show the user has never
 * logged in, also logs a registration-wall login start.
 */
package app.auth

import androidx.datastore.core.DataStore
import analytics.AnalyticsRepository
import app.navigation6.AnalyticsContext
import app.auth2.AuthProvider
import app.settings.data.firstValue
import app.settings.model.AppSettings

class HandleLoginStartUseCase(
    private val dataStore: DataStore<AppSettings>,
    private val analyticsRepository: AnalyticsRepository
) {

    suspend operator fun invoke(analyticsContext: AnalyticsContext, provider: AuthProvider) {
        analyticsRepository.logLoginStart(analyticsContext, provider)
        // HandleLoginSuccessUseCase sets previouslyLoggedIn to true, so this branch is skipped
        // after the first successful login.
        if (!dataStore.firstValue().previouslyLoggedIn) {
            analyticsRepository.logRegoWallLoginStart(analyticsContext, provider)
        }
    }
}
