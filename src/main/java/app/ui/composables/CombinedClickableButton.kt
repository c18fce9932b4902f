/*
 * Draws a button as a Surface carrying a combinedClickable modifier, so it can tell a tap from a
 * long press. The content is laid out in a centred Row with the Material button text style and
 * minimum size. Background and content colours are read from the given ButtonColors in their
 * enabled state only, so the button has no separate disabled look.
 */
package app.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/**
 * A button that takes a long click besides the plain click, drawn like a Material button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CombinedClickableButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // The clip comes before combinedClickable, so the press ripple is bounded by the shape. With
    // onLongClick left null, only plain clicks are handled.
    Surface(
        modifier = modifier
            .clip(shape)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick),
        shape = shape,
        color = colors.backgroundColor(true).value,
        contentColor = colors.contentColor(true).value,
        border = border,
    ) {
        // Text inside the content picks up the button typography unless it sets its own style.
        ProvideTextStyle(MaterialTheme.typography.button) {
            // defaultMinSize is applied before the padding, so the minimum width and height
            // include the content padding. Small content is still at least button-sized and is
            // centred in both directions.
            Row(
                Modifier
                    .defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight)
                    .padding(contentPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = content,
            )
        }
    }
}
