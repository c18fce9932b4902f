/*
 * Fetches a Twitter OAuth request token by posting the caller's authorization header and parsing
 * the response text into a token object.
 */
package app.twitter.auth

import auth.twitter.TwitterOAuthToken
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.http.HttpHeaders

class TwitterLoginApi(
    private val apiService: ApiService,
) {
    suspend fun getRequestToken(authHeader: String): TwitterOAuthToken {
        // The response body is read as a plain String, then handed to fromQueryString for parsing.
        val token: String = apiService.client
            .post("https://api.twitter.com/oauth/request_token") {
                headers {
                    // The header is sent exactly as given, so the caller must build it.
                    append(HttpHeaders.Authorization, authHeader)
                }
            }
            .body()

        return TwitterOAuthToken.fromQueryString(token)
    }

    companion object
}
