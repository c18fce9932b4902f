package app.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * A linear progress bar that is shown while the animated progress is below 1
 * and fades in and out over 500 ms. Progress is shown as at least 5%.
 */
@Composable
fun AnimatedProgressBar(progress: Float, modifier: Modifier = Modifier) {
    // Progress is floored at 5% so a load that has just started still draws a sliver. For example,
    // 0.0 is drawn as 0.05.
    val clamped = progress.coerceAtLeast(0.05f)
    val animated by animateFloatAsState(clamped)
    // This follows the animated value, so the bar fades out once the animation reaches 1, not when
    // progress first does.
    val visible by remember { derivedStateOf { animated < 1f } }
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(tween(500)),
        exit = fadeOut(tween(500)),
    ) {
        LinearProgressIndicator(
            progress = animated,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
