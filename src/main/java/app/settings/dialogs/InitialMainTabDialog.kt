package app.settings.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.settings2.TabItem
import app.ui.dialogs.MultiChoiceDialog
import com.telridex.app.R
import user.compose.LocalUser

/**
 * Leaves out ShortcutsTab and SettingsTab.
 */
private val shortTabList = listOf(
  TabItem.DefaultTab,
  TabItem.ForYouTab,
  TabItem.ExploreTab
)
private val allTabs = listOf(
  TabItem.DefaultTab,
  TabItem.ForYouTab,
  TabItem.ShortcutsTab,
  TabItem.ExploreTab,
  TabItem.SettingsTab
)

/**
 * Offers a MultiChoiceDialog for choosing the initial main tab. Users marked as admins are offered
 * all five tabs, and other users are offered three.
 */
@Composable
fun InitialMainTabDialog(
  show: MutableState<Boolean>,
  selectedItem: TabItem,
  onSelect: (TabItem) -> Unit
) {
  // With no current user, the check below is false, so the short list is used.
  val user = LocalUser.current
  MultiChoiceDialog(
    show,
    stringResource(R.string.initial_tab),
    // Admins can pick from every tab, everyone else from the short list
    if (user?.isAdmin == true) allTabs else shortTabList,
    onSelect,
    selectedItem
  )
}
