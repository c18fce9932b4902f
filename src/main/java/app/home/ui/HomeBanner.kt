/*
 * Renders one tappable banner: a Material Surface in the theme's primary color around a single
 * line of centered body text.
 */
package app.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The strip above the bottom navigation: shows [message]; a tap calls [onClick].
 */
@Composable
fun HomeBanner(message: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The click handler goes on the caller's modifier, so the whole surface is the tap target;
    // Surface also picks a content color to match the primary background.
    Surface(
        modifier = modifier.clickable(onClick = onClick),
        color = MaterialTheme.colors.primary,
    ) {
        Text(
            text = message,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2,
        )
    }
}
