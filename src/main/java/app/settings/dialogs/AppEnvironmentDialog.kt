/*
 * Shows a MultiChoiceDialog of the production, staging and development environments, passing the
 * current selectedItem and forwarding the picked item to onSelect.
 */
package app.settings.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.settings2.EnvironmentItem
import app.ui.dialogs.MultiChoiceDialog
import com.telridex.app.R

@Composable
fun AppEnvironmentDialog(
  show: MutableState<Boolean>,
  selectedItem: EnvironmentItem,
  onSelect: (EnvironmentItem) -> Unit,
) {
  MultiChoiceDialog(
    show,
    stringResource(R.string.app_environment_options_dialog_title),
    listOf(
      EnvironmentItem.ProductionEnvironment,
      EnvironmentItem.StagingEnvironment,
      EnvironmentItem.DevelopmentEnvironment
    ),
    { env -> onSelect(env) },
    selectedItem
  )
}
