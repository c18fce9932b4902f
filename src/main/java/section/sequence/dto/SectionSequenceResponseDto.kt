/*
 * Models a response whose "_embedded" object wraps the section summaries and whose "_links" value
 * is a SelfLinkDto.
 */
package section.sequence.dto

import app.image.SelfLinkDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SectionSequenceResponseDto(
    @SerialName("_embedded")
    val embedded: SectionSequenceEmbeddedDto,
    @SerialName("_links")
    val _links: SelfLinkDto,
)
