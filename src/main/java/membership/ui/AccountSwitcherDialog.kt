/*
 * Shows a yes/no confirmation card for switching accounts only while show is true, and emits
 * nothing otherwise. This composable never changes show, so the caller must reset the flag from
 * onAccept or onDecline.
 */
package membership.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.dialogs.CardDialog
import app.ui.theme.Spacing
import com.telridex.app.R
import hidden.*

@Composable
fun AccountSwitcherDialog(
    show: Boolean,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
) = if (show) CardDialog(
    title = stringResource(R.string.switch_account_dialog_title),
    confirmButton = {
        TextButton(onClick = onDecline) {
            // No comes first and calls onDecline. The spacer keeps it apart from the yes button.
            Text(text = stringResource(R.string.no))
        }
        Spacer(Modifier.width(Spacing.small))
        TextButton(onClick = onAccept) {
            // Yes is placed last, after the spacer, and is the only control here that calls
            // onAccept.
            Text(text = stringResource(R.string.yes))
        }
    },
    content = {
        Text(
            text = stringResource(R.string.switch_account_dialog_body),
            style = MaterialTheme.typography.a(),
            color = MaterialTheme.colors.e(),
        )
    },
) else Unit
