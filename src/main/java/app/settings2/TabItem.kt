/*
 * Lists the app's startup tab choices. Each item takes its title and icon from that tab's
 * TabProvider.TabConfig. The default entry has no config, so it uses the navigation_default string
 * and a fallback icon instead. The tab property and fromTab convert between items and nullable
 * AppStartupTab values, and null stands for the default entry in both directions.
 */
package app.settings2

import androidx.compose.material.icons.Icons
import feature.explore.ui.ExploreVoyagerTab
import sectionpager.SectionPagerVoyagerTab
import app.settings.ui.SettingsVoyagerTab
import app.settings.model.AppStartupTab
import shortcuts.ui.ShortcutsVoyagerTab
import app.ui.dialogs.ChoiceItem
import app.ui.screen.TabProvider
import com.telridex.app.R
import models.TextResource

sealed class TabItem(config: TabProvider.TabConfig?) : ChoiceItem(
    config?.title ?: TextResource.fromResource(R.string.navigation_default),
    config?.icon ?: k0.p_2.a(Icons.Default)
) {
    object DefaultTab : TabItem(null)

    /**
     * The config is read when this object is first initialised, not on every read.
     */
    object ForYouTab : TabItem(SectionPagerVoyagerTab.defaultTab)

    object ShortcutsTab : TabItem(ShortcutsVoyagerTab.tabInfo)

    object ExploreTab : TabItem(ExploreVoyagerTab.getDefaultTab())

    object SettingsTab : TabItem(SettingsVoyagerTab.defaultTabConfig)

    /**
     * The mapping is one-to-one, so fromTab(item.tab) returns the same object for every item.
     */
    val tab: AppStartupTab?
        get() = when (this) {
            DefaultTab -> null
            ForYouTab -> AppStartupTab.ForYou
            ExploreTab -> AppStartupTab.Explore
            ShortcutsTab -> AppStartupTab.Shortcuts
            SettingsTab -> AppStartupTab.Settings
        }

    companion object {
        fun fromTab(tab: AppStartupTab?): TabItem =
            when (tab) {
                null -> DefaultTab
                AppStartupTab.ForYou -> ForYouTab
                AppStartupTab.Shortcuts -> ShortcutsTab
                AppStartupTab.Explore -> ExploreTab
                AppStartupTab.Settings -> SettingsTab
            }
    }
}
