/*
 * Immutable snapshot of the section pager screen. The defaults mean no sections loaded, not
 * refreshing and the first page selected, and currentPageIndex indexes into the sectionsResource
 * pages.
 */
package sectionpager

import app.navigation6.AnalyticsContext
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import app.section.SectionPage
import core.resource.Resource

@OptIn(ExperimentalPagerApi::class)
data class SectionPagerState(
    val analyticsContext: AnalyticsContext = AnalyticsContext(),
    val sectionsResource: Resource<List<SectionPage>> = Resource.Blank(),
    val isRefreshing: Boolean = false,
    val currentPageIndex: Int = 0,
    val pagerState: PagerState = PagerState(),
)
