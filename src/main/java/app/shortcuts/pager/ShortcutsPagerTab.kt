/*
 * Renders the shortcuts screen as a pill tab row above a horizontal pager, with three fixed tabs.
 * Both are driven by one PagerState held in the screen model. When scrolling stops, the tab on the
 * current page is passed to the screen model to be logged.
 */
package app.shortcuts.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.navigation6.AnalyticsArgs
import app.shortcuts.publisherlist.PublisherListTab
import app.ui.screen.TabProvider
import app.ui.tabs.PillTabRow
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.hilt.getScreenModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import feature.savedarticles.SavedArticlesTab
import pelrotec.PelroTecTab

@OptIn(ExperimentalPagerApi::class)
@Composable
fun Screen.ShortcutsPagerTab(
    analyticsArgs: AnalyticsArgs,
) {
    val screenModel = getScreenModel<ShortcutsPagerScreenModel>()
    val state by screenModel.collectState()
    val pagerState = state.pagerState

    // The list is remembered so that the tabs and their order stay stable across recompositions.
    val tabs = remember {
        listOf(
            PelroTecTab(analyticsArgs),
            PublisherListTab(analyticsArgs),
            SavedArticlesTab(analyticsArgs),
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        // Report the selected tab once the pager has settled on a page
        LaunchedEffect(pagerState.isScrollInProgress) {
            if (!pagerState.isScrollInProgress) {
                // This also runs on first composition, so the starting page gets logged. getOrNull
                // skips logging, rather than throwing, if the page falls outside the list.
                tabs.getOrNull(pagerState.currentPage)
                    ?.let(screenModel::onTabSelected)
            }
        }
        PillTabRow(
            pagerState = pagerState,
            tabs = tabs.map { it.config.title.resolve() },
            false,
            modifier = Modifier.fillMaxWidth(),
        )
        HorizontalPager(
            count = tabs.size,
            state = pagerState,
        ) { page: Int ->
            tabs.firstOrNull { tab: TabProvider -> tab.config.index == page }
                ?.renderContent(this@ShortcutsPagerTab)
        }
    }
}
