/*
 * Draws a text button whose label is looked up from a string resource id, in the theme's primary
 * colour and button typography, and calls onClick when tapped.
 */
package membership.ui

import androidx.annotation.StringRes
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun MembershipFooterButton(
    @StringRes label: Int,
    onClick: () -> Unit,
) {
    TextButton(onClick = onClick) {
        Text(
            text = stringResource(label),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.button,
        )
    }
}
