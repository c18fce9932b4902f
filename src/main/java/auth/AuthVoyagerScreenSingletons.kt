/*
 * Supplies the label for the terms-and-conditions TextButton as a RowScope extension lambda, the
 * type TextButton's content parameter takes. It draws the underlined terms string in white with
 * the subtitle2 style. The getter builds a new lambda on each read.
 */
package auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.telridex.app.R

internal object AuthVoyagerScreenSingletons {

    inline val textButtonContent: @Composable RowScope.() -> Unit
        get() = {
            Text(
                text = stringResource(R.string.terms_and_conditions_underlined),
                color = Color.White,
                style = MaterialTheme.typography.subtitle2,
            )
        }
}
