/*
 * Lets a screen act as a navigator tab: implementers supply a TabConfig and draw content through
 * the Screen.TabContent extension, and options turns the config into Voyager TabOptions.
 */
package app.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.tab.TabOptions
import models.TextResource

interface TabProvider {
    data class TabConfig(
        val index: Int,
        val title: TextResource,
        val icon: ImageVector
    )

    /** The same config under the shorter name the home tabs use */
    typealias Config = TabConfig

    @Composable
    fun Screen.TabContent()

    /**
     * Draws this tab's content for the given screen.
     */
    @Composable
    fun renderContent(screen: Screen) = screen.TabContent()

    val config: TabConfig

    val options: TabOptions
        @Composable get() {
            val title = config.title.resolve()
            val icon = rememberVectorPainter(config.icon)
            // remember has no keys, so the first title and painter are kept at this spot in the
            // composition even if they later change; index is narrowed to UShort.
            return remember { TabOptions(config.index.toUShort(), title, icon) }
        }
}
