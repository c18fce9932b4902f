/*
 * Runs the saved-articles tab's screen: on creation it stores a source-tagged analytics context
 * and starts loading saved articles. The articles are wrapped in a paging source and a pager flow,
 * which are then published. All state changes go through the delegated state holder's updateState.
 * Audio calls are forwarded to the injected player, which is told to stop when the model is
 * disposed. Article clicks hand the visible list and the paging source's next URL to the list-item
 * use case.
 */
package feature.savedarticles

import app.navigation6.AnalyticsArgs
import article.ArticleResult
import app.audio.AudioListener
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import com.telridex.app.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.article.delegate.ArticleDelegateFactory
import kotlinx.coroutines.launch
import app.android.pagerFlow
import feature.article.paging.ArticleItemPagingSource
import app.article2.ArticleRepository
import core.resource.Resource
import app.state.MutableStateHolder
import app.state.StateSource
import models.TextResource
import app.articlelist.usecases.ArticleListItemHolder

class SavedArticlesScreenModel @AssistedInject constructor(
    @Assisted args: AnalyticsArgs,
    articleDelegateFactory: ArticleDelegateFactory,
    private val repository: ArticleRepository,
    private val sourceFactory: ArticleItemPagingSource.Factory,
    private val useCases: ArticleListItemHolder,
    private val audioPlayer: AudioListener,
) : ScreenModel,
    StateSource<SavedArticlesState> by MutableStateHolder(SavedArticlesState()),
    AudioListener by audioPlayer {

    /**
     * The lambda reads currentState each time it is called, so the delegate sees the context as it
     * is at that moment, not as it was at construction.
     */
    val articleDelegate = articleDelegateFactory.create { currentState.analyticsContext }

    init {
        setAnalyticsContext(args.analyticsContext.withSource())
        // The state must hold the context before refreshData runs, because refreshData passes
        // currentState.analyticsContext into the paging source.
        updateState {
            it.copy(analyticsContext = args.analyticsContext.withSource())
        }
        // The first load passes false, so the refresh flag stays off while the initial data loads.
        refreshData(isRefreshing = false)
    }

    override fun onDispose() {
        super.onDispose()
        audioPlayer.onStopAudio(true)
    }

    fun onArticleClick(item: ArticleResult, articleItems: List<ArticleResult>) {
        screenModelScope.launch {
            // nextUrl is null until a load has stored a paging source in state.
            useCases.openArticleListItem(
                item = item,
                articleItems = articleItems,
                nextUrl = currentState.pagingSource?.nextUrl,
                title = TextResource.Resource(R.string.saved_articles),
                analyticsContext = currentState.analyticsContext,
            )
        }
    }

    fun refreshData(isRefreshing: Boolean) {
        screenModelScope.launch {
            // Loading keeps the previous data, so an existing list can stay visible while it
            // reloads.
            updateState {
                it.copy(
                    isRefreshing = isRefreshing,
                    articlesResource = Resource.Loading(it.articlesResource.data)
                )
            }
            val (items, nextUrl) = repository.getSavedArticles()
            // Each load builds a new paging source and keeps it in state, so onArticleClick can
            // read its nextUrl.
            val pagingSource = sourceFactory.create(items, nextUrl, currentState.analyticsContext)
            val pagerFlow = pagerFlow(pagingSource = pagingSource)
            updateState {
                it.copy(
                    isRefreshing = false,
                    articlesResource = Resource.Success(pagerFlow),
                    pagingSource = pagingSource
                )
            }
        }
    }

    /**
     * Assisted injection lets the caller supply args at runtime, while the other constructor
     * parameters are injected.
     */
    @AssistedFactory
    fun interface Factory : ScreenModelFactory {
        fun create(args: AnalyticsArgs): SavedArticlesScreenModel
    }

}
