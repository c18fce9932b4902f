/*
 * Holds the saved-articles UI state as an immutable value that the screen model replaces with copy
 * on each update.
 */
package feature.savedarticles

import app.navigation6.AnalyticsContext
import androidx.compose.foundation.lazy.LazyListState
import androidx.paging.PagingData
import article.ArticleResult
import kotlinx.coroutines.flow.Flow
import feature.article.paging.ArticleItemPagingSource
import core.resource.Resource

/**
 * Starts with a Blank resource and no paging source until the first load stores both.
 */
data class SavedArticlesState(
    val isRefreshing: Boolean = false,
    val lazyListState: LazyListState = LazyListState(),
    val articlesResource: Resource<Flow<PagingData<ArticleResult>>> = Resource.Blank(),
    val pagingSource: ArticleItemPagingSource? = null,
    val analyticsContext: AnalyticsContext = AnalyticsContext(),
)
