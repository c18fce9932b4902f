/*
 * Groups three named SharedPreferences stores (auth, article-view counters and user settings),
 * each wrapped by an inner class with read-only typed getters and defaults. The shared base class
 * also locates each store's XML file, so its data can be migrated out once and the old file
 * removed.
 */
package app.preferences

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import logging.Logger
import java.io.File
import java.util.UUID
import home.HomeTab
import kotlinx.coroutines.runBlocking
import app.settings3.Environment
import app.settings3.Theme

class AppPreferences(
    private val app: Application
) {
    abstract inner class SharedPrefWrapper(private val prefsName: String) {
        protected val prefs: SharedPreferences =
            app.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

        /**
         * Built as dataDir/shared_prefs/name.xml, the path where the store's file is expected; it
         * is null if the path cannot be read.
         */
        private val prefsFile: File? =
            Uri.parse(app.applicationInfo.dataDir).buildUpon()
                .appendPath("shared_prefs").appendPath("$prefsName.xml")
                .build().path?.let { File(it) }

        // Runs the migration block blocking, then clears and deletes the old preferences file.
        fun migrateIfExists(block: suspend () -> Unit) {
            // Runs only while the file is present, so once a migration deletes it, later calls do
            // nothing.
            prefsFile?.takeIf { it.exists() }?.let {
                Logger.info("Migrating <$prefsName> preferences")
                runBlocking { block() }

                // commit writes synchronously, so the cleared state is persisted before the file
                // is deleted.
                prefs.edit().apply {
                    clear()
                    commit()
                }
                it.delete()
            }
        }
    }

    inner class AuthPreferences : SharedPrefWrapper("auth") {
        val authToken: String?
            get() = prefs.getString("authToken", null)

        val deviceId: String
            get() = prefs.getString("deviceId", UUID.randomUUID().toString()) as String

        val isPrevLoggedIn: Boolean
            get() = prefs.getBoolean("prevLoggedIn", false)
    }

    inner class ArticleViewPreferences : SharedPrefWrapper("afterArticleViewActions") {
        val numLaunches: Int
            get() = prefs.getInt("numLaunches", 0)

        val numLaunchesAtLastReview: Int
            get() = prefs.getInt("numLaunchesAtLastReview", 0)

        val timestampAtLastReview: Long
            get() = prefs.getLong("timestampAtLastReview", System.currentTimeMillis())

        val isReviewsDisabled: Boolean
            get() = prefs.getBoolean("reviewsDisabled", false)
    }

    inner class UserSettings : SharedPrefWrapper("user-settings") {
        /**
         * Values are stored as Int codes; missing keys map to Prod and System.
         */
        val appEnvironment: Environment
            get() = Environment.fromValue(prefs.getInt("app-env", Environment.Prod.value))

        val nightMode: Theme
            get() = Theme.fromValue(prefs.getInt("night-mode", Theme.System.value))

        /**
         * A missing key falls back to the ForYou tab's view id before lookup.
         */
        val initialMainTab: HomeTab
            get() = HomeTab.forViewId(prefs.getString("initialMainTab", HomeTab.ForYouTab.viewId))

        val textSize: Int
            get() = prefs.getInt("text-size", 6)
    }

    val userSettings = UserSettings()
    val authPreferences = AuthPreferences()
    val articleViewPreferences = ArticleViewPreferences()
}
