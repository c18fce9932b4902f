/*
 * Draws a full-width 24dp band in the tertiary theme color, used between groups of settings rows.
 * It can carry a left-aligned title in the matching on-tertiary color.
 */
package app.settings.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.getOnTertiaryColor
import app.ui.theme.getTertiaryColor
import androidx.compose.ui.unit.dp

@Composable
fun SettingsSectionSeparator(
    title: String = "",
) {
    Box(
        modifier = Modifier
            .height(24.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colors.getTertiaryColor()),
        contentAlignment = Alignment.CenterStart
    ) {
        // The Text is composed even when the title is empty; the band keeps its fixed 24dp height
        // in either case.
        Text(
            text = title,
            color = MaterialTheme.colors.getOnTertiaryColor(),
            style = MaterialTheme.typography.body2
        )
    }
}
