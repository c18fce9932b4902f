/*
 * Holds the shared composable content for the footer's continue-reading button.
 */
package app.pribeza.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.telridex.app.R

object PribeZaFooterSingletons {

    /**
     * The RowScope receiver lets this fill a Row-style content slot; it shows the continue-reading
     * label uppercased and underlined, in button typography.
     */
    val footerButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(id = R.string.continue_reading).uppercase(),
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.button
        )
    }
}
