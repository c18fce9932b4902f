/*
 * Holds a shared composable row-slot lambda that renders the localized reset string as a text
 * label.
 */
package app.torvarix.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telridex.app.R

object TorvaRixVoyagerSingletons {
    val resetLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.reset)) }
}
