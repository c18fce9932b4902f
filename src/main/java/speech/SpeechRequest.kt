package speech

import app.link.RelativeUrl

/**
 * Produces the relative path "speech" with the article id under the query key "id".
 */
class SpeechRequest(private val id: String) : RelativeUrl(
    path = "speech",
    queryParameters = mapOf("id" to id),
)
