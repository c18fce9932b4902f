/*
 * Wraps a Material3 Button whose label lambda comes from ShareInviteLinkButtonSingletons,
 * forwarding clicks to onClick.
 */
package app.referral.invites

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable

@Composable
fun ShareInviteLinkButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        content = ShareInviteLinkButtonSingletons.shareInviteLinkButtonLambda,
    )
}
