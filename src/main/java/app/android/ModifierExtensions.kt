/*
 * Draws the content, then lays a vertical black gradient over it. Its alpha runs from 0 at the top
 * through 0x55 to 0xAA at the bottom.
 */
package app.android

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import hidden.*

fun Modifier.withGradientOverlay() = drawWithCache {
    onDrawWithContent {
        // The content is drawn first so that the rectangle lies on top of it.
        drawContent()

        drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(
                    Color(0x00000000),
                    Color(0x55000000),
                    Color(0xAA000000)
                )
            ),
            blendMode = BlendMode.y
        )
    }
}
