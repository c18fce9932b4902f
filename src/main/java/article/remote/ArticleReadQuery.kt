/*
 * Builds a RelativeUrl for rel "articleRead", with the given id as template parameter "id".
 */
package article.remote

import app.link.RelativeUrl

internal class ArticleReadQuery(id: String) : RelativeUrl(
    rel = "articleRead",
    templateParams = mapOf(
        "id" to id,
    ),
)
