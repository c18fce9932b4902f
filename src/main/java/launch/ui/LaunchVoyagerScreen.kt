/*
 * Shows a full-screen splash while the launch flow runs. It has the logo in the center and a
 * progress bar along the bottom edge, both on the blue theme background. Getting LaunchScreenModel
 * here is what starts the routing, and that model opens the next screen. The screen config hides
 * both app bars and forces the blue theme.
 */
package launch.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.screen.Screen
import app.ui.theme.getInklBlue
import app.ui.theme.getInklOrange
import com.telridex.app.R
import cafe.adriel.voyager.hilt.getScreenModel

object LaunchVoyagerScreen : Screen() {
    private val defaultConfig = Screen.ScreenConfig(
        showTopAppBar = false,
        showBottomAppBar = false,
        forceInklBlueTheme = true
    )

    /**
     * The getter returns the same config instance each time rather than building a new one.
     */
    override val config: Screen.ScreenConfig get() = defaultConfig

    @Composable
    override fun Content() {
        // Creating the screen model starts the launch flow
        val screenModel = getScreenModel<LaunchScreenModel>()

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.getInklBlue()),
            contentAlignment = Alignment.Center
        ) {

            // A null contentDescription makes the logo decorative, so accessibility services skip
            // it.
            Image(
                modifier = Modifier
                    .size(128.dp)
                    .align(Alignment.Center),
                painter = painterResource(R.drawable.inkl_logo_with_tag_white),
                contentDescription = null
            )

            // With no progress value given, the bar is indeterminate and keeps animating until the
            // screen is left.
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                color = Color.getInklOrange()
            )
        }
    }

}
