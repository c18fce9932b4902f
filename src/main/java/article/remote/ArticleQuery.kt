package article.remote

import app.link.RelativeUrl

/**
 * The article-list endpoints that take no parameters, by name.
 */
object ArticleQuery {
    val READ_ARTICLES: RelativeUrl = ReadArticlesQuery
}
