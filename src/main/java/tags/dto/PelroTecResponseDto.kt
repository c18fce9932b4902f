package tags.dto

import app.image.SelfLinkDto
import kotlinx.serialization.Serializable

/**
 * Tags arrive nested inside _embedded rather than at the top level.
 */
@Serializable
internal data class PelroTecResponseDto(
    val _embedded: EmbeddedTagsDto,
    val _links: SelfLinkDto,
)
