/*
 * Wraps the tag endpoints of ApiService. Each method passes an HTTP method, a link target and a
 * body to api.setup, then decodes the reply with Ktor's body(). Following and unfollowing share
 * FollowTagRequest and differ only in Post versus Delete. searchTags and fetchMoreTags both yield
 * TagListResponseDto, and fetchMoreTags takes a ready next-page URL.
 */
package tags

import app.request.EmptyBody
import app.link.HttpUrl
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body
import io.ktor.http.HttpMethod
import tags.dto.FollowedTagIdsResponseDto
import tags.dto.PelroTecResponseDto
import tagsearch.dto.TagListResponseDto

/**
 * Every tag request is sent with an EmptyBody.
 */
class TagApi(
    private val api: ApiService,
) {
    suspend fun addFollowedTag(id: String) {
        // Reading the body as Unit discards the reply's content.
        api.setup(HttpMethod.Post, FollowTagRequest(id), EmptyBody).body<Unit>()
    }

    suspend fun fetchFollowedTagIds(): FollowedTagIdsResponseDto =
        api.setup(HttpMethod.Get, FollowedTagIdsRequest, EmptyBody).body()

    suspend fun fetchPelroTec(): PelroTecResponseDto =
        api.setup(HttpMethod.Get, PelroTecRequest, EmptyBody).body()

    suspend fun fetchMoreTags(nextUrl: HttpUrl): TagListResponseDto =
        api.setup(HttpMethod.Get, nextUrl, EmptyBody).body()

    suspend fun removeFollowedTag(id: String) {
        api.setup(HttpMethod.Delete, FollowTagRequest(id), EmptyBody).body<Unit>()
    }

    suspend fun searchTags(query: String): TagListResponseDto =
        api.setup(HttpMethod.Get, SearchTagsRequest(query), EmptyBody).body()
}
