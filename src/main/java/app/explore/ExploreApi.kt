package app.explore

import app.request.EmptyBody
import carousel.dto.ExploreShelvesDto
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body
import io.ktor.http.HttpMethod

/**
 * Fetches tab-level content for Explore.
 */
class ExploreApi(
    private val api: ApiService
) {
    /**
     * Requested with GET on ExploreTab; body parsed as ExploreShelvesDto.
     */
    suspend fun fetchExploreShelves() =
        api.setup(HttpMethod.Get, ExploreTab, EmptyBody)
            .body<ExploreShelvesDto>()
}
