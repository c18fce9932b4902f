/*
 * Holds one shared composable lambda, created once with the object, that draws the localized reset
 * label in a RowScope as button content.
 */
package app.velvibex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telridex.app.R

internal object VelviBexScreenSingletons {
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.reset))
    }
}
