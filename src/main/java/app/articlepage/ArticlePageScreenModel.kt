/*
 * Backs one article page on a Voyager screen. It seeds a state holder from the navigation
 * arguments and loads the article body and similar articles when created. User actions are
 * forwarded to the callbacks along with an analytics context built from the current state. State
 * is read through currentState and changed only by updateState copies, so each handler sees the
 * latest article and context. Audio calls go to the injected player, and audio is stopped when the
 * screen is disposed.
 */
package app.articlepage

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.article.delegate.ArticleDelegateFactory
import app.article2.ArticleRepository
import app.audio.AudioListener
import app.navigation6.AnalyticsContext
import app.state.MutableStateHolder
import app.state.StateSource
import article.Article
import article.page.ArticlePageCallbacks
import authors.delegate.AuthorDelegateFactory
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import com.telridex.app.R
import core.resource.Resource
import logging.Logger
import models.TextResource
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import tags2.TagDelegateFactory

class ArticlePageScreenModel(
    args: Args,
    articleDelegateFactory: ArticleDelegateFactory,
    tagDelegateFactory: TagDelegateFactory,
    authorDelegateFactory: AuthorDelegateFactory,
    audioPlayer: AudioListener,
    private val useCases: ArticlePageCallbacks,
    private val articleRepository: ArticleRepository,
) : StateSource<ArticlePageState> by MutableStateHolder(
    ArticlePageState(
        pageIndex = args.index,
        article = args.article,
        analyticsContext = args.analyticsContext.withArticle(
            article = args.article,
            articleIndex = args.index,
            "article-view",
        ),
    )
), ScreenModel,
    AudioListener by audioPlayer {

    /**
     * The delegates get a lambda rather than a value, so they read the analytics context at the
     * moment they use it, not a copy taken at construction.
     */
    val articleDelegate = articleDelegateFactory.create { currentState.analyticsContext }

    /**
     * Tag events are scoped to this page's article id through forTags.
     */
    val tagDelegate = tagDelegateFactory.create { currentState.analyticsContext.forTags(currentState.article.articleId) }

    val authorDelegate = authorDelegateFactory.create { currentState.analyticsContext }

    init {
        Logger.appLogger.log("Initializing article page: ${currentState.article.articleId}")

        // Both loads run in one coroutine, so similar articles are requested only after the
        // content fetch has returned. External articles skip the content fetch and keep their
        // initial content.
        screenModelScope.launch {
            audioPlayer.setAnalyticsContext(currentState.analyticsContext)
            if (!currentState.article.isExternal) {
                // getOrNull turns a failed fetch into null content instead of throwing.
                val content = useCases.getArticleContent(currentState.article).getOrNull()
                updateState { state -> state.copy(content = content) }
            }

            // A null result from the repository becomes an Error carrying the api_error string.
            // Any other result becomes Success, which is the list that Dive Deeper clicks open.
            val diveDeeperArticles = articleRepository.getSimilarArticles(currentState.article).let {
                if (it == null) Resource.Error(TextResource.Resource(R.string.api_error))
                else Resource.Success(it)
            }
            updateState { state -> state.copy(diveDeeperArticles = diveDeeperArticles) }
        }
    }

    override fun onDispose() {
        super.onDispose()
        onStopAudio(true)
    }

    data class Args(
        val index: Int,
        val article: Article,
        val analyticsContext: AnalyticsContext,
    )

    interface Factory: ScreenModelFactory {
        fun create(args: Args): ArticlePageScreenModel
    }

    fun onDiveDeeperArticleClick(index: Int) {
        // While data is null, a click does nothing. For example, a click on index 2 before the
        // list loads is ignored.
        currentState.diveDeeperArticles.data?.let { articles ->
            screenModelScope.launch {
                Logger.appLogger.log("Opening Dive Deeper article. Index: $index.")
                useCases.openIxdaDex.openArticles(
                    articles = articles,
                    startAt = index,
                    analyticsContext = currentState.analyticsContext.forDiveDeeper(currentState.article.articleId),
                    title = TextResource.Resource(R.string.dive_deeper_title)
                )
            }
        }
    }

    fun onOpenImageZoomScreen(src: String, caption: String) {
        screenModelScope.launch {
            useCases.openImageZoomScreen.openImageZoom(src, caption, currentState.analyticsContext)
        }
    }

    fun onOpenUrl(request: WebResourceRequest?, fallback: () -> Boolean): Boolean {
        // The WebView needs the answer synchronously, so block until the use case decides.
        return runBlocking {
            // This blocks the calling thread until openUrl returns its decision.
            useCases.openUrl(request, fallback, currentState.analyticsContext.forOpenUrl())
        }
    }

    fun onPaywallClick() {
        screenModelScope.launch {
            useCases.openMembershipScreen(
                analyticsContext = currentState.analyticsContext.forPaywall()
            )
        }
    }

    fun saveWebViewState(view: WebView?) {
        Logger.appLogger.log("Saving webView state for article: ${currentState.article.articleId}")
        // A new Bundle is stored even when view is null, so the state then holds an empty bundle
        // rather than the previous one.
        val bundle = Bundle()
        view?.saveState(bundle)
        updateState { state -> state.copy(webViewBundle = bundle) }
    }

    fun logArticleRead() {
        screenModelScope.launch {
            // The article and context are read when the coroutine runs, not when logArticleRead is
            // called.
            useCases.markArticleAsRead.invoke(currentState.article, currentState.analyticsContext)
        }
    }
}
