/*
 * Writes legacy values into three SharedPreferences files, then builds the settings DataStore
 * through the app's own module and reads its first value. It checks that each legacy value carried
 * over, that the old auth file is gone and that the token landed in the DataStore's JSON file. It
 * uses a plain Application, so no app start runs, only the module.
 */
package settings

import android.app.Application
import android.content.Context
import app.preferences.AppPreferences
import app.settings.AppSettingsModule
import app.settings.data.firstValue
import app.settings.model.AppEnvironment
import app.settings.model.AppStartupTab
import app.settings.model.AppTheme
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J59 A first start migrates the legacy preferences into the settings DataStore, through the app's own module. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacySettingsMigrationTest {

    @Test
    fun legacyPreferencesAreMigratedIntoTheDataStore() {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so each preferences file is on disk before the
        // DataStore's migration reads it.
        app.getSharedPreferences("auth", Context.MODE_PRIVATE).edit().putString("authToken", "legacy-token").putBoolean("prevLoggedIn", true).commit()
        app.getSharedPreferences("user-settings", Context.MODE_PRIVATE).edit()
            .putInt("app-env", 1).putInt("night-mode", 1).putInt("text-size", 9).putString("initialMainTab", "explore").commit()
        app.getSharedPreferences("afterArticleViewActions", Context.MODE_PRIVATE).edit().putInt("numLaunches", 4).putBoolean("reviewsDisabled", true).commit()

        // firstValue() is the first read, which is what runs the migration here.
        val settings = runBlocking { AppSettingsModule.provideDataStore(app, AppPreferences(app)).firstValue() }

        assertEquals("legacy-token", settings.authToken)
        assertTrue(settings.previouslyLoggedIn)
        assertEquals(AppEnvironment.Staging, settings.environment)
        assertEquals(AppTheme.Dark, settings.theme)
        assertEquals(9, settings.textSize)
        assertEquals(AppStartupTab.Explore, settings.startupTab)
        assertEquals(4u, settings.launchCount)
        // A legacy reviewsDisabled of true comes out inverted, as showReviewPrompt false.
        assertFalse(settings.showReviewPrompt)
        // After migration the legacy auth preferences file must be deleted from the data
        // directory.
        assertFalse(File(app.applicationInfo.dataDir, "shared_prefs/auth.xml").exists())
        assertTrue(File(app.filesDir, "datastore/app-settings.json").readText().contains("legacy-token"))
    }
}
