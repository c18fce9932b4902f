package app.ui.dialogs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.theme.Spacing

/**
 * Shows a confirmation dialog.
 *
 * @param show Whether to show or hide the dialog.
 * @param title The title string to show on the dialog.
 * @param message The prompt string to show on the dialog.
 * @param confirmText The text to show on the confirm button.
 * @param dismissText The text to show on the dismiss button.
 * @param onConfirm Action to perform on confirm.
 */
@Composable
fun ConfirmationDialog(
	show: MutableState<Boolean>,
	onConfirm: () -> Unit,
	title: String,
	message: String,
	confirmText: String = stringResource(R.string.ok),
	dismissText: String = stringResource(R.string.cancel)
) {
	// Closes the dialog by clearing its visibility state
	fun hideDialog(state: MutableState<Boolean>) {
		// Because show is shared with the caller, this write is seen there too and recomposes this
		// function into the early return.
		state.value = false
	}

	if (!show.value) return
	// Every exit path, including onDismiss, clears show. Confirm clears it before calling
	// onConfirm, so onConfirm may set show back to true to reopen the dialog.
	CardDialog(
		title,
		onDismiss = { hideDialog(show) },
		confirmButton = {
			TextButton(onClick = { hideDialog(show) }) { Text(text = dismissText) }
			Spacer(Modifier.width(Spacing.small))
			TextButton(onClick = { hideDialog(show); onConfirm() }) { Text(text = confirmText) }
		}
	) {
		Text(text = message, color = MaterialTheme.colorScheme.onSurface)
	}
}
