/*
 * Lays out a single 48dp-high row: a label on the left, a value aligned to the end, and an
 * optional info button in the trailing slot.
 */
package membership.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun MembershipRow(title: String, content: String, onInfoClick: (() -> Unit)? = null){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 100dp width keeps the label column the same in every row, whatever the title
        // length.
        Text(
            text = title,
            modifier = Modifier.width(100.dp),
            color = MaterialTheme.colors.surface,
            style = MaterialTheme.typography.body1
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the value all the width left after the label, the spacers and the
        // trailing slot. A long value is cut to one line with an ellipsis.
        Text(
            text = content,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Bold),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Without a handler, a 48dp spacer fills the slot an IconButton would take, so values end
        // at the same edge in rows with and without the icon.
        if (onInfoClick != null){
            IconButton(onInfoClick) { MembershipRowSingletons.lambdaMembershipRowIcon() }
        } else Spacer(modifier = Modifier.width(48.dp))
    }
}
