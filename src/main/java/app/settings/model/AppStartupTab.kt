/*
 * Builds a serializable startup tab from string keys, home tabs and saved choices. resolveTab
 * prefers the tab stored in settings, then the user's default view, then ForYou.
 */
package app.settings.model

import home.HomeTab
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import user.User

/** App-level representation of the desired initial tab */
@Serializable
@SerialName("com.telridex.app.feature_settings.data.model.AppStartupTab")
enum class AppStartupTab {
    ForYou,
    Shortcuts,
    Explore,
    Settings;

    companion object {
        val defaultTab = ForYou

        /**
         * Only the exact key "explore" maps to a tab, and null or any other key gives null.
         */
        fun fromKey(value: String?): AppStartupTab? = when (value) {
            "explore" -> Explore
            else -> null
        }

        /**
         * The when has no else branch, so a new HomeTab needs a branch here.
         */
        fun fromTabItem(tabItem: HomeTab): AppStartupTab = when (tabItem) {
            HomeTab.ForYouTab -> ForYou
            HomeTab.ShortcutsTab -> Shortcuts
            HomeTab.ExploreTab -> Explore
            HomeTab.SettingsTab -> Settings
        }

        /** Returns the first non-null value in the order of [settings], [user], [defaultTab] */
        fun resolveTab(settings: AppSettings, user: User): AppStartupTab =
            settings.startupTab ?: user.defaultInitialView ?: defaultTab
    }
}
