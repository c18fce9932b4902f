/*
 * Draws one clickable settings entry as a fixed-height column: a row with a leading icon, a label,
 * an optional subtitle and a trailing chevron, then a divider underneath. Colors come from the
 * theme helpers getOnTertiaryColor and getTertiaryColor, and typography from MaterialTheme.
 */
package app.settings.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.getOnTertiaryColor
import app.ui.theme.getTertiaryColor

@Composable
fun SettingsRow(
    icon: ImageVector,
    text: String,
    subtitle: String = "",
    onClick: () -> Unit,
) {
    // The click target covers the whole 56dp column, so taps on the divider line also fire
    // onClick.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable(onClick = onClick)
    ) {
        // Weight 1f gives the row whatever height is left after the divider is measured, and
        // centers its children vertically within it.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(
                Modifier.width(16.dp)
            )
            // Neither icon in the row sets a content description, so only the label and subtitle
            // carry text.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colors.getOnTertiaryColor()
            )
            Spacer(
                Modifier.width(16.dp)
            )
            Text(
                text = text,
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2,
            )
            // Fills the remaining width so the subtitle and chevron sit at the end
            Spacer(
                Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f)
            )
            // Both the default empty subtitle and a whitespace-only one are skipped, leaving the
            // chevron directly after the spacer.
            if (subtitle.isNotBlank()) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.body2,
                )
            }
            // The chevron is drawn on every row, whether or not a subtitle is present.
            Icon(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colors.getOnTertiaryColor()
            )
            // Matches the 16dp leading gap, so the icons sit the same distance from both edges.
            Spacer(
                Modifier.width(16.dp)
            )
        }
        Divider(
            color = MaterialTheme.colors.getTertiaryColor()
        )
    }
}
