/*
 * Holds the state of a paged article list screen. On creation, the model fetches the first page
 * from the screen's URL and builds a paging source seeded with those articles and the next URL. It
 * then publishes the pager flow in its state; a failed fetch becomes an error resource instead. A
 * click hands the tapped item, the loaded items and the paging source's next URL to a use case.
 * Disposing the screen stops audio. State goes through a delegated holder, and audio calls go
 * through the delegated listener.
 */
package articlelist

import androidx.compose.foundation.lazy.LazyListState
import androidx.paging.PagingData
import app.android.pagerFlow
import app.article.delegate.ArticleDelegateFactory
import app.article2.ArticleRepository
import app.articlelist.usecases.ArticleListItemHolder
import app.audio.AudioListener
import app.navigation6.AnalyticsContext
import app.state.MutableStateHolder
import app.state.StateSource
import article.ArticleResult
import article.ArticlesPage
import article.Source
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import com.telridex.app.R
import core.resource.Resource
import feature.article.paging.ArticleItemPagingSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import models.TextResource

/**
 * The list behind ArticleListVoyagerScreen: the first page of articleListUrl is fetched, then the
 * paging source loads the next pages, with ads placed between the articles.
 */
data class ArticleListState(
    val articleListState: Resource<Flow<PagingData<ArticleResult>>> = Resource.Loading(),
    val lastPage: ArticlesPage? = null,
    val pagingSource: ArticleItemPagingSource? = null,
    val lazyListState: LazyListState = LazyListState(),
)

class ArticleListScreenModel(
    private val args: ArticleListVoyagerScreen.Args,
    articleDelegateFactory: ArticleDelegateFactory,
    private val articleRepository: ArticleRepository,
    private val audioPlayer: AudioListener,
    private val sourceFactory: ArticleItemPagingSource.Factory,
    private val useCases: ArticleListItemHolder,
) : ScreenModel,
    StateSource<ArticleListState> by MutableStateHolder(ArticleListState()),
    AudioListener by audioPlayer {

    val analyticsContext: AnalyticsContext = args.analyticsContext

    val articleDelegate = articleDelegateFactory.create { analyticsContext }

    init {
        setAnalyticsContext(analyticsContext)
        // The load runs in screenModelScope, so it is cancelled with the model, and the state
        // stays Loading until it finishes or fails.
        screenModelScope.launch {
            try {
                val page = articleRepository.getArticles(Source.UrlSource(args.articleListUrl), prefetchContent = true)
                // The pager starts with page one already in hand and continues from page.nextUrl;
                // ads are mixed into this list.
                val pagingSource = sourceFactory.create(page.articles, page.nextUrl, analyticsContext, withAds = true)
                val pagingFlow = pagerFlow(pagingSource = pagingSource)
                // The flow, the page and the paging source are set in one update, so a Success
                // state never appears without its paging source.
                updateState {
                    it.copy(
                        articleListState = Resource.Success(pagingFlow),
                        lastPage = page,
                        pagingSource = pagingSource,
                    )
                }
            } catch (e: Exception) {
                // Cancellation is rethrown, so disposing the screen mid-load ends the coroutine
                // rather than showing an API error.
                if (e is CancellationException) throw e
                updateState { it.copy(articleListState = Resource.Error(TextResource.Resource(R.string.api_error))) }
            }
        }
    }

    override fun onDispose() {
        super.onDispose()
        // Playback stops with the screen, as on the other article screens.
        onStopAudio(true)
    }

    /**
     * nextUrl is read from the paging source at click time and is null if the first load has not
     * completed.
     */
    fun onArticleClick(item: ArticleResult, articleItems: List<ArticleResult>) {
        screenModelScope.launch {
            useCases.openArticleListItem(
                item = item,
                articleItems = articleItems,
                nextUrl = currentState.pagingSource?.nextUrl,
                title = args.title,
                analyticsContext = analyticsContext,
            )
        }
    }

    interface Factory : ScreenModelFactory {
        fun create(args: ArticleListVoyagerScreen.Args): ArticleListScreenModel
    }
}
