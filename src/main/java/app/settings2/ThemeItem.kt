/*
 * Wraps each AppTheme value as a singleton choice item with a string-resource label and a filled
 * icon. The themeMode property and fromThemeMode convert between items and AppTheme values, so a
 * picker can show the stored theme and save the chosen one.
 */
package app.settings2

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector
import app.settings.model.AppTheme
import app.ui.dialogs.ChoiceItem
import com.telridex.app.R
import models.TextResource

sealed class ThemeItem(label: TextResource, imageVector: ImageVector) : ChoiceItem(label, imageVector) {
    object SystemTheme : ThemeItem(TextResource.fromResource(R.string.system), l0.d_2.a(Icons.Filled))
    object LightTheme : ThemeItem(TextResource.fromResource(R.string.light), l0.t_2.a(Icons.Filled))
    object DarkTheme : ThemeItem(TextResource.fromResource(R.string.dark), l0.h_2.a(Icons.Filled))

    val themeMode: AppTheme
        get() = when (this) {
            SystemTheme -> AppTheme.System
            LightTheme -> AppTheme.Light
            DarkTheme -> AppTheme.Dark
        }

    companion object {
        /**
         * The return type is inferred as ThemeItem, the common supertype of the three branches.
         */
        fun fromThemeMode(theme: AppTheme) =
            when (theme) {
                AppTheme.System -> SystemTheme
                AppTheme.Light -> LightTheme
                AppTheme.Dark -> DarkTheme
            }
    }
}
