/*
 * Lays out an article carousel shelf: an optional heading with a divider, then a horizontally
 * scrolling row of article tiles that share the shelf's display settings. The scroll state is
 * passed in by the caller, so the caller owns and can keep the row's scroll position. Each tile
 * click reports the item it belongs to.
 */
package app.explore.articlecarousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.android.isLastIndex
import app.explore.shelf.toColor
import app.explore3.ExploreShelf
import carousel.dto.ArticleListCarouselItemDto

@Composable
fun ArticleListCarouselShelfComponent(
    data: ExploreShelf.ArticleListCarouselShelf,
    lazyListState: LazyListState,
    onClick: (ArticleListCarouselItemDto) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Without a heading, a 32 dp spacer takes the place of the heading area.
        if (data.displaySettings.showHeading) {
            Text(
                text = data.heading,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = data.displaySettings.textColor.toColor(),
                style = MaterialTheme.typography.body1.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold)
            )
            Divider(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
        } else {
            Spacer(Modifier.height(32.dp))
        }
        // The background spans the full width of the row, behind the 16 dp gaps as well as the
        // tiles.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    data.displaySettings.backgroundColor.toColor()
                ),
            state = lazyListState,
            horizontalArrangement = Arrangement.Start,
        ) {
            // A 16 dp spacer before every tile gives the left margin and the gaps between tiles,
            // and the extra spacer after the last tile adds the same margin at the right end. Each
            // tile's click passes its own item to onClick.
            itemsIndexed(data.items) { index, item ->
                Spacer(Modifier.width(16.dp))
                ArticleListCarouselItem(
                    displaySettings = data.displaySettings,
                    data = item,
                    onClick = { onClick(item) }
                )
                if (index.isLastIndex(data.items)) {
                    Spacer(Modifier.width(16.dp))
                }
            }
        }
    }
}
