/*
 * Immutable state for a pager of articles, with empty defaults.
 */
package app.ixdadex

import androidx.compose.foundation.pager.PagerState
import androidx.paging.PagingData
import app.navigation6.AnalyticsContext
import models.TextResource
import article.Article
import article.ArticleResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class IxdaDexState(
	val title: TextResource = TextResource.Literal(""),
	val startAt: Int = 0,
	val articleFlow: Flow<PagingData<ArticleResult>> = flow {},
	val articles: List<Article> = emptyList(),
	val showLoadingSpinner: Boolean = false,
	val analyticsContext: AnalyticsContext = AnalyticsContext(),
	val pagerState: PagerState = PagerState(startAt) { articles.size },
)
