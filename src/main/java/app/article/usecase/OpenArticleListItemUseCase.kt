/*
 * Handles a tap on one item in an article list. The action depends on the kind of result. A loaded
 * article opens the article viewer with the whole list, converted to articles, so the user can
 * page through it. An ad either opens its url in a custom tab or, when it is internal, goes to one
 * of two in-app screens named by its url. Other internal urls are only logged.
 */
package app.article.usecase

import app.article.mapping.toArticles
import logging.Logger as AppLogger
import app.link.HttpUrl
import app.membership2.AdditionalPlanNavigator
import app.main.usecases.UrlNavigationUseCase
import app.navigation6.AnalyticsContext
import app.recommend.RecommendNavigationUseCase
import models.TextResource
import article.ArticleResult

class OpenArticleListItemUseCase(
    private val openIxdaDexScreen: NavigateToArticleUseCase,
    private val openWebView: UrlNavigationUseCase,
    private val openRecommendScreen: RecommendNavigationUseCase,
    private val openMembershipScreen: AdditionalPlanNavigator,
) {
    suspend operator fun invoke(
        item: ArticleResult,
        articleItems: List<ArticleResult>,
        nextUrl: HttpUrl?,
        title: TextResource,
        analyticsContext: AnalyticsContext,
    ) {
        when (item) {
            is ArticleResult.Success -> {
                val currentArticle = item.value
                val articles = articleItems.toArticles()
                // The start position is the tapped article's index in the converted list, found by
                // equality. It is -1 when the article is not in that list.
                openIxdaDexScreen.openArticles(
                    articles = articles,
                    startAt = articles.indexOf(currentArticle),
                    nextUrl = nextUrl,
                    analyticsContext = analyticsContext,
                    title = title,
                )
            }
            is ArticleResult.Ad -> {
                val advertisement = item.value
                // An ad with no url does nothing.
                val appUrl = advertisement.appUrl ?: return

                // External ads treat appUrl as a web address. Internal ads treat it as a fixed
                // key.
                if (advertisement.external)
                    openWebView.openInCustomTab(HttpUrl(appUrl), showShareButton = false, analyticsContext = analyticsContext)
                else {
                    // Only these two keys are routed. Any other internal key just logs a warning
                    // with the ad id.
                    if (appUrl == "recommend-page")
                        openRecommendScreen.navigateWith(analyticsContext)
                    else if (appUrl == "premium-page")
                        openMembershipScreen(analyticsContext = analyticsContext)
                    else
                        AppLogger.warning("Unhandled advertisement type: " + appUrl + ", id: " + advertisement.id)
                }
            }
        }
    }
}
