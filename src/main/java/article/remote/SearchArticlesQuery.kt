/*
 * Builds a RelativeUrl for rel "searchArticles", with the search text as template parameter
 * "query".
 */
package article.remote

import app.link.RelativeUrl

internal class SearchArticlesQuery(query: String) : RelativeUrl(
    rel = "searchArticles",
    templateParams = mapOf(
        "query" to query,
    ),
)
