/*
 * Renders a two-page filter screen: a tab row over a horizontal pager, with one page listing
 * publishers and the other listing sections, each entry shown as a row with a toggle and a click
 * action. The tab row and the pager share one pager state, so both track the same page index. Row
 * data comes from the screen model's collected state, and each row's toggle and click are passed
 * back to the screen model.
 */
package app.torvarix.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import app.torvarix.ui.TorvaRixScreenModel
import app.ui.tabs.PillTabRow
import app.ui.theme.getOnTertiaryColor
import app.ui.theme.getTertiaryColor
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.telridex.app.R
import news.filters.ui.FilterRow
import sectionfilter.SectionFilterTab

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PublisherFiltersContent(
    screenModel: TorvaRixScreenModel,
    modifier: Modifier = Modifier,
) {
    // Delegated with by, so every read of state below sees the latest value and triggers
    // recomposition when it changes.
    val state by screenModel.collectState()
    // Remembered across recompositions so the current page survives them; it starts on page 0, the
    // publishers tab.
    val pagerState = rememberPagerState()
    // This order fixes the page indices: index 0 is PublishersTab and index 1 is SectionsTab. The
    // tab labels are mapped from the same list, so reordering it moves the labels and the pages
    // together.
    val tabs = listOf(
        SectionFilterTab.PublishersTab,
        SectionFilterTab.SectionsTab,
    )
    Column(modifier = modifier) {
        // The same pagerState goes to the tab row and to the pager below, so the selected tab and
        // the shown page stay in sync.
        PillTabRow(
            pagerState = pagerState,
            tabs = tabs.map { stringResource(it.textId) },
            enabled = false,
            Modifier.fillMaxWidth(),
        )
        // count is tabs.size, which is 2, and each page index is looked up in the same list, so
        // page 1 gives SectionsTab.
        HorizontalPager(
            count = tabs.size,
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
        ) { page ->
            when (tabs[page]) {
                is SectionFilterTab.SectionsTab -> {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        val sections = state.sections
                        // One FilterRow per section, with its enabled state read from the screen
                        // model for that section during composition. An empty list renders an
                        // empty page.
                        items(sections) { section ->
                            FilterRow(
                                image = section.icon,
                                title = section.name,
                                enabledState = screenModel.sectionState(section).value,
                                onStateChange = { screenModel.toggleSection(section) },
                                onClick = { screenModel.openSectionDetails(section) },
                                partiallyEnabledTitleRes = R.string.enabled_for_some_sections,
                                modifier = Modifier.fillMaxWidth(),
                            )
                            // A divider follows every row, including the last.
                            Divider(color = getTertiaryColor(MaterialTheme.colors))
                        }
                    }
                }
                is SectionFilterTab.PublishersTab -> {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        val publishers = state.publishers
                        // This mirrors the sections page, except that publisher icons are tinted
                        // with the on-tertiary color and the partial-state label uses the
                        // publishers string.
                        items(publishers) { publisher ->
                            FilterRow(
                                image = publisher.icon,
                                title = publisher.name,
                                enabledState = screenModel.publisherState(publisher).value,
                                onStateChange = { screenModel.togglePublisher(publisher) },
                                onClick = { screenModel.openPublisherDetails(publisher) },
                                leadingImageColorFilter = ColorFilter.tint(getOnTertiaryColor(MaterialTheme.colors)),
                                partiallyEnabledTitleRes = R.string.enabled_for_some_publishers,
                                modifier = Modifier.fillMaxWidth(),
                            )
                            Divider(color = getTertiaryColor(MaterialTheme.colors))
                        }
                    }
                }
            }
        }
    }
}
