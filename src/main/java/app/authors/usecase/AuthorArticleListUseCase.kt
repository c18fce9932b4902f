/*
 * Records an author view and opens that author's article list, both tagged with the author id.
 */
package app.authors.usecase

import analytics.AnalyticsRepository
import app.articlelist.usecases.OpenArticleListUseCase
import app.author2.Author
import app.authors.remote.AuthorArticlesRequest
import app.navigation6.AnalyticsContext
import article.Source
import models.TextResource

/**
 * Logs the author view, then opens the list of the author's articles under the author's name.
 */
class AuthorArticleListUseCase(
    private val openArticleList: OpenArticleListUseCase,
    private val analyticsRepository: AnalyticsRepository,
) {
    suspend fun showAuthorArticles(author: Author, analyticsContext: AnalyticsContext) {
        // The same author-tagged context goes to the analytics log and to the opened list, so
        // events from that list also carry the author id.
        val authorContext = analyticsContext.copy(authorId = author.id)
        analyticsRepository.logAuthorView(authorContext)
        openArticleList(
            title = TextResource.Literal(author.name),
            source = Source.EndpointSource(AuthorArticlesRequest(author.id)),
            analyticsContext = authorContext,
        )
    }
}
