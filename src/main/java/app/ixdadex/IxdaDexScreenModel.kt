/*
 * Backs a paged article screen: it seeds state from the route arguments, loads a first page of
 * articles and wraps it in a paging flow, then logs article views as the pager moves. Every state
 * change goes through applyStateUpdate, which reaches the shared MutableStateHolder. The articles
 * list is filled only when the UI calls onArticlesLoaded, so the first page-view log waits for
 * that call. Sharing and text-size changes are handed on to the article delegate and the text-size
 * holder, with the current analytics context.
 */
package app.ixdadex

import analytics.AnalyticsRepository
import app.android.pagerFlow
import app.article.delegate.ArticleDelegate
import app.article.delegate.ArticleDelegateFactory
import app.article2.ArticleRepository
import app.explore.navigation.ExploreRoute
import app.state.MutableStateHolder
import app.state.StateSource
import app.textsize.TextSizeHolder
import article.Article
import article.ArticlesPage
import article.Source
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.pager.PagerState
import feature.article.paging.ArticleItemPagingSource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory

class IxdaDexScreenModel(
    val args: IxdaDexVoyagerScreen.Args,
    articleDelegateFactory: ArticleDelegateFactory,
    private val articleRepository: ArticleRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val useCases: TextSizeHolder,
    private val sourceFactory: ArticleItemPagingSource.Factory,
) : ScreenModel, StateSource<IxdaDexState> {

    /**
     * Holds the one copy of the screen state; flow, currentState and collectState all read from
     * it.
     */
    private val stateDelegate = MutableStateHolder(IxdaDexState())

    override val currentState: IxdaDexState
        get() = stateDelegate.currentState

    /**
     * The lambda reads currentState each time it runs, so the delegate sees the analytics context
     * set in init rather than the default state's context.
     */
    val articleDelegate: ArticleDelegate = articleDelegateFactory.create { currentState.analyticsContext }

    override val flow
        get() = stateDelegate.flow

    init {
        val initialData = args.initialData
        // Replaces the default state as a whole; this runs after stateDelegate is initialised
        // because property initialisers and init blocks run in declaration order.
        applyStateUpdate {
            IxdaDexState(
                title = args.title,
                startAt = initialData.startAt,
                analyticsContext = args.analyticsContext,
                // The page count follows the articles in the current state.
                pagerState = PagerState(initialData.startAt) { currentState.articles.size }
            )
        }
        // The load runs in a coroutine so construction does not wait on the repository.
        screenModelScope.launch {
            when (initialData) {
                is ExploreRoute.ArticleRoute -> {
                    applyStateUpdate { copy(showLoadingSpinner = true) }
                    // If the article is not found, the coroutine returns here, showLoadingSpinner
                    // stays true and no paging flow is set.
                    val article = articleRepository.getArticle(initialData.articleId) ?: return@launch
                    setArticlePage(
                        ArticlesPage(
                            articles = listOf(article),
                            nextUrl = null
                        )
                    )
                }

                is ExploreRoute.EndpointRoute -> {
                    applyStateUpdate { copy(showLoadingSpinner = true) }
                    val articlePage = articleRepository.getArticles(
                        listSource = Source.EndpointSource(initialData.endpoint),
                        prefetchContent = true
                    )
                    setArticlePage(articlePage)
                }

                is ExploreRoute.PageRoute -> {
                    // A page route already carries its data, so no fetch is made and the spinner
                    // is not turned on first.
                    setArticlePage(initialData.page)
                }
            }
        }

        // Once articles are available, log the first page view and track the pager's current page
        screenModelScope.launch {
            // Suspends until onArticlesLoaded supplies a non-empty list, because setArticlePage only
            // sets the paging flow and never fills articles. If no articles ever arrive, the page
            // view is never logged.
            flow.first { it.articles.isNotEmpty() }
            // Here the page passed equals startAt, so onPageChanged logs it with the context's own
            // initiator.
            onPageChanged(initialData.startAt)

            // Reads only the pagerState object, not its page, so this copies the first page into
            // startAt once; onPageChanged counts on startAt staying the route's page.
            snapshotFlow { currentState.pagerState }
                .collectLatest { state ->
                    applyStateUpdate {
                        copy(
                            startAt = state.currentPage
                        )
                    }
                }
        }
    }

    /**
     * Seeds a paging source with the first page and its nextUrl; a single-article route passes
     * null, so that source starts with no next page. The spinner stays on only when the page has
     * no articles.
     */
    private suspend fun setArticlePage(articlePage: ArticlesPage) {
        val articles = articlePage.articles
        val nextUrl = articlePage.nextUrl
        val itemPagingSource = sourceFactory.create(
            initial = articles,
            initialNextUrl = nextUrl,
            analyticsContext = currentState.analyticsContext
        )
        val ixdaDexFlow = this.pagerFlow(itemPagingSource)
        applyStateUpdate {
            copy(
                articleFlow = ixdaDexFlow,
                showLoadingSpinner = articles.isEmpty()
            )
        }
    }


    @Composable
    override fun collectState(): State<IxdaDexState> {
        return stateDelegate.collectState()
    }

    /**
     * Logs a view only for a page within the loaded articles; with 3 articles, page 3 logs
     * nothing. With startAt 2, page 2 uses the context initiator and page 3 uses "pager-scroll".
     */
    fun onPageChanged(currentPage: Int) {
        if (currentPage < currentState.articles.size) {
            analyticsRepository.logArticleView(
                analyticsContext = currentState.analyticsContext.articleViewData(
                    article = currentState.articles[currentPage],
                    articlePosition = currentPage,
                    initiator = if (currentPage == currentState.startAt) {
                        currentState.analyticsContext.initiator
                    } else {
                        "pager-scroll"
                    }
                )
            )
        }
    }

    fun onShareArticle(article: Article, currentPage: Int, initiator: String) {
        // The caller's initiator is passed on as the article view type.
        articleDelegate.onShareArticle(article = article, position = currentPage, articleViewType = initiator)
    }

    fun onTextSizeChanged(increased: Boolean) {
        // The change runs in screenModelScope, so it is tied to this model's lifetime.
        screenModelScope.launch {
            useCases.changeTextSize(increased = increased, analyticsContext = currentState.analyticsContext)
        }
    }

    /**
     * Called by the UI with the items the paging flow has produced; an empty list turns the
     * spinner back on.
     */
    fun onArticlesLoaded(articles: List<Article>) {
        applyStateUpdate {
            copy(
                articles = articles,
                showLoadingSpinner = articles.isEmpty()
            )
        }
    }

    override fun StateSource<IxdaDexState>.updateState(function: (IxdaDexState) -> IxdaDexState) {
        // with brings the holder's own updateState into scope, so the call goes to the holder
        // rather than back to this override.
        with(stateDelegate) { updateState(function) }
    }

    /**
     * Lets callers write copy(...) with the current state as receiver.
     */
    private fun applyStateUpdate(function: IxdaDexState.() -> IxdaDexState) = updateState { it.function() }

    /**
     * Builds the model for a given set of screen arguments.
     */
    interface Factory : ScreenModelFactory {
        fun create(args: IxdaDexVoyagerScreen.Args): IxdaDexScreenModel
    }
}
