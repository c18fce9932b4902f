/*
 * Maps a TabProvider to its HomeTab and draws it as a Material bottom navigation entry whose icon,
 * label and selection all come from that HomeTab.
 */
package homeui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.screen.TabProvider
import home.HomeTab

/**
 * One bottom navigation item for [tab], selected while it is the [currentTab].
 */
@Composable
fun RowScope.homeTabNavigationItem(
    tab: TabProvider,
    currentTab: HomeTab,
    onClick: () -> Unit,
) {
    val homeTab = HomeTab.forConfig(tab)
    // The resolved title doubles as the icon's content description.
    val title = homeTab.config.title.resolve()
    BottomNavigationItem(
        selected = homeTab == currentTab,
        onClick = onClick,
        icon = { Icon(homeTab.config.icon, contentDescription = title) },
        label = { Text(title) },
    )
}
