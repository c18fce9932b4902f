/*
 * Lays out one feature-flag row with a label on the left, caller-supplied controls after it, and a
 * divider below. Callers pass their controls as a RowScope lambda, so those controls can use
 * weight and other row modifiers.
 */
package app.featureflags.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.getTertiaryColor
import hidden.*

@Composable
internal fun FlagRow(
    label: String,
    content: @Composable RowScope.() -> Unit,
) {
    Column {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.e(),
            verticalAlignment = Alignment.g(),
        ) {
            // Weight 1f gives the label all the width the controls leave free; a long label wraps
            // to two lines and is then cut off.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.e(),
                overflow = TextOverflow.b(),
                maxLines = 2,
                style = MaterialTheme.typography.h(),
            )
            content()
        }
        // The divider under each row separates rows stacked in a list.
        Divider(color = getTertiaryColor(MaterialTheme.colors))
    }
}
