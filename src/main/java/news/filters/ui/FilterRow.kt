/*
 * Lays out one filter setting as a horizontal row: an optional 24dp leading image, then a one-line
 * title over a caption naming the toggle state, then a TriStateSwitch, and a chevron when the row
 * is clickable. State is hoisted: the caller passes the current ToggleState and receives the
 * requested next state through onStateChange, so the row changes only when the caller recomposes
 * it with a new value. The caller picks the caption for the partially enabled state, while the
 * other two states use fixed resources.
 */
package news.filters.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import article.Image

import app.ui.composables.CoilImage

import app.ui.theme.Spacing
import app.ui.theme.onTertiary as onTertiaryColor

import com.telridex.app.R

import filter.ToggleState

@Composable
fun FilterRow(
    image: Image?,
    title: String,
    enabledState: ToggleState,
    onStateChange: (ToggleState) -> Unit,
    partiallyEnabledTitleRes: Int,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    leadingImageColorFilter: ColorFilter? = null
) {
    Row(
        modifier = modifier.run {
            // Click handling is added only when a callback is given; otherwise the caller's
            // modifier passes through unchanged and the row takes no clicks.
            onClick?.let { clickCallback ->
                clickable(onClick = clickCallback)
            } ?: this
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no image the leading spacer is skipped too, so the text starts after one medium
        // spacer instead of two.
        image?.let {
            Spacer(modifier = Modifier.width(Spacing.medium))
            CoilImage(
                url = image.url,
                width = 24.dp,
                height = 24.dp,
                contentDescription = null,
                colorFilter = leadingImageColorFilter
            )
        }
        Spacer(modifier = Modifier.width(Spacing.medium))
        // weight(1f) gives the text column whatever width the image, switch and chevron leave, so
        // a long title is ellipsized instead of pushing the switch out of the row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            val enabledStateTitle = when (enabledState) {
                ToggleState.Disabled -> R.string.disabled
                ToggleState.Enabled -> R.string.enabled
                // Partially enabled wording differs between filters, so the caller's resource id
                // is used.
                ToggleState.PartiallyEnabled -> partiallyEnabledTitleRes
            }
            Text(
                text = title,
                color = MaterialTheme.colors.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle1
            )
            Text(
                text = stringResource(enabledStateTitle),
                color = MaterialTheme.colors.onTertiaryColor,
                style = MaterialTheme.typography.body2
            )
        }

        Spacer(modifier = Modifier.width(8.dp))
        // The switch's proposed newState is ignored and the next state is derived from
        // enabledState; for example, PartiallyEnabled draws checked, so a tap makes the switch
        // report Disabled, and the row also emits Disabled.
        TriStateSwitch(
            state = enabledState,
            onStateChange = { newState ->
                // Only a disabled filter turns on; any other state turns off
                onStateChange(
                    when (enabledState) {
                        ToggleState.Disabled -> ToggleState.Enabled
                        else -> ToggleState.Disabled
                    }
                )
            }
        )
        // The chevron is shown exactly when onClick is set, matching the clickable modifier on the
        // row.
        if (onClick != null) {
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .size(20.dp),
                tint = MaterialTheme.colors.onTertiaryColor
            )
        }
    }
}
