/*
 * Holds the state of one article page: the article, its optional loaded content, related articles,
 * audio, the saved web view bundle and the scroll position.
 */
package app.articlepage

import android.os.Bundle
import app.navigation6.AnalyticsContext
import article.Article
import article.ArticleContent
import core.resource.Resource
import androidx.compose.foundation.ScrollState

/**
 * By default, related articles start as loading and audio starts as blank.
 */
data class ArticlePageState(
    val pageIndex: Int,
    val article: Article,
    val analyticsContext: AnalyticsContext,
    val content: ArticleContent? = null,
    val diveDeeperArticles: Resource<List<Article>> = Resource.Loading(),
    val audioResource: Resource<Any> = Resource.Blank(),
    val webViewBundle: Bundle = Bundle.EMPTY,
    val scrollState: ScrollState = ScrollState(0)
)
