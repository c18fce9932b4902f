/*
 * Pairs each theme with an AppCompatDelegate night mode and an analytics label, and turns a Theme
 * preference into the matching constant one to one.
 */
package app.settings.model

import androidx.appcompat.app.AppCompatDelegate
import app.settings3.Theme
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_settings.data.model.AppTheme")
enum class AppTheme(val nightMode: Int, val analyticsMode: String) {
    System(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, "auto"),
    Dark(AppCompatDelegate.MODE_NIGHT_YES, "on"),
    Light(AppCompatDelegate.MODE_NIGHT_NO, "off");

    companion object {
        /**
         * Each Theme value is listed without an else branch, so a new Theme constant needs a
         * branch here.
         */
        fun fromPreference(preference: Theme): AppTheme =
            when (preference) {
                Theme.System -> System
                Theme.Dark -> Dark
                Theme.Light -> Light
            }
    }
}
