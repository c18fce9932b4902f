/*
 * Wraps the user endpoints. Each suspend method sets up a request on the shared ApiService with an
 * HTTP method, a relative URL object and a body, then reads the response body. Calls typed as Unit
 * ignore the response content, while fetch and update decode it as a UserDto.
 */
package user.remote

import app.request.EmptyBody
import app.request.JsonBody
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body
import io.ktor.http.HttpMethod
import userdto.UserDto
import userdto.UserUpdateDetailsDto

class UserApi(
    private val api: ApiService,
) {

    suspend fun acknowledgeZenroViaStart(zenroViaId: Int) {
        api.setup(HttpMethod.Put, AcknowledgeZenroViaStartQuery(zenroViaId), EmptyBody).body<Unit>()
    }

    /**
     * Uses the same URL as enableAutoFollowTags, and only Delete versus Put tells the two apart.
     */
    suspend fun disableAutoFollowTags() {
        api.setup(HttpMethod.Delete, UserAutoFollowTagsQuery, EmptyBody).body<Unit>()
    }

    suspend fun enableAutoFollowTags() {
        api.setup(HttpMethod.Put, UserAutoFollowTagsQuery, EmptyBody).body<Unit>()
    }

    suspend fun fetchUser(): UserDto {
        return api.setup(HttpMethod.Get, UserQuery, EmptyBody).body()
    }

    suspend fun updateDetails(data: UserUpdateDetailsDto): UserDto {
        return api.setup(HttpMethod.Put, UserQuery, JsonBody(data)).body()
    }

    suspend fun userTermsAccepted() {
        // Sends a JSON body that wraps null instead of EmptyBody, unlike the other calls that send
        // no data.
        api.setup(HttpMethod.Post, UserTermsAcceptedQuery, JsonBody(null)).body<Unit>()
    }
}
