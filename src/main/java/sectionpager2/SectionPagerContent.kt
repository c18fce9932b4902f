/*
 * Renders a tab row over a pull-to-refresh horizontal pager with one article list per section,
 * driven by state collected from the screen model. Page changes reach the screen model only when
 * the current page differs from the last one reported, checked whenever scrolling starts or stops.
 * Refresh requests and article clicks go to the screen model, and each click carries its section.
 */
package sectionpager2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import app.article.buttons.ArticleLazyListContainer
import app.ui.composables.PullRefreshScaffold
import app.ui.tabs.tabRow
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import app.section.SectionPage
import sectionpager.SectionPagerScreenModel

// SectionPagerContent: main UI composable for section pager
@OptIn(ExperimentalPagerApi::class)
@Composable
fun SectionPagerContent(screenModel: SectionPagerScreenModel, sections: List<SectionPage>) {
    // Collect state
    val state by screenModel.collectState()
    // The pager state comes from the screen model's state, so the tab row and the pager share one
    // position.
    val pagerState = state.pagerState

    // knownPage: remember last page index
    var knownPage by remember { mutableStateOf(pagerState.currentPage) }

    // Effect: track scroll progress and page changes
    LaunchedEffect(pagerState) {
        // snapshotFlow emits only when isScrollInProgress changes, so the page is checked as a
        // scroll starts and ends rather than on every frame.
        snapshotFlow { pagerState.isScrollInProgress }.collect {
            val page = pagerState.currentPage
            // A swipe that snaps back to page 2 while knownPage is already 2 reports nothing, so
            // the same page is never sent twice in a row.
            if (knownPage != page) {
                screenModel.onPageSelected(page)
                knownPage = page
            }
        }
    }

    // Titles: derive tab titles from sections
    val menuTitles = sections.map { it.data.name }
    // Container: column with tab row and pager content
    Column(modifier = Modifier.fillMaxSize()) {
        tabRow(state = pagerState, titles = menuTitles, textHighlightEnabled = true, modifier = Modifier.fillMaxWidth())
        PullRefreshScaffold(refreshing = state.isRefreshing, onRefresh = screenModel::onRefresh) {
            HorizontalPager(count = sections.size, state = pagerState) {
                val currentSection = sections[it]
                // Container: lazy list article container
                ArticleLazyListContainer(
                    articleFlowResource = currentSection.resource,
                    delegate = currentSection.articleDelegate,
                    onClick = { item, articles -> screenModel.onArticleClick(item, articles, currentSection) },
                    lazyListState = currentSection.lazyListState,
                    placeholderContent = {},
                    )
            }
        }
    }
}
