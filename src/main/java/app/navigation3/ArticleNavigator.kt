/*
 * Wraps an article id and analytics context in a PribeZaVoyagerScreen and passes it to the
 * injected ScreenNavigator; openArticleFromAction takes both values from an ArticleIdEvent.
 */
package app.navigation3

import app.analytics.event.AnalyticsEvent
import app.launch.ScreenNavigator
import app.pribeza.ui.PribeZaVoyagerScreen
import app.navigation6.AnalyticsContext

/**
 * Opens an article by navigating to the PribeZaVoyagerScreen with the article's id.
 */
class ArticleNavigator(private val navigate: ScreenNavigator) {
  /**
   * A null articleId is passed into the screen arguments unchanged.
   */
  suspend fun openArticle(articleId: String?, analyticsContext: AnalyticsContext) {
    val screen = PribeZaVoyagerScreen(
      PribeZaVoyagerScreen.Args(
        articleId = articleId,
        analyticsContext = analyticsContext
      )
    )
    navigate(screen)
  }

  suspend fun openArticleFromAction(action: AnalyticsEvent.ArticleIdEvent) =
    openArticle(action.articleId, action.analyticsContext)
}
