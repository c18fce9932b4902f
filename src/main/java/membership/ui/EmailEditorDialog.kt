/*
 * Shows an email-editing dialog while the caller's show flag is true. The typed text lives in
 * local state that is reset to the old email each time the dialog opens. OK is enabled only while
 * the caller's validator accepts that text, and pressing it closes the dialog and then hands the
 * text to onSave.
 */
package membership.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.dialogs.CardDialog
import app.ui.theme.Spacing
import com.telridex.app.R

@Composable
fun EmailEditorDialog(
  show: MutableState<Boolean>,
  isNewEmailValid: (String) -> Boolean,
  onSave: (String) -> Unit,
  oldEmail: String?
) {
  // This state survives recomposition whether or not the dialog is showing, so text left from a
  // cancelled edit stays here until the effect below resets it.
  val newEmail = remember { mutableStateOf("") }
  // Keyed on the flag, so this reruns only when the flag flips; it refills the text on opening and
  // does nothing on closing.
  LaunchedEffect(show.value) {
    if (show.value) {
      newEmail.value = oldEmail ?: ""   // Prefill with the old email
    }
  }
  // The validator runs on every recomposition of the button row, so each keystroke re-checks
  // whether OK is enabled.
  if (show.value) CardDialog(
    title = stringResource(R.string.update_email),
    confirmButton = {
      TextButton(onClick = { show.value = false }) { Text(stringResource(android.R.string.cancel)) }
      Spacer(modifier = Modifier.height(Spacing.small))
      val isValid = isNewEmailValid(newEmail.value)
      TextButton(onClick = { show.value = false; onSave(newEmail.value) }, enabled = isValid) {
        Text(stringResource(android.R.string.ok))
      }
    }
  ) {
    // Every edit is written straight into newEmail, which feeds both the validator and the value
    // passed to onSave.
    TextField(
      value = newEmail.value,
      onValueChange = { newEmail.value = it },
      modifier = Modifier.fillMaxWidth(),
      textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
      placeholder = { Text(stringResource(R.string.your_email)) },
      singleLine = true
    )
  }
}
