/*
 * Sends user feedback to the server as a JSON POST through the shared ApiService.
 */
package feedback

import feedback2.FeedbackRequestDto
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body
import io.ktor.http.HttpMethod
import app.request.JsonBody

class FeedbackApi(
    private val api: ApiService
) {

    suspend fun sendFeedback(
        data: FeedbackRequestDto
    ) {
        // Reading the body as Unit waits for the response and discards its content.
        api.setup(HttpMethod.Post, FeedbackEndpoint, JsonBody(data)).body<Unit>()
    }
}
