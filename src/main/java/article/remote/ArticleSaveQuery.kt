/*
 * Builds a RelativeUrl for rel "articleSave", with the given id as template parameter "id".
 */
package article.remote

import app.link.RelativeUrl

internal class ArticleSaveQuery(id: String) : RelativeUrl(
    rel = "articleSave",
    templateParams = mapOf(
        "id" to id,
    ),
)
