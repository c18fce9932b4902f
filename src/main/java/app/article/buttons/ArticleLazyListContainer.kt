/*
 * Shows a paged list of article results inside a resource-state container. resourceContainer deals
 * with the Resource, the retry callback and the placeholder, and hands over the paging flow once
 * it is available. That flow is collected into LazyPagingItems, and the load state decides between
 * the empty-state slot and a column holding itemsPlaceholder above ArticleLazyList. Item clicks
 * are forwarded together with a snapshot of the items loaded so far.
 */
package app.article.buttons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.article.delegate.ArticleDelegate
import app.ui.composables.resourceContainer
import article.ArticleResult
import core.resource.Resource
import kotlinx.coroutines.flow.Flow

@Composable
fun ArticleLazyListContainer(
    articleFlowResource: Resource<Flow<PagingData<ArticleResult>>>,
    delegate: ArticleDelegate,
    onClick: (ArticleResult, itemsSnapShot: List<ArticleResult>) -> Unit,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit = {},
    placeholderContent: (@Composable () -> Unit)? = {},
    emptyStateContent: @Composable () -> Unit = {},
    itemsPlaceholder: @Composable (List<ArticleResult>) -> Unit = {}
) {

    resourceContainer(
        articleFlowResource,
        modifier,
        onRetry,
        placeholderContent ?: {}
    ) { pagingDataFlow ->

        val articles: LazyPagingItems<ArticleResult> = pagingDataFlow.collectAsLazyPagingItems()
        // Holds only the items already loaded, without placeholders, and is rebuilt on each
        // recomposition; clicks therefore see the list as it was at the last recomposition.
        val itemsSnapShot: List<ArticleResult> = articles.itemSnapshotList.items

        val notLoading: Boolean = articles.loadState.source.refresh is LoadState.NotLoading

        // Requires both zero items and a finished refresh. For example, with itemCount 0 while
        // refresh is Loading or Error, the list branch is shown instead of the empty state.
        val showEmptyState: Boolean = articles.itemCount == 0 && notLoading
        if (showEmptyState) {
            emptyStateContent()
        } else {
            Column(modifier = Modifier.fillMaxWidth()) {
                itemsPlaceholder(itemsSnapShot)
                ArticleLazyList(
                    items = articles,
                    delegate = delegate,
                    onClick = { item ->
                        onClick(item, itemsSnapShot)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    lazyListState=lazyListState,
                )
            }
        }
    }
}
