/*
 * Builds the app's main frame: inside InklTheme, a Scaffold holds optional mock top and bottom
 * bars, a snackbar host and the current navigator screen, animated by ScaleWithFadeTransition.
 */
package composables

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.navigator.LocalNavigator
import app.settings.data.LocalAppSettings
import app.ui.theme.InklTheme

@Composable
fun MainContent(scaffoldState: ScaffoldState) {
    // Without a navigator in the composition, nothing is drawn.
    val navigator = LocalNavigator.current
        ?: return

    val settings = LocalAppSettings.current

    // The theme passes this lambda a config that, together with the settings feature flags,
    // decides whether each bar shows, and a modifier for the Scaffold.
    InklTheme { config, modifier ->
        Scaffold(
            modifier = modifier,
            scaffoldState = scaffoldState,
            topBar = {
                if (config.showTopAppBar && settings.featureFlags.mockTopAppBar) {
                    MockBanner("Mock Top App Bar")
                }
            },
            bottomBar = {
                if (config.showBottomAppBar && settings.featureFlags.mockBottomAppBar) {
                    MockBanner("Mock Bottom App Bar")
                }
            },
            snackbarHost = { hostState ->
                SnackbarHost(
                    hostState,
                    Modifier.windowInsetsPadding(WindowInsets.navigationBars)
                )
            }
        ) {
            // The Scaffold's inner padding keeps screens clear of the bars, while the snackbar
            // host above is padded by the navigation-bar insets instead.
            ScaleWithFadeTransition(navigator, Modifier.padding(it))
        }
    }
}
