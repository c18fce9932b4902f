/*
 * Supplies the shortcuts tab for tab navigation. The companion object holds one fixed tab
 * configuration that every instance reports. The content shows a grid layout or a pager layout
 * depending on the current theme setting, and passes the same analytics arguments to either one.
 */
package shortcuts.ui

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import app.navigation6.AnalyticsArgs
import app.settings.data.localAppSettings
import app.ui.screen.TabProvider
import app.ui.screen.TabProvider.TabConfig
import models.TextResource
import com.telridex.app.R
import shortcuts.grid.ui.ShortcutsGridTab
import app.shortcuts.pager.ShortcutsPagerTab

data class ShortcutsVoyagerTab(private val args: AnalyticsArgs) : TabProvider {

    override val config: TabConfig = tabInfo

    @Composable
    override fun Screen.TabContent() {
        // A dark theme shows the grid tab, and any other theme shows the pager tab, so switching
        // themes changes the layout.
        if (localAppSettings().current.isDarkTheme()) {
            ShortcutsGridTab(args)
        } else {
            ShortcutsPagerTab(args)
        }
    }

    companion object {
        val tabInfo =
            TabConfig(
                index = 1,
                title = TextResource.fromResource(R.string.navigation_shortcuts),
                icon = l0.b_2.a(j0.a_2.b_2.a),
            )
    }
}
