/*
 * Builds the app's JSON-backed settings store and copies old preference values into it.
 * provideDataStore returns that one store after running up to three group migrations in order.
 * Each migration is an updateData call that copies only its own group's fields onto the current
 * settings.
 */
package app.settings

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.preferences.AppPreferences
import app.settings.data.AppSettingsSerializer
import app.settings.model.AppEnvironment
import app.settings.model.AppSettings
import app.settings.model.AppStartupTab
import app.settings.model.AppTheme

object AppSettingsModule {

    /**
     * The androidx dataStore delegate keeps one store per file name for the process, and
     * AppSettingsSerializer converts the JSON file to AppSettings and back. A second store opened
     * on the same file elsewhere would break that single-instance rule.
     */
    private val Context.dataStore by dataStore(
        fileName = "app-settings.json",
        serializer = AppSettingsSerializer
    )

    /**
     * Migrates each legacy preference group that still exists into the data store. Each write
     * replaces only that group's fields and keeps the rest of the stored settings.
     */
    fun provideDataStore(app: Application, prefs: AppPreferences): DataStore<AppSettings> {
        // Each preference group copies its current values into the data store.

        return app.dataStore.also { dataStore ->

            prefs.userSettings.migrateIfExists {
                // updateData hands in the latest stored settings and writes the copy atomically,
                // so each later group's update starts from the values written here.
                dataStore.updateData {
                    it.copy(
                        environment = AppEnvironment.fromEnvironment(prefs.userSettings.appEnvironment),
                        textSize = prefs.userSettings.textSize,
                        theme = AppTheme.fromPreference(prefs.userSettings.nightMode),
                        startupTab = AppStartupTab.fromTabItem(prefs.userSettings.initialMainTab)
                    )
                }
            }

            prefs.authPreferences.migrateIfExists {
                dataStore.updateData {
                    it.copy(
                        authToken = prefs.authPreferences.authToken,
                        deviceId = prefs.authPreferences.deviceId,
                        previouslyLoggedIn = prefs.authPreferences.isPrevLoggedIn
                    )
                }
            }

            prefs.articleViewPreferences.migrateIfExists {
                dataStore.updateData {
                    // The legacy flag records that reviews are disabled, so it is inverted: a true
                    // value there becomes a false showReviewPrompt.
                    it.copy(
                        showReviewPrompt = !prefs.articleViewPreferences.isReviewsDisabled,
                        launchCount = prefs.articleViewPreferences.numLaunches.toUInt(),
                        launchCountAtLastReviewPrompt = prefs.articleViewPreferences.numLaunchesAtLastReview.toUInt(),
                        timestampAtLastReviewPrompt = prefs.articleViewPreferences.timestampAtLastReview.toULong()
                    )
                }
            }

        }
    }
}
