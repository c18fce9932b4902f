/*
 * Builds a RelativeUrl for rel "articleReact", with the article id as template parameter "id".
 */
package article.remote

import app.link.RelativeUrl

internal class ArticleReactQuery(articleId: String) : RelativeUrl(
    rel = "articleReact",
    templateParams = mapOf(
        "id" to articleId,
    ),
)
