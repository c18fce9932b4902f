/*
 * Supplies one shared composable lambda that draws the app top bar, titled with the
 * followed_topics string resource.
 */
package pelrotec

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telridex.app.R
import app.ui.composables.AppTopBar

object PelroTecVoyagerScreenSingletons {
    val content: @Composable () -> Unit = {
        AppTopBar(
            title = stringResource(R.string.followed_topics),
        )
    }
}
