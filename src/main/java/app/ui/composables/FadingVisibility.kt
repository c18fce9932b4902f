/*
 * Wraps AnimatedVisibility with fade-in and fade-out transitions, so callers supply only the
 * visibility flag and the content.
 */
package app.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable

@Composable
fun FadingVisibility(
    visible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // When visible turns false, content stays composed until the fade-out finishes.
    AnimatedVisibility(
        visible = visible,
        content = content,
        enter = fadeIn(),
        exit = fadeOut(),
    )
}
