/*
 * Draws one fixed-height row for a section summary: an optional icon and the section name, both in
 * the given color, on the theme surface, with thin dividers at the top and bottom edges.
 */
package app.velvibex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.section.SectionSummary
import app.ui.composables.CoilImage
import app.ui.theme.getTertiaryColor

@Composable
fun VelviBexRow(
    sectionSummary: SectionSummary,
    color: Color,
    modifier: Modifier,
) {
    // The Box lets both dividers sit over the row's edges without adding height, and the caller's
    // modifier sizes and places the whole item.
    Box(modifier = modifier.background(MaterialTheme.colors.surface)) {
        // The 48dp height includes the 8dp padding on every side, which leaves 32dp for the
        // vertically centered icon and text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(16.dp))

            // If the icon or its url is null, no image is drawn but both spacers stay, so the name
            // starts 40dp from the left edge (8 + 16 + 16) instead of 64dp.
            sectionSummary.icon?.url?.let { url ->
                CoilImage(
                    url = url,
                    width = 24.dp,
                    height = 24.dp,
                    colorFilter = ColorFilter.tint(color),
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            Text(
                text = sectionSummary.name,
                color = color,
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Medium),
            )
        }

        // Both dividers are aligned inside the Box, so they draw over the row's top and bottom
        // edges.
        Divider(
            modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
            color = MaterialTheme.colors.getTertiaryColor()
        )
        Divider(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            color = MaterialTheme.colors.getTertiaryColor()
        )
    }
}
