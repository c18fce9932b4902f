/*
 * Opens the saved-articles list screen by handing the shared article-list use case a fixed title,
 * the saved-articles endpoint source and a listen button.
 */
package app.savedarticles.nav

import app.navigation6.AnalyticsContext
import article.Source
import app.articlelist.usecases.OpenArticleListUseCase
import article.remote.SavedArticlesQuery
import com.telridex.app.R
import models.TextResource

class SavedArticlesOpener(
    private val openArticleList: OpenArticleListUseCase,
) {

    suspend fun showSavedArticles(analyticsContext: AnalyticsContext) {

        // The caller's analytics context is passed on only after forSavedArticles() is applied to
        // it.
        openArticleList(
            title = TextResource.Resource(R.string.saved_articles),
            source = Source.EndpointSource(SavedArticlesQuery),
            analyticsContext = analyticsContext.forSavedArticles(),
            showListenButton = true,
        )
    }
}
