/*
 * Maps each home tab to its tab config and view id, and resolves a tab from a startup setting, a
 * tab provider or a view id, falling back to the startup default.
 */
package home

import app.settings.model.AppStartupTab
import app.settings.ui.SettingsVoyagerTab
import app.ui.screen.TabProvider
import feature.explore.ui.ExploreVoyagerTab
import sectionpager.SectionPagerVoyagerTab
import shortcuts.ui.ShortcutsVoyagerTab

/**
 * Each tab pairs a TabProvider config with a string viewId that forViewId matches against.
 */
sealed class HomeTab(val config: TabProvider.Config, val viewId: String) {
    object ForYouTab : HomeTab(SectionPagerVoyagerTab.defaultTab, "home")
    object ShortcutsTab : HomeTab(ShortcutsVoyagerTab.tabInfo, "shortcuts")
    object ExploreTab : HomeTab(ExploreVoyagerTab.getDefaultTab(), "explore")
    object SettingsTab : HomeTab(SettingsVoyagerTab.defaultTabConfig, "settings")

    companion object {
        /**
         * Computed once when the companion initializes, from AppStartupTab.defaultTab.
         */
        private val DEFAULT = forTab(AppStartupTab.defaultTab)

        val default
            get() = DEFAULT

        fun forTab(tab: AppStartupTab) =
            when (tab) {
                AppStartupTab.ForYou -> ForYouTab
                AppStartupTab.Shortcuts -> ShortcutsTab
                AppStartupTab.Explore -> ExploreTab
                AppStartupTab.Settings -> SettingsTab
            }

        /**
         * Matches by provider type; any other provider yields the default tab.
         */
        fun forConfig(tab: TabProvider) =
            when (tab) {
                is SectionPagerVoyagerTab -> ForYouTab
                is ShortcutsVoyagerTab -> ShortcutsTab
                is ExploreVoyagerTab -> ExploreTab
                is SettingsVoyagerTab -> SettingsTab
                else -> default
            }

        /**
         * For example, "explore" gives ExploreTab, while null or an unmatched id gives the
         * default.
         */
        fun forViewId(viewId: String?) =
            when {
                viewId == ForYouTab.viewId -> ForYouTab
                viewId == ShortcutsTab.viewId -> ShortcutsTab
                viewId == ExploreTab.viewId -> ExploreTab
                viewId == SettingsTab.viewId -> SettingsTab
                else -> default
            }
    }
}
