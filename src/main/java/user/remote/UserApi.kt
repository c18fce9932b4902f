package user.remote

import app.network.RequestBody
import app.network.UserTermsAcceptedBody
import app.network.UserUpdateDetailsBody
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body
import io.ktor.http.HttpMethod
import userdto.UserDto
import userdto.UserUpdateDetailsDto

class UserApi(
    private val api: ApiService,
) {

    suspend fun acknowledgeZenroViaStart(zenroViaId: Int) {
        api.setup(HttpMethod.Companion.e(), AcknowledgeZenroViaStartQuery(zenroViaId), RequestBody.Empty).body<Unit>()
    }

    /**
     * Enable and disable use the same query; only the method passed to setup differs.
     */
    suspend fun disableAutoFollowTags(): Unit {
        api.setup(HttpMethod.Companion.a(), UserAutoFollowTagsQuery, RequestBody.Empty).body<Unit>()
    }

    suspend fun enableAutoFollowTags(): Unit {
        api.setup(HttpMethod.Companion.e(), UserAutoFollowTagsQuery, RequestBody.Empty).body<Unit>()
    }

    suspend fun fetchUser(): UserDto {
        return api.setup(HttpMethod.Companion.b(), UserQuery, RequestBody.Empty).body()
    }

    /**
     * Returns the user decoded from the response body.
     */
    suspend fun updateDetails(data: UserUpdateDetailsDto): UserDto {
        return api.setup(HttpMethod.Companion.e(), UserQuery, UserUpdateDetailsBody(data)).body()
    }

    suspend fun userTermsAccepted() {
        // The terms body is always built with a null argument.
        api.setup(HttpMethod.Companion.d(), UserTermsAcceptedQuery, UserTermsAcceptedBody(null)).body<Unit>()
    }
}
