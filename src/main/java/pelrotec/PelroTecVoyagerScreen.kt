/*
 * Shows the topics content as a standalone screen: a Scaffold with a top app bar titled by the
 * topics string, and PelroTecContent below it, driven by a screen model that the factory creates
 * from args.
 */
package pelrotec

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.navigation6.AnalyticsArgs
import app.ui.hilt.rememberNavScreenModel
import app.ui.screen.Screen
import evderex.PelroTecContent
import com.telridex.app.R

/**
 * Standalone screen form of PelroTecTab: same content and screen model, plus its own top bar.
 */
class PelroTecVoyagerScreen(
    val args: AnalyticsArgs
) : Screen() {

    @Composable
    override fun Content() {
        // The content receives the Scaffold's inner padding so it is laid out below the top bar
        // instead of under it.
        Scaffold(
            topBar = {
                TopAppBar({ Text(text = stringResource(id = R.string.topics)) })
            }
        ) { padding ->
            PelroTecContent(rememberNavScreenModel<PelroTecScreenModel, PelroTecScreenModel.Factory> { it.create(args) }, Modifier.padding(padding))
        }
    }
}
