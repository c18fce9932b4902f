package app.tagsearch

import analytics.AnalyticsRepository
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.link.HttpUrl
import app.navigation6.AnalyticsContext
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import feature.tags.data.TagRepository
import java.util.concurrent.CancellationException
import logging.Logger
import tagmodel.Tag

/**
 * A [PagingSource] that loads [Tag]s fetched from [TagRepository.fetchMoreTags] and logs analytics
 * events.
 *
 * @param [tagRepository] Used to fetch more tags.
 * @param [analyticsRepository] Used to send analytics events.
 * @param [initial] The first page of tags to load.
 * @param [initialNextUrl] The key of the page after [initial].
 * @param [analyticsContext] See [AnalyticsRepository.logTagListLoadMore].
 */
class TagPagingSource @AssistedInject constructor(
    private val tagRepository: TagRepository,
    private val analyticsRepository: AnalyticsRepository,
    @Assisted private val initial: List<Tag>,
    @Assisted private val initialNextUrl: HttpUrl?,
    @Assisted private val analyticsContext: AnalyticsContext,
) : PagingSource<HttpUrl, Tag>() {
    /**
     * Counts every successful load, including the first one that serves [initial].
     */
    private var loadCount = 0

    override suspend fun load(params: LoadParams<HttpUrl>): LoadResult<HttpUrl, Tag> {
        return try {
            val pageKey = params.key
            // A null key means the initial load, so the preloaded tags are returned without a
            // network call.
            val loadResult = if (pageKey == null) { // First load
                LoadResult.Page(data = initial, prevKey = null, nextKey = initialNextUrl)
            } else {
                val result = tagRepository.fetchMoreTags(pageKey)
                // prevKey is always null, so this source only appends forward.
                LoadResult.Page(
                    data = result.tags,
                    prevKey = null,
                    nextKey = result.nextUrl
                )
            }

            // Load 0 is the preloaded page and is not logged, so the first fetched page logs page
            // = 1.
            if (loadCount >= 1) {
                analyticsRepository.logTagListLoadMore(
                    analyticsContext = analyticsContext,
                    pageNumber = loadCount
                )
            }
            loadCount++

            loadResult
        } catch (e: Exception) {
            // Cancellation must propagate to the paging coroutine instead of becoming a
            // LoadResult.Error.
            if (e is CancellationException) throw e // Rethrow cancellation exception.
            Logger.appLogger.error(e, "Failed to load more tags: ${e.message}")
            LoadResult.Error(e)
        }
    }

    /**
     * A refresh starts from the page after [initial] rather than serving [initial] again.
     */
    override fun getRefreshKey(state: PagingState<HttpUrl, Tag>): HttpUrl? = initialNextUrl
}
