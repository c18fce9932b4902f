/*
 * Completes a successful login. It logs analytics, stores the returned auth token, marks the user
 * as previously logged in, refreshes global state and then opens the start screen, one step after
 * another.
 */
package app.auth

import androidx.datastore.core.DataStore
import analytics.AnalyticsRepository
import app.auth2.AuthProvider
import app.main.usecases.GlobalStateInvalidator
import app.navigation6.AnalyticsContext
import app.settings.data.firstValue
import app.settings.model.AppSettings
import app.startup.StartScreenNavigator
import auth.dto.AuthResponseDto
import logging.Logger

class HandleLoginSuccessUseCase(
    private val dataStore: DataStore<AppSettings>,
    private val analyticsRepository: AnalyticsRepository,
    private val openLaunchScreen: StartScreenNavigator,
    private val invalidateGlobalState: GlobalStateInvalidator
) {

    suspend operator fun invoke(
        responseDto: AuthResponseDto,
        provider: AuthProvider,
        analyticsContext: AnalyticsContext
    ) {
        Logger.info("${provider.name} auth success")

        analyticsRepository.logLoginSuccess(analyticsContext, provider)
        // This check runs before the settings update below, so the registration-wall success event
        // fires on the first login, while the flag is still false.
        if (!dataStore.firstValue().previouslyLoggedIn) {
            analyticsRepository.logRegoWallLoginSuccess(analyticsContext, provider)
        }

        // DataStore's updateData applies this change as a single transaction, and copy keeps every
        // other settings field unchanged.
        dataStore.updateData { state ->
            state.copy(
                authToken = responseDto.token,
                previouslyLoggedIn = true,
            )
        }

        invalidateGlobalState.invalidate(force = false, invalidateIndex = true)

        // Navigation runs last, after the token has been persisted and the global state
        // invalidated.
        openLaunchScreen.navigateToStart()
    }
}
