/*
 * Renders the saved-articles screen from the screen model's state: a pull-to-refresh scaffold
 * wraps the article list, and the list content adds a listen banner built from the current items.
 * Refreshing, clicks and playback all go back to the same screen model.
 */
package app.feature.savedarticles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.article.buttons.ArticleLazyListContainer
import app.article.mapping.toArticles
import app.speech.ui.ListenBanner
import app.ui.composables.PullRefreshScaffold
import article.ArticlesPage
import models.TextResource
import com.telridex.app.R
import feature.savedarticles.SavedArticlesScreenModel

@Composable
fun SavedArticlesContent(
    screenModel: SavedArticlesScreenModel,
    modifier: Modifier = Modifier,
) {
    // Read through a property delegate, so each access gives the latest collected state.
    val state by screenModel.collectState()

    PullRefreshScaffold(
        refreshing = state.isRefreshing,
        onRefresh = { screenModel.refreshData(isRefreshing = true) },
        modifier = modifier,
    ) {
        ArticleLazyListContainer(
            articleFlowResource = state.articlesResource,
            delegate = screenModel.articleDelegate,
            onClick = screenModel::onArticleClick,
            lazyListState = state.lazyListState,
            emptyStateContent = SavedArticlesSingletons.emptyStateContent,
        ) { listItems ->
            val articlesPage = remember(listItems) {
                val articles = listItems.toArticles()
                ArticlesPage(articles = articles, nextUrl = state.pagingSource?.nextUrl)
            }
            ListenBanner(
                page = articlesPage,
                player = screenModel,
                initialText = TextResource.Resource(R.string.listen_to_saved_articles),
            )
        }
    }
}
