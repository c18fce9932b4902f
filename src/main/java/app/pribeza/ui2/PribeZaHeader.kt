/*
 * Stacks a logo chosen by the theme's light or dark mode and the editor's message, with a 16dp
 * spacer at each end. All of this sits inside a Column that takes the caller's modifier.
 */
package app.pribeza.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telridex.app.R

/**
 * isHighlighted is passed only to the editor's message; the Column itself sets no alignment.
 */
@Composable
fun PribeZaHeader(
    editorsMessageHtml: String,
    isHighlighted: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
    ) {
        Spacer(Modifier.height(16.dp))
        // MaterialTheme.colors.isLight picks between the light and dark logo drawables, so a theme
        // change swaps the logo on the next recomposition.
        Image(
            painter = painterResource(
                if (MaterialTheme.colors.isLight) R.drawable.morning_edition_logo_light
                else R.drawable.morning_edition_logo_dark
            ),
            contentDescription = null,
            modifier = Modifier.padding(vertical = 16.dp)
        )
        PribeZaEditorsMessage(editorsMessageHtml, isHighlighted)
        Spacer(Modifier.height(16.dp))
    }
}
