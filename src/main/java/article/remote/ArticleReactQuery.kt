package article.remote

import app.link.RelativeUrl

/**
 * Request for the "articleReact" path, sending the article id under key "id".
 */
internal class ArticleReactQuery(articleId: String) : RelativeUrl(
    path = "articleReact",
    params = mapOf(
        "id" to articleId,
    ),
)
