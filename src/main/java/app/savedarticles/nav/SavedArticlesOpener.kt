package app.savedarticles.nav

import app.navigation6.AnalyticsContext
import article.Source
import app.articlelist.usecases.OpenArticleListUseCase
import articlequery.ArticleListQuery
import com.telridex.app.R
import models.TextResource

class SavedArticlesOpener(
    private val openArticleList: OpenArticleListUseCase,
) {

    /**
     * Opens the saved-articles list under a string-resource title, with the analytics context
     * narrowed by forSavedArticles().
     */
    suspend fun showSavedArticles(analyticsContext: AnalyticsContext) {

        openArticleList.openArticleList(
            title = TextResource.fromResId(R.string.saved_articles),
            imageSource = Source.ImageSource(ArticleListQuery.SAVED_ARTICLES),
            analyticsContext = analyticsContext.forSavedArticles(),
            finishAfterOpen = true,
        )
    }
}
