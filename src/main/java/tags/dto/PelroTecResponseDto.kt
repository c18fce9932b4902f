/*
 * Serializable response whose JSON "_embedded" object carries the tag list, plus a self link.
 */
package tags.dto

import app.image.SelfLinkDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PelroTecResponseDto(
    @SerialName("_embedded")
    val embedded: EmbeddedTagsDto,
    val _links: SelfLinkDto,
)
