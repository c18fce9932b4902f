/*
 * Renders one article card for a carousel. The card is a fixed 320 by 192 dp clickable surface
 * with the article image cropped to fill it under a gradient overlay. On top sits a padded column
 * holding the pill, an optional title, and a bottom row with the publisher icon and the relative
 * publish time. Display settings decide whether the title shows and what color it uses. The image
 * and icon are drawn only when their URLs resolve.
 */
package app.explore.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.composables.CoilImage
import carousel.dto.ArticleCarouselItemDto
import app.explore3.ExploreDisplaySettings
import app.android.getRelativeTimeText
import app.android.withGradientOverlay
import app.explore.shelf.toColor
import app.explore.shelf.toUrl

@Composable
fun ArticleCarouselItem(
    data: ArticleCarouselItemDto,
    displaySettings: ExploreDisplaySettings,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier
            .size(width = 320.dp, height = 192.dp)
            .clickable(onClick = onClick)
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // When the image has no URL, nothing is drawn behind the text, leaving the surface's
            // own background.
            data.image.toUrl()?.let {
                CoilImage(
                    it,
                    Modifier.fillMaxSize().withGradientOverlay(),
                    192.dp,
                    320.dp,
                    ContentScale.Crop
                )
            }

            Box(modifier = Modifier.padding(12.dp)) {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    ArticleCarouselPill(data.pill)
                    // The title takes weight 1f, so it absorbs the free space and pushes the
                    // bottom row to the bottom; when it is hidden, no child takes that space, so
                    // the row sits right under the pill.
                    if (displaySettings.showItemTitle) {
                        ArticleCarouselTitle(
                            data.title,
                            displaySettings.itemTextColor.toColor(),
                            Modifier.weight(1f)
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    // SpaceBetween puts the icon at the left edge and the time at the right;
                    // without an icon, the time alone moves to the start.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        data.publisher.icon.toUrl()?.let {
                            CoilImage(url = it, width = 24.dp, height = 24.dp)
                        }
                        Text(
                            text = data.time.getRelativeTimeText(),
                            color = Color.White,
                            style = MaterialTheme.typography.caption
                        )
                    }
                }
            }
        }
    }
}
