/*
 * Draws a close button in the top-end corner of the enclosing Box that calls onClose when tapped,
 * using the same half-transparent onBackground backdrop as the caption.
 */
package app.imagezoom.composable

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.R

import app.ui.theme.Spacing

@Composable
internal fun BoxScope.ImageCloseButton(
    onClose: () -> Unit
) {
    // Both elevations are set to zero, so the button casts no shadow at rest or while pressed.
    // Only start and top padding are applied, so the button sits flush against the end edge.
    FloatingActionButton(
        onClick = onClose,
        modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(start = Spacing.small, top = Spacing.small),
        backgroundColor = MaterialTheme.colors.onBackground.copy(alpha = .5f),
        elevation = FloatingActionButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp
        )
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.close),
            tint = MaterialTheme.colors.onPrimary
        )
    }
}
