package app.authors.remote

import app.api.DefaultRequestOptions
import app.authors.dto.FollowedAuthorIdsResponseDto
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body

class AuthorApi(private val api: ApiService) {
    /**
     * Follow and unfollow send the same FollowAuthorRequest. Only the first getData argument
     * differs, and the reply is read as Unit.
     */
    suspend fun addFollowedAuthor(id: String) {
        api.getData(mn.t_2.b.e(), FollowAuthorRequest(id), DefaultRequestOptions).body<Unit>()
    }

    /**
     * The reply is decoded straight into the DTO.
     */
    suspend fun fetchFollowedAuthorIds(): FollowedAuthorIdsResponseDto =
        api.getData(mn.t_2.b.b(), FollowedAuthorIdsRequest, DefaultRequestOptions).body()

    suspend fun removeFollowedAuthor(id: String) {
        api.getData(mn.t_2.b.a(), FollowAuthorRequest(id), DefaultRequestOptions).body<Unit>()
    }
}
