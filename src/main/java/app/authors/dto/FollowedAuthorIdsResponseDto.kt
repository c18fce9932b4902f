/*
 * Serializable list of followed author ids, plus a self link.
 */
package app.authors.dto

import app.image.SelfLinkDto
import kotlinx.serialization.Serializable

@Serializable
data class FollowedAuthorIdsResponseDto(
    val ids: List<String>,
    val _links: SelfLinkDto,
)
