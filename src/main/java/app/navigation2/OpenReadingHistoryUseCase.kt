/*
 * Opens the article list for the READ_ARTICLES endpoint query under a reading-history title, with
 * its own heading and message for when the list is empty.
 */
package app.navigation2

import app.articlelist.usecases.OpenArticleListUseCase
import models.TextResource
import article.Source
import article.remote.ArticleQuery
import com.telridex.app.R
import app.navigation6.AnalyticsContext

class OpenReadingHistoryUseCase(
    private val openArticleList: OpenArticleListUseCase,
) {
    suspend operator fun invoke(analyticsContext: AnalyticsContext) {
        // Only the origin of the analytics context is passed on, not the whole context.
        openArticleList(
            title = TextResource.fromResId(R.string.reading_history),
            source = Source.EndpointSource(ArticleQuery.READ_ARTICLES),
            analyticsContext = analyticsContext.origin,
            emptyHeading = TextResource.fromResId(R.string.empty_state_read_articles_heading),
            emptyMessage = TextResource.fromResId(R.string.empty_state_read_articles_message),
        )
    }
}
