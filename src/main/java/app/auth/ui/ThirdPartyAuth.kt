/*
 * Draws a sign-in provider icon as a tappable tile: a centered 48dp icon inside a rounded, padded
 * box that sends taps to onClick.
 */
package app.auth.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.Spacing

@Composable
fun ThirdPartyAuth(
    @DrawableRes iconId: Int,
    onClick: () -> Unit
) {
    // Clipping before clickable keeps the ripple inside the rounded corners, and padding after
    // clickable puts the margin inside the touch area.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(Spacing.small))
            .clickable(onClick = onClick)
            .padding(Spacing.medium),
        contentAlignment = Alignment.Center
    ) {
        // Color.Unspecified keeps the drawable's own colors, and screen readers get no
        // description.
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = Color.Unspecified
        )
    }
}
