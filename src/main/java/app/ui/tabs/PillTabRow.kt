/*
 * Provides two tab rows bound to an Accompanist PagerState, where the selected index is the
 * pager's current page on each recomposition, so the indicator follows swipes as well as taps.
 * PillTabRow is a fixed TabRow whose indicator is a full-height rounded pill behind the selected
 * tab; its tabs are drawn by PillTabs. tabRow is a scrollable row with an underline indicator and
 * text tabs that animate the pager to their page when tapped.
 */
package app.ui.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.launch

/**
 * A row of pill tabs for [pagerState]: the selected tab sits on a primary-coloured pill that
 * moves to the pager's current page. [enabled] false leaves the tabs untappable, so only swiping changes page.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PillTabRow(
    pagerState: PagerState,
    tabs: List<String>,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // divider is emptied, so no line is drawn under the pills.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier,
        backgroundColor = MaterialTheme.colors.surface,
        indicator = { tabPositions ->
            if (tabPositions.isNotEmpty()) {
                // The page is coerced into the tab range, so a pager with more pages than tabs
                // keeps the pill on the last tab instead of indexing past the list. For example,
                // page 4 with 3 tabs puts the pill on tab 2. fillMaxSize makes the pill the tab's
                // full height, and the 2.dp padding insets it before it is clipped to a circle
                // shape.
                Box(
                    Modifier
                        .tabIndicatorOffset(tabPositions[pagerState.currentPage.coerceIn(tabPositions.indices)])
                        .fillMaxSize()
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colors.primary)
                )
            }
        },
        divider = {},
    ) {
        // PillTabs draws the tab items and is handed the enabled flag.
        PillTabs(pagerState, tabs, enabled)
    }
}

/**
 * A scrollable row of [titles] for [state]; tapping a title scrolls the pager to its page. With
 * [textHighlightEnabled] the selected title is drawn in the primary colour.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun tabRow(
    state: PagerState,
    titles: List<String>,
    textHighlightEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // The tap handlers launch the page animation in this scope, which is tied to this composable's
    // time in the composition.
    val coroutineScope = rememberCoroutineScope()
    ScrollableTabRow(
        selectedTabIndex = state.currentPage,
        modifier = modifier,
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.onSurface,
        indicator = { tabPositions ->
            if (tabPositions.isNotEmpty()) {
                // This uses the same clamping as the pill row, so a page index past the titles
                // keeps the underline on the last tab.
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[state.currentPage.coerceIn(tabPositions.indices)]),
                    color = MaterialTheme.colors.primary,
                )
            }
        },
    ) {
        // Titles are matched to pages by position, so titles[i] selects page i.
        titles.forEachIndexed { index, title ->
            val selected = state.currentPage == index
            // animateScrollToPage suspends, so the click launches it in a coroutine. An unselected
            // title, or any title when highlighting is off, uses Color.Unspecified and falls back
            // to the Tab's content colour.
            Tab(
                selected = selected,
                onClick = { coroutineScope.launch { state.animateScrollToPage(index) } },
                text = {
                    Text(
                        text = title,
                        color = if (selected && textHighlightEnabled) MaterialTheme.colors.primary else Color.Unspecified,
                        style = MaterialTheme.typography.subtitle2,
                    )
                },
            )
        }
    }
}
