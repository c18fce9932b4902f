/*
 * Shows a banner Surface in the inverted theme color; tapping anywhere on it calls onOpenSubHub,
 * and its content comes from a shared singleton lambda.
 */
package membership.ui

import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.getInvertedColor

@Composable
fun OptusBanner(onOpenSubHub: () -> Unit) {
    Surface(
        modifier = Modifier.clickable(onClick = { onOpenSubHub() }),
        color = MaterialTheme.colors.getInvertedColor()

    ) {
        OptusBannerSingletons.lambdaOptusBannerText()
    }
}
