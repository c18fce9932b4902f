/*
 * Renders a menu shortcut as a clickable card with the tile's title on the left and its vector
 * icon on the right. The icon is tinted with the theme's primary color, rotated and drawn
 * oversized in a small canvas. Tapping anywhere on the row passes the tile back through onClick.
 */
package shortcuts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.menu.MenuItem

@Composable
fun ShortcutsCard(
    tile: MenuItem,
    onClick: (MenuItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        shape = RoundedCornerShape(8.dp),
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = Color.Black,
        elevation = 4.dp,
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // clickable comes before padding, so the 16dp padding is part of the tappable
                    // area rather than a dead border.
                    onClick(tile)
                }
                .padding(16.dp),
        ) {
            // weight(1f) gives the title all width left after the spacer and the 32dp icon,
            // keeping the icon at the end; the title sits at the top and the icon at the bottom.
            Text(
                text = stringResource(id = tile.titleResId),
                style = MaterialTheme.typography.subtitle1,
                color = MaterialTheme.colors.onSurface,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .align(Alignment.Top)
                    .weight(1f),
            )

            Spacer(modifier = Modifier.width(16.dp))

            val painter = rememberVectorPainter(tile.icon)
            // Color and density are read here because the Canvas draw lambda is not composable and
            // cannot read MaterialTheme or LocalDensity.
            val tint = MaterialTheme.colors.primary
            // The icon is drawn at twice the canvas size and clipped by the card
            val size = with(LocalDensity.current) { 64.dp.toPx() }
            Canvas(
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .size(32.dp)
                    .rotate(30f),
            ) {
                with(painter) {
                    // Here size means the local value, not DrawScope.size. At density 2 that is
                    // 128px drawn into a 64px canvas, at 75% opacity.
                    draw(size = Size(size, size), alpha = 0.75f, colorFilter = ColorFilter.tint(tint))
                }
            }
        }
    }
}
