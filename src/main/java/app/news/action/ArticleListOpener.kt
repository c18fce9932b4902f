/*
 * Starts an article list for one publisher, titled with its name and fed from a publisher-articles
 * endpoint query built from its id. Two entry points share this setup: one for a Publisher that
 * only navigates, and one for a FilterPublisher that first logs a publisher view and then
 * navigates.
 */
package app.news.action

import app.articlelist.usecases.OpenArticleListUseCase
import app.navigation6.AnalyticsContext
import analytics.AnalyticsRepository
import article.Publisher
import article.Source
import article.remote.PublisherArticlesQuery
import models.TextResource
import filter.FilterPublisher
import filter.ToggleState

class ArticleListOpener(
    private val openArticleList: OpenArticleListUseCase,
    private val analyticsRepository: AnalyticsRepository,
) {
    suspend fun openArticles(
        publisher: Publisher,
        analyticsContext: AnalyticsContext,
    ) {
        openArticleList(
            title = TextResource.of(publisher.name),
            source = Source.EndpointSource(PublisherArticlesQuery(publisher.id)),
            analyticsContext = analyticsContext,
        )
    }

    /**
     * The view is logged before the list opens, so the event is recorded even if opening the list
     * later fails.
     */
    suspend fun openPublisherArticles(
        publisher: FilterPublisher,
        enabledState: ToggleState,
        analyticsContext: AnalyticsContext,
    ) {
        analyticsRepository.logPublisherView(
            analyticsContext = AnalyticsContext(),
            publisherId = publisher.id,
            enabled = enabledState.isActive(),
        )

        openArticleList(
            title = TextResource.of(publisher.name),
            source = Source.EndpointSource(PublisherArticlesQuery(publisher.id)),
            analyticsContext = analyticsContext,
        )
    }
}
