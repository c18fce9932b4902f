/*
 * Holds one composable lambda that draws button content: an icon followed by the invite-link label
 * in a start-aligned row. Because it is a val in an object, every caller reuses the same lambda
 * instance instead of creating a new one at each call site. Its RowScope receiver lets it be
 * passed wherever content is invoked in a RowScope.
 */
package app.referral.invites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import hidden.*

object ShareInviteLinkButtonSingletons {
    //Invites screen
    val shareInviteLinkButtonLambda: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription leaves the icon unannounced, so accessibility services
            // read only the label next to it.
            Icon(
                imageVector = l0.d0_2.a(j0.a_2.b_2.a),
                contentDescription = null
            )
            // Puts a fixed 12 dp gap between the icon and the label.
            Spacer(modifier = Modifier.width(12.dp))
            // The label comes from a string resource, so it follows the device locale.
            Text(
                text = stringResource(R.string.referrals_invite_link),
                fontWeight = FontWeight.c(),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }

}
