/*
 * Immutable snapshot of explore screen state, where shelves start as Loading, search results start
 * as Blank and every scroll position starts at zero. The nested enum switches between the explore
 * and search views.
 */
package feature.explore.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.paging.PagingData
import app.explore3.ExploreShelf
import app.explore3.ExploreShelves
import app.navigation6.AnalyticsContext
import article.ArticleResult
import core.resource.Resource
import feature.article.paging.ArticleItemPagingSource
import kotlinx.coroutines.flow.Flow

/**
 * Because copy() is shallow, shelfScrollStateMap and the scroll state objects stay shared across
 * copies.
 */
data class ExploreState(
    val exploreShelves: Resource<ExploreShelves> = Resource.Loading(),
    val screenState: ScreenState = ScreenState.EXPLORE,
    val searchResults: Resource<Flow<PagingData<ArticleResult>>> = Resource.Blank(),
    val isRefreshing: Boolean = false,
    val analyticsContext: AnalyticsContext = AnalyticsContext(),
    val exploreEagerScrollState: ScrollState = ScrollState(0),
    val exploreLazyScrollState: LazyListState = LazyListState(0),
    val searchScrollState: LazyListState = LazyListState(0),
    val shelfScrollStateMap: MutableMap<ExploreShelf, LazyListState> = mutableMapOf(),
    val searchQuery: String = "",
    val pagingSource: ArticleItemPagingSource? = null,
) {
    /**
     * EXPLORE is the default value of screenState.
     */
    enum class ScreenState { EXPLORE, SEARCH }
}
