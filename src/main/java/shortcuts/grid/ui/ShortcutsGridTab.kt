/*
 * Shows the shortcut tiles in a two-column lazy grid of ShortcutsCard items. Every card forwards
 * its click to ShortcutsGridScreenModel.onTileClick, which picks the action for that tile. The
 * model comes from Voyager's getScreenModel via its Factory, using the tab's args.
 */
package shortcuts.grid.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation6.AnalyticsArgs
import app.ui.theme.Spacing
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.hilt.getScreenModel
import shortcuts.ShortcutsCard
import app.menu.MenuItem as ShortcutTile

/**
 * Grid order, filled row by row across two columns: FollowedTopics beside Sources, SavedArticles
 * beside PribeZaSettings, then ReadingHistory beside FollowedAuthors.
 */
private val tiles = listOf(
    ShortcutTile.FollowedTopics,
    ShortcutTile.Sources,
    ShortcutTile.SavedArticles,
    ShortcutTile.PribeZaSettings,
    ShortcutTile.ReadingHistory,
    ShortcutTile.FollowedAuthors,
)

@Composable
fun Screen.ShortcutsGridTab(args: AnalyticsArgs) {
    // Voyager reuses an existing model for this Screen, so create and its args apply only when the
    // model is first built.
    val shortcutsGridScreenModel = getScreenModel<ShortcutsGridScreenModel, ShortcutsGridScreenModel.Factory> {
        it.create(args)
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(Spacing.small),
    ) {
        // The onTileClick reference receives each card's own tile. Padding comes after height, so
        // it is taken out of the 96dp rather than added to it.
        items(tiles) { tile ->
            ShortcutsCard(
                tile,
                shortcutsGridScreenModel::onTileClick,
                Modifier
                    .fillMaxWidth()
                    .height(96.dp)
                    .padding(Spacing.small),
            )
        }
    }
}
