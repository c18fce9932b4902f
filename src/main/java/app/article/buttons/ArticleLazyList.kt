/*
 * Renders a paged list of article results as a lazy column, with an excerpt for each loaded
 * article and an advertisement for each ad entry. Both row kinds pass clicks to onClick, and ad
 * rows also report being shown and clicked to the delegate. After the rows come a load-state
 * footer and a spacer for the navigation bar. Nothing at all is emitted while the initial refresh
 * is loading.
 */
package app.article.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemsIndexed
import app.advertisement2.Advertisement
import app.article.delegate.ArticleDelegate
import app.article.excerpt.ArticleExcerpt
import app.ui.composables.LoadStateLoadingPlaceholder
import models.TextResource
import article.ArticleResult
import com.telridex.app.R

@Composable
fun ArticleLazyList(
    items: LazyPagingItems<ArticleResult>,
    delegate: ArticleDelegate,
    onClick: (ArticleResult) -> Unit,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState,
) {
    // Only the refresh state is checked here, so loading more pages at the end does not hide the
    // list; the footer item reports that instead.
    val loadState = items.loadState.refresh
    if (loadState is LoadState.Loading) {
        // Returning early emits no LazyColumn, so lazyListState has no list attached until the
        // refresh finishes.
        return
    }

    LazyColumn(
        modifier = modifier,
        state = lazyListState
    ) {
        // The index is the item's absolute position in the paged data, and it is passed on as the
        // excerpt position and the ad position.
        itemsIndexed(items) { index, item ->
            when (item) {
                is ArticleResult.Success -> {
                    ArticleExcerpt(
                        position = index,
                        article = item.value,
                        delegate = delegate,
                        onClick = { onClick(item) }
                    )
                }
                is ArticleResult.Ad -> {
                    val advertisement = item.value
                    // The effect is keyed on the advertisement, so it runs when the row enters
                    // composition and again if a different ad arrives at that slot. A row that
                    // scrolls out and back in re-runs the effect.
                    LaunchedEffect(advertisement) {
                        delegate.onAdvertisementShown(advertisement, index)
                    }
                    // An ad at index 0 gets no divider. Any later ad gets one.
                    Advertisement(
                        advertisement = advertisement,
                        showDivider = index != 0,
                        onClick = {
                            delegate.onAdvertisementClicked(advertisement, index)
                            onClick(item)
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // A null item is a row whose page has not loaded yet, and it renders nothing.
                // Other result types also render nothing.
                null -> {}
                else -> {}
            }
        }
        item {
            // This footer receives the full combined load state, not just the refresh state, and
            // shows the load_more_articles_fail text when loading fails.
            LoadStateLoadingPlaceholder(
                loadState = items.loadState,
                loadingFailedText = TextResource.Resource(R.string.load_more_articles_fail)
            )
        }
        // The list always ends with this spacer, even when it has no rows, so the last content can
        // scroll clear of the navigation bar.
        item(content = ArticleLazyListComposables.listItemPlaceholder)
    }
}
