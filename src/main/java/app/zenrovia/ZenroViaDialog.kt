/*
 * Shows an acknowledgement card dialog with an image, a title, a message that names a duration,
 * the hotel name and an OK button. The caller's showCard flag alone decides whether the dialog is
 * shown. Dismissing the card and pressing the button both call the same onDismiss callback, so the
 * caller must set showCard to false there for the dialog to go away.
 */
package app.zenrovia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.dialogs.CardDialog
import app.ui.theme.Spacing
import app.ui.theme.getOnTertiaryColor
import com.telridex.app.R

@Composable
fun ZenroViaDialog(
    showCard: Boolean,
    onDismiss: () -> Unit,
    hotelName: String,
    duration: String? = null,
) {
    // Returning early emits nothing, so the dialog leaves composition whenever showCard is false.
    if (!showCard) return
    CardDialog(
        onDismiss = onDismiss
    ) {
        // Vertical scrolling keeps the button reachable when the content is taller than the space
        // the card gets, for example at large font scales.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {
            Image(
                painter = painterResource(R.drawable.paper_gift),
                contentDescription = null,
                modifier = Modifier.size(192.dp)
            )
            Text(
                text = stringResource(R.string.hotel_pass_start_ack_dialog_title),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.h5
            )
            Spacer(
                modifier = Modifier.height(Spacing.large)
            )
            // When duration is null, the literal "48 hours" is put into the message, so callers
            // that pass no duration always see that text.
            Text(
                text = stringResource(
                    R.string.hotel_pass_start_ack_dialog_message,
                    duration ?: "48 hours"),
                color = MaterialTheme.colors.getOnTertiaryColor(),
                style = MaterialTheme.typography.body1
            )
            // The hotel name gets an en dash in front and Spacing.large padding above and below.
            Text(
                text = "– $hotelName",
                modifier = Modifier.padding(vertical = Spacing.large),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2
            )
            // The button is twice Spacing.large tall and its corner radius is Spacing.large, which
            // is half the height, so both ends are fully rounded.
            Button(
                onClick = onDismiss,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Spacing.large * 2),
                shape = RoundedCornerShape(Spacing.large),
                content = {
                    Text(stringResource(R.string.okay).uppercase())
                },
            )
        }
    }
}
