/*
 * Shows a dialog for editing a nullable string, rendering nothing unless the state says it is
 * shown. Local text and a null toggle start from the supplied value, the toggle resets the text,
 * and Save passes the current text, or null, to the caller's callback.
 */
package app.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.composables.SwitchButton as switchButton
import app.ui.theme.Spacing

@Composable
fun StringEditorDialog(state: StringEditorState) {
	// Returning before any remember drops the local state while hidden, so each reopening starts
	// again from state.value.
	if (!state.shown) return

	// Keyed on state.value, so a new incoming value replaces both local states.
	var text by remember(state.value) { mutableStateOf(state.value) }
	var nullable by remember(state.value) { mutableStateOf(state.value == null) }

	// Reset the edited text whenever the source value or the null toggle changes
	LaunchedEffect(state.value, nullable) {
		// Turning the toggle off restores the original value and discards typed edits: with value
		// "abc", typing "abcd", then switching null on and off, gives "abc" again.
		text = if (nullable) null else (state.value ?: "")
	}

	CardDialog(
		title = state.title,
		confirmButton = {
			TextButton(state.onDismiss) { Text("Cancel") }
			Spacer(Modifier.width(8.dp))
			TextButton({ state.onSave(text) }) { Text("Save") }
		},
		content = {
			Column(Modifier) {
				Row(
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.CenterVertically
				) {
					Text(
						"Set to null",
						color = MaterialTheme.colors.onSurface,
						style = MaterialTheme.typography.body1
					)

					Spacer(Modifier.width(Spacing.medium))
					switchButton(
						nullable,
						{ nullable = it }
					)
				}

				// While null is chosen, the field shows the literal "null" and is disabled through
				// the positional enabled argument.
				TextField(
					if (nullable) "null" else (text ?: ""),
					{ text = it },
					Modifier.fillMaxWidth(),
					!nullable,
					textStyle = MaterialTheme.typography.body1,
					placeholder = { Text("Value") },
					singleLine = true
				)
			}
		}
	)
}
