/*
 * Builds a RelativeUrl for rel "similarArticles", with the given id as template parameter "id".
 */
package article.remote

import app.link.RelativeUrl

internal class SimilarArticlesQuery(id: String) : RelativeUrl(
    rel = "similarArticles",
    templateParams = mapOf(
        "id" to id,
    ),
)
