/*
 * Wraps a ConfirmationDialog that runs onSignOut, controlled by show.
 */
package app.settings.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.ui.dialogs.ConfirmationDialog
import com.telridex.app.R

@Composable
fun SignOutDialog(show: MutableState<Boolean>, onSignOut: () -> Unit) {
  // The sign_out string is passed twice, in the third and fifth argument positions.
  ConfirmationDialog(
    show,
    onSignOut,
    stringResource(R.string.sign_out),
    stringResource(R.string.sign_out_description),
    stringResource(R.string.sign_out),
  )
}
