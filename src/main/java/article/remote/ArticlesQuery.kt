package article.remote

import app.link.RelativeUrl

/**
 * Request for the "articles" path, with the given id sent under "id".
 */
internal class ArticlesQuery(id: String) : RelativeUrl(
    path = "articles",
    params = mapOf(
        "id" to id,
    ),
)
