/*
 * Holds one shared composable that renders the centered, small reorder hint text in the theme's
 * on-tertiary color, shown as the banner over the reorderable section list.
 */
package app.velvibex.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.getOnTertiaryColor
import com.telridex.app.R

internal object VelviBexSingletons {
    
    /**
     * As an object property, this lambda is created once and reused by every caller instead of
     * being rebuilt on each recomposition.
     */
    val hintComposable: @Composable () -> Unit =  {
        val colors = MaterialTheme.colors
        Text(
            stringResource(R.string.section_reorder_hint_compose),
            modifier = Modifier.padding(8.dp),
            color = colors.getOnTertiaryColor(),
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
    }
}
