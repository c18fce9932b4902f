/*
 * Holds ExploreState in a MutableStateHolder fed from two sides: a collector that mirrors the
 * repository's shelves, and refreshData, which fetches them and wraps the outcome in Loading,
 * Success or Error. Typing switches screenState between EXPLORE and SEARCH, with at most one
 * search coroutine kept in searchJob. Each shelf click handler logs the item's analytics data,
 * then navigates through ExploreUseCases in screenModelScope with the current analytics context.
 * Every coroutine ends when voyager disposes the screen model.
 */
package feature.explore.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import analytics.AnalyticsRepository
import app.android.pagerFlow
import app.article.delegate.ArticleDelegateFactory
import app.explore2.ExploreRepository
import app.explore3.ExploreShelf
import app.link.HttpUrl
import app.navigation4.ExploreUseCases
import app.navigation6.AnalyticsArgs
import app.state.MutableStateHolder
import app.state.StateSource
import article.ArticleResult
import article.Source
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import carousel.dto.ArticleCarouselItemDto
import carousel.dto.ArticleListCarouselItemDto
import com.telridex.app.R
import core.resource.Resource
import feature.article.paging.ArticleItemPagingSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import models.TextResource

/**
 * The Explore tab: the shelves from [ExploreRepository] and, while a query is typed, the matching
 * articles.
 */
class ExploreScreenModel internal constructor(
    args: AnalyticsArgs,
    articleDelegateFactory: ArticleDelegateFactory,
    private val sourceFactory: ArticleItemPagingSource.Factory,
    private val exploreRepository: ExploreRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val navigator: ExploreUseCases,
) : ScreenModel, StateSource<ExploreState> {

    /**
     * Starts with only the analytics context from the args; the other fields keep ExploreState's
     * defaults until the collector or the first refresh fills them.
     */
    private val stateHolder = MutableStateHolder(ExploreState(analyticsContext = args.analyticsContext))
    override val flow: StateFlow<ExploreState> get() = stateHolder.flow

    /**
     * The lambda reads the context on each call, so the delegate sees later state, not the value
     * at construction.
     */
    val articleDelegate = articleDelegateFactory.create { currentState.analyticsContext }

    /**
     * The latest search only; onSearch cancels it before starting another or clearing the query.
     */
    private var searchJob: Job? = null

    init {
        analyticsRepository.logExploreView()
        // Runs for the screen model's life; null shelves in the repository state are skipped, so
        // they never clear what is shown.
        screenModelScope.launch {
            // Follows the repository, so shelves fetched or invalidated elsewhere show here too.
            exploreRepository.flow.collect { repositoryState ->
                repositoryState.exploreShelves?.let { shelves ->
                    updateState { it.copy(exploreShelves = Resource.Success(shelves)) }
                }
            }
        }
        // Invalidate is false, so cached shelves may be used; this runs alongside the collector,
        // and both may write Success.
        refreshData(false)
    }

    @Composable
    override fun collectState(): State<ExploreState> = stateHolder.collectState()

    /**
     * [invalidate] fetches again even when shelves are cached; pull-to-refresh passes true.
     */
    fun refreshData(invalidate: Boolean) {
        // Loading keeps the previous shelves' data, so the screen can go on showing them during
        // the fetch.
        screenModelScope.launch {
            // isRefreshing follows invalidate, so the first load leaves it false and shows only
            // Loading.
            updateState {
                it.copy(
                    isRefreshing = invalidate,
                    exploreShelves = Resource.Loading(it.exploreShelves.data),
                )
            }
            // A null result counts as a failed fetch.
            val shelves = exploreRepository.getExploreShelvesAsync(invalidate)
            updateState {
                it.copy(
                    isRefreshing = false,
                    exploreShelves = if (shelves != null) {
                        Resource.Success(shelves)
                    } else {
                        // Error keeps the last shelves, so a failed refresh does not blank a
                        // screen that had data.
                        Resource.Error(TextResource.Resource(R.string.api_error), it.exploreShelves.data)
                    },
                )
            }
        }
    }

    /**
     * A blank query goes back to the shelves; any other query lists the matching articles,
     * replacing a search still running.
     */
    fun onSearch(query: String) {
        // Cancelling first stops a slow earlier search from overwriting the newer query's results.
        searchJob?.cancel()
        // Whitespace counts as blank: a query of two spaces returns to EXPLORE and drops the
        // paging source.
        if (query.isBlank()) {
            updateState {
                it.copy(
                    searchQuery = query,
                    screenState = ExploreState.ScreenState.EXPLORE,
                    searchResults = Resource.Blank(),
                    pagingSource = null,
                )
            }
            return
        }
        // pagingSource is left as it is, so the previous search's source stays until the new
        // search succeeds.
        updateState {
            it.copy(
                searchQuery = query,
                screenState = ExploreState.ScreenState.SEARCH,
                searchResults = Resource.Loading(),
            )
        }
        searchJob = screenModelScope.launch {
            val page = navigator.searchArticles.search(query)
            // The first page's articles and next URL, with the current analytics context, go into
            // the paging source; Success then wraps a flow, not a list.
            val source = sourceFactory.create(page.articles, page.nextUrl, currentState.analyticsContext)
            val results = pagerFlow(pagingSource = source)
            updateState {
                it.copy(
                    searchResults = Resource.Success(results),
                    pagingSource = source,
                )
            }
        }
    }

    fun openSearchResult(item: ArticleResult, items: List<ArticleResult>) {
        screenModelScope.launch {
            // Passes the stored source's nextUrl (null when no search source is stored) and the
            // query text as the list's title.
            navigator.openArticleListItem(
                item = item,
                articleItems = items,
                nextUrl = currentState.pagingSource?.nextUrl,
                title = TextResource.Literal(currentState.searchQuery),
                analyticsContext = currentState.analyticsContext,
            )
        }
    }

    fun onPribeZaClick(shelf: ExploreShelf.PribeZaShelf) {
        analyticsRepository.logExploreViewClick(shelf.analyticsData)
        screenModelScope.launch {
            // Passes null as the article, with only the analytics context.
            navigator.openPribeZaScreen.openArticle(null, currentState.analyticsContext)
        }
    }

    /**
     * Carousel items carry no article id, so a tap opens the shelf's article list.
     */
    fun onArticleCarouselItemClick(index: Int, item: ArticleCarouselItemDto, shelf: ExploreShelf.ArticleCarouselShelf) {
        // The tapped index goes into a copy of the analytics context as articleIndex; the stored
        // context is unchanged.
        analyticsRepository.logExploreViewClick(item.analyticsData)
        screenModelScope.launch {
            navigator.openArticleList(
                title = TextResource.Literal(shelf.heading),
                source = Source.UrlSource(HttpUrl(shelf.articlesUrl.value)),
                analyticsContext = currentState.analyticsContext.copy(articleIndex = index),
            )
        }
    }

    fun onArticleListCarouselItemClick(item: ArticleListCarouselItemDto) {
        // Uses the item's own title and URL, with the analytics context unchanged.
        analyticsRepository.logExploreViewClick(item.analyticsData)
        screenModelScope.launch {
            navigator.openArticleList(
                title = TextResource.Literal(item.title),
                source = Source.UrlSource(HttpUrl(item._articlesURL)),
                analyticsContext = currentState.analyticsContext,
            )
        }
    }

    fun onMembershipClick(shelf: ExploreShelf.MembershipOptionsShelf) {
        analyticsRepository.logExploreViewClick(shelf.analyticsData)
        screenModelScope.launch {
            navigator.openMembershipScreen(analyticsContext = currentState.analyticsContext)
        }
    }

    /**
     * Routes every updateState call in this class to the one holder.
     */
    override fun StateSource<ExploreState>.updateState(function: (ExploreState) -> ExploreState) {
        stateHolder.run { this@updateState.updateState(function) }
    }

    /**
     * The screen model is built with only the analytics args; its other dependencies come from the
     * graph.
     */
    interface Factory : ScreenModelFactory {
        fun create(args: AnalyticsArgs): ExploreScreenModel
    }
}
