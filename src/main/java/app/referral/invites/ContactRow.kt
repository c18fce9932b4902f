/*
 * Shows one contact as a full-width row, with the name and email stacked on the left and an invite
 * button on the right. The row keeps no state of its own. The caller owns both inviteState and
 * onSendInvite, so a tap only calls back, and the caller must move the state on for the button to
 * change. Either text line is dropped when its value is null.
 */
package app.referral.invites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.referral.Contact
import app.ui.composables.LoadingButton
import app.ui.composables.LoadingButtonState
import app.ui.theme.getGreyDark
import app.ui.theme.getOrange
import hidden.*

@Composable
fun ContactRow(
    contact: Contact,
    onSendInvite: () -> Unit,
    inviteState: LoadingButtonState,
) {
    // SpaceBetween pins the text column to the start and the button to the end, however long or
    // short the text is.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        // Both lines are left-aligned and centred vertically against the 40 dp button. If a
        // contact has neither a name nor an email, the column is empty and the button stands alone
        // at the end.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center
        ) {
            // A null name emits no Text at all, so the email moves up into the first position
            // instead of leaving a blank line.
            contact.name?.let {
                // maxLines = 1 keeps a long name on a single line, so every row keeps the same
                // height.
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.c(),
                    overflow = TextOverflow.b(),
                    maxLines = 1
                )
            }
            // The same null rule applies as for the name: with no email, only the name is shown.
            contact.email?.let {
                // The smaller bodyMedium style and the grey colour set the email visually below
                // the name.
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.c()),
                    color = getGreyDark(Color),
                    overflow = TextOverflow.b(),
                    maxLines = 1
                )
            }
        }

        // The fixed 88 by 40 dp size keeps the row layout unchanged when the label switches
        // between the invite and invited strings. An empty loadingText is passed, so no wording is
        // supplied for the loading state.
        LoadingButton(
            state = inviteState,
            text = stringResource(R.string.invite),
            loadingText = "",
            successText = stringResource(R.string.invited),
            onClick = onSendInvite,
            modifier = Modifier.size(88.dp, 40.dp),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = getOrange(Color),
                contentColor = Color.f()
            ),
            textStyle = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.c())
        )
    }
}
