/*
 * Fetches generated speech for one article from the backend through ApiService.
 */
package speech

import app.request.EmptyBody
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body
import io.ktor.http.HttpMethod
import speech.remote.dto.SpeechGenerateResponseDto

class SpeechApi(private val api: ApiService) {

    suspend fun generateSpeechUrl(articleId: String): SpeechGenerateResponseDto {
        // Sends a GET with EmptyBody and decodes the reply using Ktor's body().
        return api.setup(HttpMethod.Get, SpeechRequest(articleId), EmptyBody).body()
    }
}
