/*
 * Shows a MultiChoiceDialog of the system, light and dark themes, passing the current selectedItem
 * and forwarding the pick to onSelect.
 */
package app.settings.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.settings2.ThemeItem
import app.ui.dialogs.MultiChoiceDialog
import com.telridex.app.R

@Composable
fun AppThemeDialog(
  show: MutableState<Boolean>,
  selectedItem: ThemeItem,
  onSelect: (ThemeItem) -> Unit,
) {
  MultiChoiceDialog(
    show,
    stringResource(R.string.app_theme),
    listOf(ThemeItem.SystemTheme, ThemeItem.LightTheme, ThemeItem.DarkTheme),
    onSelect,
    selectedItem
  )
}
