/*
 * Renders a titled, horizontally scrolling row of article cards, with the background and heading
 * colours taken from the shelf's display settings. The caller supplies the LazyListState, so it
 * owns the row's scroll position and that position is kept outside this composable. A tap on a
 * card is passed up as the card's position in shelf.items together with the card's data, and the
 * shelf's display settings go down to every card.
 */
package app.explore.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import carousel.dto.ArticleCarouselItemDto
import app.explore.shelf.toColor
import app.explore3.ExploreShelf
import app.ui.theme.Spacing
import app.android.isLastIndex

@Composable
fun ArticleCarouselShelfComponent(
    shelf: ExploreShelf.ArticleCarouselShelf,
    onClick: (Int, ArticleCarouselItemDto) -> Unit,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(shelf.displaySettings.backgroundColor.toColor()),
    ) {
        // The Row with SpaceBetween holds only the heading, so the heading sits at the start with
        // 16dp padding on all sides.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = shelf.heading,
                color = shelf.displaySettings.textColor.toColor(),
                style = MaterialTheme.typography.displayLarge.copy(
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = lazyListState,
            verticalAlignment = Alignment.Top,
        ) {
            // Items are keyed by position alone, so the index passed to onClick is the item's
            // position in shelf.items at the time of composition.
            itemsIndexed(
                items = shelf.items,
            ) { index, item ->
                Spacer(modifier = Modifier.width(Spacing.Medium))
                ArticleCarouselItem(
                    data = item,
                    displaySettings = shelf.displaySettings,
                    onClick = { onClick(index, item) },
                )
                // A trailing spacer is added after the card for which isLastIndex holds, which
                // mirrors the start margin at the end of the row.
                if (index.isLastIndex(shelf.items)) {
                    Spacer(modifier = Modifier.width(Spacing.Medium))
                }
            }
        }
        // Adds 16dp of shelf background below the cards.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
