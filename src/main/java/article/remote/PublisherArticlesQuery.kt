/*
 * Builds a RelativeUrl for rel "publisherArticles", with the publisher id as template parameter
 * "id".
 */
package article.remote

import app.link.RelativeUrl

internal class PublisherArticlesQuery(publisherId: String) : RelativeUrl(
    rel = "publisherArticles",
    templateParams = mapOf(
        "id" to publisherId,
    ),
)
