package feature.explore.ui

import a0.h0_2
import app.explore3.ExploreShelf
import app.explore3.ExploreShelves
import app.navigation6.AnalyticsContext
import article.ArticleResult
import core.resource.Resource
import feature.article.paging.ArticleItemPagingSource
import kotlinx.coroutines.flow.d_2
import r5.l0_2
import w.i1_2

/**
 * Defaults describe a first load: shelves Loading, search Blank, empty query. Each default-built
 * state gets fresh scroll states and map; copy() keeps existing ones.
 */
data class ExploreState(
    val exploreShelves: Resource<ExploreShelves> = Resource.Loading(),
    val screenState: ScreenState = ScreenState.EXPLORE,
    val searchResults: Resource<d_2<l0_2<ArticleResult>>> = Resource.Blank(),
    val isRefreshing: Boolean = false,
    val analyticsContext: AnalyticsContext = AnalyticsContext(),
    val exploreEagerScrollState: i1_2 = i1_2(0),
    val exploreLazyScrollState: h0_2 = h0_2(0),
    val searchScrollState: h0_2 = h0_2(0),
    val shelfScrollStateMap: Map<ExploreShelf, h0_2> = mutableMapOf(),
    val searchQuery: String = "",
    val pagingSource: ArticleItemPagingSource? = null,
) {
    enum class ScreenState { EXPLORE, SEARCH }
}
