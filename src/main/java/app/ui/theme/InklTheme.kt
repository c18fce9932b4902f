/*
 * Builds the app theme from the saved settings and the config of the navigator's top screen, and
 * colours the system bars to match. It installs a Material 2 theme, then a Material 3 theme
 * derived from it, and turns off the elevation overlay. Last, it passes the config and a
 * background-and-insets modifier to the content lambda, which must apply that modifier itself.
 */
package app.ui.theme

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.settings.data.LocalAppSettings
import app.ui.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun InklTheme(
    content: @Composable (
        config: Screen.ScreenConfig,
        filledContentModifier: Modifier,
    ) -> Unit
) {
    val navigator = LocalNavigator.current
    val currentScreen = navigator?.lastItem
    // Falls back to a default config when there is no navigator, no screen yet, or the top item is
    // not a Screen.
    val config = (currentScreen as? Screen)?.config ?: Screen.ScreenConfig()

    val settings = LocalAppSettings.current

    // A screen that forces the Inkl blue theme always renders dark, whatever the saved theme
    // setting.
    val dark = settings.isDarkTheme() || config.forceInklBlueTheme
    val configSystemUiController = rememberSystemUiController()
    val context = LocalContext.current

    // Keyed on Unit, so this runs once each time the theme enters composition, not on theme or
    // screen changes.
    LaunchedEffect(Unit) {
        // Show transient bars by swipe
        configSystemUiController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Let content draw under system bars
        (context as? Activity)?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
    }

    // Apply night mode to AppCompatDelegate
    LaunchedEffect(settings.theme) {
        // Keyed on the theme, so AppCompat's night mode is reset only when the setting changes.
        AppCompatDelegate.setDefaultNightMode(settings.theme.nightMode)
    }

    val colorScheme = if (dark) darkScheme else lightScheme

    MaterialTheme(
        colors = colorScheme,
        typography = typography,
        shapes = Shapes(),
    ) {
        // Bars and filled content are Inkl blue on forced-blue screens; otherwise they use the
        // scheme's primary, which is Inkl orange in both schemes.
        val primaryColor =
            if (config.forceInklBlueTheme) Color.InklBlue else MaterialTheme.colors.primary
        // A half-alpha primary is used for bars over content that draws beneath them, and it is
        // remembered per primary colour.
        val translucentPrimaryColor = remember(primaryColor) { primaryColor.copy(alpha = 0.5f) }

        // Color the system bars: opaque where the screen insets its content, translucent otherwise
        LaunchedEffect(config, dark) {
            // Keyed on config and dark, so the bars are recoloured on each screen or theme change;
            // icons are dark only in the light theme.
            configSystemUiController.isSystemBarsVisible = true
            configSystemUiController.setStatusBarColor(
                color = if (config.statusBarInset) primaryColor else translucentPrimaryColor,
                darkIcons = !dark,
            )
            configSystemUiController.setNavigationBarColor(
                color = if (config.navigationBarInset) primaryColor else translucentPrimaryColor,
                darkIcons = !dark,
            )
        }

        // Without the elevation overlay, dark surfaces keep their exact scheme color instead of
        // lightening with elevation. The screens' Material 3 parts get the same colours.
        androidx.compose.material3.MaterialTheme(colorScheme = colorScheme.toMaterial3()) {
        CompositionLocalProvider(LocalElevationOverlay provides null) {
            val statusBarInset = config.statusBarInset
            val navigationBarInset = config.navigationBarInset
            var filledContentModifier = Modifier.background(primaryColor)
            // Pad the content by the enabled system bar insets, together with the keyboard
            if (statusBarInset || navigationBarInset) {
                // Picks only the bars the config insets: status alone gives statusBars, navigation
                // alone gives navigationBars, and both give systemBars; the keyboard inset is
                // always added.
                val insets = if (statusBarInset && !navigationBarInset) {
                    WindowInsets.statusBars
                } else if (!statusBarInset && navigationBarInset) {
                    WindowInsets.navigationBars
                } else {
                    WindowInsets.systemBars
                }
                filledContentModifier = filledContentModifier.then(
                    filledContentModifier.windowInsetsPadding(insets.union(WindowInsets.ime))
                )
            }
            // The modifier is not applied here; the content must place it on what it fills, or no
            // background or inset padding appears.
            content(config, filledContentModifier)
        }
        }
    }
}
