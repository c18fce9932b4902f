package app.ui.dialogs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogProperties
import app.ui.theme.Spacing

/**
 * Shows a loading dialog (back button and tapping outside will not dismiss it.)
 *
 * @param show Whether to show or hide the dialog.
 * @param text The prompt string to show on the dialog.
 */
@Composable
fun LoadingDialog(
	show: Boolean,
	text: String
) {
	// A hidden dialog composes nothing at all.
	if (!show) return
	// Back press and outside taps are disabled and no buttons are given, so the dialog stays until
	// the caller recomposes with show set to false.
	CardDialog(
		null,
		DialogProperties(
			dismissOnBackPress = false,
			dismissOnClickOutside = false
		),
		content = {
			Row(verticalAlignment = Alignment.CenterVertically) {
				CircularProgressIndicator()
				Spacer(modifier = Modifier.width(Spacing.section))
				Text(
					text = text,
					color = MaterialTheme.colorScheme.onSurface,
					fontWeight = FontWeight.Bold,
					textAlign = TextAlign.Center
				)
			}
		}
	)
}
