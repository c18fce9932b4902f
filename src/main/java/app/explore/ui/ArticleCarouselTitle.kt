/*
 * Draws one line of title text in the caller's colour, using the titleLarge style with its size
 * set to 20sp.
 */
package app.explore.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun ArticleCarouselTitle(
    title: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // The text is pinned to the bottom-start corner, so any extra height from the modifier appears
    // above the title.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomStart,
    ) {
        Text(
            text = title,
            color = color,
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = 20.sp,
            ),
        )
    }
}
