/*
 * Dagger supplies TagPagingSource's repositories, while each create call passes the first tag
 * page, its next-page URL and the analytics context.
 */
package app.tagsearch

import app.link.HttpUrl
import app.navigation6.AnalyticsContext
import dagger.assisted.AssistedFactory
import tagmodel.Tag

@AssistedFactory
interface TagPagingSourceFactory {
    /**
     * @see TagPagingSource
     */
    fun create(
        initial: List<Tag>,
        initialNextUrl: HttpUrl?,
        analyticsContext: AnalyticsContext
    ): TagPagingSource
}
