/*
 * Provides the content lambda for a text size button: a filled text-format icon whose
 * accessibility label is the text_size string, resolved at composition.
 */
package app.article.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TextFormat
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telridex.app.R

object TextSizeButtonComposables {

    val textSizeButtonContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.TextFormat,
            contentDescription = stringResource(R.string.text_size)
        )
    }
}
