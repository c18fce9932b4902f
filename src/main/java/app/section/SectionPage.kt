/*
 * Bundles what one section screen needs: the section data, its article paging source and paging
 * flow resource, an article delegate, and the scroll state of its list.
 */
package app.section

import androidx.compose.foundation.lazy.LazyListState
import androidx.paging.PagingData
import app.article.delegate.ArticleDelegate
import article.ArticleResult
import core.resource.Resource
import feature.article.paging.ArticleItemPagingSource
import kotlinx.coroutines.flow.Flow

data class SectionPage(
    val data: Section,
    val source: ArticleItemPagingSource,
    val resource: Resource<Flow<PagingData<ArticleResult>>>,
    val articleDelegate: ArticleDelegate,
    val lazyListState: LazyListState,
)
