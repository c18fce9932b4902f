/*
 * Builds a RelativeUrl for rel "articleSummary", with the given id as template parameter "id".
 */
package article.remote

import app.link.RelativeUrl

internal class ArticleSummaryQuery(id: String) : RelativeUrl(
    rel = "articleSummary",
    templateParams = mapOf(
        "id" to id,
    ),
)
