/*
 * Opens an article's admin url in a custom tab, or only logs a warning when the article has no
 * such url.
 */
package app.article.usecase

import logging.Logger as AppLogger
import app.main.usecases.UrlNavigationUseCase
import app.navigation6.AnalyticsContext
import article.Article

class OpenAdminUrlUseCase(
    private val openWebPageScreen: UrlNavigationUseCase,
) {
    suspend operator fun invoke(
        article: Article,
        analyticsContext: AnalyticsContext,
    ) {
        if (article.adminArticleUrl != null) {
            // The share button is hidden for this page.
            openWebPageScreen.openInCustomTab(
                article.adminArticleUrl,
                showShareButton = false,
                analyticsContext = analyticsContext,
            )
        } else
            AppLogger.warning("Admin url is null for article with id: " + article.articleId)
    }
}
