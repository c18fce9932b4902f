/*
 * Tells the server that an article was read, then logs one analytics event: a paywall view for
 * locked articles, or a plain read otherwise. Any failure is logged and swallowed, so callers
 * never see an error, except coroutine cancellation.
 */
package app.article.usecase

import analytics.AnalyticsRepository
import logging.Logger as AppLogger
import app.navigation6.AnalyticsContext
import article.Article
import article.remote.ArticleApi
import kotlinx.coroutines.CancellationException

class MarkArticleAsReadUseCase(
    private val analyticsRepository: AnalyticsRepository,
    private val api: ArticleApi,
) {
    suspend operator fun invoke(
        article: Article,
        analyticsContext: AnalyticsContext,
    ) {
        try {
            api.markArticleAsRead(article.articleId)
            // Analytics run only after the API call returns, so a failed request logs neither
            // event.
            if (article.isLocked)
                analyticsRepository.logArticlePaywallView(analyticsContext)
            else
                analyticsRepository.logArticleRead(analyticsContext)

            AppLogger.info("Successfully marked article as read, id: " + article.articleId)
        } catch (e: Exception) {
            // Rethrown so the broad catch below does not swallow cancellation and keep a cancelled
            // coroutine running.
            if (e is CancellationException) throw e
            AppLogger.error(e, "Failed to mark article as read, id: " + article.articleId)
        }
    }
}
