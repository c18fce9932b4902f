/*
 * Renders one article tile of a horizontal carousel and picks its layout from the display
 * settings. The public composable derives the tile height from the item size. It then maps each
 * treatment either to the column layout, with its own image size, shape, padding and spacing, or
 * to the box layout for covers. Both layouts read that one height State through readSize, and
 * every other size is derived from it.
 */
package app.explore.articlecarousel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.explore.shelf.resolve
import app.explore.shelf.toColor
import app.explore.shelf.toUrl
import app.explore3.ExploreDisplaySettings
import app.explore3.ItemSize
import app.explore3.Treatment
import app.ui.composables.CoilImage
import app.ui.theme.createIvarTextFamily
import carousel.dto.ArticleListCarouselItemDto

@Composable
fun ArticleListCarouselItem(
    displaySettings: ExploreDisplaySettings,
    data: ArticleListCarouselItemDto,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Large tiles are 160 dp tall and regular ones are 120 dp; every other size below is a
    // fraction or multiple of this value.
    val itemHeight = remember { derivedStateOf<Dp> {
        when (displaySettings.itemSize) {
            ItemSize.Large -> 160.dp
            ItemSize.Regular -> 120.dp
        }
    } }

    when (displaySettings.treatment) {
        // Square and circle icons fill the whole tile height with the image and differ only in the
        // clip shape.
        Treatment.SquareIcons -> {
            ColumnArrangement(
                modifier = modifier,
                displaySettings = displaySettings,
                onClick = onClick,
                itemHeight = itemHeight,
                data = data,
                imageSize = readSize(itemHeight),
                imageShape = RoundedCornerShape(4.dp)
            )
        }
        Treatment.CircleIcons -> {
            ColumnArrangement(
                modifier = modifier,
                displaySettings = displaySettings,
                onClick = onClick,
                itemHeight = itemHeight,
                data = data,
                imageSize = readSize(itemHeight),
                imageShape = CircleShape
            )
        }
        // For a 120 dp tile the image is 60 dp, and 30 dp padding on every side brings the padded
        // image back to 120 dp, on a card with 4 dp corners and no gap before the title.
        Treatment.IconCards -> {
            ColumnArrangement(
                modifier = modifier,
                displaySettings = displaySettings,
                onClick = onClick,
                itemHeight = itemHeight,
                data = data,
                imageSize = readSize(itemHeight) / 2,
                padding = PaddingValues(readSize(itemHeight) / 4),
                shape = RoundedCornerShape(4.dp),
                spacing = 0.dp,
            )
        }
        // The item modifier fixes the height instead of the default square width, so the width
        // follows the image's aspect ratio; at 120 dp the logo is 40 dp with 40 dp above and
        // below.
        Treatment.LogoWall -> {
            ColumnArrangement(
                modifier = modifier,
                displaySettings = displaySettings,
                onClick = onClick,
                itemHeight = itemHeight,
                data = data,
                imageSize = readSize(itemHeight) / 3,
                itemModifier = Modifier.height(readSize(itemHeight)),
                padding = PaddingValues(horizontal = 8.dp, vertical = readSize(itemHeight) / 3),
                aspectRatio = data.image.resolve().aspectRatio
            )
        }
        Treatment.Covers -> {
            BoxArrangement(
                onClick = onClick,
                itemHeight = itemHeight,
                data = data,
                displaySettings = displaySettings
            )
        }
    }
}

/**
 * Draws a cover tile 1.5 times as wide as it is tall, for example 180 by 120 dp, clipped to 4 dp
 * corners and clickable as a whole.
 */
@Composable
private fun BoxArrangement(
    onClick: () -> Unit,
    itemHeight: State<Dp>,
    data: ArticleListCarouselItemDto,
    displaySettings: ExploreDisplaySettings
) {
    // Keyed on the current height, so the width is recomputed only when the height changes.
    val itemWidth = remember(readSize(itemHeight)) {
        readSize(itemHeight) * 1.5f
    }

    Box(
        modifier = Modifier
            .size(itemWidth, readSize(itemHeight))
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.BottomStart
    ) {
        // With no URL the tile shows only the optional title on an empty box; otherwise the
        // Multiply tint with half-transparent black darkens the image under the title.
        data.image.toUrl()?.let { url ->
            CoilImage(
                url = url,
                modifier = Modifier.fillMaxSize(),
                height = readSize(itemHeight),
                width = itemWidth,
                colorFilter = ColorFilter.tint(Color.Black.copy(alpha = 0.5f), BlendMode.Multiply)
            )
        }
        // Bottom-start content alignment places the title at the lower left of the cover.
        if (displaySettings.showItemTitle) {
            Text(
                text = data.title,
                color = displaySettings.itemTextColor.toColor(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h4
            )
        }
    }
}

/**
 * Stacks the image box above an optional title inside a clickable column. The defaults give a
 * column as wide as the tile height, a full-height image, no clipping and an 8 dp gap, and each
 * treatment overrides only what it changes.
 */
@Composable
private fun ColumnArrangement(
    modifier: Modifier,
    displaySettings: ExploreDisplaySettings,
    onClick: () -> Unit,
    itemHeight: State<Dp>,
    data: ArticleListCarouselItemDto,
    shape: Shape = RectangleShape,
    imageShape: Shape = RectangleShape,
    itemModifier: Modifier = Modifier.width(readSize(itemHeight)),
    imageSize: Dp = readSize(itemHeight),
    padding: PaddingValues = PaddingValues(0.dp),
    spacing: Dp = 8.dp,
    aspectRatio: Float? = null
) {
    // The caller's modifier comes first, then the size modifier; clipping before background and
    // clickable makes both the fill and the touch ripple follow the shape.
    Column(
        modifier = modifier
            .then(itemModifier)
            .clip(shape)
            .background(
                displaySettings.itemBackgroundColor.toColor()
            )
            .clickable { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The padding sits inside the background, so on cards the background color frames the
        // image.
        Box(
            modifier = Modifier.padding(padding),
        ){
            // Only the height is passed to the image, and an aspect ratio is added only when the
            // caller supplies one, as the logo wall does.
            data.image.toUrl()?.let { url ->
                CoilImage(
                    url = url,
                    modifier = Modifier
                        .clip(imageShape)
                        .let { if (aspectRatio != null) it.then(it.aspectRatio(aspectRatio)) else it },
                    height = imageSize
                )
            }
        }
        if (displaySettings.showItemTitle) {
            Spacer(Modifier.height(spacing))
            val textSize = 16.sp
            // At a font scale of 1, the 16 sp size converts to 16 dp, so the title box is 40 dp
            // tall. With the line height equal to the font size, two lines fit, and longer titles
            // end in an ellipsis.
            Text(
                text = data.title,
                // Always reserves room for two lines of the title
                modifier = Modifier.height(
                    with(LocalDensity.current) { textSize.toDp() } * 2 + 8.dp
                ),
                color = displaySettings.itemTextColor.toColor(),
                fontSize = textSize,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.createIvarTextFamily(),
                textAlign = TextAlign.Center,
                lineHeight = textSize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/**
 * Reading the value inside a composable makes that composable recompose when the height state
 * changes.
 */
private fun readSize(size: State<Dp>) = size.value
