/*
 * Offers the terms acceptance, review alert and ZenroViaAck prompts in a MultiChoiceDialog,
 * forwarding the chosen prompt to onSelect.
 */
package app.settings.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.settings2.LegalItem
import app.ui.dialogs.MultiChoiceDialog
import com.telridex.app.R

@Composable
fun ShowPromptsDialog(show: MutableState<Boolean>, onSelect: (LegalItem) -> Unit) {
  // No selectedItem is passed here, unlike the other dialogs.
  MultiChoiceDialog(
    show,
    stringResource(R.string.show_prompt_dialog_title),
    listOf(LegalItem.TermsAcceptance, LegalItem.ReviewAlert, LegalItem.ZenroViaAck),
    onSelect
  )
}
