/*
 * Builds a RelativeUrl for rel "articles", with the given id as template parameter "id".
 */
package article.remote

import app.link.RelativeUrl

internal class ArticlesQuery(id: String) : RelativeUrl(
    rel = "articles",
    templateParams = mapOf(
        "id" to id,
    ),
)
