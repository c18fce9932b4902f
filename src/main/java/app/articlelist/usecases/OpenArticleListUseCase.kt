/*
 * Turns a list source into a URL and bundles it with the caller's title, empty-state texts and
 * analytics context into screen arguments. It then hands a new article list screen to the
 * navigator.
 */
package app.articlelist.usecases

import app.navigation6.AnalyticsContext
import article.Source
import articlelist.ArticleListVoyagerScreen
import com.telridex.app.R
import com.telridex.app.core.api.ApiService
import app.launch.ScreenNavigator
import models.TextResource

class OpenArticleListUseCase(
    private val apiService: ApiService,
    private val navigate: ScreenNavigator,
) {
    suspend operator fun invoke(
        title: TextResource,
        source: Source,
        analyticsContext: AnalyticsContext,
        emptyHeading: TextResource = TextResource.Resource(R.string.empty_state_article_list_heading),
        emptyMessage: TextResource = TextResource.Resource(R.string.empty_state_article_list_message),
        showListenButton: Boolean = false,
    ) {
        // An endpoint source holds an endpoint that apiService turns into a full URL. A URL source is
        // used unchanged.
        val url = when (source) {
            is Source.EndpointSource -> apiService.endpointToUrl(source.endpoint)
            is Source.UrlSource -> source.url
        }
        // The empty-state image is fixed here. The heading and message fall back to generic
        // article-list string resources unless the caller passes its own.
        val args = ArticleListVoyagerScreen.Args(
            articleListUrl = url,
            analyticsContext = analyticsContext,
            emptyDrawableId = R.drawable.paper_looking_glass,
            emptyHeading = emptyHeading,
            emptyMessage = emptyMessage,
            title = title,
            showListenButton = showListenButton,
        )
        // Navigation is the last step, so if endpointToUrl throws, no screen is opened.
        navigate.navigate(ArticleListVoyagerScreen(args))
    }
}
