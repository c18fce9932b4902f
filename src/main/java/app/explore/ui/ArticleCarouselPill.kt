/*
 * Draws one pill-shaped tag from a carousel pill DTO as a Box with a single padded Text inside.
 */
package app.explore.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import carousel.dto.ArticleCarouselPillDto
import app.explore.shelf.toColor

/**
 * Renders a rounded label whose fill and text colours come from the DTO's display settings; the
 * text is left-aligned and vertically centred.
 */
@Composable
fun ArticleCarouselPill(
    data: ArticleCarouselPillDto,
    modifier: Modifier = Modifier,
    height: Dp = 28.dp,
) {
    // The caller's modifier comes first. Clipping before the background makes the fill follow the
    // rounded shape. A corner radius of half the height gives fully round ends, so the 28dp
    // default gives a 14dp radius.
    Box(
        modifier = modifier.then(
            Modifier
                .height(height)
                .clip(RoundedCornerShape(height / 2))
                .background(data.displaySettings.backgroundColor.toColor())
        ),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The text colour is set inside the copied style rather than through the color argument.
        // The 8dp padding keeps the text off the rounded ends.
        Text(
            text = data.text,
            modifier = Modifier.padding(horizontal = 8.dp),
            style = MaterialTheme.typography.titleMedium.copy(
                color = data.displaySettings.textColor.toColor(),
            ),
        )
    }
}
