/*
 * Holds a shared composable lambda that draws the app top bar titled with the sources string.
 */
package app.shortcuts.publisherlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.composables.AppTopAppBar as InklTopAppBar
import com.telridex.app.R

object PublisherListSingletons {

    val sourcesTopBar = @Composable {
        InklTopAppBar(
            title = stringResource(R.string.sources),
        )
    }
}
