/*
 * Feeds a forward-only paged article list keyed by URL. A null key serves the initial articles or
 * fetches initialNextUrl; any other key is fetched, and loadArticles stores each page's next URL
 * as the following key. With ads enabled and cached ads present, an ad goes in every fifth slot or
 * once after the first item of the first page. The load count and running item total stay on the
 * instance, so each load depends on earlier ones.
 */
package feature.article.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.article2.ArticleRepository
import app.link.HttpUrl
import app.navigation6.AnalyticsContext
import app.user.repository.UserRepository
import analytics.AnalyticsRepository
import article.Article
import article.ArticleResult
import article.Source
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import talvevan.repository.AdvertisementsRepository
import logging.Logger as AppLogger
import kotlin.coroutines.cancellation.CancellationException

/**
 * [PagingSource] that loads [Article]s from [ArticleRepository] and inserts [ArticleResult.Ad] items between them.
 */
class ArticleItemPagingSource @AssistedInject constructor(
    @Assisted private val initial: List<Article>,
    @Assisted private val initialNextUrl: HttpUrl?,
    @Assisted private val analyticsContext: AnalyticsContext,
    @Assisted private val withAds: Boolean,
    private val analyticsRepository: AnalyticsRepository,
    private val advertisementsRepository: AdvertisementsRepository,
    private val articleRepository: ArticleRepository,
    private val userRepository: UserRepository,
) : PagingSource<HttpUrl, ArticleResult>() {

    private var loadCount = 0
    private var insertedAdCount = 0
    /**
     * Returned as nextKey; a null value tells Paging there are no more pages.
     */
    var nextUrl: HttpUrl? = initialNextUrl
        private set

    /**
     * A null refresh key makes a refresh start again from the null-key initial branch.
     */
    override fun getRefreshKey(state: PagingState<HttpUrl, ArticleResult>): HttpUrl? =
        null

    override suspend fun load(params: LoadParams<HttpUrl>): LoadResult<HttpUrl, ArticleResult> = try {
        val articleItems = when (val url = params.key) {
            null -> {
                AppLogger.info("Loading ${initial.size} initial articles")
                when {
                    initial.isNotEmpty() -> initial
                    // If the initial list is empty but a URL was given, that page is fetched
                    // instead; otherwise the page is empty.
                    initialNextUrl != null -> loadArticles(url = initialNextUrl)
                    else -> initial
                }
            }
            else -> loadArticles(url = url)
        }

        val list: List<ArticleResult> = articleItems.map { ArticleResult.Success(it) }

        val finalList = list.toMutableList()

        // insert ads at defined positions
        if (withAds) {
            val advertisements = advertisementsRepository.getCachedAdvertisements()
            if (advertisements.isNotEmpty()) {
                val user = userRepository.currentState.user
                if (user != null && user.showRepeatedAds) {
                    // the size is read again on each pass, so inserted items are walked over too
                    var i = 0
                    while (i < finalList.size) {
                        val position = insertedAdCount + i
                        // Reduces to position % 5 == 4. With a zero total and eight articles, an
                        // ad goes in at index 4, the article pushed to index 5 does not match, and
                        // the loop stops at the new size 9.
                        if ((position + INSERTION_INITIAL_OFFSET - 1 + 3) % INSERTION_INTERVAL == 0) {
                            finalList.add(i, ArticleResult.Ad(advertisements.random()))
                        }
                        i++
                    }
                    // Adds this page's full size, ads included, so the next page continues the
                    // pattern: after 9 items, its index 0 is position 9 and gets an ad.
                    insertedAdCount += finalList.size
                } else {
                    // insert a single ad after the first item
                    if (loadCount == 0 && 1 < finalList.size){
                        finalList.add(1, ArticleResult.Ad(advertisements.random()))
                    }
                }
            }
        }

        // Load-more analytics are skipped on the first load and receive the number of earlier
        // loads.
        if (loadCount >= 1) {
            analyticsRepository.logArticleListLoadMore(analyticsContext, loadCount)
        }

        loadCount++

        LoadResult.Page(
            data = finalList.toList(),
            prevKey = null,
            nextKey = nextUrl,
        )
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of producing an error page.
        if (e is CancellationException) throw e
        AppLogger.error(e, "Failed to load more articles: ${e.message}")
        LoadResult.Error(e)
    }

    private suspend fun loadArticles(url: HttpUrl): List<Article> {
        val articlePage =
            articleRepository.getArticles(listSource = Source.UrlSource(url), prefetchContent = true)
        AppLogger.info("Loaded ${articlePage.articles.size} more articles")
        nextUrl = articlePage.nextUrl
        return articlePage.articles
    }

    companion object {
        private const val INSERTION_INTERVAL = 5
        private const val INSERTION_INITIAL_OFFSET = INSERTION_INTERVAL - 1
    }

    @AssistedFactory
    interface Factory {
        fun create(
            initial: List<Article>,
            initialNextUrl: HttpUrl?,
            analyticsContext: AnalyticsContext,
            withAds: Boolean = false,
        ): ArticleItemPagingSource
    }
}
