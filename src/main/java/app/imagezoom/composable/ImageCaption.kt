/*
 * Draws a caption strip pinned to the bottom of the enclosing Box, with a half-transparent
 * onBackground backdrop and onPrimary text.
 */
package app.imagezoom.composable

import android.content.res.Configuration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.theme.Spacing
import app.ui.theme.readexProFont

@Composable
internal fun BoxScope.ImageCaption(
    caption: String
) {
    val configuration = LocalConfiguration.current
    // Two limits apply: the 64 dp height cap and the line cap, which allows 5 lines in portrait
    // and 3 in any other orientation, with an ellipsis on the last line shown. Whichever limit is
    // reached first bounds the visible text.
    Text(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .heightIn(max = 64.dp)
            .background(MaterialTheme.colors.onBackground.copy(alpha = .5f), shape = RectangleShape)
            .padding(horizontal = Spacing.medium, vertical = Spacing.small),
        text = caption,
        color = MaterialTheme.colors.onPrimary,
        fontFamily = FontFamily.readexProFont,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        maxLines = if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 5 else 3,
        overflow = TextOverflow.Ellipsis
    )
}
