/*
 * Applies a chosen app theme only when it differs from the stored one, by switching the AppCompat
 * night mode, saving the theme into the settings DataStore and logging the change to analytics.
 */
package app.navigation2

import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.core.DataStore
import app.settings.data.firstValue
import app.settings.model.AppSettings
import app.settings.model.AppTheme
import app.navigation6.AnalyticsContext
import analytics.AnalyticsRepository
import logging.Logger as AppLogger

class HandleAppThemeChangeUseCase(
    private val dataStore: DataStore<AppSettings>,
    private val analyticsRepository: AnalyticsRepository,
) {
    suspend operator fun invoke(analyticsContext: AnalyticsContext, theme: AppTheme) {
        // Picking the theme that is already stored skips all three steps, so no night-mode reset,
        // write or analytics event happens.
        if (dataStore.firstValue().theme != theme) {
            AppLogger.info("Changing app theme to $theme")
            AppCompatDelegate.setDefaultNightMode(theme.nightMode)
            dataStore.updateData { it.copy(theme = theme) }
            analyticsRepository.logNightModeUpdate(analyticsContext, theme)
        }
    }
}
