/*
 * Builds a RelativeUrl for rel "sendArticleTestNotification", with the given id as template
 * parameter "id".
 */
package article.remote

import app.link.RelativeUrl

internal class SendArticleTestNotificationQuery(id: String) : RelativeUrl(
    rel = "sendArticleTestNotification",
    templateParams = mapOf(
        "id" to id,
    ),
)
