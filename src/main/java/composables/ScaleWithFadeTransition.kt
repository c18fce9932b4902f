/*
 * Animates Voyager screen changes by combining a scale with a fade, choosing the scale direction
 * from the navigator's last stack event.
 */
package composables

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.stack.StackEvent
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.ScreenTransition
import cafe.adriel.voyager.transitions.ScreenTransitionContent

@Composable
fun ScaleWithFadeTransition(
    navigator: Navigator,
    modifier: Modifier = Modifier,
    content: ScreenTransitionContent = { it.Content() }
) {
    // Remembered without keys, so recompositions reuse the same pairs of initial and target scale.
    val forwardScales = remember { 0.9f to 1.0f }
    // Popping runs the scale in the opposite direction
    val popScales = remember { forwardScales.second to forwardScales.first }
    ScreenTransition(
        navigator = navigator,
        transition = {
            val (initialScale, targetScale) = when (navigator.lastEvent) {
                // A pop gives initialScale 1.0 and targetScale 0.9, so the returning screen enters
                // at full size while the leaving one shrinks to 90%; any other event makes the new
                // screen grow from 0.9 while the old one leaves at 1.0.
                StackEvent.Pop -> popScales
                else -> forwardScales
            }
            scaleIn(initialScale = initialScale) + fadeIn() togetherWith
                scaleOut(targetScale = targetScale) + fadeOut()
        },
        modifier = modifier,
        content = content
    )
}
