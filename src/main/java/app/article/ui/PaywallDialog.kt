/*
 * Shows a paywall dialog with an image, a heading, a message and a membership button, but only
 * while showDialog is true. A null heading or message falls back to a default string resource.
 * Dismissing the dialog pops the current screen off the navigator. The button only calls
 * onChooseMembership, so hiding the dialog is left to the caller through showDialog.
 */
package app.article.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.ui.composables.RoundedOrangeButton
import app.ui.dialogs.CardDialog
import app.ui.theme.Spacing
import app.ui.theme.getOnTertiaryColor
import cafe.adriel.voyager.navigator.LocalNavigator
import com.telridex.app.R

@Composable
fun PaywallDialog(
  showDialog: Boolean,
  heading: String?,
  message: String?,
  onChooseMembership: () -> Unit
) {

  // Returning before any composition removes the dialog entirely, so the caller hides it by
  // passing false.
  if (!showDialog) return

  // The navigator can be null when no navigator is provided. The safe call in onDismiss then makes
  // a dismiss do nothing.
  val navigator = LocalNavigator.current

  // Taps outside the card are ignored. Any other dismiss that CardDialog forwards leaves the gated
  // screen by popping it, rather than just closing the dialog.
  CardDialog(
    properties = DialogProperties(
      dismissOnClickOutside = false
    ),
    onDismiss = {
      navigator?.pop()
    },
    content = {
      Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
          painter = painterResource(R.drawable.paper_head),
          contentDescription = null,
          modifier = Modifier.size(192.dp)
        )

        Spacer(modifier = Modifier.height(Spacing.Medium))

        Text(
          text = heading ?: stringResource(R.string.default_paywall_heading),
          style = MaterialTheme.typography.h2,
          color = MaterialTheme.colors.onBackground
        )

        Spacer(modifier = Modifier.height(Spacing.Medium))

        Text(
          text = message ?: stringResource(R.string.default_paywall_message),
          style = MaterialTheme.typography.body1,
          textAlign = TextAlign.Center,
          color = getOnTertiaryColor(MaterialTheme.colors)
        )

        Spacer(modifier = Modifier.height(Spacing.Medium))

        // uppercase() uses locale-invariant rules, so the label's casing does not depend on the
        // device locale.
        RoundedOrangeButton(
          text = stringResource(R.string.paywall_button).uppercase(),
          onClick = onChooseMembership,
          modifier = Modifier
            .fillMaxWidth()
        )
      }
    }
  )
}
