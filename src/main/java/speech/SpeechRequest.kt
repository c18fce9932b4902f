/*
 * Builds the relative "speech" link, passing the article id as its template parameter.
 */
package speech

import app.link.RelativeUrl

class SpeechRequest(private val id: String) : RelativeUrl(
    rel = "speech",
    templateParams = mapOf("id" to id),
)
