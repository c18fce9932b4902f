/*
 * Shows content in a Compose Dialog window, drawn as a rounded surface-coloured card holding a
 * padded column: an optional title, the content, then an optional row of buttons aligned to the
 * end. The theme's Spacing values set the corner radius and every gap. A null title or button row
 * is left out entirely, so no space is reserved for it.
 */
package app.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.theme.Spacing

/**
 * A dialog drawn as a card: an optional [title], the [content], and an optional row of buttons
 * at the end. Back press and outside taps call [onDismiss] as [properties] allow.
 */
@Composable
fun CardDialog(
    title: String? = null,
    properties: DialogProperties = DialogProperties(),
    onDismiss: () -> Unit = {},
    confirmButton: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // The dialog stays on screen for as long as the caller keeps composing CardDialog. onDismiss
    // only reports the request, so the caller must stop showing the dialog for it to close.
    Dialog(onDismissRequest = onDismiss, properties = properties) {
        // Spacing.medium is used both as the corner radius and as the gap below the title and
        // above the buttons.
        Card(shape = RoundedCornerShape(Spacing.medium), backgroundColor = MaterialTheme.colors.surface) {
            Column(modifier = Modifier.padding(Spacing.large)) {
                if (title != null) {
                    Text(
                        text = title,
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.h6,
                        modifier = Modifier.padding(bottom = Spacing.medium),
                    )
                }
                // The content gets no padding of its own beyond the column's, so it sits directly
                // between the title and the buttons.
                content()
                if (confirmButton != null) {
                    // fillMaxWidth gives the row the card's full width, which Arrangement.End
                    // needs to push the buttons to the trailing edge.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = Spacing.medium),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                        content = confirmButton,
                    )
                }
            }
        }
    }
}
