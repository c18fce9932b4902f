/*
 * Serializable response listing followed tag ids with a self link.
 */
package tags.dto

import app.image.SelfLinkDto
import kotlinx.serialization.Serializable

@Serializable
data class FollowedTagIdsResponseDto(
    val ids: List<String>,
    val _links: SelfLinkDto,
)
