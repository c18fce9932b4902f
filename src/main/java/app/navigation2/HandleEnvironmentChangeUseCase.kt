/*
 * Switches the app to another environment. If the stored environment already matches, it returns
 * at once. Otherwise it saves the new value, signs the user out, invalidates global state
 * including the index, and then sends the app back to the start screen.
 */
package app.navigation2

import androidx.datastore.core.DataStore
import app.settings.data.firstValue
import app.settings.model.AppEnvironment
import app.settings.model.AppSettings
import app.navigation6.AnalyticsContext
import app.main.usecases.GlobalStateInvalidator
import app.user.usecase.SignOutUserUseCase
import app.startup.StartScreenNavigator
import logging.Logger as AppLogger

class HandleEnvironmentChangeUseCase(
    private val signOutUser: app.user.usecase.SignOutUserUseCase,
    private val openLaunchScreen: StartScreenNavigator,
    private val dataStore: DataStore<AppSettings>,
    private val invalidateGlobalState: GlobalStateInvalidator,
) {
    suspend operator fun invoke(environment: AppEnvironment, analyticsContext: AnalyticsContext) {
        if (dataStore.firstValue().environment == environment) return

        AppLogger.info("Changing app environment to $environment")
        // The new environment is written before sign-out and invalidation, so those later steps
        // run with it already stored.
        dataStore.updateData { it.copy(environment = environment) }

        signOutUser(analyticsContext)
        invalidateGlobalState.invalidate(force = false, invalidateIndex = true)

        // Navigation happens only after the sign-out and invalidation calls have returned.
        openLaunchScreen.navigateToStart()
    }
}
