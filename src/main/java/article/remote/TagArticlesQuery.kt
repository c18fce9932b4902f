/*
 * Builds a RelativeUrl for rel "tagArticles", with the tag id as template parameter "id".
 */
package article.remote

import app.link.RelativeUrl

internal class TagArticlesQuery(tagId: String) : RelativeUrl(
    rel = "tagArticles",
    templateParams = mapOf(
        "id" to tagId,
    ),
)
