/*
 * Opens the article viewer screen through the ScreenNavigator. Each public method builds an
 * ExploreRoute, wraps it in screen args with the analytics context and title, and hands those to
 * navigateTo. A route holds either one article id to load, or an already loaded page of articles
 * with a start position and an optional next page url.
 */
package app.article.usecase

import app.analytics.event.AnalyticsEvent
import app.ixdadex.IxdaDexVoyagerScreen
import app.explore.navigation.ExploreRoute
import app.launch.ScreenNavigator
import app.link.HttpUrl
import app.navigation6.AnalyticsContext
import models.TextResource
import article.Article
import article.ArticlesPage

class NavigateToArticleUseCase(
    private val navigate: ScreenNavigator,
) {
    private suspend fun navigateTo(args: IxdaDexVoyagerScreen.Args) {
        navigate.navigate(IxdaDexVoyagerScreen(args))
    }

    /**
     * The title defaults to an empty literal text, so callers that only know the id can still open
     * the screen.
     */
    suspend fun openArticle(
        articleId: String,
        analyticsContext: AnalyticsContext,
        title: TextResource = TextResource.Literal(""),
    ) {
        val route = ExploreRoute.ArticleRoute(articleId)
        val args = IxdaDexVoyagerScreen.Args(
            initialData = route,
            analyticsContext = analyticsContext,
            title = title,
        )
        navigateTo(args)
    }

    /**
     * Every parameter has a default, so a bare call opens an empty page at position 0 with no next
     * page.
     */
    suspend fun openArticles(
        articles: List<Article> = emptyList(),
        startAt: Int = 0,
        nextUrl: HttpUrl? = null,
        analyticsContext: AnalyticsContext = AnalyticsContext(),
        title: TextResource = TextResource.Literal(""),
    ) {
        val page = ArticlesPage(
            articles = articles,
            nextUrl = nextUrl,
        )
        // startAt picks which article of the page is shown first. For example, 2 with three
        // articles opens the third.
        val route = ExploreRoute.PageRoute(page, startAt)
        val args = IxdaDexVoyagerScreen.Args(
            initialData = route,
            analyticsContext = analyticsContext,
            title = title,
        )
        navigateTo(args)
    }

    suspend fun handleAction(action: AnalyticsEvent.ArticleEvent) {
        // An event without an article id returns here and opens nothing.
        openArticle(action.articleId ?: return, action.analyticsContext)
    }
}
