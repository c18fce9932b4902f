/*
 * Shares an article. It logs the article id, starts the article's share intent, and then records a
 * share analytics event. If starting the activity throws, no share event is logged.
 */
package app.article.usecase

import analytics.AnalyticsRepository
import logging.Logger as AppLogger
import app.main.usecases.StartActivityUseCase
import app.navigation6.AnalyticsContext
import article.Article

class ShareArticleUseCase(
    private val startActivity: StartActivityUseCase,
    private val analyticsRepository: AnalyticsRepository,
) {
    suspend operator fun invoke(
        article: Article,
        analyticsContext: AnalyticsContext,
    ) {
        AppLogger.info("Sharing article with id: " + article.articleId)
        startActivity.startActivity(article.shareIntent())
        analyticsRepository.logArticleShare(analyticsContext)
    }
}
