package app.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.ui.screen.Screen
import app.ui.screen.TabOptions
import models.TextResource

interface TabProvider {
    data class Config(
        val index: Int,
        val title: TextResource,
        val icon: ImageVector
    )

    @Composable
    fun renderContent(screen: Screen)

    fun getConfig(): Config

    val options: TabOptions
        @Composable get() {
            val title = getConfig().title.resolveComposable()
            val icon = rememberVectorPainter(getConfig().icon)
            // With no keys, remember builds TabOptions once. Later changes to title, icon or index
            // are not reflected. toUShort wraps negatives, so -1 becomes 65535.
            return remember { TabOptions(getConfig().index.toUShort(), title, icon) }
        }
}
