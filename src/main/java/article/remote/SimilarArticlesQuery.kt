package article.remote

import app.link.RelativeUrl

/**
 * Request for "similarArticles", sending the source article id under "id".
 */
internal class SimilarArticlesQuery(id: String) : RelativeUrl(
    path = "similarArticles",
    params = mapOf(
        "id" to id,
    ),
)
