package evnezo

import androidx.compose.runtime.Composable
import app.settings.model.AppSettings

/**
 * What the page's HTML depends on in the settings: whether the theme is dark. A change reloads
 * the page, so it picks up the matching html class.
 */
@Composable
internal fun AppSettings.rememberRefreshKey(): Boolean = isDarkTheme()
