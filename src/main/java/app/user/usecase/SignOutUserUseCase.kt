/*
 * Signs the user out: records the logout in analytics, clears the stored auth token, resets global
 * state, then opens the auth screen, passing the same analytics context throughout.
 */
package app.user.usecase

import analytics.AnalyticsRepository
import androidx.datastore.core.DataStore
import app.auth.NavigateToTokenUseCase
import app.main.usecases.GlobalStateInvalidator
import app.navigation6.AnalyticsContext
import app.settings.model.AppSettings
import timber.log.Timber

class SignOutUserUseCase(
    private val analyticsRepository: AnalyticsRepository,
    private val dataStore: DataStore<AppSettings>,
    private val openAuthScreen: NavigateToTokenUseCase,
    private val invalidateGlobalState: GlobalStateInvalidator,
) {
    suspend operator fun invoke(analyticsContext: AnalyticsContext) {
        Timber.i("Signing out")

        // Analytics is logged before the token is cleared.
        analyticsRepository.logLogoutSuccess(analyticsContext)

        // Only the token is removed; every other setting is kept by copying the current value.
        dataStore.updateData { it.copy(authToken = null) }
        // Resets the global state without forcing refreshes and keeps the current API index.
        invalidateGlobalState.invalidate(false, false)
        openAuthScreen(analyticsContext = analyticsContext)
    }
}
