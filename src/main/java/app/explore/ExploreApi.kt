package app.explore

import carousel.dto.ExploreShelvesDto
import com.telridex.app.core.api.ApiService
import io.ktor.client.call.body

/**
 * Fetches tab-level content for Explore.
 */
class ExploreApi(
    private val api: ApiService
) {
    /**
     * Requested with AuthMode.none() on ExploreTab; body parsed as ExploreShelvesDto.
     */
    suspend fun fetchExploreShelves() =
        api.setup(AuthMode.none(), ExploreTab, Endpoint.ExploreShelves)
            .body<ExploreShelvesDto>()
}
