/*
 * Supplies the feature-flags screen's top bar: the app top app bar, titled with the feature_flags
 * string resource during composition.
 */
package app.flags.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.composables.AppTopAppBar as InklTopAppBar
import com.telridex.app.R

object FlagsVoyagerComposables {
    val topBar: @Composable () -> Unit = {
        InklTopAppBar(title = stringResource(R.string.feature_flags))
    }
}
