/*
 * Flips an article's saved state by asking the repository whether it is saved, then removing or
 * adding it. It then records the new state in analytics. Failures from any of these steps are
 * logged and swallowed, except cancellation.
 */
package app.article.usecase

import analytics.AnalyticsRepository
import app.article2.ArticleRepository
import logging.Logger
import app.navigation6.AnalyticsContext
import article.Article
import java.util.concurrent.CancellationException

class ToggleSaveArticleUseCase(
    private val articleRepository: ArticleRepository,
    private val analyticsRepository: AnalyticsRepository,
) {
    suspend operator fun invoke(
        article: Article,
        analyticsContext: AnalyticsContext,
    ) {
        val articleId = article.articleId
        try {
            val wasSaved  = articleRepository.isArticleSaved(article)
            if (wasSaved) {
                articleRepository.removeSavedArticle(articleId)
            } else {
                articleRepository.addSavedArticle(articleId)
            }
            // !wasSaved is the state after the toggle, for example true when the article was just
            // added.
            analyticsRepository.logArticleSaveToggle(analyticsContext, !wasSaved)
            Logger.info("Successfully toggled article save with id: $articleId")
        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation propagate instead of being logged as an
            // ordinary failure.
            if (e is CancellationException) throw e
            Logger.error(e, "Failed to toggled article save with id: $articleId")
        }
    }
}
