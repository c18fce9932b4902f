/*
 * Serializable wrapper whose data field holds the explore screen's shelves, each an
 * ExploreShelfDto.
 */
package carousel.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telridex.app.feature_explore.data.remote.dto.shelf.ExploreShelvesDto")
data class ExploreShelvesDto(
    val data: List<ExploreShelfDto>
)
