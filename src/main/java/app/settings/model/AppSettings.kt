/*
 * Holds the app's saved settings as one immutable, serializable record and works out dark mode
 * from the chosen theme. Changes are made by copying the record with new values, and any field
 * missing when decoding takes its default.
 */
package app.settings.model

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The deviceId and timestampAtLastReviewPrompt defaults are computed on each construction, so an
 * instance built or decoded without them gets a new random id and the current time.
 */
@Serializable
@SerialName("com.telridex.app.feature_settings.data.model.AppSettings")
data class AppSettings(
    val environment: AppEnvironment = AppEnvironment.Production,
    val authToken: String? = null,
    val deviceId: String = UUID.randomUUID().toString(),
    val textSize: Int = 6,
    val theme: AppTheme = AppTheme.System,
    val showReviewPrompt: Boolean = true,
    val launchCount: UInt = 0u,
    val launchCountAtLastReviewPrompt: UInt = 0u,
    val timestampAtLastReviewPrompt: ULong = System.currentTimeMillis().toULong(),
    val previouslyLoggedIn: Boolean = false,
    val startupTab: AppStartupTab? = null,
    val featureFlags: AppFeatureFlags = AppFeatureFlags(),
) {
    fun hasAuthToken() = authToken != null

    fun isDarkTheme(context: Context): Boolean {
        // Masking uiMode keeps only the night bits, so other mode bits set alongside
        // UI_MODE_NIGHT_YES still give true.
        val isSystemDarkMode = context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        return when (theme) {
            AppTheme.System -> isSystemDarkMode
            AppTheme.Dark -> true
            AppTheme.Light -> false
        }
    }

    /**
     * Reads the context from composition, so it can only be called inside a composable.
     */
    @Composable
    fun isDarkTheme(): Boolean = isDarkTheme(LocalContext.current)


}
