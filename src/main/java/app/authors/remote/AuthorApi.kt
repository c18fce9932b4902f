/*
 * Wraps three follow-author HTTP calls. Each builds a request with ApiService.setup from a method,
 * a RelativeUrl target and EmptyBody, then reads the response body.
 */
package app.authors.remote

import app.request.EmptyBody
import app.authors.dto.FollowedAuthorIdsResponseDto
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body
import io.ktor.http.HttpMethod

class AuthorApi(private val api: ApiService) {
    suspend fun addFollowedAuthor(id: String) {
        // The same FollowAuthorRequest target serves PUT to follow and DELETE to unfollow. Reading
        // the body as Unit ignores its content.
        api.setup(HttpMethod.Put, FollowAuthorRequest(id), EmptyBody).body<Unit>()
    }

    suspend fun fetchFollowedAuthorIds(): FollowedAuthorIdsResponseDto =
        api.setup(HttpMethod.Get, FollowedAuthorIdsRequest, EmptyBody).body()

    suspend fun removeFollowedAuthor(id: String) {
        api.setup(HttpMethod.Delete, FollowAuthorRequest(id), EmptyBody).body<Unit>()
    }
}
